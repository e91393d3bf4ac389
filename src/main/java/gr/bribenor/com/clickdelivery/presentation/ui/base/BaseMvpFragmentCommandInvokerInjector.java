package gr.bribenor.com.clickdelivery.presentation.ui.base;

import app.lifecycle.Detachable;

import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

/**
 * Member injector that sets the command invoker and the presenter. Each value is fetched from its
 * own provider on every injection.
 */
public final class BaseMvpFragmentCommandInvokerInjector implements yc.a_2 {
    private final Ke.a_2 commandInvokerProvider;
    private final Ke.a_2 presenterProvider;

    public BaseMvpFragmentCommandInvokerInjector(Ke.a_2 commandInvokerProvider, Ke.a_2 presenterProvider) {
        this.commandInvokerProvider = commandInvokerProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Untyped entry point. The instance must be a BaseMvpActivity, or the cast throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BaseMvpActivity) instance);
    }

    public void injectMembers(BaseMvpActivity instance) {
        // The command invoker is set before the presenter.
        injectCommandInvoker(instance, (ComponentCommandInvoker) this.commandInvokerProvider.get());
        injectSetBasePresenter(instance, (BasePresenter) this.presenterProvider.get());
    }

    /**
     * The type parameters are not used, and each call returns a new injector.
     */
    public static <VB extends C3.a_2, V extends MvpView, I extends Detachable, T extends BasePresenter> yc.a_2 create(Ke.a_2 commandInvokerProvider, Ke.a_2 presenterProvider) {
        return new BaseMvpFragmentCommandInvokerInjector(commandInvokerProvider, presenterProvider);
    }

    public static <VB extends C3.a_2, V extends MvpView, I extends Detachable, T extends BasePresenter> void injectCommandInvoker(BaseMvpActivity instance, ComponentCommandInvoker commandInvoker) {
        instance.commandInvoker = commandInvoker;
    }

    public static <VB extends C3.a_2, V extends MvpView, I extends Detachable, T extends BasePresenter> void injectSetBasePresenter(BaseMvpActivity instance, T presenter) {
        instance.setBasePresenter(presenter);
    }
}
