/*
 * Presenter for the credit-card list. setupWith stores the checkout flag and mode, then loads
 * components. Each load rewrites the selected and enabled flags of the list's cards and remembers
 * them. It then converts the tree through the view's component delegate and shows either the
 * result or an empty state. Deleting posts a CreditCardDeletedEvent, calls the interactor and
 * reloads with the same mode. Deletion does nothing until a load has filled the remembered cards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import events.CreditCardDeletedEvent
import app.action.CommandsContextWrapper
import resource.Resource
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import ui.component.BaseComponent
import ui.component.CreditCardComponent
import ui.component.ListComponent

class CreditCardListPresenterImpl(
    interactor: CreditCardListInteractorImpl
) : BasePresenterImpl<CreditCardListView, CreditCardListInteractor>(interactor), CreditCardListPresenter {

    /**
     * Copied into every card's isEnabled, so cards are enabled only when the screen was opened
     * from checkout.
     */
    private var isInitiatedFromCheckout = false
    /**
     * Passed as the argument of every card fetch, on the first load and on each reload after a
     * deletion.
     */
    private var mode: String? = null

    /**
     * A list, not a map, of the card items from the last shown component. deleteCreditCard looks
     * cards up here by uuid.
     */
    private val domainModelsMap = mutableListOf<CreditCardComponent>()

    /**
     * Uses the list-level loading indicator. On error it logs, shows the empty state and passes
     * the error message to the view.
     */
    private fun getCreditCards() {
        interactor
            .getCreditCards(mode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showListLoading()
            }
            .doAfterTerminate {
                view?.dismissListLoading()
            }
            .subscribeBy(
                onError = {
                    Logger.logError(it)
                    view?.showEmptyState()
                    view?.onError(it.message)
                },
                onSuccess = {
                    showAccounts(it)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun showAccounts(component: BaseComponent) {
        // Cleared first so a reload that no longer contains a card cannot still match its uuid.
        domainModelsMap.clear()

        // The component's init commands are executed, tagged with this presenter's tag, before the
        // list is rebuilt.
        component.events?.init?.let {
            view?.executeCommands(CommandsContextWrapper(tag, it))
        }

        var updatedComponent: BaseComponent = component
        // Only the direct children of a ListComponent are rewritten. Nested lists and non-list
        // components pass through unchanged.
        if (component is ListComponent) {
            component.componentList?.let {
                val updatedList = mutableListOf<BaseComponent>()

                it.forEach {
                    if (it is CreditCardComponent) {
                        // Example: with selected hash "h2", cards "h1" and "h2" come out
                        // unselected and selected. A card with a null hashcode counts as selected
                        // when the selected hash is also null.
                        val mutableCreditCard = it.creditCard.copy(
                            isSelected = interactor.selectedPaymentMethodHash == it.creditCard.hashcode,
                            isEnabled = this.isInitiatedFromCheckout
                        )
                        val updatedCreditCardItem = it.copy(creditCard = mutableCreditCard)
                        domainModelsMap.add(updatedCreditCardItem)
                        updatedList.add(updatedCreditCardItem)
                    } else {
                        updatedList.add(it)
                    }
                }
                // The copy keeps the list's other fields. A null componentList leaves the
                // component as received.
                updatedComponent = component.copy(componentList = updatedList)
            }
        }

        // A missing view or delegate throws inside flatMap and reaches onError. There it is only
        // logged, so neither the empty state nor an error is shown.
        Single.just(Resource.Success(updatedComponent))
            .flatMap {
                (view?.getDelegateForViewCallbacks()
                    ?: throw IllegalStateException("getDelegateForViewCallbacks() == null"))
                    .getComponentsDataModelObservable(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logErrorWithMessage(
                        it,
                        "Could not fetch components on Component List Drawer"
                    )
                },
                onSuccess = {
                    if (it.isEmpty()) {
                        // An empty converted list shows the empty state instead of an empty list.
                        view?.showEmptyState()
                    } else {
                        view?.showComponents(it)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun deleteCreditCard(uuid: String) {
        // Only cards from the last shown list can be found, so an unknown uuid does nothing.
        val creditCard = domainModelsMap.find { it.uuid == uuid }
        creditCard?.let {
            // The event is posted before the API call, so subscribers receive it even if the
            // deletion then fails.
            EventBus.getDefault().post(CreditCardDeletedEvent(it.creditCard))
            // A null id or hashcode is sent as an empty string instead of skipping the request.
            val id = it.creditCard.id ?: ""
            val hashcode = it.creditCard.hashcode ?: ""
            // The reload runs only after the delete succeeds. A failure in either step shows the
            // empty state and the message without logging. This path uses the full-screen loading
            // indicator, not the list one.
            interactor.deleteCreditCard(id, hashcode)
                .flatMap { interactor.getCreditCards(mode) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showLoading()
                }
                .doAfterTerminate {
                    view?.dismissLoading()
                }
                .subscribeBy(
                    onSuccess = { components ->
                        showAccounts(components)
                    },
                    onError = {
                        view?.showEmptyState()
                        view?.onError(it.message)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Both fields are set before loading, because the load reads mode and the card rewrite reads
     * the checkout flag.
     */
    override fun setupWith(isInitiatedFromCheckout: Boolean, mode: String?) {
        this.isInitiatedFromCheckout = isInitiatedFromCheckout
        this.mode = mode
        getCreditCards()
    }
}
