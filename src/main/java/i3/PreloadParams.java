package i3;

/**
 * Parameters of the preload call: the code id lists per ad type and the mediation preload's pace.
 */
public class PreloadParams {
    public AdParams reward;
    public AdParams interstitialFull;
    /**
     * TTGmTest shows 0 or 25 parallel requests and an interval of 11 all replaced by 2.
     */
    public int parallelCount;
    public int requestInterval;
}
