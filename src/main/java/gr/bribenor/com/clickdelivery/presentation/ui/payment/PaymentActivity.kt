/*
 * Hosts the payment-method screens: it reads the payment type from the intent and shows either the
 * credit card list or the PayPal list fragment. It also receives callbacks from those fragments
 * and from the PayPal SDK. mAction, taken from the intent, decides whether a completed step hands
 * a result back and finishes (ACTION_SELECT) or keeps the user here. Braintree and PayPal clients
 * arrive through setBraintreePaypalClients and are dropped by resetBraintreeClients. PayPal
 * outcomes are forwarded to the first PayPalListFragment in the fragment manager. A newly added
 * card posts a screen event and is then either returned to the caller or followed by a refresh of
 * the card list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.action.ScreenMode
import app.payment.CreditCard
import app.payment.PaymentMethod2 as PaymentMethod
import app.ui.binding.ActivityPaymentBinding
import transition.TransitionType
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(), AddCreditCardFragment.Callbacks,
    PayPalListFragment.Callbacks, PayPalListener {

    companion object {
        /**
         * Intent extra keys: the payment type picks the fragment, the action sets mAction, and the
         * mode is a ScreenMode value.
         */
        const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
        const val ACTION = "extra_action"
        const val MODE = "extra_mode"

        /**
         * With ACTION_SELECT the caller expects a chosen card or PayPal account back; ACTION_NONE
         * only lets the user manage methods.
         */
        const val ACTION_NONE = 0
        const val ACTION_SELECT = 1

        /**
         * Result extra key that finishWithCreditCard uses to carry the card.
         */
        const val RESULT_DATA_CREDIT_CARD = "result_data_credit_card"
    }

    /**
     * These clients stay held only between setBraintreePaypalClients and resetBraintreeClients;
     * the PayPal client's listener is this activity.
     */
    private var payPalClient: PayPalClient? = null
    private var braintreeClient: BraintreeClient? = null

    /**
     * Every select-or-stay decision below reads this, so it must be set before any fragment
     * callback can fire.
     */
    var mAction = ACTION_NONE

    override fun inflate(layoutInflater: LayoutInflater): ActivityPaymentBinding =
        ActivityPaymentBinding.inflate(layoutInflater)

    override fun getTransitionType(): TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        obscureActivity()

        // On this restore path the fragment manager brings back the fragments already shown, so
        // opening another here would stack a duplicate. mAction is still read from the intent.
        if (savedInstanceState != null && comingFromNightModeChange(savedInstanceState)) {
            mAction = intent.getIntExtra(ACTION, ACTION_NONE)
            return
        }

        // Without extras there is no payment type or action, so the screen closes.
        val args = intent.extras
        if (args == null) {
            finish()
            return
        }

        mAction = args.getInt(ACTION, ACTION_NONE)

        // A missing or unknown type string falls back to CREDIT_CARD. A known method other than
        // these two opens no fragment at all.
        when (PaymentMethod.entries.firstOrNull { it.value == args.getString(EXTRA_PAYMENT_TYPE) }
            ?: PaymentMethod.CREDIT_CARD) {
            PaymentMethod.CREDIT_CARD -> openCreditCardListFragment()
            PaymentMethod.PAYPAL -> openPayPalListFragment()
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getModeValue and getEventScreenType read MODE from the
        // newest launch.
        setIntent(intent)
    }

    /**
     * The default back handling runs inside try, and a failure is retried once. Only the first
     * failure goes to Crashlytics; a second one is just printed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (backError: Exception) {
            backError.printStackTrace()

            // Report the failure and retry once
            FirebaseCrashlytics.getInstance().recordException(backError)

            try {
                super.onBackPressed()
            } catch (rePressError: Exception) {
                rePressError.printStackTrace()
            }

        }
    }

    private fun openCreditCardListFragment() {
        openFragment(
            CreditCardListFragment.newInstance(mAction == ACTION_SELECT, getModeValue()), true, false
        )
    }

    private fun openPayPalListFragment() {
        openFragment(PayPalListFragment.newInstance(mAction == ACTION_SELECT), true, false)
    }

    /**
     * A MODE extra that is absent or matches no ScreenMode entry yields ScreenMode.LIST's value.
     */
    private fun getModeValue(): String {
        return (ScreenMode.entries.firstOrNull { it.value == intent?.getStringExtra(MODE) }
            ?: ScreenMode.LIST).value
    }

    /**
     * Only PROFILE maps to "user_account"; every other mode, including the LIST fallback, maps to
     * "checkout".
     */
    private fun getEventScreenType(): String {
        return when (ScreenMode.entries.firstOrNull { it.value == intent?.getStringExtra(MODE) }
            ?: ScreenMode.LIST) {
            ScreenMode.PROFILE -> "user_account"
            else -> "checkout"
        }
    }

    override fun setBraintreePaypalClients(
        braintreeClient: BraintreeClient, payPalClient: PayPalClient
    ) {
        this.braintreeClient = braintreeClient
        this.payPalClient = payPalClient

        this.payPalClient?.setListener(this)
    }

    override fun resetBraintreeClients() {
        braintreeClient = null
        payPalClient = null
    }

    /**
     * If no PayPalListFragment is attached, the nonce is dropped.
     */
    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        val fragment = supportFragmentManager.fragments.filterIsInstance<PayPalListFragment>()
            .firstOrNull()

        fragment?.onPaymentMethodNonceCreated(payPalAccountNonce)
    }

    override fun onPayPalAccountSelected() {
        // Outside select mode, choosing an account leaves the screen open. In select mode
        // RESULT_OK is returned with no data.
        if (mAction == ACTION_SELECT) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onPayPalFailure(error: Exception) {
        // A user cancellation is ignored silently; any other error notifies the list fragment and
        // is reported.
        if (error !is UserCanceledException) {
            supportFragmentManager.fragments.filterIsInstance<PayPalListFragment>()
                .firstOrNull()?.onPayPalError()

            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    override fun addedCreditCard(creditCard: CreditCard) {
        // The event is posted in both modes, before the branch.
        EventBus.getDefault().post(ScreenEvent(getEventScreenType()))

        if (mAction == ACTION_SELECT) {
            finishWithCreditCard(creditCard)
        } else {
            // Outside select mode, back navigation runs first. The card list is then refetched
            // only if that fragment is still added, so a detached fragment is never asked to load.
            onBackPressed()

            val creditCardListFragment =
                supportFragmentManager.fragments.filterIsInstance<CreditCardListFragment>()
                    .firstOrNull()

            if (creditCardListFragment?.isAdded == true) {
                creditCardListFragment.getCreditCardsData(null)
            }
        }
    }

    /**
     * This does nothing unless in select mode. A null card gives a result extra with no card.
     */
    fun finishWithCreditCard(newCreditCard: CreditCard?) {
        if (mAction == ACTION_SELECT) {
            val resultData = Intent()
            resultData.putExtra(RESULT_DATA_CREDIT_CARD, newCreditCard)
            setResult(Activity.RESULT_OK, resultData)

            finish()
        }
    }
}
