/*
 * Slides an overlay toolbar in over a scrolling list once the list has moved past its top, and
 * slides it back out when the list returns there. The delegate observes the fragment's lifecycle:
 * it attaches on create, and on destroy it stops observing and detaches. The overlay view is
 * inflated lazily from a view stub on the first scroll-state change. Title, subtitle and badge
 * changes are held as pending values and pushed to the view on the next scroll-state change.
 * ViewProvider supplies the stub, the list, the counter and the search action, and is told
 * whenever visibility changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.DeeplinkParameters
import app.action.DismissCommand

import presenter.BasePresenter

import android.view.ViewStub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.shared.ToolbarVisibility
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.OverlayToolbarView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.statusBarHeight

/**
 * isFullScreen is mutable, but spacing for full screen is applied only once at setup, while the
 * status bar offset is re-read on every show animation.
 */
internal class ToolbarHeaderDelegate(
    baseFragment: BaseBindingFragment<*>,
    private val viewProvider: ViewProvider,
    private val viewCallbacks: ComponentsDelegate.ComponentViewCallbacks,
    private val hasSearch: Boolean = true,
    var isFullScreen: Boolean = false,
    private val startButtonDrawableRes: Int = Drawables.ic_profile,
    private val startButtonContentDescription: Int = StringResources.drawer_profile,
    private val titleRes: Int = StringResources.address
) : BasePresenter<BaseBindingFragment<*>>(baseFragment), DefaultLifecycleObserver {

    /**
     * counter defaults to 0 and executeSearchCommand does nothing unless an implementer overrides
     * them.
     */
    interface ViewProvider {

        val toolbarViewStub: ViewStub?

        val recyclerView: RecyclerView?

        val counter: Int
            get() = 0

        fun onVisibilityChanged(visible: Boolean)

        fun executeSearchCommand() {
        }

    }

    private var overlayToolbarView: OverlayToolbarView? = null

    /**
     * Becomes true only once inflation has produced an OverlayToolbarView, so setup is retried on
     * each scroll-state change until then.
     */
    private var initialized = false
    private var hasPendingUpdates: Boolean = false
    private var title: String? = null
    private var subtitle: String? = null
    private var hasActionOnSubtitle: Boolean = true

    init {
        reference?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    /**
     * Title and subtitle are cleared once applied, so each value is pushed to the view once; a
     * null passed to a setter leaves the view's text unchanged.
     */
    private fun executePendingUpdates() {
        if (!hasPendingUpdates) {
            return
        }

        title?.let {
            overlayToolbarView?.setTitle(it)
            title = null
        }

        subtitle?.let {
            overlayToolbarView?.setSubtitle(it)
            // The actionable flag is applied only together with a subtitle, so calling
            // setHasActionableSubtitle alone takes effect with the next subtitle.
            overlayToolbarView?.setHasActionableSubtitle(hasActionOnSubtitle)
            subtitle = null
        }

        overlayToolbarView?.setUnreadNotificationsCount(viewProvider.counter)

        hasPendingUpdates = false

    }

    /**
     * For example, with search shown and not full screen the height is 133dp converted to pixels;
     * in full screen the status bar height is added on top.
     */
    private fun getToolbarHeight(): Float {
        // Toolbar height in dp, taller when the search bar is shown
        val heightDp = if (!hasSearch) 69 else 133
        val convertedToPixel = AppUtils.convertDpToPixel(heightDp).toFloat()
        val statusBarMarginExtra = if (isFullScreen) statusBarHeight else 0
        return convertedToPixel + statusBarMarginExtra
    }

    private fun inflateOverlayToolbarView() {
        // A stub that has already been inflated no longer has a parent, so this check keeps the
        // stub from being inflated a second time.
        val viewStubAttached = viewProvider.toolbarViewStub?.getParent() != null
        if (overlayToolbarView == null && viewStubAttached) {
            overlayToolbarView = viewProvider.toolbarViewStub?.inflate() as? OverlayToolbarView
        }
    }

    private fun initializeWithDelay() {

        if (initialized) {
            return
        }

        inflateOverlayToolbarView()

        overlayToolbarView?.let {
            it.setTitle(titleRes)
            it.setUnreadNotificationsCount(viewProvider.counter)
            it.setListeners(object : OverlayToolbarView.ToolbarListener {
                override fun onStartButtonClicked() {
                    // The profile icon opens the user account screen; any other start icon
                    // dismisses the current screen.
                    if (startButtonDrawableRes == Drawables.ic_profile) {
                        viewCallbacks.executeCommands(
                            CommandsContextWrapper(null, listOf(Destination.UserAccount(DeeplinkParameters(""))))
                        )
                    } else {
                        viewCallbacks.executeCommands(CommandsContextWrapper(null, listOf(DismissCommand(null, null))))
                    }
                }

                override fun onEndButtonClicked() {
                    viewProvider.executeSearchCommand()
                }

                override fun onTextClicked() {
                    viewCallbacks.getDelegateForViewCallbacks().hideTooltip()
                    viewCallbacks.toolbarHeaderClicked()
                }
            })
            it.setupStartButton(startButtonDrawableRes, startButtonContentDescription)
            it.setupSearchbar(hasSearch)
            if (isFullScreen) {
                it.applySpacingsForFullScreen()
            }
            initialized = true
        }
    }

    /**
     * Without this call no scroll events arrive, so the toolbar is never inflated, shown or
     * updated.
     */
    fun initialize() {
        viewProvider.recyclerView?.addOnScrollListener(scrollListener)
    }

    fun removeScrollListener() {
        viewProvider.recyclerView?.removeOnScrollListener(scrollListener)
    }

    fun hideToolbar() {
        overlayToolbarView?.let {
            // The tag records the current state, so the animation and the visibility callback fire
            // only on an actual change from visible to hidden.
            if (it.tag == ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                it.tag = ToolbarVisibility.TOOLBAR_HIDDEN.value
                it.animate()?.setDuration(500)?.translationY(0f)?.start()
                viewProvider.onVisibilityChanged(false)
            }
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            overlayToolbarView?.let { toolbarView ->
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManagerAccurateOffset
                // Shown once the first visible item is past position 0 or the offset reaches 56dp.
                // For example, still on item 0 with 40dp scrolled, the toolbar stays hidden. With
                // another layout manager, only the offset is checked.
                if ((layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) || recyclerView.computeVerticalScrollOffset() >= AppUtils.convertDpToPixel(56)) {
                    if (toolbarView.tag != ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                        toolbarView.tag = ToolbarVisibility.TOOLBAR_VISIBLE.value
                        // Moving down by the full toolbar height brings it into view; hideToolbar
                        // moves it back to 0.
                        toolbarView.animate()?.setDuration(500)?.translationY(getToolbarHeight())?.start()
                        viewProvider.onVisibilityChanged(true)
                    }
                } else {
                    hideToolbar()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs before executePendingUpdates so that the view exists before pending values are
            // pushed to it.
            initializeWithDelay()
            recyclerView.adjustHeaderImageScroll(newState, AppUtils.convertDpToPixel(124))
            viewCallbacks.getDelegateForViewCallbacks().hideTooltip()
            executePendingUpdates()
        }
    }

    /**
     * The setters only record values; the view changes on the next scroll-state change.
     */
    fun setTitle(title: String?) {
        this.title = title
        hasPendingUpdates = true
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        hasPendingUpdates = true
    }

    fun setHasActionableSubtitle(hasActionOnSubtitle: Boolean) {
        this.hasActionOnSubtitle = hasActionOnSubtitle
        hasPendingUpdates = true
    }

    /**
     * Applies the count at once if the view exists; otherwise marks an update as pending so the
     * next flush reads the counter.
     */
    fun setUnreadNotificationsCount() {
        overlayToolbarView?.setUnreadNotificationsCount(viewProvider.counter)
                ?: kotlin.run { hasPendingUpdates = true }
    }


}
