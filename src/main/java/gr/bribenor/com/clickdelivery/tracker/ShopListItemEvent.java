/*
 * Describes one shop as listed: id, name, position, search request id, a request token, delivery
 * fee, minimum order value, time estimation and page type. Every field is final and set by the
 * single constructor, and each getter returns its field unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.TimeEstimation;

public class ShopListItemEvent {

    /**
     * Boxed types (Long, Integer, Double) rather than primitives, so any of these can be null.
     * Readers must check before unboxing.
     */
    private final Long shopId;
    private final String shopName;
    private final Integer shopPosition;
    private final String searchRequestId;
    private final String ncrRequestToken;
    private final Double shopDeliveryFee;
    private final Double shopMinimumOrderValue;
    private final TimeEstimation timeEstimation;
    private final String pageType;

    /**
     * Nine parameters, four of them Strings and two Doubles. Swapping two arguments of the same
     * type compiles silently, so keep to this order.
     */
    public ShopListItemEvent(Long shopId,
                             String shopName,
                             Integer shopPosition,
                             String searchRequestId,
                             String ncrRequestToken,
                             Double shopDeliveryFee,
                             Double shopMinimumOrderValue,
                             TimeEstimation estimation,
                             String pageType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopPosition = shopPosition;
        this.searchRequestId = searchRequestId;
        this.ncrRequestToken = ncrRequestToken;
        this.shopDeliveryFee = shopDeliveryFee;
        this.shopMinimumOrderValue = shopMinimumOrderValue;
        // Assigned without this. because the parameter is named estimation and doesn't shadow the
        // field.
        timeEstimation = estimation;
        this.pageType = pageType;
    }

    public String getNcrRequestToken() {
        return ncrRequestToken;
    }

    public String getPageType() { return pageType; }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public Double getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public Long getShopId() {
        return shopId;
    }

    public Double getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopName() {
        return shopName;
    }

    public Integer getShopPosition() {
        return shopPosition;
    }

    public TimeEstimation getTimeEstimation() {
        return timeEstimation;
    }
}
