/*
 * Records a click on a subscription item: subscription type, state and the clicked item, all final
 * Strings set once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionClickEvent {

    private final String subscriptionType;
    private final String subscriptionState;
    private final String clickItem;


    /**
     * Three String parameters in a row, so call sites must keep the order type, state, clickItem.
     */
    public SubscriptionClickEvent(String subscriptionType, String subscriptionState,String clickItem) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState =subscriptionState;
        this.clickItem =clickItem;
    }

    public String getClickItem() {
        return clickItem;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
