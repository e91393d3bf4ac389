/*
 * Shows the confirmation screen after a subscription succeeds, with a title taken from the
 * fragment arguments and a component list in a RecyclerView that the presenter fills through
 * showComponents. The host activity is picked up as SubscriptionSuccessViewCallbacks in onAttach
 * and released in onDetach. onViewCreated takes over back presses, reads the plan type and state,
 * and then runs init, which configures the UI and only then starts the presenter. The close and
 * proceed buttons post tracking events to the EventBus carrying the plan type and state. Close
 * then falls through to the activity's back handling, and proceed notifies the host.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.CommandsContextWrapper
import app.action.TriggerCommand
import app.action.Action
import app.ui.binding.SubscriptionSuccessFragmentBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.tracker.SubscriptionChange
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatus
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import tracking.ScreenTypeProvider

class SubscriptionSuccessFragment : Hilt_SubscriptionSuccessFragment<
        SubscriptionSuccessFragmentBinding,
        SubscriptionSuccessView,
        SubscriptionSuccessInteractor,
        SubscriptionSuccessPresenterImpl
        >(), SubscriptionSuccessView, ScreenTypeProvider {

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_PLAN_TYPE = "args_plan_type"
        private const val ARGS_STATE = "args_state"

        /**
         * All three values go into the arguments bundle, so they survive fragment recreation;
         * readArguments and setupTitle read them back by these keys.
         */
        fun newInstance(title: String, planType: String, state: String) = SubscriptionSuccessFragment()
            .apply {
                arguments = bundleOf(
                    ARGS_TITLE to title,
                    ARGS_PLAN_TYPE to planType,
                    ARGS_STATE to state
                )
            }
    }

    interface SubscriptionSuccessViewCallbacks {
        fun onSuccessCtaClicked()
    }

    // Stays null if the host context does not implement the interface, in which case the proceed
    // button only posts its event.
    private var callbacks: SubscriptionSuccessViewCallbacks? = null

    // region [Injections]

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var eventBus: EventBus

    // endregion

    // region [Properties]

    private var planType: String? = null

    private var state: String? = null

    // Created once per fragment instance; it starts enabled so it intercepts back presses until
    // its first run.
    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Disabling first lets the following activity back press skip this callback and reach
            // the next handler, instead of calling it again.
            isEnabled = false
            activity?.onBackPressed()
            // After leaving the screen, a single trigger command carrying a Refresh action is
            // sent, with no owner and empty lists for the other two arguments.
            executeCommands(
                CommandsContextWrapper(
                    owner = null,
                    commands = listOf(
                        TriggerCommand(
                            emptyList(),
                            emptyList(),
                            Action.Refresh()
                        )
                    )
                )
            )
        }
    }

    // endregion

    // region [Override]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SubscriptionSuccessViewCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideBackPress()
        // Must run before init, because the click listeners set up there post events that read
        // planType and state.
        readArguments()
        init()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SubscriptionSuccessFragmentBinding = SubscriptionSuccessFragmentBinding.inflate(
        inflater,
        container,
        false
    )

    // Reveals the recycler, then hands the whole list to the delegate, which owns the list
    // rendering.
    override fun showComponents(components: List<ComponentDataModel>) {
        binding?.recyclerView?.isVisible = true
        componentsDelegate.setComponents(
            components = components
        )
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun getScreenType(): String = "subscription_confirmation"

    // endregion


    // region [Init]

    private fun init() {
        setupStatusBarTextColor()
        applyTopSpacing()
        setupTitle()
        setupRecyclerView()
        setupListeners()
        setupComponentsDelegate()
        // Started last, after the views, listeners and delegate are in place.
        presenter?.init()
    }

    // region [Init Helper]

    private fun readArguments() {
        planType = arguments?.getString(ARGS_PLAN_TYPE)
        state = arguments?.getString(ARGS_STATE)
    }

    private fun overrideBackPress() {
        backPressedCallback?.let {
            // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                it
            )
        }
    }

    private fun applyTopSpacing() {
        binding?.closeButton?.applyStatusBarTopMargin()
    }

    /**
     * binding components delegate
     */
    private fun setupComponentsDelegate() {
        // Wires this view, the presenter and the recycler into the delegate with
        // ComponentsAdapter, and no value is passed for the fourth argument.
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerView,
            null,
            adapterClass = ComponentsAdapter::class.java
        )
    }

    private fun setupStatusBarTextColor() {
        (activity as? BaseActivity)
            ?.setWhiteStatusBarTextColor()
    }

    private fun setupListeners() {
        binding?.run {
            closeButton.singleClick {
                // Posts the status event before going back; the back press then goes through
                // backPressedCallback, which also sends the Refresh command.
                postSubscriptionDrawerDismissedClickedEvent()
                activity?.onBackPressed()
            }

            proceedButton.setOnClickListener {
                postSubscriptionDiscoverShopsCtaClickedEvent()
                callbacks?.onSuccessCtaClicked()
            }
        }
    }

    private fun postSubscriptionDrawerDismissedClickedEvent() {
        eventBus.run {
            post(
                SubscriptionStatus(
                    planType,
                    state
                )
            )
        }
    }

    private fun postSubscriptionDiscoverShopsCtaClickedEvent() {
        eventBus.run {
            post(
                SubscriptionChange(
                    planType,
                    state
                )
            )
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            // Vertical LinearLayoutManager.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    private fun setupTitle() {
        // Read straight from the arguments, so a missing title leaves the view with no text.
        binding?.textViewTitle?.text = arguments?.getString(ARGS_TITLE)
    }

    // endregion

    // endregion
}
