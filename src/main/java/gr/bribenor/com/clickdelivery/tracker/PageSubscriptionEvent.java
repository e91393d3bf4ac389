/*
 * Reports a page showing subscription information: page type, subscription type and state, and
 * whether the user is subscribed. The fields are final and set once, and the constructor takes the
 * same four values in the same order as PageSubscriptionStateEvent.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageSubscriptionEvent {

    private final String pageType;
    private final String subscriptionType;
    /**
     * May be null, so readers must check it before unboxing.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;


    public PageSubscriptionEvent(String pageType, String subscriptionType, Boolean subscribedUser, String subscriptionState) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.subscriptionState = subscriptionState;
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
