/*
 * Holds six final strings: page type, origin, subscription type and state, coupon benefit and
 * coupon duration; the constructor sets them and getters return them unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionCouponEvent {

    private final String pageType;
    private final String eventOrigin;
    private final String subscriptionType;
    private final String subscriptionState;
    /**
     * Benefit and duration are kept as text, so no numeric parsing or range check happens here.
     */
    private final String couponBenefit;
    private final String couponDuration;

    /**
     * All six parameters are Strings, so the order pageType, eventOrigin, subscriptionType,
     * subscriptionState, couponBenefit, couponDuration must be followed by hand; a swap still
     * compiles.
     */
    public SubscriptionCouponEvent(String pageType, String eventOrigin, String subscriptionType,
            String subscriptionState, String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.eventOrigin = eventOrigin;
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
        this.couponBenefit = couponBenefit;
        this.couponDuration = couponDuration;
    }

    public String getCouponBenefit() {
        return couponBenefit;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
