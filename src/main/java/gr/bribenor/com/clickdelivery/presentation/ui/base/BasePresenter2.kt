package gr.bribenor.com.clickdelivery.presentation.ui.base

import app.lifecycle.Detachable
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BasePresenter2(val interactor: Detachable) : BasePresenter {

    private var view: BaseView? = null

    protected val compositeDisposable = CompositeDisposable()
    override var tag: String? = null

    private fun clear() {
        interactor.detach()
        // clear, not dispose, so the composite still accepts subscriptions if a view attaches
        // again.
        compositeDisposable.clear()
    }

    override fun attachView(view: BaseView) {
        this.view = view
    }

    override fun detach() {
        // The view is dropped before the interactor detaches and pending subscriptions are
        // cleared.
        view = null
        clear()
    }

    fun getView(): BaseView? {
        return view
    }

    protected fun setView(view: BaseView?) {
        this.view = view
    }
}
