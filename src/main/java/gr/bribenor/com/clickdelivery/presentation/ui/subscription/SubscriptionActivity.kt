/*
 * Hosts the subscription flow and picks its presentation from the mode extra: a full-screen status
 * fragment for SUBSCRIPTION, a status bottom sheet for every other mode. Child fragments and
 * sheets call back into the activity, which forwards each call to whichever status view,
 * plan-selection fragment or coupon sheet is currently in the fragment manager. Calls to screens
 * that are not shown do nothing. Outcomes reach the caller through the result intent and a
 * launcher-refresh cache flag. Card-deletion events arrive over EventBus only between onStart and
 * onStop, and SCA results come back from ScaActivity and go to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import activityresult.ActivityResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey
import app.action.Action
import app.action.CommandsContextWrapper
import app.action.ScreenMode
import app.action.TriggerCommand
import app.ui.binding.SubscriptionActivityBinding
import events.CreditCardDeletedEvent
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.response.Action as ErrorButtonAction
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.SimpleWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponValidateCallback
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusView
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug
import javax.inject.Inject
import app.payment.CreditCard
import ui.component.SubscriptionComponent.Plan as SubscriptionPlanInfo
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import transition.TransitionType

class SubscriptionActivity :
    HiltSubscriptionActivity(),
    SubscriptionView,
    SubscriptionStatusCallbacks,
    SubscriptionSuccessFragment.SubscriptionSuccessViewCallbacks,
    SubscriptionCancelConfirmationComposeFragment.Callbacks,
    SubscriptionCancelSubmitComposeFragment.Callbacks,
    SubscriptionCancelSuccessComposeFragment.Callbacks,
    SubscriptionPlanSelectionComposeFragment.Callbacks,
    GenericInfoBottomSheet.ButtonActionListener,
    CouponValidateCallback {

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Looked up on every access through the tag that openCouponBottomSheet uses, so it is null
     * whenever the sheet is not showing.
     */
    private val couponBottomSheet: CouponBottomSheet?
        get() = supportFragmentManager.findFragmentByTag(CouponBottomSheet::class.simpleName)
            as? CouponBottomSheet

    private val genericErrorDrawerDialog: GenericErrorDrawerDialog?
        get() = supportFragmentManager.findFragmentByTag(GenericErrorDrawerDialog::class.simpleName)
            as? GenericErrorDrawerDialog

    private val genericInfoBottomSheet: GenericInfoBottomSheet?
        get() = supportFragmentManager.findFragmentByTag(GenericInfoBottomSheet::class.simpleName)
            as? GenericInfoBottomSheet

    /**
     * Takes the most recently added matching fragment, or null when there is none, which turns
     * every forwarded call into a no-op.
     */
    private val planSelectionFragment: SubscriptionPlanSelectionComposeFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<SubscriptionPlanSelectionComposeFragment>().lastOrNull()

    /**
     * Matches by interface, so any attached fragment implementing SubscriptionStatusView counts,
     * and the last one added wins.
     */
    private val statusFragment: SubscriptionStatusView?
        get() = supportFragmentManager.fragments.filterIsInstance<SubscriptionStatusView>().lastOrNull()

    override fun getTransitionType(): TransitionType = transitionType

    /**
     * Starts as RIGHT_TO_LEFT and is replaced in onCreate by overrideTransitionType before
     * super.onCreate runs.
     */
    private var transitionType = TransitionType.RIGHT_TO_LEFT

    /**
     * Does nothing if no status view is attached.
     */
    fun cancelSubscription() {
        statusFragment?.cancelSubscription()
    }

    override fun createSubscription(isUpgrade: Boolean) {
        planSelectionFragment?.createSubscription(isUpgrade)
    }

    override fun dismissGenericInfoBottomSheet() {
        genericInfoBottomSheet?.onSafeDismiss()
    }

    override fun inflate(layoutInflater: LayoutInflater) = SubscriptionActivityBinding.inflate(layoutInflater)

    /**
     * Sets the OK refresh result before navigating. SINGLE_TOP reuses ExploreShopsActivity only if
     * it is already on top, and this activity is not finished here.
     */
    override fun onBackToHomeClicked() {
        handleActivityResult()
        Intent(this, ExploreShopsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
        }
    }

    override fun onCouponValidateError() {
        planSelectionFragment?.onCouponError()
    }

    /**
     * The sheet is dismissed first, then the status view reloads with the coupon and plan
     * selection stores the same code. Both of these may be null.
     */
    override fun onCouponValidateSuccess(couponCode: String?) {
        couponBottomSheet?.onSafeDismiss()
        statusFragment?.refresh(couponCode)
        planSelectionFragment?.setCoupon(couponCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or non-SubscriptionType extra is logged to Crashlytics as non-fatal, and the
        // activity falls back to the full-screen SUBSCRIPTION mode.
        val subscriptionMode = intent.getSerializableExtra(EXTRA_MODE) as? SubscriptionType ?: run {
            FirebaseCrashlytics.getInstance().recordException(Throwable("SubscriptionActivity create -> subscription mode extra is null"))
            SubscriptionType.SUBSCRIPTION
        }

        // Both calls run before super.onCreate, so the chosen transition is already set when the
        // base class starts.
        overrideTransitionType(subscriptionMode)
        applyFixForTranslucentOrientationOreoBug()

        super.onCreate(savedInstanceState)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragments, so adding them again would duplicate the screen.
        if (savedInstanceState == null) {
            val eventOrigin = intent.getStringExtra(EXTRA_EVENT_ORIGIN)
            if (subscriptionMode == SubscriptionType.SUBSCRIPTION) {
                openSubscriptionStatusFragment(subscriptionMode, eventOrigin)
            } else openSubscriptionStatusBottomSheet(subscriptionMode, eventOrigin)
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * at onStart. Removing it stops the same deletion from being replayed at the next onStart.
     */
    @Subscribe(sticky = true)
    fun onDeleteCreditCartEvent(event: CreditCardDeletedEvent) {
        eventBus.removeStickyEvent(event.javaClass)
        planSelectionFragment?.onCreditCardDeleted(event.creditCard)
    }

    /**
     * Clears the coupon: the status view refreshes without a code and plan selection gets an empty
     * string rather than null.
     */
    override fun onEmptyCouponSubmitted() {
        couponBottomSheet?.onSafeDismiss()
        statusFragment?.refresh()
        planSelectionFragment?.setCoupon("")
    }

    /**
     * Forwarded only when the presenter is a SubscriptionPresenterImpl, and silently dropped
     * otherwise.
     */
    override fun onGenericInfoBottomSheetButtonActionListener(action: ErrorButtonAction) {
        (presenter as? SubscriptionPresenterImpl)?.onErrorScaResult(action)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so sticky and normal events are handled only while the
        // activity is started.
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    override fun onSubscriptionCancelConfirmed() {
        statusFragment?.onSubscriptionCancelConfirmed()
    }

    override fun onSubscriptionCanceled() {
        // When plan selection is open, it is popped with a back press before the status view is
        // told about the cancellation.
        planSelectionFragment?.let {
            onBackPressed()
        }
        statusFragment?.onSubscriptionCancelled()
    }

    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?) {
        statusFragment?.onSubscriptionCreated(subscriptionInfo)
    }

    override fun onSubscriptionReject() {
        // The caller receives RESULT_CANCELED with the reject flag set to true, unlike the
        // RESULT_OK refresh result that handleActivityResult sets.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_SUBSCRIPTION_REJECT, true))
        onBackPressed()
    }

    override fun onSuccessCtaClicked() {
        // callingActivity is only set when this activity was started for a result, so a plain
        // startActivity always takes the else branch.
        if (callingActivity?.className == UserAccountActivity::class.qualifiedName) {
            onBackToHomeClicked()
        } else {
            handleActivityResult()
            finish()
        }
    }

    override fun openCouponBottomSheet(couponCode: String) {
        // Opened with an empty coupon list and no map, so the sheet shows only the passed code.
        CouponBottomSheet.newInstance(
            couponCode = couponCode,
            couponList = arrayListOf(),
            couponMapModel = null
        ).show(
            supportFragmentManager,
            CouponBottomSheet::class.simpleName
        )
    }

    override fun openDeepLink(uri: Uri) {
        startSplashActivityAndHandleDeepLink(uri)
    }

    override fun openGenericErrorBottomSheet(errorData: ErrorData?) {
        // A null errorData falls back to the generic error drawer. Otherwise any info sheet
        // already showing is dismissed first, so two sheets never share the tag.
        errorData?.let {
            genericInfoBottomSheet?.onSafeDismiss()
            GenericInfoBottomSheet.newInstance(
                errorData = it
            ).show(
                supportFragmentManager,
                GenericInfoBottomSheet::class.simpleName
            )
        } ?: showErrorBottomSheet(null)
    }

    fun openPlanManagement(planId: String?) {
        statusFragment?.startPlanSelection(planId)
    }

    override fun openScaWebViewFragment(webUrl: String) {
        // The capacity of 2 is only a sizing hint, since a single entry is stored.
        Bundle(2).apply {
            putString("extra_sca", webUrl)
        }.let {
            val scaIntent = Intent(this, ScaActivity::class.java).putExtras(it)
            // Results use request code 109. Anything but RESULT_OK is ignored. With RESULT_OK, a
            // missing type defaults to ERROR, missing error data stays null, and a missing event
            // type becomes an empty string.
            activityResultDelegate.startActivityForResult(scaIntent, object : ActivityResultCallback {
                override val requestCode: Int = 109

                override fun listenNextCallbackAndForget(): Boolean = super.listenNextCallbackAndForget()

                @Suppress("DEPRECATION")
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        val scaType = (
                            data?.getParcelableExtra<ScaWebResultType>("result_data_sca_type")
                                ?: ScaWebResultType.ERROR
                            )
                        val errorData = data?.getParcelableExtra<ErrorData>("result_data_sca_data")
                        val eventType = data?.getStringExtra("result_data_sca_event_type").orEmpty()
                        (presenter as? SubscriptionPresenterImpl)?.handleScaWebViewClientResult(scaType, errorData, eventType)
                    }
                }
            })
        }
    }

    override fun openSimpleWebView(webUrl: String, title: String) {
        openFragment(
            fragment = SimpleWebViewFragment.newInstance(
                url = webUrl,
                title = title
            ),
            addToBackStack = true
        )
    }

    /**
     * Marks the result for refresh so the caller reloads even if the user just backs out, then
     * reloads the status view.
     */
    override fun refresh() {
        handleActivityResult()
        statusFragment?.refresh()
    }

    fun selectCreditCard(creditCard: CreditCard?) {
        // Drops any pending sticky deletion event so that an older deletion is not replayed onto
        // the newly selected card at the next onStart.
        eventBus.removeStickyEvent(CreditCardDeletedEvent::class.java)
        planSelectionFragment?.selectCreditCard(creditCard)
    }

    override fun selectPaymentMethod() {
        // Card selection is started through the shared command pipeline with SUBSCRIPTION screen
        // mode and no context object, rather than through a direct intent.
        executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    TriggerCommand(
                        null,
                        null,
                        Action.StartCreditCardSelection(
                            mode = ScreenMode.SUBSCRIPTION.value
                        )
                    )
                )
            )
        )
    }

    override fun showErrorBottomSheet(errorMessage: String?, errorTitle: String?) {
        // The title is always the generic error string, and the body is the message or, if that is
        // null, the same generic string. When showing throws IllegalStateException, any drawer
        // already present under the tag is dismissed with state loss allowed.
        try {
            GenericErrorDrawerDialog
                .newInstance(
                    title = resources.getString(StringResources.generic_error),
                    body = errorMessage ?: resources.getString(StringResources.generic_error)
                ).also { genericErrorDrawerDialog ->
                    genericErrorDrawerDialog.show(
                        supportFragmentManager,
                        genericErrorDrawerDialog::class.simpleName
                    )
                    genericErrorDrawerDialog.setBottomSheetDismissListener {
                    }
                }
        } catch (ignored: IllegalStateException) {
            genericErrorDrawerDialog?.dismissAllowingStateLoss()
        }
    }

    override fun updatePlans(plans: List<SubscriptionPlanInfo>) {
        planSelectionFragment?.updatePlans(plans)
    }

    private fun handleActivityResult() {
        // Used by the back-to-home, success and refresh paths: the caller gets RESULT_OK with the
        // refresh extra, and the launcher-refresh flag is written to CacheStore.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SHOULD_REFRESH, true))
        CacheStore.set(CacheKey.SHOULD_REFRESH_LAUNCHER, true)
    }

    /**
     * Shows the status bottom sheet on the main thread; re-enrolment waits briefly first.
     * The activity finishes once the bottom sheet is dismissed.
     */
    private fun openSubscriptionStatusBottomSheet(subscriptionMode: SubscriptionType, eventOrigin: String?) {
        // For example, SUBSCRIPTION_RE_ENROLMENT waits 200 ms while every other mode uses 0. Even
        // at 0 the show is posted to the main queue, so it runs after onCreate returns.
        val reEnrollmentDelay = if (subscriptionMode == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) RE_ENROLMENT_DELAY else 0L
        Handler(Looper.getMainLooper()).postDelayed({
            SubscriptionStatusBottomSheet.newInstance(
                mode = subscriptionMode,
                eventOrigin = eventOrigin
            ).also { bottomSheet ->
                bottomSheet.setOnDismissed { finish() }
                bottomSheet.show(supportFragmentManager, SubscriptionStatusBottomSheet::class.simpleName)
            }
        }, reEnrollmentDelay)
    }

    private fun openSubscriptionStatusFragment(subscriptionMode: SubscriptionType, eventOrigin: String?) {
        // replace, so the status screen is not layered over another fragment.
        openFragment(
            fragment = SubscriptionStatusFragment.newInstance(subscriptionMode, eventOrigin),
            addToBackStack = true,
            replace = true,
            tag = SubscriptionStatusFragment::class.simpleName
        )
    }

    private fun overrideTransitionType(subscriptionMode: SubscriptionType) {
        // Only the full-screen SUBSCRIPTION mode slides in, and bottom-sheet modes open without an
        // animation.
        transitionType = if (subscriptionMode == SubscriptionType.SUBSCRIPTION) TransitionType.RIGHT_TO_LEFT else TransitionType.NONE
    }

    private fun startSplashActivityAndHandleDeepLink(uri: Uri) {
        // Deep links are not resolved here: the URI goes to SplashActivity as its intent data.
        Intent(this, SplashActivity::class.java).apply {
            data = uri
            startActivity(this)
        }
    }

    companion object {
        const val EXTRA_MODE = "extra_mode"
        const val REQUEST_SUBSCRIPTION = 1
        private const val RE_ENROLMENT_DELAY = 200L
        const val EXTRA_SHOULD_REFRESH = "extra_should_refresh"
        const val EXTRA_SUBSCRIPTION_REJECT = "extra_subscription_reject"
        /**
         * Kept private, so getIntent is the only way callers set the event origin.
         */
        private const val EXTRA_EVENT_ORIGIN = "extra_event_origin"

        /**
         * Builds the only intent shape onCreate reads: mode goes in as a Serializable under
         * EXTRA_MODE, and eventOrigin may be null.
         */
        fun getIntent(
            packageContext: Context,
            mode: SubscriptionType,
            eventOrigin: String?
        ) = Intent(packageContext, SubscriptionActivity::class.java).apply {
            putExtra(EXTRA_MODE, mode)
            putExtra(EXTRA_EVENT_ORIGIN, eventOrigin)
        }
    }
}
