/*
 * Bottom sheet that shows subscription components in a recycler view through the injected
 * ComponentsDelegate, with a proceed button and a shimmer placeholder while loading. newInstance
 * stores the mode and event origin as arguments, and onViewCreated reads them back, sets the
 * half-screen flag, then runs init, which wires the views and ends by calling presenter.init. The
 * presenter drives the screen through the SubscriptionStatusView overrides: display calls change
 * the binding, and navigation calls go to a SubscriptionStatusNavigator created in init. Plan
 * updates and rejection go to the host context, kept only between onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import di.routing.AuthFlowListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.action.CommandsContextWrapper
import app.action.UrlFetchCommand
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BottomSheetSubscriptionStatusBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import javax.inject.Inject
import ui.component.SubscriptionComponent.CancellationReason
import ui.component.SubscriptionComponent.Navigation
import ui.component.SubscriptionComponent.Plan
import ui.component.SubscriptionComponent.SubscriptionStatus
import ui.component.SubscriptionComponent.Tracking as SubscriptionTracking
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import domain.combo.ViewText
import theme.ThemeHelper

/**
 * Bottom sheet that shows the subscription status components and opens the subscription
 * fragments (plan selection, cancel confirmation, cancel submit/success) through
 * [SubscriptionStatusDelegate].
 */
