/*
 * Has the same four final fields and constructor order as PageSubscriptionEvent. Being a separate
 * class lets code tell the two apart by type even though they carry identical data.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageSubscriptionStateEvent {

    private final String pageType;
    private final String subscriptionType;
    /**
     * May be null, and unboxing a null Boolean throws NullPointerException.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;


    public PageSubscriptionStateEvent(String pageType, String subscriptionType, Boolean subscribedUser, String subscriptionState) {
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
