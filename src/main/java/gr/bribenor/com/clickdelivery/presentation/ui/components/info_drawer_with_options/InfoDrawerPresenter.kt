/*
 * Turns the drawer's component into a list of component data models and hands them to the view.
 * The component is wrapped in a success or error Resource, which is converted through the view's
 * components delegate, and the result arrives on the Android main thread. Failures are only
 * logged. The subscription is added to the presenter's composite disposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.action.Command
import app.lifecycle.DetachableImpl
import logging.Logger
import ui.component.BaseComponent
import resource.Resource

class InfoDrawerPresenter :
    BasePresenterImpl<InfoDrawerView, DetachableImpl>(DetachableImpl()),
    InfoDrawerWithOptionsPresenter {

    override fun setupWithComponent(component: BaseComponent?) {
        // If the view or its delegate is missing, the exception thrown inside flatMap becomes the
        // Single's error, so it reaches onError and is logged instead of escaping.
        val componentsOfInfoDrawer: Single<List<ComponentDataModel>> =
            Single.just(
                component?.let {
                    // A null component still goes downstream, as an Error resource whose message
                    // is EMPTY_DATA_ON_DRAWER_KEY, and the delegate is handed that Resource to
                    // map.
                    Resource.Success(component)
                }
                    ?: Resource.Error(
                        errorCode = null,
                        message = EMPTY_DATA_ON_DRAWER_KEY
                    )
            )
                .flatMap { serializeDataToComponents ->
                    view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(
                        serializeDataToComponents
                    ) ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                }
                .observeOn(AndroidSchedulers.mainThread())
        // Registered in compositeDisposable so it is held with the presenter's other subscriptions
        // rather than left unmanaged.
        componentsOfInfoDrawer.subscribeBy(
            onError = { Logger.error(it, "Could not fetch components on Component List Drawer") },
            onSuccess = {
                view?.showComponents(it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * The interface declares this again without a body; the commands are kept as the overrider's
     * default keeps them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun overrideCommands(commands: List<*>?): List<*> =
        InfoDrawerWithOptionsPresenter.OverrideCommandsHelper.overrideCommands(this, commands as List<Command>?)

    companion object {
        private const val EMPTY_DATA_ON_DRAWER_KEY = "error_empty_data"
    }
}
