package i3;

/**
 * The privacy flags that AdCustomController answers the SDK with.
 */
public class CustomControllerConfig {
    /**
     * A set call replaces every flag, so one left out reads false afterwards.
     */
    public boolean useLocation;
    public boolean usePhoneState;
    public boolean useWifiState;
    public boolean useAppList;
    public boolean useWriteExternal;
    public boolean useAndroidId;
    public boolean useRecordAudio;
    public boolean useMessage;
    public boolean useOaid;
}
