/*
 * Turns the component given by the sheet into display models and passes them back to the view on
 * the main thread. The work goes through the view's ComponentsDelegate, and the subscription is
 * added to compositeDisposable so it follows the presenter's lifecycle. Failures are only logged,
 * so the view shows nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import logging.Logger
import ui.component.BaseComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.lifecycle.DetachableImpl
import resource.Resource

class ComponentListPresenter :
    BasePresenterImpl<ComponentListView, DetachableImpl>(DetachableImpl()),
    ComponentListDrawerBottomSheetPresenter {

    override fun setupWithComponent(component: BaseComponent?) {
        Single.just(
            component?.let { nonNullComponent ->
                Resource.Success(nonNullComponent)
            } ?: run {
                // A null component does not stop the chain here, because the Error resource is
                // still passed to the delegate.
                Resource.Error<BaseComponent>("error_empty_data")
            }
        )
            .flatMap {
                // If the view is gone, the exception ends up in onError and is logged.
                view?.getDelegateForViewCallbacks()
                    ?.getComponentsDataModelObservable(it)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.f(it, "Could not fetch components on Component List Drawer") },
                onSuccess = { view?.showComponents(it) }
            )
            .addTo(compositeDisposable)
    }
}
