/*
 * Links a fragment's overlay toolbar to its scrolling list so the toolbar slides in and out with
 * the scroll position. The delegate registers itself with the fragment's lifecycle when
 * constructed, attaches on create and detaches on destroy. initialize() must be called once the
 * provider can return views: it wires the toolbar's title, badge and button listeners, then adds
 * the scroll listener. The toolbar view's tag holds the visible or hidden state across scroll
 * callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import presenter.BasePresenter as BaseDelegate
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.shared.ToolbarVisibility
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.Component
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.OverlayToolbarView
import gr.bribenor.com.clickdelivery.utils.Utils
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import app.action.Command
import zl.CommandBatch
import zl.Route

class TabToolbarDelegate(
    baseFragment: BaseFragment<*>,
    private val viewProvider: ViewProvider,
    private val viewCallbacks: Component.ViewCallbacks
) : BaseDelegate<BaseFragment<*>>(baseFragment), DefaultLifecycleObserver {

    init {
        // Registering here lets onCreate and onDestroy run without the fragment forwarding
        // lifecycle events.
        reference?.lifecycle?.addObserver(this)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs when the scroll state changes, so the header image is adjusted and any tooltip
            // closed when a drag or fling starts or settles.
            recyclerView.adjustHeaderImageScroll(newState, Utils.convertDpToPixel(124))
            viewCallbacks.delegateForViewCallbacks.hideTooltip()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With no toolbar view, scroll events are ignored.
            val toolbarContainerView = viewProvider.getToolbarContainer() ?: return
            // If the layout manager is another type, only the pixel offset against the 56dp
            // threshold decides visibility.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManagerAccurateOffset

            // Slide the toolbar in once the list is scrolled past the header, and back out when returning to the top
            if ((layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0) || recyclerView.computeVerticalScrollOffset() >= Utils.convertDpToPixel(56)) {
                // The tag check makes each show or hide animation start once per transition rather
                // than on every scroll event; for example, scrolling from 0 to 80dp animates only
                // when crossing 56dp.
                if (toolbarContainerView.tag != ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                    toolbarContainerView.tag = ToolbarVisibility.TOOLBAR_VISIBLE.value
                    // Moves the toolbar down by its own height; the hide branch returns it to 0.
                    toolbarContainerView.animate()?.setDuration(500)
                        ?.translationY(toolbarContainerView.height.toFloat())?.start()
                }
            } else if (toolbarContainerView.tag == ToolbarVisibility.TOOLBAR_VISIBLE.value) {
                toolbarContainerView.tag = ToolbarVisibility.TOOLBAR_HIDDEN.value
                toolbarContainerView.animate()?.setDuration(500)
                    ?.translationY(0f)?.start()
            }
        }
    }

    /**
     * Both blocks are skipped if the provider returns null, so calling this before views exist
     * sets nothing up.
     */
    fun initialize() {
        viewProvider.getToolbarContainer()?.apply {
            setTitle(R.string.address)
            setUnreadNotificationsCount(viewProvider.getCounter())
            setListeners(object : OverlayToolbarView.Listener {
                override fun onEndButtonClicked() {
                    viewProvider.executeSearchCommand()
                }

                override fun onStartButtonClicked() {
                    // Hands navigation to the shared command executor instead of navigating here.
                    viewCallbacks.executeCommands(CommandBatch(null, listOf(Command.Navigate(Route("")))))
                }

                override fun onTextClicked() {
                    viewCallbacks.delegateForViewCallbacks.hideTooltip()
                    viewCallbacks.addressClicked()
                }

            })
            setupSearchbar()
        }

        viewProvider.getRecyclerView()?.apply {
            addOnScrollListener(scrollListener)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering stops further callbacks to this delegate after the fragment is destroyed.
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    /**
     * Reads the counter again on each call, so callers update it before calling this.
     */
    fun setUnreadNotificationsCount() {
        viewProvider.getToolbarContainer()?.setUnreadNotificationsCount(viewProvider.getCounter())
    }


    interface ViewProvider {
        fun getToolbarContainer(): OverlayToolbarView?
        fun getRecyclerView(): RecyclerView?
        fun getCounter(): Int
        fun executeSearchCommand()
    }
}
