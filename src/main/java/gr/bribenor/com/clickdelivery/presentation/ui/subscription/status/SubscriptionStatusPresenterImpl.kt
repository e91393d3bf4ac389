/*
 * Drives a subscription status screen. It loads components from the interactor, turns them into
 * data models through the view's delegate, then shows them with the toolbar, the plans and a
 * proceed button that depends on the status. Later clicks and subscription outcomes read state
 * cached on the interactor (plans, status, tracking, translations) and open the matching sheet,
 * confirmation or success screen on the view. Subscriptions are added to compositeDisposable, and
 * each view call is null-safe, so a detached view just skips that UI step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.InvokeComponentCommand
import app.action.TriggerCommand
import app.action.DismissCommand
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mapper3.toViewModel
import ui.component.ModalInfoComponent
import ui.component.SubscriptionComponent.SubscriptionStatus
import ui.component.BaseComponent
import ui.event.DomainEvents
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import java.util.UUID

class SubscriptionStatusPresenterImpl(interactor: SubscriptionStatusDataProviderContract) : BasePresenterImpl<SubscriptionStatusView, SubscriptionStatusDataProviderContract>(interactor), SubscriptionStatusPresenter {

    /**
     * Passes the commands straight to the base class and adds no changes.
     */
    override fun overrideCommands(commands: List<Command>?): List<Command> {
        return super.overrideCommands(commands)
    }

    override fun init(
        mode: SubscriptionType,
        pictureUrl: String?
    ) {
        // The interactor gets the mode and picture URL before the first load, so the load can rely
        // on them.
        interactor.init(mode, pictureUrl)
        loadComponents(true)
    }

    override fun loadComponents(useCachedData: Boolean, componentId: String?) {
        // If the view's delegate is missing, the flatMap throws, and that error goes to onError,
        // which leaves the screen.
        interactor.getComponentsObservable(componentId)
            .doOnSubscribe {
                // The shimmer is hidden only on a non-empty success. On an empty result or an
                // error the screen goes back with the shimmer still up.
                view?.showShimmerView()
            }
            .flatMap { data ->
                view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(data)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    if (it.isEmpty()) {
                        // An empty component list leaves nothing to render, so the screen is
                        // closed instead of showing a blank page.
                        view?.goBack()
                        return@subscribeBy
                    }

                    view?.hideShimmerView()
                    view?.getDelegateForViewCallbacks()?.setComponents(it)

                    val navigation = interactor.navigation
                    view?.updateToolbar(navigation)

                    interactor.plans?.let { plans ->
                        if (plans.isNotEmpty()) {
                            // Plans are pushed only when the list is non-null and has at least one
                            // entry.
                            view?.updatePlans(plans)
                        }
                    }

                    handleStatus()
                },
                onError = {
                    Logger.e(it)

                    view?.goBack()
                })
            .addTo(compositeDisposable)
    }

    private fun handleStatus() {
        // SUBSCRIBER and CHURNING count as active and hide the button. Any other status, including
        // null, shows it. Its label is null when the translations are not loaded.
        val activeStates = listOf(SubscriptionStatus.SUBSCRIBER, SubscriptionStatus.CHURNING)
        if (activeStates.contains(interactor.status)) {
            view?.updateProceedButton(visible = false, text = null)
        } else {
            val cta = interactor.translations?.statusPageMainCta?.let { it.toViewModel() }
            view?.updateProceedButton(visible = true, text = cta)
        }
    }

    override fun onProceedClicked() {
        val plans = interactor.plans
        val state = interactor.status
        val tracking = interactor.tracking
        val translations = interactor.translations

        // Nothing happens until all four values are loaded. The re-enrolment event is posted only
        // when the sheet will actually open.
        if (plans != null && state != null && tracking != null && translations != null) {
            interactor.postSubReEnrollmentEvent()

            view?.openPlanSelectionBottomSheet(
                plans = plans,
                status = state,
                tracking = tracking,
                subscriptionPlansTitle = translations.planManagementTitle,
                subscriptionPlansSubtitle = translations.planManagementSubtitle,
                eventOrigin = interactor.eventOrigin,
                subscriptionType = interactor.subscriptionMode
            )
        }
    }

    override fun onSubscriptionCreated(info: SubscriptionInfo?) {
        // A status that is already SUBSCRIBER means an existing plan was changed, so the update
        // drawer is shown instead of the enrolment success screen.
        if (interactor.status == SubscriptionStatus.SUBSCRIBER) {
            handleSubscriptionUpdateSuccess()
        } else {
            if (info != null) {
                val title = interactor.translations?.successfulEnrolmentTitle ?: ""
                // A local copy lets the compiler smart-cast the view to non-null for the call
                // below.
                val view = view
                if (view != null) {
                    view.openSubscriptionSuccess(title, info.planType, info.state)
                    // Returning here skips goBack. The screen closes only when info is null or the
                    // view is gone.
                    return
                }
            }

            view?.goBack()
        }
    }

    override fun onSubscriptionCancel() {
        val planType = interactor.tracking?.subscriptionType
        val subscriptionState = interactor.status?.value

        // The confirmation needs both the tracked plan type and the raw status value. Otherwise
        // the click is ignored.
        if (planType != null && subscriptionState != null) {
            view?.openSubscriptionCancelConfirmation(planType, subscriptionState)
        }
    }

    override fun onSubscriptionCancelConfirmed() {
        val reasons = interactor.cancellationReasons
        val planType = interactor.tracking?.subscriptionType

        // Cancellation reasons and plan type must both be loaded before the submit step opens.
        if (reasons != null && planType != null) {
            view?.openSubscriptionCancelSubmit(reasons, planType)
        }
    }

    override fun onSubscriptionCancelled() {
        val endDate = interactor.tracking?.subscriptionEndDate

        // The success screen is shown only when an end date is known.
        if (endDate != null) {
            view?.openSubscriptionCancelSuccess(endDate)
        }
    }

    override fun onToolbarHeaderClicked() {
        // Nothing is executed when the navigation has no action. Otherwise its action is wrapped
        // as ShowInfoFromAction in a trigger tagged with this presenter's tag.
        val commands = interactor.navigation?.action?.let {
            CommandsContextWrapper(tag, listOf(
                TriggerCommand(emptyList(), emptyList(), Action.ShowInfoFromAction(it))))
        }

        if (commands != null) {
            view?.executeCommands(commands)
        }
    }

    private fun handleSubscriptionUpdateSuccess() {
        // A random UUID gives each drawer a new id. Its events carry a DismissCommand so the
        // drawer can close itself.
        val successComponent = ModalInfoComponent(
            UUID.randomUUID().toString(),
            null,
            DomainEvents(listOf(DismissCommand(null, null))),
            emptyList(),
            null,
            null,
            null,
            interactor.updateSuccessDrawerLottieUrl,
            null,
            interactor.translations?.successfulPlanUpdateDrawer?.title,
            interactor.translations?.successfulPlanUpdateDrawer?.subtitle,
            null,
            buttonLabelRes = StringResources.subscription_plan_update_success_cta_button
        )
        // The modal is invoked first and then Refresh runs, so the status page reloads behind the
        // success drawer.
        val commands = CommandsContextWrapper(null, listOf(
            InvokeComponentCommand(successComponent, emptyList(), emptyList()),
            TriggerCommand(null, null, Action.Refresh())
        ))

        view?.executeCommands(commands)
    }

    override fun handleSubscriptionSuccess() {
        // Loading is shown on subscribe and dismissed after either success or error.
        interactor.successComponentsObservable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onSuccess = { result ->
                    Logger.d("response $result")
                    val successComponent = result.data as? BaseComponent

                    val commands = successComponent?.initCommands?.toMutableList() ?: mutableListOf()
                    // refresh the status page after the success commands
                    commands.add(TriggerCommand(null, null, Action.Refresh()))

                    view?.executeCommands(
                        CommandsContextWrapper(
                            null, commands
                        )
                    )
                },
                onError = {
                    Logger.e(it)

                    view?.goBack()
                })
            .addTo(compositeDisposable)
    }
}
