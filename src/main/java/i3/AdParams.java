package i3;

import java.util.List;

/**
 * Parameters of the reward and full-screen calls, and of each ad type in a preload.
 */
public class AdParams {
    public String codeId;
    public String userId;
    public String customData;
    public String rewardName;
    public int rewardAmount;
    public String orientation;
    /**
     * A preload reads codeIdList; the single ad calls read codeId.
     */
    public List<String> codeIdList;
}
