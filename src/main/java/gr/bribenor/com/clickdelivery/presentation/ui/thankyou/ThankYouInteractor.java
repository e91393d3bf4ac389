/*
 * Declares an interactor that resets the order session, with a default detach routed through a
 * nested static helper to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import app.lifecycle.Detachable;

public interface ThankYouInteractor extends Detachable {
    void resetOrderSession();

    /**
     * ThankYouInteractorImpl does not override detach, so it uses this default.
     */
    @Override
    default void detach() {
        InteractorDelegate.detach(this);
    }

    abstract class InteractorDelegate {

        /**
         * Routes detach for any ThankYouInteractor through Detachable.DetachHelper.
         */
        public static void detach(ThankYouInteractor obj) {
            Detachable.DetachHelper.detach(obj);
        }
    }
}
