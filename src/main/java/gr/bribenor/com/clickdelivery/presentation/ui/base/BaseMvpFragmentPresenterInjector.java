/*
 * Dagger members injector that supplies a BaseMvpFragment with its presenter. injectMembers takes
 * one instance from the provider and hands it to setBasePresenter. The Object overload casts to
 * BaseMvpFragment, so passing any other type fails with ClassCastException. Whether each injection
 * gets a new presenter depends on the provider's scope.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

import app.lifecycle.Detachable;
import androidx.viewbinding.ViewBinding;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseMvpFragmentPresenterInjector implements MembersInjector {
    private final Provider presenterProvider;

    public BaseMvpFragmentPresenterInjector(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(Object instance) {
        injectMembers((BaseMvpFragment) instance);
    }

    public void injectMembers(BaseMvpFragment<ViewBinding, BaseView, Detachable, BasePresenter> instance) {
        injectSetBasePresenter(instance, (BasePresenter) this.presenterProvider.get());
    }

    public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> MembersInjector create(Provider presenterProvider) {
        return new BaseMvpFragmentPresenterInjector(presenterProvider);
    }

    public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> void injectSetBasePresenter(BaseMvpFragment<VB, V, I, T> instance, T presenter) {
        instance.setBasePresenter(presenter);
    }
}
