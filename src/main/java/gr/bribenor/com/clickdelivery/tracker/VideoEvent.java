/*
 * Carries details of a video event for a shop: event type, shop id and name, chain id and name,
 * vertical type, cuisine, screen type, and the video's current time and duration. All ten fields
 * are final and set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class VideoEvent {

    private final String eventType;
    /**
     * shopId is a Long but chainId is a String, so the two ids are held differently and aren't
     * interchangeable.
     */
    private final Long shopId;
    private final String shopName;
    private final String chainId;
    private final String chainName;
    private final String verticalType;
    private final String shopCuisine;
    private final String screenType;
    /**
     * Boxed Long, so either time value can be null. This class converts no units and doesn't check
     * that the current time lies within the duration.
     */
    private final Long videoCurrentTime;
    private final Long videoDuration;

    /**
     * Ten parameters with six Strings among them. Keep this order exactly, since swapping two
     * Strings or the two Longs compiles without error.
     */
    public VideoEvent(String eventType, Long shopId, String shopName, String chainId, String chainName, String verticalType, String shopCuisine, String screenType, Long videoCurrentTime, Long videoDuration) {
        this.eventType = eventType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.chainId = chainId;
        this.chainName = chainName;
        this.verticalType = verticalType;
        this.shopCuisine = shopCuisine;
        this.screenType = screenType;
        this.videoCurrentTime = videoCurrentTime;
        this.videoDuration = videoDuration;
    }

    public String getChainId() {
        return chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getShopCuisine() {
        return shopCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
    public Long getVideoCurrentTime() {
        return videoCurrentTime;
    }
    public Long getVideoDuration() {
        return videoDuration;
    }

}
