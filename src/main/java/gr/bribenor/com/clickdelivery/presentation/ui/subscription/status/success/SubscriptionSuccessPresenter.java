/*
 * Presenter contract for the subscription success screen. It combines the BasePresenter lifecycle
 * of attach, tag and detach with an init hook and the components delegate's command overriding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import java.util.List;

import app.action.Command;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public interface SubscriptionSuccessPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    void init();

    @Override
    void setTag(String tag);

    // Delegates to the default command override behaviour
    public static abstract class CommandsHelper {
        /**
         * Static route to CommandOverrider's default implementation. It returns whatever that
         * default returns for the given list.
         */
        public static List<Command> overrideCommands(SubscriptionSuccessPresenter subscriptionSuccessPresenter, List<? extends Command> list) {
            return ComponentsDelegate.CommandOverrider.DefaultImpls.overrideCommands(subscriptionSuccessPresenter, list);
        }
    }
}
