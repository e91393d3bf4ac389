/*
 * Presenter contract for the account list. It builds the adapter items and, as a CommandOverrider,
 * can replace the commands the components delegate runs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

import app.action.Command;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import java.util.List;

public interface AccountPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {
  @Override
  public abstract void attachView(BaseView baseView);

  public abstract void createAdapterItems(Integer num);

  @Override
  public abstract void detach();

  @Override
  public abstract String getTag();

  public abstract void init();

  @Override
  public abstract void setTag(String str);

  /**
   * Lets Java implementers reach the interface's default overrideCommands, which is held in
   * CommandOverrider.DefaultImpls rather than on the interface itself.
   */
  public static abstract class Helper {
    public static List<Command> overrideCommands(AccountPresenter $this,
        List<? extends Command> commandList) {
      return ComponentsDelegate.CommandOverrider.DefaultImpls.overrideCommands($this, commandList);
    }
  }
}
