/*
 * Shows a bottom-sheet drawer built from a ModalInfoWithOptionsComponent: an optional Lottie
 * animation or image, an HTML title and subtitle, and a list of nested components. newInstance
 * stores the component. onViewCreated then checks it, fills the header views, binds the injected
 * ComponentsDelegate to the recycler view and asks the presenter to map the component; the result
 * comes back through showComponents. Commands from the listed components reach executeCommands and
 * are forwarded to the host set with setParentCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options

import app.action.CommandsContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InfoDrawerWithOptionsBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.HasCommandInvoker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setHtmlTextOrHide
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import javax.inject.Inject
import app.lifecycle.DetachableImpl
import ui.component.ModalInfoWithOptionsComponent
import di.routing.AuthFlowListener

@AndroidEntryPoint
class InfoDrawerWithOptions :
    Hilt_InfoDrawerWithOptions<InfoDrawerWithOptionsBinding, InfoDrawerView, DetachableImpl, InfoDrawerPresenter>(),
    BottomSheetFragment.BottomSheetListener, InfoDrawerView, AuthFlowListener {

    /**
     * Host that runs commands; null until setParentCallbacks is called and again after detach.
     */
    private var parentCallbacks: HasCommandInvoker? = null

    override val isHalfScreen = false
    override val shouldShowShadow = true

    /**
     * 32 dp converted to pixels once, when the fragment is constructed.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(32)

    /**
     * Set only by newInstance, not stored in arguments, so an instance created any other way has
     * null here.
     */
    private var component: ModalInfoWithOptionsComponent? = null

    /**
     * Filled by Hilt injection, so it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override fun updateScrollBehavior(shouldScroll: Boolean) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied to a local so the mutable property can be smart-cast after the null check.
        val component = this.component
        if (component == null) {
            dismissAllowingStateLoss()
            return
        }
        // A drawer with a null or empty component list has nothing to show, so it closes itself.
        if (component.componentList == null || component.componentList?.isEmpty() == true) {
            dismissAllowingStateLoss()
            return
        }

        when {
            // A non-blank Lottie URL wins over the image. If both are blank, neither setup runs.
            component.lottieUrl.isNullOrBlank() -> {
                if (!component.imageUrl.isNullOrBlank()) {
                    setupImage(component.imageUrl, component.assetType)
                }
            }
            else -> setupLottie(component.lottieUrl, component.assetType)
        }
        setToolbarTitle(component.title ?: "")
        binding?.let {
            it.titleTextView.setHtmlTextOrHide(component.title)
            it.descriptionTextView.setHtmlTextOrHide(component.subtitle)
        }
        setBottomSheetListener(this)
        // Set up before the presenter starts, because the presenter reads this delegate through
        // getDelegateForViewCallbacks and its result goes to the delegate's setComponents.
        setupComponentsDelegate()
        presenter?.setupWithComponent(component)
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            recyclerView = binding?.recyclerViewComponents,
            ownerTag = null,
            adapterClass = ComponentsAdapter::class.java
        )
    }

    override fun setBottomViewEndY(endY: Int) = Unit

    override fun inflate(inflater: LayoutInflater): InfoDrawerWithOptionsBinding =
        InfoDrawerWithOptionsBinding.inflate(inflater)

    override fun onFullScreenModeChange(isEnabled: Boolean) = Unit

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    /**
     * Returns the injected delegate, which the presenter uses to turn the component into data
     * models.
     */
    override fun getDelegateForViewCallbacks(): ComponentsDelegate {
        return componentsDelegate
    }

    private fun setupImage(url: String?, assetType: ModalInfoWithOptionsComponent.AssetType?) {
        if (url == null) return
        binding?.imageView?.apply {
            // Only FULL_WIDTH changes scale type, background and layout; other asset types keep
            // the layout's own settings.
            if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                background =
                    ResourcesCompat.getDrawable(resources, Drawables.background_color_main_radius_12dp, null)

                // Full-width images span the parent and keep a fixed aspect ratio
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    // ConstraintLayout derives the height from the width at 342:189, so a view 684
                    // px wide gets 378 px of height.
                    dimensionRatio = "H,342:189"
                }
                requestLayout()
            }
            visibility = View.VISIBLE
            loadRectImage(url)
        }
    }

    private fun setupLottie(url: String?, assetType: ModalInfoWithOptionsComponent.AssetType?) {
        if (url == null) return
        binding?.lottieAnimationView?.apply {
            if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                // Unlike the image, the animation's height wraps its content instead of following
                // a fixed ratio.
                layoutParams = layoutParams.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                requestLayout()
            }
            visibility = View.VISIBLE
            loadLottieImage(url)
        }
    }

    /**
     * After detach, executeCommands does nothing, because the host reference is cleared here.
     */
    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) = Unit

    companion object {
        /**
         * Stores the component directly on the new instance, which onViewCreated later reads.
         */
        fun newInstance(component: ModalInfoWithOptionsComponent): InfoDrawerWithOptions {
            val fragment = InfoDrawerWithOptions()
            fragment.component = component
            return fragment
        }
    }

    /**
     * Must be called by the host before commands can run; until then executeCommands drops them.
     */
    fun setParentCallbacks(parentCallbacks: HasCommandInvoker) {
        this.parentCallbacks = parentCallbacks
    }

    /**
     * Commands pass straight to the host's commandInvoker and are dropped when no host is set.
     */
    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        parentCallbacks?.commandInvoker?.executeCommands(commandsContextWrapper)
    }
}
