/*
 * Gathers the details of one subscription failure: page type, subscription type and state, whether
 * the user was subscribed, an error message, an event origin, and a coupon benefit and duration.
 * All eight fields are final and set once by the constructor, and each getter returns its field
 * unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionFailedEvent {
    private final String pageType;
    private final String subscriptionType;
    private final Boolean subscribedUser;
    private final String errorMessage;
    private final String subscriptionState;
    private final String eventOrigin;
    private final String couponBenefit;
    private final String couponDuration;

    /**
     * Seven of the eight parameters are String, so call sites must match the order pageType,
     * subscriptionType, errorMessage, subscriptionState, eventOrigin, couponBenefit,
     * couponDuration exactly. Only subscribedUser, a boxed Boolean that may be null, is told apart
     * by its type.
     */
    public SubscriptionFailedEvent(String pageType, String subscriptionType, Boolean subscribedUser, String errorMessage, String subscriptionState, String eventOrigin, String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.errorMessage = errorMessage;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
        this.couponBenefit = couponBenefit;
        this.couponDuration = couponDuration;
    }

    public String getCouponBenefit() {
        return couponBenefit;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEventOrigin() {
        return eventOrigin;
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
