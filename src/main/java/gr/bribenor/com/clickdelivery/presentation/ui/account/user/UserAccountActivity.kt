/*
 * Hosts the user account area: it opens the account menu fragment as its root, then opens further
 * screens in response to an integer action from the launch or a later intent, or to menu
 * selections. It is the callback target for many fragments and bottom sheets, and each callback
 * either opens a fragment, bottom sheet, web page or activity, or hands off to a delegate. The
 * shared flag shouldOverrideBackPress is set by a deep-link extra, a country change or a language
 * change. onBackPressed reads it to send the user to ExploreShopsActivity instead of the default
 * back when the back stack is empty. Review results from ReviewActivity and pending review updates
 * both go to the same ReviewResultHandler. Phone and OTP verification callbacks go to a lazily
 * built PhoneVerificationPresenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import app.action.ScreenMode
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.ui.binding.ActivityFramePlaceHolderBinding
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.accessibility.AccessibilitySettingBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.haptics.HapticsSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.account.nightMode.NightModeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetSuccessFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.payment.UserPaymentBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.UserOrderRatingListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.ShopInfoView
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.tracker.ItemClickEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import java.lang.ref.WeakReference
import language.Language
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.payment.PaymentMethod2 as PaymentMethod
import activityresult.ActivityResultCallback
import di.routing.AuthFlowListener
import app.shop.ShopOptions
import tracing.CustomTraces
import transition.TransitionType
import app.verification.PhoneVerificationPresenter

/**
 * Each interface in this list lets a child fragment or bottom sheet call back into this activity.
 * The overrides below mostly translate those calls into screen changes or forward them unchanged
 * to a delegate.
 */
