/*
 * Loads the subscription success screen's components when init runs. The interactor supplies a
 * resource, the view's callback delegate turns it into component data models, and a non-empty
 * result is shown on the main thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class SubscriptionSuccessPresenterImpl(
    interactor: SubscriptionSuccessInteractor
) : BasePresenterImpl<SubscriptionSuccessView, SubscriptionSuccessInteractor>(interactor),
    SubscriptionSuccessPresenter {

    override fun init() {
        getComponents()
    }

    private fun getComponents() {
        interactor
            .getComponents()
            .flatMap { resource ->
                val delegate = view?.getDelegateForViewCallbacks()
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")

                // A missing view or delegate throws inside flatMap, so the failure reaches onError
                // and is only logged.
                delegate.getComponentsDataModelObservable(resource)
            }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { Logger.error(it, "Could not get subscription success components") },
                onSuccess = {
                    if (it.isNotEmpty()) {
                        // An empty list never reaches here, so the view keeps whatever it already
                        // showed.
                        view?.showComponents(it)
                    }
                }
            ).addTo(compositeDisposable)
    }
}