@AndroidEntryPoint
class SubscriptionStatusBottomSheet : Hilt_SubscriptionStatusBottomSheet<
    BottomSheetSubscriptionStatusBinding,
    SubscriptionStatusView,
    SubscriptionStatusDataProvider,
    SubscriptionStatusPresenter
    >(),
    SubscriptionStatusView,
    BottomSheetFragment.BottomSheetListener,
    AuthFlowListener {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    // Created in init once the presenter exists; before that, every navigation override is a no-op
    // because of the safe call.
    private var subscriptionStatusDelegate: SubscriptionStatusNavigator? = null
    // Set only when the host context implements SubscriptionStatusCallbacks, otherwise null;
    // cleared in onDetach so the fragment stops holding the host.
    private var callbacks: SubscriptionStatusCallbacks? = null

    // Defaults to SUBSCRIPTION until onViewCreated replaces it from the arguments; executeCommands
    // reads it.
    private var mode: SubscriptionType = SubscriptionType.SUBSCRIPTION

    override val contentMatchParent: Boolean = true

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun inflate(inflater: LayoutInflater): BottomSheetSubscriptionStatusBinding {
        return BottomSheetSubscriptionStatusBinding.inflate(inflater)
    }

    // Views, navigator, click listener and components delegate are all set up before
    // presenter.init runs last, so callbacks the presenter makes from init find them in place.
    private fun init(mode: SubscriptionType, eventOrigin: String?) {
        setBottomSheetListener(this)
        setupShimmerView(mode)
        setupBackgroundColor(mode)
        subscriptionStatusDelegate = SubscriptionStatusNavigator(this, presenter)
        setupListeners()
        setupComponentsDelegate()
        presenter?.init(mode, eventOrigin)
    }

    private fun setupBackgroundColor(mode: SubscriptionType) {
        // Quick subscription gets the secondary bottom sheet drawable behind the whole fragment;
        // every other mode paints the recycler view and shimmer with the theme's main background
        // colour instead.
        if (mode == SubscriptionType.QUICK_SUBSCRIPTION) {
            updateFragmentBackground(Drawables.bottom_sheet_secondary_background)
        } else {
            binding?.recyclerView?.setBackgroundColor(
                ThemeHelper.getThemeColor(requireContext(), ColorResources.colorMainBackground)
            )
            binding?.shimmerView?.setBackgroundColor(
                ThemeHelper.getThemeColor(requireContext(), ColorResources.colorMainBackground)
            )
        }
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerView,
            null,
            adapterClass = ComponentsAdapter::class.java
        )
    }

    private fun setupListeners() {
        binding?.proceedButton?.setOnClickListener {
            presenter?.onProceedClicked()
        }
    }

    private fun setupShimmerView(mode: SubscriptionType) {
        // Only re-enrolment uses the wrapper shimmer layout; SUBSCRIPTION and QUICK_SUBSCRIPTION
        // both get the status layout.
        val shimmerRes = if (SubscriptionType.SUBSCRIPTION_RE_ENROLMENT == mode) {
            LayoutIds.shimmer_subscription_wrapper
        } else {
            LayoutIds.shimmer_subscription_status
        }
        binding?.shimmerView?.setLayout(shimmerRes)
    }

    override fun updateToolbar(navigation: Navigation?) {
        // A null navigation or null title both give an empty toolbar title.
        setToolbarTitle(navigation?.title ?: "")
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun updateProceedButton(visible: Boolean, text: ViewText?) {
        binding?.proceedButton?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // The text is applied even when the button is hidden, so it is ready when shown later.
            setText(text.getStringText(requireContext()))
        }
    }

    override fun showShimmerView() {
        // Showing the shimmer also hides the proceed button, and hideShimmerView does not bring it
        // back; updateProceedButton has to.
        binding?.proceedButton?.visibility = View.GONE
        binding?.shimmerView?.visibility = View.VISIBLE
    }

    override fun hideShimmerView() {
        binding?.shimmerView?.visibility = View.GONE
    }

    override fun openPlanSelectionBottomSheet(
        plans: List<Plan>,
        status: SubscriptionStatus,
        tracking: SubscriptionTracking,
        title: String,
        subtitle: String,
        message: String?,
        mode: SubscriptionType,
    ) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionPlanSelectionComposeFragment.newInstance(
                plans, status, tracking, title, subtitle, message, mode
            )
        )
    }

    override fun openSubscriptionSuccess(title: String, planType: String, state: String) {
        // None of the arguments are passed on; the presenter handles the success step itself.
        presenter?.handleSubscriptionSuccess()
    }

    override fun updatePlans(plans: List<Plan>) {
        // Dropped when the host does not implement the callbacks or the fragment is detached.
        callbacks?.updatePlans(plans)
    }

    override fun openSubscriptionCancelConfirmation(subscriptionType: String, subscriptionState: String) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionCancelConfirmationComposeFragment.newInstance(subscriptionType, subscriptionState)
        )
    }

    override fun openSubscriptionCancelSubmit(
        reasons: List<CancellationReason>,
        subscriptionType: String
    ) {
        subscriptionStatusDelegate?.openSubscriptionCancelSubmit(reasons, subscriptionType)
    }

    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSuccess(subscriptionEndDate)
    }

    override fun startPlanSelection(planAction: String?) {
        // Behaves exactly like tapping the proceed button; planAction is not passed on.
        presenter?.onProceedClicked()
    }

    override fun refresh(eventOrigin: String?) {
        // The event origin is handed to the presenter as its command argument.
        presenter?.loadComponents(command = eventOrigin)
    }

    override fun cancelSubscription() {
        subscriptionStatusDelegate?.cancelSubscription()
    }

    override fun onSubscriptionCancelConfirmed() {
        subscriptionStatusDelegate?.onSubscriptionCancelConfirmed()
    }

    override fun onSubscriptionCancelled() {
        subscriptionStatusDelegate?.onSubscriptionCancelled()
    }

    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?) {
        subscriptionStatusDelegate?.onSubscriptionCreated(subscriptionInfo)
    }

    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        // For example, commands [UrlFetchCommand(showLoader = true), other] become
        // [UrlFetchCommand(showLoader = false), other] with other commands kept as they are; a
        // null commands list stays null through the safe map, and the wrapper is copied rather
        // than changed.
        if (SubscriptionType.SUBSCRIPTION_RE_ENROLMENT == mode) {
            // In re-enrolment mode URL fetch commands run without showing the loader
            val preparedCommands = commandsContextWrapper.commands?.map { command ->
                if (command is UrlFetchCommand) {
                    command.copy(showLoader = false)
                } else {
                    command
                }
            }
            super.executeCommands(
                commandsContextWrapper.copy(
                    commands = preparedCommands
                )
            )
        } else {
            super.executeCommands(commandsContextWrapper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast means a missing or wrongly typed argument both fall back to SUBSCRIPTION,
        // and the case is logged to Crashlytics as a non-fatal exception.
        this.mode = arguments?.getSerializable(ARGS_MODE) as? SubscriptionType
            ?: SubscriptionType.SUBSCRIPTION.also {
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("SubscriptionStatusBottomSheet onViewCreated -> subscription mode arg is null")
                )
            }
        val eventOrigin = arguments?.getString(ARGS_EVENT_ORIGIN)
        // Set before super.onViewCreated so isHalfScreen already reflects the mode while the base
        // class runs; only QUICK_SUBSCRIPTION is half screen.
        setHalfScreen(SubscriptionType.QUICK_SUBSCRIPTION == mode)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and after mode has been read, so init and the
        // re-enrolment check in executeCommands use the same mode.
        init(mode, eventOrigin)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves callbacks null instead of throwing.
        callbacks = context as? SubscriptionStatusCallbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Tells the components delegate the screen is visible between onStart and onStop.
        componentsDelegate.onScreenVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        componentsDelegate.onScreenVisibilityChanged(false)
    }

    // Use this method to move the button depending on the bottomView end Y;
    override fun setBottomViewEndY(bottomViewEndY: Int) {
        // For example, bottomViewEndY 800 and a button height of 120 put the button's top at 680,
        // so its bottom edge meets 800; without a binding the height counts as 0.
        val translationY = bottomViewEndY - (binding?.proceedButton?.height ?: 0)
        binding?.proceedButton?.y = translationY.toFloat()
    }

    // True until onViewCreated overwrites it from the mode.
    private var halfScreen = true

    override val isHalfScreen: Boolean get() = halfScreen

    fun setHalfScreen(isHalfScreen: Boolean) {
        this.halfScreen = isHalfScreen
    }

    override fun onSafeDismiss(bottomSheetDismissState: BottomSheetAction) {
        super.onSafeDismiss(bottomSheetDismissState)
        // REJECT is reported to the host callbacks; every other dismiss action closes through the
        // activity's back handling.
        when (bottomSheetDismissState) {
            BottomSheetAction.REJECT -> callbacks?.onSubscriptionReject()
            else -> goBack()
        }
    }

    companion object {
        private const val ARGS_MODE = "args_mode"
        private const val ARGS_EVENT_ORIGIN = "args_event_origin"

        /**
         * Mode is stored as a Serializable and read back in onViewCreated; a null event origin is
         * stored and read back as null.
         */
        fun newInstance(mode: SubscriptionType, eventOrigin: String?) =
            SubscriptionStatusBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_MODE, mode)
                    putString(ARGS_EVENT_ORIGIN, eventOrigin)
                }
            }
    }
}
