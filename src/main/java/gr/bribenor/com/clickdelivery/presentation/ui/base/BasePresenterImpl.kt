package gr.bribenor.com.clickdelivery.presentation.ui.base

import app.lifecycle.Detachable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the MVP presenters: [V] is the view the presenter drives, [I] the interactor it works
 * through. The view is set by attachView and dropped on detach.
 */
open class BasePresenterImpl<V, I : Detachable>(val interactor: I) : BasePresenter {

    var view: V? = null
        protected set

    protected val compositeDisposable = CompositeDisposable()
    private var presenterTag: String? = null

    private fun clear() {
        interactor.detach()
        // clear, not dispose, so the composite still accepts subscriptions if a view attaches
        // again.
        compositeDisposable.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: BaseView) {
        this.view = view as V
    }

    override fun detach() {
        // The view is dropped before the interactor detaches and pending subscriptions are
        // cleared.
        view = null
        clear()
    }

    override fun getTag(): String? = presenterTag

    override fun setTag(str: String?) {
        presenterTag = str
    }
}
