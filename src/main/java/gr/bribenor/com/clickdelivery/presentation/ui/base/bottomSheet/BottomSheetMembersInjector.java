/*
 * Sets the presenter on a BaseMvpBottomSheetDialogFragmentNew for Dagger member injection. The
 * Provider stored at construction is read once per injectMembers call, and its value goes through
 * the static injectSetBasePresenter into the fragment's setBasePresenter. Because the Object
 * overload casts first, passing any other type throws ClassCastException and the provider is never
 * read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import app.lifecycle.Detachable;

import androidx.viewbinding.ViewBinding;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BottomSheetMembersInjector implements MembersInjector {
  // Raw Provider. Its result is cast to BasePresenter at injection, so a wrong type fails at that
  // point.
  private final Provider presenterProvider;

  public BottomSheetMembersInjector(Provider presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> MembersInjector create(
      Provider presenterProvider) {
    return new BottomSheetMembersInjector(presenterProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((BaseMvpBottomSheetDialogFragmentNew) instance);
  }

  public void injectMembers(BaseMvpBottomSheetDialogFragmentNew<ViewBinding, BaseView, Detachable, BasePresenter> instance) {
    injectSetBasePresenter(instance, (BasePresenter) presenterProvider.get());
  }

  public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> void injectSetBasePresenter(
      BaseMvpBottomSheetDialogFragmentNew<VB, V, I, T> instance, T basePresenter) {
    instance.setBasePresenter(basePresenter);
  }
}
