/*
 * Describes a subscription shown on a page together with its coupon: page type, subscription type
 * and state, whether the user is subscribed, and the coupon's benefit and duration as strings. All
 * six fields are final and assigned once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CouponSubscriptionEvent {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed Boolean with three possible values: true, false, or null when the caller passes none.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;
    private final String couponBenefit;
    private final String couponDuration;

    /**
     * The compiler cannot catch swapped String arguments here, so call sites must keep this order,
     * with couponBenefit passed before couponDuration.
     */
    public CouponSubscriptionEvent(String pageType, String subscriptionType, Boolean subscribedUser, String subscriptionState, String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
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

    public String getPageType() {
        return pageType;
    }

    public Boolean getSubscribedUser() {
        return subscribedUser;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
