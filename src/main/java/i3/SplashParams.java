package i3;

/**
 * Parameters of the splash call; timeout in milliseconds.
 */
public class SplashParams {
    public String codeId;
    /**
     * A value of 1500 reaches SplashActivity as 5000, per TTGmTest.
     */
    public int timeout;
}
