package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import app.action.Command;

import java.util.List;

/**
 * Extends BasePresenter and is a CommandOverrider for ComponentsDelegate. setupWith sets removable
 * mode and the payment method id.
 */
public interface CreditCardListView extends BasePresenter, ComponentsDelegate.CommandOverrider {

  void setupWith(boolean removableMode, String paymentMethodId);

  void deleteCreditCard(String paymentMethodId);

  @Override
  void attachView(BaseView baseView);

  @Override
  List overrideCommands(List commands);

  @Override
  void detach();

  @Override
  String getTag();

  @Override
  void setTag(String tag);

  @SuppressWarnings("unused")
  abstract class CreditCardListViewHelper {

    /**
     * Delegates to the CommandOverrider default. It accepts any Command subtype list and returns
     * List<Command>.
     */
    public static List<Command> overrideCommands(final CreditCardListView o,
        final List<? extends Command> commands) {
      return ComponentsDelegate.CommandOverrider.CommandOverriderDefaults.overrideCommands(o,
          commands);
    }
  }
}
