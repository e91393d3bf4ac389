/*
 * Shows a bottom sheet where the user either picks a coupon from a list passed in at creation or
 * types a code, then reports the outcome to the hosting context through `CouponValidateCallback`.
 * `onCreate` reads the arguments. `onViewCreated` then picks checkout or subscription wording
 * depending on whether a `Cart` was supplied, and sets up view visibility, the list, the
 * preselected coupon and the submit listeners, in that order. Typed codes go to the presenter
 * along with `cartMapModel`, and the presenter answers through `onCouponValidateSuccess` or
 * `onCouponValidateFail`. The callback exists only between `onAttach` and `onDetach`, so results
 * that arrive outside that window are dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart4.Cart
import app.lifecycle.Detachable
import app.ui.binding.CouponBottomSheetBinding
import coupon.Coupon
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse

@AndroidEntryPoint
class CouponBottomSheet : Hilt_CouponBottomSheet<CouponBottomSheetBinding, CouponBottomSheetView, Detachable,
    CouponPresenterImpl>(), CouponBottomSheetView {

    companion object {

        /**
         * These keys are shared by `newInstance`, which writes the arguments, and `readArguments`,
         * which reads them back, so both must use the same strings.
         */
        private const val ARGS_COUPON_CODE = "args_coupon_code"
        private const val ARGS_COUPON_LIST = "args_coupon_list"
        private const val ARGS_CART_MAP_MODEL = "args_cart_map_model"

        // If coupon map object is defined, the coupon dialogs behaves the same as the checkout one.
        // If coupon map is null, dialog behaves as subscription coupon dialog
        fun newInstance(
            couponCode: String,
            couponList: ArrayList<Coupon>,
            couponMapModel: Cart?,
        ) = CouponBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARGS_COUPON_CODE, couponCode)
                putParcelableArrayList(ARGS_COUPON_LIST, couponList)
                putParcelable(ARGS_CART_MAP_MODEL, couponMapModel)
            }
        }
    }

    /**
     * Built lazily on first use. A valid selection notifies the host at once and also tells the
     * presenter, which only posts an event and does not validate; an invalid one shows the snack
     * instead.
     */
    private val couponsAdapter: CouponAdapter by lazy {
        CouponAdapter(
            object : CouponAdapter.Callbacks {
                override fun onCouponSelected(
                    code: String,
                    isValid: Boolean,
                    message: String?,
                ) {
                    if (isValid) {
                        couponCallBack?.onCouponValidateSuccess(code)
                        presenter?.onCouponSelected(code, cartMapModel)
                    } else {
                        binding?.couponsViewSnack?.run {
                            // A null or blank message falls back to the generic "not available"
                            // string.
                            val snackMessage = message.takeIf { !it.isNullOrBlank() }
                                ?: resources.getString(StringResources.coupon_not_available)
                            hideInstant()
                            setSnackText(snackMessage)
                            show()
                        }
                    }
                }

                override fun onCouponUnselected() {
                    couponCallBack?.onEmptyCouponSubmitted()
                }
            },
        )
    }

    /**
     * A null value puts the sheet in subscription mode: it changes the titles and makes the
     * presenter validate against the subscription coupon endpoint.
     */
    var cartMapModel: Cart? = null
        private set

    /**
     * Assigned only in `onAttach`, and only when the host context implements the interface;
     * otherwise it stays null and every notification is skipped.
     */
    var couponCallBack: CouponValidateCallback? = null
        private set

    private var couponCode: String = ""

    /**
     * Holds the code that was prefilled into the input; `submitCoupon` compares against it to
     * detect an unchanged resubmission.
     */
    private var manualCouponEntry: String = ""

    private var couponList: List<Coupon> = emptyList()

    private fun readArguments() {
        // If the argument is missing, the current value is kept as the default.
        couponCode = arguments?.getString(ARGS_COUPON_CODE, couponCode) ?: couponCode
        couponList = arguments?.getParcelableArrayList<Coupon>(ARGS_COUPON_LIST) ?: listOf()
        cartMapModel = arguments?.getParcelable(ARGS_CART_MAP_MODEL)
    }

    private fun setManualCouponEntry(manualCouponCode: String) {
        binding?.couponInput?.setText(manualCouponCode)
        manualCouponEntry = manualCouponCode
    }

    private fun setupCoupons() {
        setupViewsVisibility()
        setupRecyclerView()
        setupSelectedCoupon()
    }

    private fun setupInputImeActionListener() {
        binding?.couponInput?.setOnImeActionListener {
            submitCoupon()
        }
    }

    private fun setupListeners() {
        setupSubmitButtonListener()
        setupInputImeActionListener()
    }

    private fun setupRecyclerView() {
        if (couponList.isNotEmpty()) {
            binding?.couponsRecyclerView?.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)

                couponsAdapter.appendData(couponList)
                adapter = couponsAdapter
            }
        }
    }

    /**
     * If the incoming code matches a list entry, a selected copy of that entry is handed to the
     * adapter; otherwise the code is prefilled into the input. For example, with list codes A and
     * B and incoming code C, the input shows "C" and `manualCouponEntry` becomes "C".
     */
    private fun setupSelectedCoupon() {
        if (couponList.isNotEmpty()) {
            couponList.firstOrNull { it.code == couponCode }?.let {
                couponsAdapter.set(it.copy(selected = true))
            } ?: setManualCouponEntry(couponCode)
        } else {
            setManualCouponEntry(couponCode)
        }
    }

    private fun setupSubmitButtonListener() {
        binding?.couponSubmitBtn?.setOnClickListener { submitCoupon() }
    }

    private fun setupViewsVisibility() {
        // The spacer is shown only when the list is hidden, and the title and list only when it is
        // shown.
        val hasNoCoupons = couponList.isEmpty()
        val hasCoupons = hasNoCoupons.not()

        binding?.run {
            couponsViewSpace.isVisible = hasNoCoupons
            couponsTitle.isVisible = hasCoupons
            couponsRecyclerView.isVisible = hasCoupons
        }
    }

    private fun submitCoupon() {
        // The equality check comes first, so resubmitting an unchanged prefilled code just closes
        // the sheet without a validation request. A null text fails the first comparison and is
        // then reported as an empty coupon.
        val couponCode = binding?.couponInput?.getText()?.trim()
        when {
            couponCode == manualCouponEntry -> onSafeDismiss()
            couponCode.isNullOrBlank() -> couponCallBack?.onEmptyCouponSubmitted()
            else -> presenter?.onCouponSubmitted(couponCode, cartMapModel)
        }
    }

    override fun inflate(inflater: LayoutInflater): CouponBottomSheetBinding =
        CouponBottomSheetBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses a safe cast, so a host that does not implement the callback leaves this null.
        couponCallBack = context as? CouponValidateCallback
    }

    override fun onCouponValidateFail(message: String?) {
        // A null or blank message from the presenter is replaced with the generic error string.
        val errorMessage = message.takeIf { !it.isNullOrBlank() } ?: resources.getString(
            StringResources.generic_error)
        binding?.couponInput?.showError(errorMessage)
        couponCallBack?.onCouponValidateError()
    }

    override fun onCouponValidateSuccess(
        couponCode: String,
        couponValidationResponse: CouponValidationResponse?
    ) {
        // Only the code is forwarded to the host; the validation response is not used here.
        couponCallBack?.onCouponValidateSuccess(couponCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so that the fields are populated before `onViewCreated` uses
        // them.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window resize when the soft keyboard opens, so the input stays visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that late presenter results do not reach a detached host.
        couponCallBack = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter?.onViewCreated()

        // A present cart selects the checkout wording; a null cart selects the subscription
        // wording.
        val titleText =
            if (cartMapModel != null) {
                getString(StringResources.coupon_dialog_title)
            } else {
                getString(StringResources.coupon_subscription_dialog_title)
            }

        val subtitleText =
            if (cartMapModel != null) {
                getString(StringResources.CHECKOUT_COUPON_ADD_SUBTITLE)
            } else {
                getString(StringResources.coupon_subscription_dialog_subtitle)
            }

        setToolbarTitle(titleText)

        binding?.couponTitle?.setText(titleText)
        binding?.couponSubtitle?.setText(subtitleText)
        // The coupon setup runs before the listeners, so prefilling the input does not go through
        // submit handling.
        setupCoupons()
        setupListeners()

        // Focus goes to the input only when there is no list to choose from.
        if (couponList.isEmpty()) {
            binding?.couponInput?.requestFocus()
        }
    }

}
