/*
 * Presenter-backed bottom sheet built on BottomSheetFragment's newer base layout. It fixes the
 * sheet's look (shadow, not half screen, 46 dp top padding) and offers setters that show, hide and
 * fill the toolbar, elevation view and timer toolbar held in that base binding. In onCreateView it
 * lets the parent inflate first, then places the optional search view into the toolbar container,
 * then attaches the presenter; onDestroy detaches it. Loading indicators and command execution are
 * forwarded to the host activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.CommandsContextWrapper
import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import androidx.viewbinding.ViewBinding

abstract class BaseMvpBottomSheetDialogFragmentNew<VB : ViewBinding, V : BaseView, I : Detachable, T : BasePresenter> : BottomSheetFragment<VB>() {

    var presenter: T? = null
        protected set

    override val shouldShowShadow: Boolean
        get() = true

    /**
     * Computed once, when the fragment is constructed, by converting 46 dp to pixels.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(46)

    override val isHalfScreen: Boolean
        get() = false

    override val usesNewBaseLayout: Boolean
        get() = true

    /** The state the sheet was last asked to move to. */
    var nextState: Int? = null

    /** A view hosted above the content, in the base layout's toolbar container; null hosts none. */
    open fun getSearchView(): View? = null

    /**
     * Each of these toolbar setters does nothing while baseBottomSheetBinding is null.
     */
    fun setBaseToolbarVisibility(isVisible: Boolean) {
        baseBottomSheetBinding?.baseToolbarContainer?.root.visible(isVisible)
    }

    fun setElevationViewVisibility(isVisible: Boolean) {
        baseBottomSheetBinding?.elevationView.visible(isVisible)
    }

    fun setJalnetecToolbarVisibility(isVisible: Boolean) {
        baseBottomSheetBinding?.jalnetecToolbarContainer?.root.visible(isVisible)
    }

    fun setJalnetecToolbarTitle(title: String) {
        baseBottomSheetBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.text = title
    }

    /**
     * Takes a colour value, not a colour resource id, since it goes straight to setTextColor.
     */
    fun setJalnetecToolbarTimerTextColor(color: Int) {
        baseBottomSheetBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.setTextColor(color)
    }

    fun setJalnetecToolbarCloseButtonListener(listener: View.OnClickListener) {
        baseBottomSheetBinding?.jalnetecToolbarContainer?.jalnetecTopBarCloseIcon?.setOnClickListener(listener)
    }

    fun setJalnetecToolbarTextListener(listener: View.OnClickListener) {
        baseBottomSheetBinding?.jalnetecToolbarContainer?.jalnetecTimeLeftTopBar?.setOnClickListener(listener)
    }


    protected var app: App? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = activity?.application as App
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super so the base binding exists; the view from getSearchView is added on
        // every view creation, and Android's addView throws if that view still has a parent, so an
        // override should not return a view that is already attached.
        getSearchView()?.let { baseBottomSheetBinding?.toolbarContainer?.addView(it) }
        // setBasePresenter must be called before this point or the presenter is never attached.
        if (presenter != null) presenter!!.attachView(this as V)
        return view
    }

    fun setBasePresenter(presenter: T) {
        this.presenter = presenter
    }

    open fun dismissLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.dismissLoading()
        }
    }

    open fun showLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.showLoading()
        }
    }

    open fun showCancelableLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.showCancelableLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) presenter!!.detach()
    }

    /**
     * Dropped silently unless the host is a BaseMvpActivity with a command invoker.
     */
    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        (activity as? BaseMvpActivity)?.commandInvoker?.executeCommands(commandsContextWrapper = commandsContextWrapper)
    }
}
