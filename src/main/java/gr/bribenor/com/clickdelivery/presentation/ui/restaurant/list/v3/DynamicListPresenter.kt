/*
 * Specializes the shop-list presenter for a list whose extra parts come from the interactor. It
 * puts the interactor's header model in front of the components, reports a filters index of 1 to
 * the base presenter and posts no tracking. loadNavigationButton subscribes to the interactor's
 * navigationHeaderComponents Single and registers the component with the view's component
 * callbacks. It then turns a ButtonNavigationComponent into the header navigation button on the
 * main thread, and compositeDisposable holds the subscription.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import ui.component.BaseComponent
import ui.component.ButtonNavigationComponent
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class DynamicListPresenter(
    interactor: DynamicListInteractor
) : BaseShopListPresenter(interactor) {

    override fun addHeaderIfNeeded(components: MutableList<ComponentDataModel>) {
        interactor.headerDataModel?.let {
            // Inserting at position 0 puts the header before every other component; with no header
            // model the list is left unchanged.
            components.add(0, it)
        }
    }

    override fun loadNavigationButton() {
        // Without navigation header components nothing is subscribed and the header button is
        // never updated.
        val headerComponents = interactor.navigationHeaderComponents ?: return

        headerComponents.flatMap {
            // Data of any other non-null type makes this cast throw, which fails the Single and
            // ends in the onError log below.
            val dataComponent = it.data as BaseComponent?
            dataComponent?.let {
                // This runs inside flatMap, before observeOn, so on whatever thread the source
                // emits rather than on the main thread.
                view?.getDelegateForViewCallbacks()?.addEventsForComponent(dataComponent)
            }
            Single.just(it)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    val buttonNavigationComponent = it.data as? ButtonNavigationComponent

                    buttonNavigationComponent?.let {
                        // Only ButtonNavigationComponent data yields a button, built from its
                        // uuid, title, titleFloating and icon; other data reaches the view only
                        // through the event registration above.
                        val navigationButton = NavigationButton(
                            uuid = buttonNavigationComponent.uuid,
                            title = buttonNavigationComponent.title,
                            titleFloating = buttonNavigationComponent.titleFloating,
                            icon = buttonNavigationComponent.icon
                        )

                        view?.updateHeaderNavigationButton(navigationButton)
                    }

                },
                onError = {
                    Logger.f(it, "Could not load navigation header components")
                }
            ).addTo(compositeDisposable)
    }

    override fun getFiltersIndex(): Int {
        return 1
    }

    override fun handleTracking(components: List<ComponentDataModel>) {
        // No tracking for this list
    }
}
