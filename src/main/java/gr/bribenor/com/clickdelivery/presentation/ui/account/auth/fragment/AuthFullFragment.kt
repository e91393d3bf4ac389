/*
 * Runs the full-screen authentication screen: the toolbar mode, the background image, the login
 * buttons that are shown, and the compliance text. onViewCreated passes the back-button argument
 * to presenter.init, and every onStart asks the presenter to reload the background and the login
 * methods. The overridden view methods, such as onInit, setBackground and the setUp*Login methods,
 * apply these results to the nullable binding. User actions leave through Callbacks, which
 * onAttach resolves with a parent fragment taking precedence over the activity. Login starts are
 * posted as LoginTypeEvent on the default EventBus. Email login goes through
 * LoginRegisterBottomSheet, shown as a child so that its callbacks reach this fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Priority
import app.ui.binding.FragmentAuthFullBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.bottomsheet.LoginRegisterBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.LoginTypeEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import resources.DrawableHelper
import org.greenrobot.eventbus.EventBus
import reminders.Provisioning
import social.login.SocialPlatform
import theme.ThemeHelper

class AuthFullFragment : Hilt_AuthFullFragment<FragmentAuthFullBinding, AuthFullView, AuthFullInteractorImpl, AuthFullPresenterImpl>(), AuthFullView, LoginRegisterBottomSheet.Callbacks {

    companion object {

        /**
         * Key posted in LoginTypeEvent when email login is picked from the sheet; social logins
         * post their SocialPlatform's toString instead.
         */
        private const val LOGIN_TYPE_EMAIL = "email"
        private const val SHOW_BACK_BUTTON = "show_back_button"
        /**
         * Milliseconds the theme-change label stays visible before the button collapses, here 3
         * seconds.
         */
        private const val THEME_CHANGE_BUTTON_VANISH_TEXT_DELAY = 3000L

        /**
         * The flag is stored in the arguments Bundle so it survives fragment recreation, and it is
         * read back in onViewCreated.
         */
        fun newInstance(showBackButton: Boolean): AuthFullFragment =
            AuthFullFragment().apply { arguments = Bundle().apply { putBoolean(SHOW_BACK_BUTTON, showBackButton) } }
    }

    private var callbacks: Callbacks? = null

    override fun getScreenType(): String =
        ""

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthFullBinding? {
        return FragmentAuthFullBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then replaced by the parent fragment if that implements
        // Callbacks; with neither, every callback call below becomes a no-op.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set full screen view
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments at all the presenter receives null; with arguments but no key,
        // getBoolean yields false.
        presenter?.init(arguments?.getBoolean(SHOW_BACK_BUTTON))
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the background and the login buttons
        // are re-evaluated each time, not only once.
        presenter?.loadBackground()
        presenter?.setUpLoginMethods()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding?. access is skipped, so late presenter results or the delayed
        // theme runnable do nothing once the view is gone.
        binding = null
    }

    private fun setupVanishingThemeChangeText() {
        // The posted runnable is not cancelled. After 3000 ms it hides the label and swaps the
        // container's background and ripple; if the fragment has no context by then, foreground
        // becomes null.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.toolbarHomeView?.themeChangeTextView?.visibility = View.GONE
            binding?.toolbarHomeView?.themeChangeContainer?.setBackgroundResource(Drawables.background_theme_color_change_post_vanish)
            binding?.toolbarHomeView?.themeChangeContainer?.foreground = context?.let { DrawableHelper.getDrawable(it, Drawables.ripple_effect_theme_change_button_post_collapse) }
        },
            THEME_CHANGE_BUTTON_VANISH_TEXT_DELAY
        )
    }

    override fun onInit(showBackButton: Boolean) {
        // Top padding
        binding?.toolbar?.apply { applyStatusBarTopPadding() }
        binding?.toolbarHomeContainer?.apply { applyStatusBarTopPadding() }

        // true shows only the back-arrow toolbar; false shows the home toolbar with the account
        // menu, the skip action and the theme button.
        when (showBackButton) {
            // Show back arrow in toolbar
            true -> {
                binding?.toolbarHomeContainer?.visibility = View.GONE
                binding?.toolbar?.visibility = View.VISIBLE
                binding?.toolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
                    override fun onToolbarBackPressed() {
                        callbacks?.onAuthFullBackPressed()
                    }

                    override fun onSubtitleClicked() {
                    }
                })
            }
            // Show user account menu
            else -> {
                binding?.toolbarHomeContainer?.visibility = View.VISIBLE
                binding?.toolbar?.visibility = View.GONE

                binding?.toolbarHomeView?.apply {
                    skipHome.visibility = View.VISIBLE
                    userHomeAccountMenu.singleClick { goToUserAccount() }
                    skipHome.singleClick { goToAddAddress() }

                    // Clips the container's children and its ripple foreground to its background
                    // outline, so the collapsed shape is respected.
                    themeChangeContainer.clipToOutline = true
                    themeChangeContainer.singleClick { callbacks?.openThemeChangeDrawer() }

                    setupVanishingThemeChangeText()
                }
            }
        }

        // Setup static content
        setupViewResources()

        handleLoginComplianceText()
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // Re-applies only the static labels after a content reload; the compliance text built in
        // onInit is not rebuilt here.
        setupViewResources()
    }

    private fun setupViewResources() {
        (binding)?.apply {
            // The four authMethodsView labels below are the login/register, Facebook, Google and
            // Huawei button texts.
            textViewWelcomeMessage.text = getString(StringResources.home_welcome_message_anonymous)

            // toolbarHomeView
            toolbarHomeView.skipHomeTextView.text = getString(StringResources.home_skip_login)

            // authMethodsView
            authMethodsView.btnTextC.text = getString(StringResources.home_login_register)
            authMethodsView.btnTextF.text = getString(StringResources.facebook_login)
            authMethodsView.btnTextG.text = getString(StringResources.google_login)
            authMethodsView.btnText.text = getString(StringResources.huawei_login)
        }
    }

    private fun handleLoginComplianceText() {
        // Without a context no text is built, and the compliance view keeps whatever it had.
        val context = context ?: return

        val termsText = AppUtils.getText(context, StringResources.account_compliance_text)
        val clickTextHomePage = AppUtils.getText(context, StringResources.home_log_in_compliance_text)
        // The two texts are joined with a newline, for example 40 + 1 + 30 characters, and
        // TextUtils.concat keeps any spans they carry, such as links.
        val spanString = SpannableString(TextUtils.concat(termsText, "\n", clickTextHomePage))

        // One colour span covers the whole string, so in the example above it covers 0 to 71 and
        // links keep their click behaviour.
        spanString.setSpan(ForegroundColorSpan(ThemeHelper.getThemeColor(context, ColorResources.colorTextSecondary)), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.authMethodsView?.complianceTextView?.apply {
            text = spanString
            highlightColor = ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground)
            movementMethod = LinkMovementMethod.getInstance()
            // This assignment replaces the LinkMovementMethod set just before it; each link tap
            // hands the link string, possibly null, to the presenter.
            movementMethod = object : LinkClickMovementMethod() {
                override fun onLinkClick(link: String?) {
                    presenter?.onComplianceLinkClicked(link)
                }
            }
        }
    }

    override fun setBackground(background: Provisioning?, isBrazeInstead: Boolean) {
        // The image variant is chosen by screen density; a null Provisioning gives a null URL.
        val urlBackground = background?.getImageForDensity(resources.displayMetrics.density)
        binding?.run {
            // A background is shown only when the flag is false and a URL exists. Otherwise the
            // auth content is shown, and the two groups are never visible together.
            if (isBrazeInstead || urlBackground.isNullOrEmpty()) {
                groupBackground.visibility = View.GONE
                groupAuthContent.visibility = View.VISIBLE
            } else {
                groupAuthContent.visibility = View.GONE
                groupBackground.visibility = View.VISIBLE

                // The always-white colour is the placeholder while loading, and home_bg is the
                // fallback if loading fails.
                imageViewBackground.loadRectImage(
                    urlBackground,
                    placeholderRes = ColorResources.colorAlwaysWhite,
                    errorRes = Drawables.home_bg,
                    priority = Priority.IMMEDIATE
                )
            }
        }
    }

    override fun setUpEmailLoginRegister() {
        binding?.authMethodsView?.loginBtn?.singleClick {
            // A new sheet is shown on each click in childFragmentManager, tagged with its class
            // name, so the sheet's onAttach finds this fragment as its Callbacks.
            val loginSheet = LoginRegisterBottomSheet.newInstance()
            loginSheet.show(childFragmentManager, loginSheet::class.java.simpleName)
        }
    }

    override fun setUpFacebookLogin(shouldShow: Boolean) {
        binding?.authMethodsView?.fbLoginBtn?.apply {
            handleSocialButton(this, shouldShow, SocialPlatform.Facebook)
        }
    }

    override fun setUpGoogleLogin(shouldShow: Boolean) {
        binding?.authMethodsView?.googleLoginBtn?.apply {
            handleSocialButton(this, shouldShow, SocialPlatform.Google)
        }
    }

    override fun setUpHuaweiLogin(shouldShow: Boolean) {
        binding?.authMethodsView?.huaweiLoginBtn?.apply {
            handleSocialButton(this, shouldShow, SocialPlatform.Huawei)
        }
    }

    private fun handleSocialButton(
        view: View,
        canShow: Boolean,
        socialPlatform: SocialPlatform
    ) {
        // When hidden, the button gets no click listener. When shown, a click first forwards the
        // platform to callbacks and then posts the platform's toString as the login key.
        if (canShow) {
            view.visibility = View.VISIBLE
            view.singleClick {
                callbacks?.onAuthFullSocialLogin(socialPlatform)
                postLoginStartedEvent(socialPlatform.toString())
            }
        } else {
            view.visibility = View.GONE
        }
    }

    override fun showTermsOfService() {
        callbacks?.onAuthFullShowTermsOfService()
    }

    override fun showPrivacyPolicy() {
        callbacks?.onAuthFullShowPrivacyPolicy()
    }

    /**
     * Both texts come from string resources and are read at call time, so they follow the current
     * content.
     */
    override fun showComplianceLinkInfoDialog() {
        val rationaleInfoTitle = getString(StringResources.home_log_in_compliance_info_title)
        val rationaleInfoDescription = getString(StringResources.home_log_in_compliance_info_description)

        showInfoDialog(
            title = rationaleInfoTitle,
            description = rationaleInfoDescription
        )
    }

    private fun postLoginStartedEvent(loginKey: String) {
        // Posted on the default EventBus, so any registered subscriber to LoginTypeEvent receives
        // it.
        EventBus.getDefault().post(LoginTypeEvent(loginKey))
    }

    fun refreshForDarkModeChange() {
        // Only the background is reloaded here; the login buttons are not set up again.
        presenter?.loadBackground()
    }

    override fun onLoginRegisterBottomSheetLoginClicked() {
        // Email login posts a LoginTypeEvent, while the register path posts none.
        callbacks?.onAuthFullEmailLogin()
        postLoginStartedEvent(LOGIN_TYPE_EMAIL)
    }

    override fun onLoginRegisterBottomSheetRegisterClicked() {
        callbacks?.onAuthFullRegister()
    }

    private fun goToUserAccount() {
        callbacks?.onGoToUserAccountClicked()
    }

    private fun goToAddAddress() {
        // Returns silently when not attached to an activity; otherwise the address screen opens in
        // add mode.
        val activity = activity ?: return
        startActivity(AddressActivity.getIntent(activity, AddressAction.AddAction(true, true)))
    }


    /**
     * Implemented by the parent fragment or the host activity, whichever onAttach resolves; every
     * call site uses a null-safe call.
     */
    interface Callbacks {
        fun onAuthFullBackPressed()
        fun onAuthFullSocialLogin(login: SocialPlatform)
        fun onAuthFullEmailLogin()
        fun onAuthFullRegister()
        fun onAuthFullShowTermsOfService()
        fun onAuthFullShowPrivacyPolicy()
        fun onGoToUserAccountClicked()
        fun openThemeChangeDrawer()
    }
}
