/*
 * A full-height bottom sheet that shows the components inside one BottomSheetComponent as a list,
 * with a single button at the bottom. newInstance stores the component, and onViewCreated checks
 * it, sets the title, wires the button, sets up the delegate and then hands the component to the
 * presenter. The presenter builds the data models through getDelegateForViewCallbacks and returns
 * them through showComponents. Commands from the button and from the list items run only through
 * the HasCommandInvoker given via setParentCallbacks, which is cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import ui.component.BottomSheetComponent
import ui.component.SnackType
import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.HasCommandInvoker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import javax.inject.Inject
import app.ui.binding.ComponentListDrawerBinding
import di.routing.AuthFlowListener
import app.lifecycle.DetachableImpl

@AndroidEntryPoint
class ComponentListDrawerBottomSheet :
    Hilt_ComponentListDrawerBottomSheet<ComponentListDrawerBinding, ComponentListView, DetachableImpl, ComponentListPresenter>(),
    BottomSheetFragment.BottomSheetListener,
    ComponentListView,
    AuthFlowListener {

    companion object {
        fun newInstance(component: BottomSheetComponent) =
            ComponentListDrawerBottomSheet()
                .apply {
                    this.component = component
                }
    }

    override val shouldShowShadow: Boolean = true

    override val isHalfScreen: Boolean = false

    /**
     * Gives 32dp of top padding, converted to pixels once when the fragment is created.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(32)

    private var parentCallbacks: HasCommandInvoker? = null
    /**
     * Set only by newInstance and kept only in memory, so a fragment created any other way finds
     * it null and dismisses itself.
     */
    private var component: BottomSheetComponent? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet closes without showing anything when there is no component or when its list is
        // null or empty.
        val component = component ?: run { dismissAllowingStateLoss(); return }
        component.componentList?.takeIf { it.isNotEmpty() } ?: run { dismissAllowingStateLoss(); return }

        // titleRes takes precedence over title, and either one falls back to an empty string when
        // it is missing or when there is no context.
        component.titleRes?.let { setToolbarTitle(context?.resources?.getString(it) ?: "") }
            ?: setToolbarTitle(component.title ?: "")

        binding?.button?.setOnClickListener {
            // Sends the component's click events tagged with this fragment's tag, and does nothing
            // if no parent callbacks are set, but the sheet is still dismissed.
            parentCallbacks?.commandInvoker?.executeCommands(CommandsContextWrapper(tag, component.events?.click))
            onSafeDismiss()
        }

        setBottomSheetListener(this)

        setupComponentsDelegate()

        presenter?.setupWithComponent(component)
    }

    override fun showSnackBar(
        snackText: String,
        snackType: SnackType,
        anchorId: Int,
        group: ViewGroup?,
        marginLeft: Int?,
        marginBottom: Int?,
        duration: Int,
        anchorOffset: Int
    ) {
        // Ignores the caller's anchorId and anchorOffset, so snackbars always sit above the button
        // with a 33dp offset.
        super.showSnackBar(
            snackText,
            snackType,
            ViewIds.button,
            group,
            marginLeft,
            marginBottom,
            duration,
            AppUtils.convertDpToPixel(33)
        )
    }

    override fun inflate(inflater: LayoutInflater) = ComponentListDrawerBinding.inflate(inflater)

    /**
     * Commands raised by list items go to the parent's invoker, and they are dropped while no
     * parent is attached.
     */
    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        parentCallbacks?.commandInvoker?.executeCommands(commandsContextWrapper)
    }

    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerViewComponents,
            null,
            adapterClass = ComponentsAdapter::class.java,
        )
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    /**
     * Puts the button's bottom edge at getEndY; for example, getEndY 1000 and a button 150px high
     * give y = 850.
     */
    override fun setBottomViewEndY(getEndY: Int) {
        binding?.apply {
            button.y = getEndY.minus(button.height).toFloat()
            button.elevation = 5f
        }
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
    }

    override fun updateScrollBehavior(enable: Boolean) {
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
    }

    /**
     * The host must call this, otherwise the button and the list items run no commands.
     */
    fun setParentCallbacks(parentCallbacks: HasCommandInvoker) {
        this.parentCallbacks = parentCallbacks
    }

    /**
     * Called by the presenter on the main thread once the delegate has built the models.
     */
    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }
}
