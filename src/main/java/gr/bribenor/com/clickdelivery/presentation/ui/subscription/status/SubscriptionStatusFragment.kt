/*
 * Full-screen subscription status screen that shows a component list driven by the presenter,
 * shows a shimmer while loading, and turns presenter requests into navigation. When the view is
 * created, init reads the mode and event origin arguments and builds a
 * SubscriptionStatusNavigator. It then sets margins, click listeners and the ComponentsDelegate,
 * calls presenter.init, and only after that creates the toolbar header. The presenter calls back
 * through the SubscriptionStatusView methods, many of which forward to that navigator, to the
 * host's SubscriptionStatusCallbacks or to the toolbar header delegate. The buttons go back, open
 * an FAQ web page, or ask the presenter to proceed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.WebPageParameters
import app.ui.binding.FragmentSubscriptionStatusBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import di.routing.AuthFlowListener
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import ui.component.SubscriptionComponent

class SubscriptionStatusFragment :
    Hilt_SubscriptionStatusFragment<
        FragmentSubscriptionStatusBinding,
        SubscriptionStatusView,
        SubscriptionStatusDataProvider,
        SubscriptionStatusPresenterImpl
    >(),
    SubscriptionStatusView,
    AuthFlowListener {

    // Set from the host activity in onAttach and cleared in onDetach. It is null when the host
    // does not implement SubscriptionStatusCallbacks, and then updatePlans is silently dropped.
    private var callbacks: SubscriptionStatusCallbacks? = null
    // Created by setupToolbarHeaderDelegate at the end of init; until then, calls to updateToolbar
    // do nothing.
    private var toolbarHeaderDelegate: ToolbarHeaderDelegate? = null
    // Created in init with this fragment and the presenter; every open, cancel or created call
    // that forwards to it does nothing while it is null.
    private var subscriptionStatusDelegate: SubscriptionStatusNavigator? = null

    // Injected field, handed to the base class in onCreateView and bound to the recycler view in
    // setupComponentsDelegate.
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSubscriptionStatusBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SubscriptionStatusCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    // The delegate is handed to the base class once the binding view exists, before onViewCreated
    // runs init.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState)
        .also { setComponentsDelegateInternal(componentsDelegate) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Clearing the host reference here means the fragment no longer points at the activity after
    // detach.
    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    // The proceed button is hidden while loading; hideShimmerView does not bring it back,
    // updateProceedButton does.
    override fun showShimmerView() {
        binding?.proceedButton?.visibility = View.GONE
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
    }

    override fun hideShimmerView() {
        binding?.shimmerView?.setVisibility(View.GONE, false)
    }

    // Both the base class and SubscriptionStatusView supply this member, so Kotlin requires an
    // override, and this one picks the interface's implementation; searchClicked,
    // hasComponentsWithUuid and onEmptyState do the same.
    override fun handleCommand(command: Command) =
        super<SubscriptionStatusView>.handleCommand(command)

    override fun toolbarHeaderClicked() {
        presenter?.onToolbarHeaderClicked()
    }

    // A null navigation clears the title and subtitle, and the subtitle is marked actionable only
    // when navigation has a non-null action.
    override fun updateToolbar(navigation: SubscriptionComponent.Navigation?) {
        toolbarHeaderDelegate?.setTitle(navigation?.title)
        toolbarHeaderDelegate?.setSubtitle(navigation?.subtitle)
        toolbarHeaderDelegate?.setHasActionableSubtitle(navigation?.action != null)
    }

    override fun updatePlans(plans: List<SubscriptionComponent.Plan>) {
        callbacks?.updatePlans(plans)
    }

    // Showing the button fades it in and sets its text from the ViewText; hiding it sets GONE at
    // once and leaves the old text in place.
    override fun updateProceedButton(visible: Boolean, text: ViewText?) {
        binding?.proceedButton?.run {
            if (visible) {
                fadeInView()
            } else {
                visibility = View.GONE
            }
            if (visible) {
                setText(text.getStringText(requireContext()))
            }
        }
    }

    // Wraps every argument into a new plan selection fragment and lets the navigator show it.
    override fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        eventOrigin: String?,
        mode: SubscriptionType
    ) {

        subscriptionStatusDelegate?.openFragment(
            SubscriptionPlanSelectionComposeFragment.newInstance(
                plans, status, tracking, title, subtitle, eventOrigin, mode
            )
        )
    }

    override fun openSubscriptionCancelConfirmation(
        subscriptionType: String,
        subscriptionState: String
    ) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionCancelConfirmationComposeFragment.newInstance(
                subscriptionType,
                subscriptionState
            )
        )
    }

    override fun openSubscriptionCancelSubmit(
        reasons: List<SubscriptionComponent.CancellationReason>,
        subscriptionType: String
    ) {
        subscriptionStatusDelegate?.openSubscriptionCancelSubmit(reasons, subscriptionType)
    }

    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSuccess(subscriptionEndDate)
    }

    override fun openSubscriptionSuccess(title: String, planType: String, state: String) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionSuccessFragment.newInstance(title, planType, state)
        )
    }

    // Scrolls back to the top before asking the presenter to reload, passing uuid as the component
    // id.
    override fun refresh(uuid: String?) {
        binding?.recyclerView?.scrollToPosition(0)
        presenter?.loadComponents(componentId = uuid)
    }

    override fun getScreenType() = "subscription_status"

    override fun searchClicked() = super<SubscriptionStatusView>.searchClicked()

    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?) {
        subscriptionStatusDelegate?.onSubscriptionCreated(subscriptionInfo)
    }

    override fun onSubscriptionCancelled() {
        subscriptionStatusDelegate?.onSubscriptionCancelled()
    }

    override fun onSubscriptionCancelConfirmed() {
        subscriptionStatusDelegate?.onSubscriptionCancelConfirmed()
    }

    override fun cancelSubscription() {
        subscriptionStatusDelegate?.cancelSubscription()
    }

    // The plan argument is not used; this does the same as tapping the proceed button.
    override fun startPlanSelection(plan: String?) {
        presenter?.onProceedClicked()
    }

    override fun getDelegateForViewCallbacks() = componentsDelegate

    override fun hasComponentsWithUuid(uuid: String) =
        super<SubscriptionStatusView>.hasComponentsWithUuid(uuid)

    override fun onEmptyState(isEmpty: Boolean) {
        super<SubscriptionStatusView>.onEmptyState(isEmpty)
    }

    // The mode falls back to SUBSCRIPTION when the argument is missing or is not a
    // SubscriptionType, and that case is recorded in Crashlytics as a non-fatal exception.
    private fun init() {
        val subscriptionMode = arguments?.getSerializable(ARGS_MODE) as? SubscriptionType
        if (subscriptionMode == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("SubscriptionStatusFragment init -> subscription mode arg is null"))
        }
        val subscriptionType = subscriptionMode ?: SubscriptionType.SUBSCRIPTION
        val eventOrigin = arguments?.getString(ARGS_EVENT_ORIGIN)
        // The navigator and the components delegate are set up before presenter.init because calls
        // on them are null-safe: any navigation or list call the presenter made during init would
        // otherwise be dropped.
        subscriptionStatusDelegate = SubscriptionStatusNavigator(this, presenter)
        setupMargins()
        setupListeners()
        setupComponentsDelegate()
        presenter?.init(subscriptionType, eventOrigin)
        setupToolbarHeaderDelegate()
    }

    // Attaches the presenter's components to the recycler view through ComponentsAdapter; if the
    // binding is already gone, the recycler argument is null.
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerView,
            null,
            adapterClass = ComponentsAdapter::class.java
        )
    }

    // Pushes the back button, the list and the shimmer below the status bar, because onCreate
    // makes the screen full screen.
    private fun setupMargins() {
        binding?.run {
            backButton.applyStatusBarTopMargin()
            recyclerView.applyStatusBarTopMargin()
            shimmerView.applyStatusBarTopMargin()
        }
    }

    // Builds a header with a colored back button and no search. The provider reads the recycler
    // view and the overlay stub lazily, so it always sees the current binding.
    private fun setupToolbarHeaderDelegate() {
        ToolbarHeaderDelegate(
            baseFragment = this,
            viewCallbacks = this,
            hasSearch = false,
            isFullScreen = true,
            startButtonDrawableRes = Drawables.ic_back_btn_colored,
            startButtonContentDescription = StringResources.back,
            viewProvider = object : ToolbarHeaderDelegate.ViewProvider {
                override val recyclerView: RecyclerView?
                    get() = binding?.recyclerView
                override val toolbarViewStub: ViewStub?
                    get() = binding?.overlayToolbarViewStub

                // When the header collapses, the floating back and info buttons fade out; when it
                // expands, they fade back in.
                override fun onVisibilityChanged(isCollapsed: Boolean) {
                    binding?.backButton?.animateViewVisibility(!isCollapsed)
                    binding?.infoButton?.animateViewVisibility(!isCollapsed)
                }
            }
        ).also { toolbarHeaderDelegate = it }.initialize()
    }

    // Fade-in takes 500 ms and fade-out 150 ms, so the buttons disappear faster than they return.
    private fun View.animateViewVisibility(shouldBeVisible: Boolean) {
        if (shouldBeVisible) {
            fadeInView(duration = 500)
        } else {
            fadeOutView(duration = 150)
        }
    }

    // Proceed uses a plain click listener, while back and info go through singleClick.
    private fun setupListeners() {
        binding?.run {
            proceedButton.setOnClickListener {
                presenter?.onProceedClicked()
            }
            backButton.singleClick {
                goBack()
            }
            // Opens the subscription FAQ as a web page destination tagged with the presenter's
            // tag; the title and URL come from string resources and are null when the view has no
            // context.
            infoButton.singleClick {
                executeCommands(
                    CommandsContextWrapper(
                        presenter?.tag,
                        listOf(
                            Destination.WebPage(
                                parameters = WebPageParameters(
                                    title = context?.resources?.getString(StringResources.about_faq),
                                    url = context?.resources?.getString(StringResources.static_subscription_faq)
                                )
                            )
                        )
                    )
                )
            }
        }
    }

    companion object {
        private const val ARGS_MODE = "args_mode"
        private const val ARGS_EVENT_ORIGIN = "args_event_origin"

        /**
         * The mode is stored as a Serializable and eventOrigin may be null; init reads both back
         * and falls back to a default when the mode is missing.
         */
        fun newInstance(mode: SubscriptionType, eventOrigin: String?): SubscriptionStatusFragment =
            SubscriptionStatusFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_MODE, mode)
                    putString(ARGS_EVENT_ORIGIN, eventOrigin)
                }
            }
    }
}
