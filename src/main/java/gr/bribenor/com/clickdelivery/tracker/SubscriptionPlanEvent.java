/*
 * Holds an amount, the available plans as one string, a subscription state and an event origin,
 * all final and set once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionPlanEvent {
    /**
     * Boxed Integer, so it may be null.
     */
    private final Integer amount;
    private final String availablePlans;
    private final String subscriptionState;
    private final String eventOrigin;

    /**
     * The plans parameter is stored in availablePlans.
     */
    public SubscriptionPlanEvent(Integer amount, String plans, String subscriptionState, String eventOrigin) {
        this.amount = amount;
        this.availablePlans = plans;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getAvailablePlans() {
        return availablePlans;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
