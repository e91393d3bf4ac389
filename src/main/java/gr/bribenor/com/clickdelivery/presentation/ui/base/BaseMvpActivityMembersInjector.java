/*
 * A Dagger members injector for BaseMvpActivity. It keeps two providers and, on each injectMembers
 * call, takes one value from each. The command invoker is written straight into the field, and the
 * presenter is passed through setBasePresenter. The static helpers do each injection separately.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import androidx.viewbinding.ViewBinding;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseMvpActivityMembersInjector implements MembersInjector {
    private final Provider commandInvokerProvider;
    private final Provider presenterProvider;

    public BaseMvpActivityMembersInjector(Provider commandInvokerProvider, Provider presenterProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(Object instance) {
        // Objects that are not a BaseMvpActivity cause a ClassCastException here.
        injectMembers((BaseMvpActivity) instance);
    }

    public void injectMembers(BaseMvpActivity instance) {
        // The invoker is set before the presenter. Whether repeated calls get the same instances
        // depends on the providers' scope.
        injectCommandInvoker(instance, (ComponentCommandInvoker) this.commandInvokerProvider.get());
        injectSetBasePresenter(instance, (BasePresenter) this.presenterProvider.get());
    }

    public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> MembersInjector create(Provider commandInvokerProvider, Provider presenterProvider) {
        return new BaseMvpActivityMembersInjector(commandInvokerProvider, presenterProvider);
    }

    public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> void injectCommandInvoker(BaseMvpActivity instance, ComponentCommandInvoker commandInvoker) {
        instance.commandInvoker = commandInvoker;
    }

    public static <VB extends ViewBinding, V extends BaseView, I extends Detachable, T extends BasePresenter> void injectSetBasePresenter(BaseMvpActivity instance, T presenter) {
        // Goes through the setter, not a field write, so any logic in setBasePresenter runs.
        instance.setBasePresenter(presenter);
    }
}
