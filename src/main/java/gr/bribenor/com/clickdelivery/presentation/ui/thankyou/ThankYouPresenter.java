package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import app.lifecycle.Detachable;

public interface ThankYouPresenter extends Detachable {
    void resetOrderSession();

    @Override
    default void detach() {
        PresenterDelegate.detach(this);
    }

    abstract class PresenterDelegate {

        /**
         * Routes detach for any ThankYouPresenter through Detachable.DetachHelper.
         */
        public static void detach(ThankYouPresenter obj) {
            Detachable.DetachHelper.detach(obj);
        }
    }
}
