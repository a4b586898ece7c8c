package i3;

/**
 * Parameters of the banner call. top is the offset from the top, -1 for the bottom.
 */
public class BannerParams {
    public String codeId;
    public String userId;
    public int width;
    public int height;
    public int top;
    /**
     * When true, the call closes the shown banner instead of loading one.
     */
    public boolean remove;
}
