package gr.bribenor.com.clickdelivery.tracker;

import app.order.accepted.CancelOrderEventDataModel;

/**
 * Carries one CancelOrderEventDataModel exactly as given; the reference is stored with no copy and no
 * null check.
 */
public class CancelOrderEvent {

    private CancelOrderEventDataModel cancelOrderEventDataModel;

    public CancelOrderEvent(CancelOrderEventDataModel cancelOrderEventDataModel) {
        this.cancelOrderEventDataModel = cancelOrderEventDataModel;
    }

    public CancelOrderEventDataModel getCancelOrderEventDataModel() {
        return cancelOrderEventDataModel;
    }
}
