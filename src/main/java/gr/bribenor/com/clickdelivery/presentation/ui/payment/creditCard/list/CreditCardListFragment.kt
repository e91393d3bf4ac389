/*
 * Shows the user's saved credit cards and lets them pick one, delete one or go on to add one. In
 * onViewCreated the views are set up, then the presenter is configured from the fragment
 * arguments. It answers through showComponents or showEmptyState. Both rebuild the adapter with a
 * title header row ahead of any cards. Row taps go to the injected ComponentsDelegate, deletions
 * go to the presenter, and the add button opens the add-card screen with the same mode string. The
 * delegate is handed to the base class in onCreateView and set up with the presenter in
 * onViewCreated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import app.action.ScreenMode
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CreditCardListBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter.PayPalComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.tracker.EventOriginInfo
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import javax.inject.Inject
import di.routing.AuthFlowListener

@AndroidEntryPoint
class CreditCardListFragment : Hilt_CreditCardListFragment<CreditCardListBinding, CreditCardListView, CreditCardListInteractorImpl, CreditCardListPresenterImpl>(),
    CreditCardListView, PayPalComponentsAdapter.Callbacks,
    CustomSimpleToolbar.ToolbarListener,
    AuthFlowListener {

    companion object {
        const val IS_INITIATED_FROM_CHECKOUT: String = "isInitiatedFromCheckout"
        const val MODE: String = "mode"

        /**
         * The mode string is later compared with ScreenMode.SUBSCRIPTION.value and passed on to
         * the add-card screen; the checkout flag only selects the title and is forwarded to the
         * presenter.
         */
        fun newInstance(isInitiatedFromCheckout: Boolean = false, mode: String) =
            CreditCardListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_INITIATED_FROM_CHECKOUT, isInitiatedFromCheckout)
                    putString(MODE, mode)
                }
            }
    }

    private var callbacks: Callbacks? = null

    interface Callbacks

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated; the fragment itself receives the adapter's select and delete callbacks.
     */
    private val componentsAdapter: PayPalComponentsAdapter by lazy {
        PayPalComponentsAdapter(ArrayList(), this)
    }

    override fun onError(message: String?) {
        showErrorDialog(message = message, tag = "error_credit_cart")
    }

    /**
     * Only this path makes the add button visible; the empty-state path leaves its visibility
     * unchanged.
     */
    override fun showComponents(accounts: List<ComponentDataModel>) {
        with(binding) {
            this?.emptyState?.isVisible = false
            this?.emptyState?.enableNoResultView(false)
            this?.addButton?.isVisible = true
        }
        addComponentsToAdapter(accounts)
    }

    /**
     * An empty list still goes through the adapter, so the header row with the title stays on
     * screen.
     */
    override fun showEmptyState() {
        with(binding) {
            this?.emptyState?.isVisible = true
            this?.emptyState?.enableNoResultView(true)
            this?.emptyState?.setEmptyStateDescription(getString(StringResources.credit_card_list_no_results))
        }
        addComponentsToAdapter(emptyList())
    }

    private fun addComponentsToAdapter(accounts: List<ComponentDataModel>) {
        binding?.recyclerView?.isVisible = true
        // A false flag gives the account title and true gives the checkout title; with no
        // arguments the comparison is null == false, which is false, so the checkout title is
        // used.
        val title =
            if (arguments?.getBoolean(
                    IS_INITIATED_FROM_CHECKOUT,
                    false
                ) == false
            ) getString(StringResources.credit_card_user_account_choose) else getString(
                StringResources.credit_card_choose
            )
        binding?.toolbar?.setToolBarTitle(title!!)
        // The header is always the first row, so two cards give three rows.
        val list = mutableListOf<ComponentDataModel>(HeaderView.DataModel(title!!))
        list.addAll(accounts)
        componentsAdapter.setComponents(list)
    }

    /**
     * Selection is resolved by the delegate from the card uuid alone.
     */
    override fun onSelect(uuid: String) {
        componentsDelegate.onClick(uuid)
    }

    override fun onDelete(uuid: String) {
        presenter?.deleteCreditCard(uuid)
    }

    override fun showListLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissListLoading() {
        binding?.progress?.visible(false)
    }

    /**
     * In subscription mode the origin event is posted before navigation; the add screen goes on
     * the back stack, so back returns here.
     */
    override fun gotToAddCreditCard() {
        val mode = arguments?.getString(MODE)
        if (mode == ScreenMode.SUBSCRIPTION.value) {
            eventBus.post(EventOriginInfo("subscription"))
        }
        openFragment(AddCreditCardFragment.newInstance(mode), addToBackStack = true)
    }

    override fun onSubtitleClicked() {}


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CreditCardListBinding {
        return CreditCardListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(this, presenter, null, null, adapterClass = ComponentsAdapter::class.java)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        with(binding?.recyclerView) {
            this?.layoutManager = linearLayoutManager
            // A zero change duration removes the animation on rows whose content changes when the
            // list is reset.
            this?.itemAnimator?.changeDuration = 0

            this?.adapter = componentsAdapter
        }
    }

    private fun initListener() {
        binding?.addButton?.setOnClickListener {
            gotToAddCreditCard()
        }
    }

    private fun initToolbar() {
        binding?.run {
            // The toolbar follows the list's scrolling; that listener is removed again in
            // onDestroyView.
            toolbar.setScrollView(recyclerView, null)
            toolbar.listener = this@CreditCardListFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are in place before the presenter is asked for data, so its
        // callbacks find a ready RecyclerView.
        setupView()
        getCreditCardsData(arguments?.getString(MODE))
        setupComponentsDelegate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the base class has inflated the binding, so the delegate is registered before
        // onViewCreated sets it up.
        setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    private fun setupView() {
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun getScreenType(): String {
        return "user_credit_cards"
    }

    internal fun getCreditCardsData(mode: String?) {
        // A missing flag, or missing arguments, counts as not started from checkout.
        presenter?.setupWith(
            arguments?.getBoolean(IS_INITIATED_FROM_CHECKOUT, false) ?: false,
            mode
        )
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        // Done before super releases the binding, while the toolbar can still be reached.
        binding?.toolbar?.removeScrollViewListener()
        super.onDestroyView()
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate {
        return componentsDelegate
    }
}
