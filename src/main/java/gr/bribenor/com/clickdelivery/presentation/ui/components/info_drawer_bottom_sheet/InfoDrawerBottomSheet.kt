/*
 * Shows a full-height bottom sheet that presents one info component: an optional Lottie animation
 * or image, an HTML title and description, and a single action button. The component is handed
 * over through newInstance; onViewCreated then checks it, runs its init commands, picks one media
 * source, fills the texts and wires the button. Tracking and event commands go through two paths:
 * click and init commands use the parent's command invoker set by setParentCallbacks, while
 * dismiss tracking uses the host activity's invoker. Components flagged once-per-session have
 * their uuid recorded in the shared CacheStore when shown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.action.CommandsContextWrapper
import app.ui.binding.InfoDrawerBottomSheetBinding
import com.bribenor.domain.cache.CacheStore
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.components.HasCommandInvoker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setHtmlTextOrHide
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import ui.component.ModalInfoComponent
import ui.component.ModalInfoWithOptionsComponent

class InfoDrawerBottomSheet : BottomSheetFragment<InfoDrawerBottomSheetBinding>(),
    BottomSheetFragment.BottomSheetListener {

    /**
     * Supplies the invoker for init and click commands; it is cleared on detach, so it must be set
     * again before each attach for those commands to run.
     */
    private var parentCallbacks: HasCommandInvoker? = null

    /**
     * Set only by newInstance; when it is null, onViewCreated dismisses the sheet at once.
     */
    private var component: ModalInfoComponent? = null

    override val isHalfScreen: Boolean
        get() = false

    override val shouldShowShadow: Boolean
        get() = true

    /**
     * Computed once when the fragment object is created, not on each read like the getters above.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val contentMatchParent: Boolean
        get() = true

    companion object {
        fun newInstance(component: ModalInfoComponent): InfoDrawerBottomSheet {
            return InfoDrawerBottomSheet().also {
                it.component = component
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): InfoDrawerBottomSheetBinding {
        return InfoDrawerBottomSheetBinding.inflate(inflater)
    }

    /**
     * Dropping the reference here means a button click after detach runs no commands but still
     * dismisses.
     */
    override fun onDetach() {
        super.onDetach()
        parentCallbacks = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs through the host activity's command invoker, so dismiss tracking fires even when no
        // parent callbacks were set.
        component?.dismissTrackCommand?.let {
            (activity as? BaseMvpActivity)?.commandInvoker?.executeCommands(
                CommandsContextWrapper(
                    owner = this::class.java.simpleName,
                    commands = listOf(it)
                )
            )
        }
    }

    fun setParentCallbacks(parentCallbacks: HasCommandInvoker) {
        this.parentCallbacks = parentCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        component?.let {
            // The sheet needs at least one thing to show; a component with only a button label
            // counts as empty and is dismissed.
            if (it.title.isNullOrEmpty() &&
                it.subtitle.isNullOrEmpty() &&
                it.lottieUrl.isNullOrEmpty() &&
                it.imageUrl.isNullOrEmpty() &&
                it.lottieRes == null
            ) {
                // This return leaves onViewCreated itself, so init commands, listener registration
                // and session caching are all skipped.
                return dismissAllowingStateLoss()
            }

            // Owner is the fragment tag; nothing runs if setParentCallbacks was not called before
            // the view was created.
            parentCallbacks?.commandInvoker?.executeCommands(
                CommandsContextWrapper(
                    owner = tag,
                    commands = it.events?.init
                )
            )

            // Media priority is Lottie URL, then raw Lottie resource, then image URL. For example,
            // a blank lottieUrl with a set imageUrl falls through to the image.
            if (!it.lottieUrl.isNullOrBlank()) {
                setupLottie(it.lottieUrl, null, it.assetType)
            } else if (it.lottieRes != null) {
                setupLottie(null, it.lottieRes, it.assetType)
            } else if (!it.imageUrl.isNullOrBlank()) {
                setupImage(it.imageUrl, it.assetType, it.imageParams)
            }
            // A null title gives an empty toolbar title rather than leaving the previous one.
            setToolbarTitle(it.title.orEmpty())

            binding?.apply {
                titleTextView.setHtmlTextOrHide(it.title)
                descriptionTextView.setHtmlTextOrHide(it.subtitle)
            }
            binding?.button?.let { btn ->
                (it.buttonLabel ?: it.buttonLabelRes?.let { getString(it) })?.let {
                    btn.setText(it)
                }
                // Here `it` is the component, so click commands fire first and the sheet then
                // dismisses.
                btn.setOnClickListener { _ ->
                    parentCallbacks?.commandInvoker?.executeCommands(
                        CommandsContextWrapper(
                            owner = this@InfoDrawerBottomSheet.tag,
                            commands = it.events?.click
                        )
                    )
                    onSafeDismiss()
                }
            }

            // Remember the component so it is shown only once per session
            if (it.showOncePerSession) {
                // The cached list is copied into a mutable list before the uuid is appended, and
                // the whole list is written back. A missing entry starts an empty list.
                val remember = CacheStore.get<List<String>>(CacheStore.CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS)?.toMutableList()
                    ?: mutableListOf()
                remember.add(it.uuid)
                CacheStore.set(CacheStore.CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS, remember)
            }
            // Registered only after setup succeeds, so full-screen changes reach
            // onFullScreenModeChange only for sheets that were shown.
            setBottomSheetListener(this)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Left empty, so scroll behaviour changes from the base sheet have no effect here.
     */
    override fun updateScrollBehavior(enabled: Boolean) {
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        if (isFullScreen) {
            // INVISIBLE keeps the title's space, so content below does not shift when full-screen
            // mode toggles.
            binding?.titleTextView?.visibility = View.INVISIBLE
        } else {
            binding?.titleTextView?.visibility = View.VISIBLE
        }
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
    }

    override fun setBottomViewEndY(y: Int) {
    }

    private fun setupLottie(
        url: String?,
        rawRes: Int?,
        assetType: ModalInfoWithOptionsComponent.AssetType?
    ) {
        binding?.let {
            it.lottieAnimationView.let { view ->
                if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                    view.layoutParams = view.layoutParams.apply {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    }
                    view.requestLayout()
                }
                view.visibility = View.VISIBLE

                // Both sources are passed only one at a time by onViewCreated; if both were given,
                // the URL would win.
                if (url != null) {
                    view.loadLottieImage(url)
                } else if (rawRes != null) {
                    view.setAnimation(rawRes)
                }
            }
        }
    }

    private fun setupImage(
        url: String?,
        assetType: ModalInfoWithOptionsComponent.AssetType?,
        imageParams: ModalInfoComponent.ImageParams?
    ) {
        // With no URL the image view stays in its layout state and nothing is loaded.
        val url = url ?: run {
            return
        }

        binding?.let { binding ->
            binding.imageView.let { view ->
                if (assetType == ModalInfoWithOptionsComponent.AssetType.FULL_WIDTH) {
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    view.background = ResourcesCompat.getDrawable(
                        view.resources,
                        Drawables.background_color_main_radius_12dp,
                        null
                    )
                    // Full width with a fixed 342:189 aspect ratio
                    view.layoutParams = view.layoutParams?.let {
                        (it as? ConstraintLayout.LayoutParams)?.apply {
                            width = ConstraintLayout.LayoutParams.MATCH_PARENT
                            height = 0
                            // "H" makes height follow width: a 684px wide view becomes 684 × 189 /
                            // 342 = 378px tall.
                            dimensionRatio = "H,342:189"
                        }
                    }
                    view.requestLayout()
                } else if (imageParams != null) {
                    // Sizes come from dimension resources and apply only when the asset is not
                    // FULL_WIDTH.
                    view.layoutParams?.width = view.resources.getDimensionPixelSize(imageParams.widthRes)
                    view.layoutParams?.height = view.resources.getDimensionPixelSize(imageParams.heightRes)
                }
                view.visibility = View.VISIBLE
                view.loadRectImage(url)
            }
        }
    }
}
