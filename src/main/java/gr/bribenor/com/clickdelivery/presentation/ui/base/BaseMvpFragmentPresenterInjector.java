package gr.bribenor.com.clickdelivery.presentation.ui.base;

import app.lifecycle.Detachable;

/**
 * Member injector that sets only the presenter, through setBasePresenter rather than a direct
 * field write.
 */
public final class BaseMvpFragmentPresenterInjector implements yc.a_2 {
    private final Ke.a_2 presenterProvider;

    public BaseMvpFragmentPresenterInjector(Ke.a_2 presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Untyped entry point. Any argument that is not a BaseMvpFragment throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BaseMvpFragment) instance);
    }

    public void injectMembers(BaseMvpFragment<C3.a_2, BaseView, Detachable, BasePresenter> instance) {
        // A fresh presenter is taken from the provider on each call.
        injectSetBasePresenter(instance, (BasePresenter) this.presenterProvider.get());
    }

    public static <VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter> yc.a_2 create(Ke.a_2 presenterProvider) {
        return new BaseMvpFragmentPresenterInjector(presenterProvider);
    }

    public static <VB extends C3.a_2, V extends BaseView, I extends Detachable, T extends BasePresenter> void injectSetBasePresenter(BaseMvpFragment<VB, V, I, T> instance, T presenter) {
        instance.setBasePresenter(presenter);
    }
}
