/*
 * Loads a past order by the id passed to newInstance and shows its items so the user can change
 * quantities before adding them to the cart. onViewCreated reads the id from the arguments and
 * calls presenter.init. The presenter then calls back into the view methods here to toggle the
 * progress indicator, build the list, enable the add button, report errors or close the screen.
 * The list is built through ComponentsDelegate with RestaurantAdapter, and only quantity commands
 * and flowable requests from the adapter reach the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper

import app.action.Command
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.search.model.MenuItem
import app.ui.binding.ReorderDrawerBinding
import di.routing.AuthFlowListener
import domain.order.UserOrder
import offer.Offer
import product.Product

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.shared.ReorderTouchCallback
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations

@AndroidEntryPoint
class ReorderDrawerFragment : Hilt_ReorderDrawerFragment<ReorderDrawerBinding, ReorderDrawerView, ReorderInteractorImpl, ReorderPresenter>(),
    ReorderDrawerView, CustomSimpleToolbar.ToolbarListener,
    ComponentsDelegate.ComponentViewCallbacks, AuthFlowListener {

    /**
     * Injected by Hilt. setupAdapter uses it, and getDelegateForViewCallbacks returns the same
     * instance.
     */
    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override fun onSubtitleClicked() {
        // DO NOTHING
    }

    /**
     * Shared by RestaurantAdapter and ReorderTouchCallback. Only executeCommand, getFlowable and
     * removeFlowable forward to the presenter, and every selection callback does nothing on this
     * screen.
     */
    private val listener = object : RestaurantAdapter.Callbacks {
        override fun executeCommand(command: Command) {
            presenter?.onExecuteCommand(command)
        }

        // Yields null when the presenter is null, so the returned value is nullable.
        override fun getFlowable(cartItem: MenuItem, index: Int) =
            presenter?.getFlowable(cartItem, index)

        override fun removeFlowable(cartItem: MenuItem, index: Int) {
            presenter?.removeFlowable(cartItem, index)
        }

        override fun onMenuItemSelected(item: Product) {}

        override fun onPreviousOrderSelected(userOrder: UserOrder) {}

        override fun onUnavailableItemSelected(category: CategoryModel) {
        }

        override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {
        }

        override fun onOfferSelected(offer: Offer) {
        }

        override fun onCartItemSelected(cartItem: CartProduct?) {}
        override fun onCategoryInfoSelected(category: CategoryModel) {}

        override fun onCategorySelected(categoryModel: CategoryModel, mainCategoryIndex: Int) {}

        override fun onConsentCategorySelected(categoryModel: CategoryModel) {}

        override fun showAllergens() {
        }

    }

    override fun getDelegateForViewCallbacks() = componentsDelegate

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReorderDrawerBinding {
        return ReorderDrawerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultStatusBarTextColor()
        // Starts disabled until the presenter reports through updateAddButton that at least one
        // item has a quantity.
        binding?.addButton?.isEnabled = false
        binding?.addButton?.setOnClickListener {
            presenter?.onAddButtonClicked()
        }
        binding?.toolbar?.setToolBarTitle(StringResources.reorder_title)
        binding?.toolbar?.setToolBarTitleVisibility(true)
        binding?.toolbar?.listener = this

        // Without arguments, init is never called and the screen stays empty. A missing key gives
        // 0L, which is passed on unchanged.
        arguments?.let {
            val orderId = it.getLong(ARG_ORDER_ID, 0L)
            presenter?.init(orderId)
        }
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    /**
     * Hides the list and the button so only the dialog remains. If showErrorDialog returns null,
     * no dismiss listener is set and the screen stays open.
     */
    override fun onReorderError() {
        binding?.list?.visible(false)
        binding?.addButton?.visible(false)

        showErrorDialog(StringResources.failure, StringResources.generic_error)?.run {
            setBottomSheetDismissListener(DismissListener(this))
        }
    }

    /**
     * Called right after the presenter has added the items to the cart, and closes this screen.
     */
    override fun onSuccessfullyCartUpdated() {
        activity?.onBackPressed()
    }

    override fun updateAddButton(isEnabled: Boolean) {
        binding?.addButton?.isEnabled = isEnabled
    }

    override fun getScreenType(): String = "reorder_details"

    /**
     * Order matters: setup attaches RestaurantAdapter to this RecyclerView, and setComponents
     * fills it only after the touch helper is attached.
     */
    override fun setupAdapter(componentList: List<ComponentDataModel>) {
        binding?.list?.run {
            componentsDelegate.setup(
                this@ReorderDrawerFragment,
                null,
                this,
                null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = listener
            )
            removeSupportAnimations()

            // Swipe and drag handling reuses the same adapter callbacks, so its commands also
            // reach the presenter.
            val callback = ReorderTouchCallback(listener)
            ItemTouchHelper(callback).attachToRecyclerView(this)

            componentsDelegate.setComponents(componentList)
        }
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    // Leaves the screen once the error dialog has been dismissed.
    internal class DismissListener(private val dialog: GenericErrorDrawerDialog) : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
        /**
         * The dismiss state is ignored, so any way of closing the dialog leaves the screen.
         * Nothing happens if the dialog is no longer attached to an activity.
         */
        override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
            dialog.activity?.onBackPressed()
        }
    }

    companion object {

        /**
         * Stores the id in the fragment arguments, which Android keeps when the fragment is
         * recreated, so onViewCreated can read it again.
         */
        fun newInstance(id: Long): ReorderDrawerFragment {
            val fragment = ReorderDrawerFragment()
            val args = Bundle()
            args.putLong(ARG_ORDER_ID, id)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_ORDER_ID = "arg_order_id"
    }
}