class UserAccountActivity : HiltUserAccountActivity(), UserAccountLoadingView,
                            UserOrderRatingListener, AuthFlowListener,
                            UserAccountFragment.Callbacks, UserRatingListFragment.Callbacks,
                            UserOrdersListFragment.Callbacks, UserProfileFragment.UserProfileCallbacks,
                            AddMobileFragment.Callbacks, OTPFragment.Callbacks, PasswordChangeFragment.Callbacks,
                            LanguageChangeDrawer.LanguageChangeListener, NightModeSelectionBottomSheet.NightModeSelectedListener,
                            UserOrderFragment.Callbacks,
                            SettingsComposeFragment.Callbacks, AboutComposeFragment.Callbacks,
                            FavoriteShopsComposeFragment.Callbacks, DeveloperToolsFragment.Callbacks,
                            ShopInfoView,
                            PasswordResetSuccessFragment.Callbacks,
                            AccessibilitySettingBottomSheet.AccessibilitySettingsListener {

    companion object {

        /**
         * Intent extra holding an integer action code, read in both onCreate and onNewIntent and
         * interpreted by openFragmentByAction.
         */
        const val ACTION = "user_account_action"
        /**
         * Read only in onNewIntent, where it defaults to true. Of the action codes, only 16
         * (RubiesInfoFragment) uses it.
         */
        const val EXTRA_ADD_AND_CLEAR_STACK = "extra_add_and_clear_stack"
        /**
         * getTransitionType casts this extra to TransitionType. A missing extra or one of another
         * type gives LEFT_TO_RIGHT.
         */
        const val EXTRA_TRANSITION_TYPE = "extra_transition_type"

        /**
         * Default action when the extra is absent. It matches no branch of openFragmentByAction,
         * so only the root fragment is shown, and onNewIntent skips it outright because it is
         * negative.
         */
        private const val INVALID_ACTION = -1
        /**
         * Default order id. It fails the "greater than zero" checks of actions 7, 8 and 15, so
         * those open nothing when no id was supplied.
         */
        private const val INVALID_ORDER_ID = -1L

        /**
         * Request code carried by reviewResultCallback and also passed to the handler, so the
         * handler can match it against the code it receives.
         */
        private const val REVIEW_REQUEST_CODE = 3000
    }

    /**
     * Must be assigned before the CHANGE_LANGUAGE menu option is chosen, and before
     * onLanguageSelected is called with a new, non-null language. Otherwise reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var languageDelegate: LanguageChangePresenter
    /**
     * When true and the fragment back stack is empty, back press restarts ExploreShopsActivity
     * with clear-top and finishes this activity. Set by the deep-link extra, changedCountry and
     * changedLanguage; never reset to false in this class.
     */
    var shouldOverrideBackPress: Boolean = false

    /**
     * Receives review outcomes from two paths: ReviewActivity results through
     * reviewResultCallback, and pending updates through executePendingReviewUpdate. The fragment
     * manager is held only weakly.
     */
    private val reviewResultHandler = ReviewResultHandler(WeakReference(supportFragmentManager))

    /**
     * Built on first access, which is the first back press or the first OTP or add-mobile
     * callback, with this activity passed in.
     */
    private val mobileAndOtpVerificationCallbacksDelegate by lazy { PhoneVerificationPresenter(this) }

    /** This screen's name, passed on as the origin of the screens it opens. */
    private var mScreenName: String? = null

    /**
     * Returns this activity typed as UserAccountActivity, not as a generic activity.
     */
    override fun getFragmentActivity(): UserAccountActivity {
        return this
    }

    /**
     * Supplies the frame placeholder layout binding to the base class.
     */
    override fun inflate(layoutInflater: LayoutInflater): ActivityFramePlaceHolderBinding {
        return ActivityFramePlaceHolderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obscureActivity()

        // Set before any action is handled, so action 15 already passes this name as the origin to
        // ThankYouActivity.
        mScreenName = "user_account"
        // Intent actions run on a fresh start, or when comingFromNightModeChange reports false for
        // the restored state. Otherwise the restored fragments are kept and no actions run again.
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            // The root menu fragment goes in first without clearing the back stack or animating,
            // so any fragment opened by the action below sits on top of it.
            openFragment(
                UserAccountFragment.newInstance(),
                clearBackStack = false,
                transitionType = TransitionType.NONE
            )

            // Launch extras give the action and order id, and the deep-link flag switches on the
            // back override. The add-and-clear-stack extra is not read here, so action 16 always
            // gets the default true.
            intent.extras?.let {

                val action = it.getInt(ACTION, INVALID_ACTION)
                val orderId = it.getLong("extra_order_id", INVALID_ORDER_ID)
                shouldOverrideBackPress = it.getBoolean("extra_is_deep_link", false)
                openFragmentByAction(action, orderId)
            }

            // Runs after the action handling. If the launch carried the language-changed flag, the
            // activity jumps to ExploreShopsActivity with clear-top and finishes, discarding
            // whatever was just opened.
            if (isLanguageChanged()) {
                val exploreShopsIntent = Intent(this, ExploreShopsActivity::class.java)
                exploreShopsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                exploreShopsIntent.putExtra("extra_reverse_animation", true)
                startActivity(exploreShopsIntent)
                finish()
            }
        }
    }

    /**
     * For example, an intent without this extra animates LEFT_TO_RIGHT, and one carrying
     * TransitionType.NONE animates with NONE.
     */
    override fun getTransitionType(): TransitionType {
        return intent.extras?.get(EXTRA_TRANSITION_TYPE) as? TransitionType ?: TransitionType.LEFT_TO_RIGHT
    }

    /**
     * Gives false when the intent, its extras or the flag is absent.
     */
    private fun isLanguageChanged() : Boolean {
        val isLanguageChanged = intent?.extras?.getBoolean("arg_language_changed", false) ?: false
        intent?.extras?.remove("arg_language_changed")
        return isLanguageChanged
    }

    /**
     * A country change only arms the back override, so leaving the account screens returns to
     * ExploreShopsActivity.
     */
    override fun changedCountry() {
        shouldOverrideBackPress = true
    }

    /**
     * Replays a stored review outcome through the same handler used for ReviewActivity results,
     * passing the rating and the order.
     */
    override fun executePendingReviewUpdate(update: PendingReviewUpdate) {
        reviewResultHandler.onReviewResult(update.rating, update.order)
    }

    /**
     * Cached components and addresses are dropped before any refresh. With a null language no
     * refresh is requested, but the back override is still armed.
     */
    private fun changedLanguage(language: Language?) {
        CacheStore.remove(CacheKey.COMPONENTS)
        CacheStore.remove(CacheKey.ADDRESSES)
        language?.let { languageDelegate.refreshProvisioningAndAddresses(language) }

        shouldOverrideBackPress = true
    }

    /**
     * The presenter is cast to PendingReviewPresenterImpl. A null presenter makes the cast yield
     * null, so the resume call is skipped.
     */
    override fun onResume() {
        super.onResume()
        (presenter as PendingReviewPresenterImpl?)?.onResume()
    }

    /**
     * Calls the default implementation from LanguageChangeDrawer.LanguageChangeListener
     * explicitly, adding no behaviour of its own.
     */
    override fun onLanguageBottomSheetDismissed() {
        super<LanguageChangeDrawer.LanguageChangeListener>.onLanguageBottomSheetDismissed()
    }

    /**
     * Choosing the language the session already uses does nothing. Any other choice, null
     * included, clears caches and then reapplies the localized context to this activity.
     */
    override fun onLanguageSelected(language: Language?) {
        val currentLanguage = SessionManager.getInstance().language
        if (currentLanguage != language) {
            changedLanguage(language)
            LocaleManager.applyLocalizedContext(this)
        }
    }

    /**
     * Unlike onCreate, this path keeps the current fragments, ignores the deep-link flag and
     * honours the add-and-clear-stack extra.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            intent.extras?.let {
                val action = it.getInt(ACTION, INVALID_ACTION)
                val orderId = it.getLong("extra_order_id", INVALID_ORDER_ID)
                val addAndClearStack = it.getBoolean(EXTRA_ADD_AND_CLEAR_STACK, true)

                // Negative codes, such as the default -1 when no action was sent, open nothing.
                if (action >= 0) {
                    openFragmentByAction(action, orderId, addAndClearStack)
                }
            }
        }
    }

    /**
     * Posts an ItemClickEvent with screen "user_account" and the menu item's value on the default
     * EventBus.
     */
    private fun onUserAccountItemClickedEvent(itemName: String) {
        EventBus.getDefault().post(ItemClickEvent("user_account", itemName))
    }


    /**
     * Opens the respective screen by action
     */
    private fun openFragmentByAction(action: Int, orderId: Long?, addAndClearStack: Boolean = true) {

        // Codes not listed here, such as -1 or 10, open nothing. For example, action 7 with order
        // id 42 opens UserOrderFragment(42, false) without a back-stack entry, while action 7 with
        // id -1 or null opens nothing.
        when (action) {
            2 -> {
                openFragment(UserOrdersListFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            3 -> {
                openFragment(UserRatingListFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            11 -> {
                openFragment(UserProfileFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            9 -> {
                openFragment(UserPrivacyDataFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            // Actions 7 and 8 differ only in the boolean passed to UserOrderFragment. Neither adds
            // a back-stack entry, unlike the list-style screens above.
            7 -> {
                val orderIdValue = orderId ?: INVALID_ORDER_ID
                if (orderIdValue > 0) {
                    openFragment(UserOrderFragment.newInstance(orderIdValue, false), addToBackStack = false, animationAllowed = true)
                }
            }

            // Opens the order in review mode
            8 -> {
                val orderIdValue = orderId ?: INVALID_ORDER_ID
                if (orderIdValue > 0) {
                    openFragment(UserOrderFragment.newInstance(orderIdValue, true), addToBackStack = false, animationAllowed = true)
                }
            }

            12 -> {
                openFragment(FavoriteShopsComposeFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            // The order id check for this action is done inside openThankYouForOrderTracking
            // instead of here.
            15 -> {
                openThankYouForOrderTracking(orderId)
            }

            13 -> {
                openAddressActivity()
            }

            14 -> {
                openFragment(NotificationCenterFragment.newInstance(), addToBackStack = true, animationAllowed = true)
            }

            // The only branch that uses addAndClearStack. From onNewIntent with the extra set to
            // false, RubiesInfoFragment opens with no back-stack entry and no animation; from
            // onCreate it is always true.
            16 -> {
                openFragment(RubiesInfoFragment.newInstance(true),
                             addToBackStack = addAndClearStack, animationAllowed = addAndClearStack)
            }
        }
    }

    /**
     * The sheet is shown first and its callback attached afterwards. Credit card and PayPal close
     * the sheet and open PaymentActivity. Only credit card also sends the PROFILE screen mode. Any
     * other method leaves the sheet open and does nothing.
     */
    private fun openUserPaymentMethodsBottomSheet() {
        val userPaymentBottomSheetFragment = UserPaymentBottomSheet.newInstance()
        userPaymentBottomSheetFragment.show(supportFragmentManager, userPaymentBottomSheetFragment.tag)
        userPaymentBottomSheetFragment.setUserPaymentMethodsCallBack(object : UserPaymentBottomSheet.PaymentMethodCallback {
            override fun onPaymentMethodClicked(paymentMethod: PaymentMethod) {
                when (paymentMethod) {
                    PaymentMethod.CREDIT_CARD -> {
                        userPaymentBottomSheetFragment.dismiss()
                        val paymentIntent = Intent(this@UserAccountActivity, PaymentActivity::class.java)
                        paymentIntent.putExtras(
                            bundleOf(
                                "extra_action" to 0,
                                "extra_mode" to ScreenMode.PROFILE.value,
                                "extra_payment_type" to PaymentMethod.CREDIT_CARD.value
                            )
                        )
                        startActivity(paymentIntent)
                    }

                    PaymentMethod.PAYPAL -> {
                        userPaymentBottomSheetFragment.dismiss()
                        val paymentIntent = Intent(this@UserAccountActivity, PaymentActivity::class.java)
                        paymentIntent.putExtras(
                            bundleOf(
                                "extra_action" to 0,
                                "extra_payment_type" to PaymentMethod.PAYPAL.value
                            )
                        )
                        startActivity(paymentIntent)
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Opens the web view fragment with openFragment's default back-stack and animation settings.
     */
    private fun openStaticWebViewFragment(menuEntry: MenuEntry) {
        openFragment(WebViewFragment.newInstance(menuEntry))
    }

    /**
     * Opens AddressActivity with AddressAction.CloseAction.
     */
    private fun openAddressActivity() {
        val addressIntent = AddressActivity.getIntent(this, AddressAction.CloseAction)
        startActivity(addressIntent)
    }

    private fun openThankYouForOrderTracking(orderId: Long?) {
        // The order id is the one given with the action, from the launch intent or a new one. A
        // missing or non-positive id opens nothing.
        if (orderId != null && orderId > 0) {
            startActivity(ThankYouActivity.newIntent(this, orderId, mScreenName))
        }
    }

    /**
     * The order matters. First the verification presenter may consume the press, then the back
     * override applies, and only then the default back behaviour runs.
     */
    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        Logger.logDebug("backStackEntryCount $backStackCount")
        if (mobileAndOtpVerificationCallbacksDelegate.handledBackPressed()) return

        // Checked only when the fragment back stack is empty, so any pushed fragments are still
        // popped normally before the redirect can happen.
        if (shouldOverrideBackPress && supportFragmentManager.backStackEntryCount == 0) {
            val exploreShopsIntent = Intent(this, ExploreShopsActivity::class.java)
            exploreShopsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            exploreShopsIntent.putExtra("extra_reverse_animation", true)
            startActivity(exploreShopsIntent)
            finish()
            return
        }

        super.onBackPressed()
    }

    /**
     * The OTP and add-mobile callbacks below pass straight to the verification presenter, which
     * handles them.
     */
    override fun onOTPRetry(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPRetry(eventOrigin)
    }

    override fun onOTPUserVerified(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onOTPUserVerified(eventOrigin)
    }

    override fun onOTPBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onOTPBackPressed()
    }

    override fun onAddMobileBackPressed() {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileBackPressed()
    }

    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        mobileAndOtpVerificationCallbacksDelegate.onAddMobileVerifyPhone(eventOrigin)
    }

    /**
     * A Firebase trace with origin "user_account" is started before the shop screen opens. The
     * shop is opened for a result handled by languageResultCallback.
     */
    override fun onShopClicked(shopId: Long, originPageType: String) {
        FirebaseTraceManager.startTrace(
            CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED,
            "user_account"
        )

        // ShopOptions carries the shop id, and its eventOrigin is set to the page type supplied by
        // the caller.
        val shopIntent = Intent(this, ShopActivity::class.java).apply {
            putExtra("options", ShopOptions(shopId).apply {
                eventOrigin = originPageType
            })
        }
        activityResultDelegate.startActivityForResult(shopIntent, languageResultCallback)
    }

    /**
     * Most options post a click event before acting. CONTACT, LANGUAGE_AND_SETTINGS, the static
     * info pages other than JOIN_EFOOD, and the theme, haptics, cookies, developer-tools and
     * accessibility options do not. Fragments opened here use openFragment's defaults, unlike the
     * action codes above. Unlisted options do nothing.
     */
    override fun onUserAccountItemSelected(userAccountCategory: AccountMenuOption) {
        when (userAccountCategory) {
            AccountMenuOption.LOGIN_REGISTER -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                goToAuthActivity()
            }

            AccountMenuOption.NOTIFICATIONS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(NotificationCenterFragment.newInstance())
            }

            AccountMenuOption.CONTACT -> {
                contactDelegate.openContactBottomSheet()
            }

            AccountMenuOption.PROFILE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserProfileFragment.newInstance())
            }

            AccountMenuOption.ORDERS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserOrdersListFragment.newInstance())
            }

            AccountMenuOption.ADDRESSES -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openAddressActivity()
            }

            AccountMenuOption.FAVORITES -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(FavoriteShopsComposeFragment.newInstance())
            }

            AccountMenuOption.RATINGS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserRatingListFragment.newInstance())
            }

            AccountMenuOption.PAYMENT_METHODS -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openUserPaymentMethodsBottomSheet()
            }

            AccountMenuOption.ABOUT -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(AboutComposeFragment.newInstance())
            }

            AccountMenuOption.LANGUAGE_AND_SETTINGS -> {
                openFragment(SettingsComposeFragment.newInstance())
            }

            AccountMenuOption.DO_YOU_OWN_A_STORE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openWebPage(Uri.parse(getString(StringResources.url_do_you_own_a_store)))
            }

            AccountMenuOption.PERSONAL_DATA -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openFragment(UserPrivacyDataFragment.newInstance())
            }

            AccountMenuOption.BECOME_A_RIDER -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openWebPage(Uri.parse(getString(StringResources.url_become_a_rider)))
            }

            // Each static page is described by a MenuEntry of title string resource, link URL and
            // icon, which WebViewFragment receives.
            AccountMenuOption.JOIN_EFOOD -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.drawer_join_company,
                        linkUrl = getString(StringResources.url_join_company),
                        iconDrawableId = Drawables.ic_business
                    )
                )
            }

            AccountMenuOption.WHAT_IS_EFOOD -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_brand,
                        linkUrl = getString(StringResources.static_url_about_us),
                        iconDrawableId = Drawables.ic_about_brand_logo
                    )
                )
            }

            AccountMenuOption.HOW_IT_WORKS -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_how_it_works,
                        linkUrl = getString(StringResources.static_url_how_it_works),
                        iconDrawableId = Drawables.ic_drawer_orders
                    )
                )
            }

            AccountMenuOption.FAQ -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_faq,
                        linkUrl = getString(StringResources.static_url_faq),
                        iconDrawableId = Drawables.ic_about_faq
                    )
                )
            }

            AccountMenuOption.TERMS_OF_USE -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_terms,
                        linkUrl = getString(StringResources.static_url_terms),
                        iconDrawableId = Drawables.ic_edit_16dp
                    )
                )
            }

            AccountMenuOption.PRIVACY_POLICY -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_privacy,
                        linkUrl = getString(StringResources.static_url_privacy_policy),
                        iconDrawableId = Drawables.ic_drawer_personal_data
                    )
                )
            }

            AccountMenuOption.ALLERGENS_INFO -> {
                openStaticWebViewFragment(
                    MenuEntry(
                        menuEntryId = StringResources.about_allergens,
                        linkUrl = getString(StringResources.static_url_allergens_information),
                        iconDrawableId = Drawables.ic_allergens
                    )
                )
            }

            // Requires languageDelegate to be initialised.
            AccountMenuOption.CHANGE_LANGUAGE -> {
                onUserAccountItemClickedEvent(userAccountCategory.value)
                languageDelegate.onLanguageClicked()
            }

            // Bottom sheets below are shown on the support fragment manager, tagged with their
            // class simple name.
            AccountMenuOption.DARK_THEME -> {
                val darkModeSelector = NightModeSelectionBottomSheet.newInstance()
                darkModeSelector.show(supportFragmentManager, NightModeSelectionBottomSheet::class.java.simpleName)
            }

            AccountMenuOption.HAPTIC_FEEDBACK -> {
                val hapticFeedbackSelector = HapticsSelectionBottomSheet.newInstance()
                hapticFeedbackSelector.show(supportFragmentManager, HapticsSelectionBottomSheet::class.java.simpleName)
            }

            AccountMenuOption.COOKIES -> {
                openFragment(CookieSettingsFragment.newInstance(userAccountCategory.value), true)
            }

            AccountMenuOption.DEVELOPER_TOOLS -> {
                openFragment(DeveloperToolsFragment.newInstance())
            }

            AccountMenuOption.ACCESSIBILITY -> {
                val accessibilityBottomSheet = AccessibilitySettingBottomSheet.newInstance()
                accessibilityBottomSheet.show(
                    supportFragmentManager,
                    AccessibilitySettingBottomSheet::class.java.simpleName
                )
            }

            else -> {}
        }
    }

    override fun goToAuthActivity() {
        startActivity(AuthActivity.getIntent(this, AuthState.Auth(true, true)))
    }

    /**
     * The night-mode change drops cached components and restarts ExploreShopsActivity with
     * clear-top, then finishes this activity.
     */
    override fun onNightModeSelected() {
        CacheStore.remove(CacheKey.COMPONENTS)
        val exploreShopsIntent = Intent(this, ExploreShopsActivity::class.java)
        exploreShopsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        exploreShopsIntent.putExtra("extra_reverse_animation", true)
        startActivity(exploreShopsIntent)
        finish()
    }

    /**
     * Delegates to the openMapsNavigation extension with the given coordinates and label.
     */
    fun openMap(latitude: Double, longitude: Double, label: String) {
        this.openMapsNavigation(latitude, longitude, label)
    }

    // UserRatingListFragment.Callbacks
    override fun onUserRatingClick(orderId: Long) {
        onUserOrderRatingClick(orderId)
    }

    /**
     * Back callbacks from child screens go through onBackPressed, so the verification-presenter
     * and back-override checks still apply.
     */
    override fun onUserProfileBackPressed() {
        onBackPressed()
    }

    override fun onUserProfileChangePassword() {
        openFragment(
            PasswordChangeFragment.newInstance()
        )
    }

    override fun onPasswordChangedBackPressed() {
        onBackPressed()
    }

    override fun onPasswordChangedSuccess() {
        // The password-change entry is popped first, so the success screen, added without a
        // back-stack entry, is shown in its place.
        supportFragmentManager.popBackStack()
        openFragment(
            PasswordResetSuccessFragment.newInstance(),
            addToBackStack = false
        )
    }

    override fun onPasswordResetSuccessOkClicked() {
        onBackPressed()
    }

    /**
     * Opens the order on the back stack without animation. Rating-list clicks also arrive here
     * through onUserRatingClick.
     */
    override fun onUserOrderRatingClick(orderId: Long) {
        openFragment(
            UserOrderFragment.newInstance(orderId), addToBackStack = true, animationAllowed = false
        )
    }

    /**
     * The outcome of ReviewActivity comes back through reviewResultCallback.
     */
    override fun onUserOrderRating(reviewInfo: ReviewInfo) {
        val intent = ReviewActivity.newIntent(this, reviewInfo)
        activityResultDelegate.startActivityForResult(intent, reviewResultCallback)
    }

    /**
     * A null event origin is passed on as an empty string. The tag lets the fragment be found
     * later by AddMobileFragment.TAG.
     */
    override fun onUserProfileSavePhone(eventOrigin: String?) {
        openFragment(
            fragment = AddMobileFragment.newInstance(AddMobileFragment.State.VerifyState, eventOrigin.orEmpty()),
            tag = AddMobileFragment.TAG
        )
    }

    /**
     * Opens the system accessibility settings screen in a new task.
     */
    override fun onAccessibilitySettingsClicked() {
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this@UserAccountActivity.startActivity(this)
        }
    }

    /**
     * Hands the activity result to reviewResultHandler together with the expected request code, so
     * the handler can compare it with the received code.
     */
    private val reviewResultCallback = object : ActivityResultCallback {

        override val requestCode: Int = REVIEW_REQUEST_CODE

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            reviewResultHandler.onReviewResult(requestCode, resultCode, data, REVIEW_REQUEST_CODE)
        }
    }
}
