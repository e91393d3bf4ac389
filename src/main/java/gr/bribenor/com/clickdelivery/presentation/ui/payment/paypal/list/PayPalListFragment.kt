/*
 * Lists the user's saved PayPal accounts under a header and lets the user add, select or delete
 * them, passing each action to the presenter and showing the presenter's results. Adding starts
 * with the consent sheet, whose yes or no answer becomes prepareForAddAccount(isVault). When a
 * token arrives, onPayPalVaultToken builds Braintree and PayPal clients, hands them to the host
 * activity and starts tokenization; the nonce it receives is passed on to the presenter. The
 * isInitiatedFromCheckout argument sets the list title and is passed to the presenter's setupWith.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.CreditCardListBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter.PayPalComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import timber.log.Timber

class PayPalListFragment :
    Hilt_PayPalListFragment<CreditCardListBinding, PayPalListView, PayPalAccountsInteractor, PayPalAccountsPresenter>(), PayPalListView,
    PayPalComponentsAdapter.Callbacks,
    PayPalConsentBottomSheet.BottomSheetListener, CustomSimpleToolbar.ToolbarListener {

    interface Callbacks {
        fun resetBraintreeClients()

        fun setBraintreePaypalClients(
            braintreeClient: BraintreeClient,
            paypalClient: PayPalClient
        )

        fun onPayPalAccountSelected()
    }

    /**
     * Set only when the host activity implements Callbacks, otherwise null, so every host call
     * below is skipped without a capable host; cleared before super.onDetach.
     */
    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null

        super.onDetach()
    }

    companion object {
        /**
         * Argument key; newInstance stores false unless told otherwise.
         */
        const val PAY_PAL_IS_INITIATED_FROM_CHECKOUT = "isInitiatedFromCheckout"

        fun newInstance(isInitiatedFromCheckout: Boolean = false): PayPalListFragment {
            return PayPalListFragment().apply {
                val args = Bundle().apply {
                    putBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT, isInitiatedFromCheckout)
                }
                arguments = args
            }
        }
    }

    /**
     * Created once per fragment instance and kept across view recreations: onDestroyView detaches
     * it from the RecyclerView, and initRecyclerView attaches it again.
     */
    private val componentsAdapter: PayPalComponentsAdapter by lazy {
        PayPalComponentsAdapter(
            dataModelList = mutableListOf(),
            callbacks = this
        )
    }

    private fun addComponentsToAdapter(paypalAccounts: List<PayPalAccountView.PayPalDataModel>) {
        binding?.recyclerView?.visibility = View.VISIBLE
        // Missing arguments fall back to the checkout title
        val title = if (arguments?.getBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT, false) == false) {
            getString(StringResources.paypal_user_account_choose)
        } else {
            getString(StringResources.paypal_account_choose)
        }
        binding?.toolbar?.setToolBarTitle(title)
        // The header always comes first, so 2 accounts give 3 rows (header, account, account) and
        // an empty list gives the header alone.
        val listOfComponents: MutableList<ComponentDataModel> = mutableListOf(
            HeaderView.DataModel(
                text = title
            )
        )
        listOfComponents.addAll(paypalAccounts)
        componentsAdapter.setComponents(components = listOfComponents)
    }

    private fun initListener() {
        binding?.addButton?.setOnClickListener {
            openPayPalConsentBottomSheet()
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // A zero change duration stops the change animation from running on rows that update.
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.adapter = componentsAdapter
        }
    }

    private fun initToolbar() {
        binding?.toolbar?.let { toolbar ->
            binding?.recyclerView?.let { recyclerView ->
                toolbar.setScrollView(recyclerView, null)
            }
            toolbar.listener = this
        }
    }

    private fun setupView() {
        binding?.addButton?.setText(StringResources.paypal_add_account)
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up before the presenter starts, so any view call it makes from setupWith
        // finds the adapter attached.
        setupView()

        // Missing arguments count as not started from checkout here.
        val isInitiatedFromCheckout = arguments?.getBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT) ?: false
        presenter?.setupWith(isInitiatedFromCheckout = isInitiatedFromCheckout)
    }

    override fun onDestroyView() {
        // Detaches the scroll listener and the adapter before super, so the long-lived adapter
        // does not keep the destroyed view tree alive.
        binding?.toolbar?.removeScrollViewListener()
        binding?.recyclerView?.adapter = null

        super.onDestroyView()
    }

    override fun dismissListLoading() {
        binding?.progress?.visible(false)
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun getScreenType(): String {
        return "user_paypal_accounts"
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CreditCardListBinding {
        return CreditCardListBinding.inflate(inflater, container, false)
    }

    /**
     * Declining does not cancel the flow; it still calls prepareForAddAccount, with isVault false.
     */
    override fun onBottomSheetSelection(wantsToProceed: Boolean) {
        presenter?.prepareForAddAccount(isVault = wantsToProceed)
    }

    /**
     * Subtitle clicks are ignored on this screen.
     */
    override fun onSubtitleClicked() {
    }

    override fun onDelete(uuid: String) {
        presenter?.deletePayPalAccount(uuid = uuid)
    }

    /**
     * Clears the host's Braintree clients before showing the failure dialog. Any exception, for
     * example from getString when the fragment has no context, is logged and sent to Crashlytics
     * instead of crashing.
     */
    override fun onPayPalError() {
        try {
            if (!isDetached) {
                callbacks?.resetBraintreeClients()
                showErrorDialog(
                    title = getString(StringResources.failure),
                    message = getString(StringResources.paypal_list_load_failed),
                    tag = "BOTTOM_SHEET_TAG_PAYPAL_LOAD_FAILED"
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onPayPalVaultToken(token: String, redirectUrl: String?) {
        // Stops when there is no activity or it is finishing, because the requireActivity calls
        // below need a live activity.
        activity?.let {
            if (it.isFinishing) {
                return
            }
        } ?: return
        // The clients are handed to the host before tokenization starts, so the host already holds
        // them while the PayPal flow runs.
        val braintreeClient = BraintreeClient(requireActivity(), token)
        val paypalClient = PayPalClient(requireActivity(), braintreeClient)
        callbacks?.setBraintreePaypalClients(
            braintreeClient = braintreeClient,
            paypalClient = paypalClient
        )
        // With a redirect URL the flow uses PayPalCheckoutRequest options; otherwise it uses
        // PayPalVaultRequest.
        val options = if (redirectUrl != null) {
            PayPalCheckoutRequest(redirectUrl)
        } else {
            PayPalVaultRequest()
        }
        // Starts the PayPal flow from the activity with the options chosen above.
        paypalClient.tokenizePayPalAccount(requireActivity(), options)
    }

    override fun selectedPayPalAccount() {
        callbacks?.onPayPalAccountSelected()
    }

    override fun onSelect(uuid: String) {
        presenter?.onPayPalAccountSelected(uuid = uuid)
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PayPalAccountNonce?) {
        presenter?.onPaymentMethodNonceCreated(paymentMethodNonce)
    }

    /**
     * Hides the empty state and shows the add button before rebuilding the list.
     */
    override fun showAccounts(accounts: List<PayPalAccountView.PayPalDataModel>) {
        binding?.let { binding ->
            binding.emptyState.visibility = View.GONE
            binding.emptyState.enableNoResultView(isEnable = false)
            binding.addButton.visibility = View.VISIBLE
        }
        addComponentsToAdapter(paypalAccounts = accounts)
    }

    /**
     * Still rebuilds the list with no accounts, so the header row and toolbar title appear over
     * the empty state; the add button's visibility is left unchanged.
     */
    override fun showEmptyState() {
        binding?.let { binding ->
            binding.emptyState.visibility = View.VISIBLE
            binding.emptyState.enableNoResultView(isEnable = true)
            binding.emptyState.setEmptyStateDescription(
                getString(StringResources.paypal_list_no_results)
            )
        }
        addComponentsToAdapter(paypalAccounts = emptyList())
    }

    override fun showListLoading() {
        binding?.progress?.visible(true)
    }

    override fun openPayPalConsentBottomSheet() {
        val bottomSheet = PayPalConsentBottomSheet.newInstance()
        // Uses childFragmentManager so the sheet's onAttach finds this fragment as its parent
        // listener; the sheet reuses this fragment's own tag.
        bottomSheet.show(childFragmentManager, tag)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }
}
