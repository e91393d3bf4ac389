package gr.bribenor.com.clickdelivery.tracker;

import app.order.accepted.CancelOrderEventData;

/**
 * Carries one CancelOrderEventData exactly as given; the reference is stored with no copy and no
 * null check.
 */
public class CancelOrderEvent {

    private CancelOrderEventData cancelOrderEventDataModel;

    public CancelOrderEvent(CancelOrderEventData cancelOrderEventDataModel) {
        this.cancelOrderEventDataModel = cancelOrderEventDataModel;
    }

    public CancelOrderEventData getCancelOrderEventDataModel() {
        return cancelOrderEventDataModel;
    }
}
