/*
 * Records a completed subscription: page type, subscription type, subscribed flag, start and end
 * dates as strings, state, event origin, and the coupon's benefit and duration. All nine fields
 * are final and set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionCompletedEvent {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed Boolean that may be null.
     */
    private final Boolean subscribedUser;
    /**
     * The dates are kept as plain Strings with no parsing or format check here, so they reach
     * readers exactly as given.
     */
    private final String subscriptionStartDate;
    private final String subscriptionEndDate;
    private final String subscriptionState;
    private final String eventOrigin;
    private final String couponBenefit;
    private final String couponDuration;

    /**
     * Eight of the nine parameters are Strings, with only subscribedUser a Boolean, so swapped
     * arguments compile silently. Start date comes before end date, and couponBenefit before
     * couponDuration.
     */
    public SubscriptionCompletedEvent(String pageType, String subscriptionType, Boolean subscribedUser, String subscriptionStartDate, String subscriptionEndDate, String subscriptionState, String eventOrigin, String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.subscriptionStartDate = subscriptionStartDate;
        this.subscriptionEndDate = subscriptionEndDate;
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

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public Boolean getSubscribedUser() {
        return subscribedUser;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
