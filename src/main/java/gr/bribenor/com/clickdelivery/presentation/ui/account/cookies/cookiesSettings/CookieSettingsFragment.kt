/*
 * Shows cookie settings with three category toggles (required, functional, marketing), filled from
 * the presenter's saved choices. The user saves through accept-all or accept-selections, and each
 * subtitle opens an info dialog. When the presenter reports a save, onCookieOptionsSaved marks it
 * and closes the screen. When the screen was opened as a consent prompt and closes without a save,
 * onDestroyView gives the marketing toggle's state to the presenter to configure third-party
 * sharing. onViewCreated initialises the presenter with the event origin before the toggles are
 * filled and the listeners attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CookieSettingsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper
import model.CookieCategory
import logging.Logger

@AndroidEntryPoint
class CookieSettingsFragment :
    Hilt_CookieSettingsFragment<CookieSettingsFragmentBinding, CookieSettingsView, CookieSettingsInteractorImpl, CookieSettingsPresenterImpl>(),
    CookieSettingsView {

    /**
     * Becomes true only in onCookieOptionsSaved, so onDestroyView can tell an explicit save from a
     * dismissal.
     */
    private var cookiesSavedByAction = false
    /**
     * Read from the arguments at the end of onViewCreated and stays false unless newInstance was
     * given true.
     */
    private var isCookieConsentBottomSheetPrompt = false

    companion object {
        /**
         * These values are sent as the names of toggle-click events, so the marketing toggle
         * reports "personalization".
         */
        private const val COOKIES_FUNCTIONAL = "functional"
        private const val COOKIES_MARKETING = "personalization"
        private const val ARG_EVENT_ORIGIN = "arg_event_origin"
        private const val ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT =
            "arg_is_cookie_consent_bottom_sheet_prompt"

        /**
         * origin may be null, and onViewCreated turns a null or missing origin into an empty
         * string before presenter.init.
         */
        fun newInstance(origin: String?, isBottomSheetPrompt: Boolean = false) =
            CookieSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EVENT_ORIGIN, origin)
                    putBoolean(ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT, isBottomSheetPrompt)
                }
            }
    }

    /**
     * Saves nothing when there is no presenter. Once the binding is gone, the toggle values passed
     * are null.
     */
    private fun acceptSelectedOptions() {
        val presenter = presenter ?: return
        presenter.saveCookieOptions(
            acceptAllCookies = true,
            acceptFunctionalCookies = binding?.cookieConsentOptionFunctional?.isChecked(),
            acceptMarketingCookies = binding?.cookieConsentOptionMarketing?.isChecked()
        )
    }

    /**
     * The whole subtitle, from index 0 to its length, gets the secondary text colour, and a tap on
     * any link in it opens the cookies policy.
     */
    private fun handleLoginComplianceText() {
        val context = context ?: return
        AppUtils.getText(context, StringResources.cookie_consent_settings_subtitle)
            .let { SpannableString(it) }
            .apply {
                setSpan(
                    ForegroundColorSpan(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextSecondary
                        )
                    ),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let { spannable ->
                binding?.cookieSettingSubtitle?.run {
                    text = spannable
                    highlightColor = ThemeHelper.getThemeColor(
                        context,
                        ColorResources.colorSecondaryBackground
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                    // onLinkClick ignores param, so every link leads to the same policy page.
                    movementMethod = object : LinkClickMovementMethod() {
                        override fun onLinkClick(param: String?) {
                            openCookiesPolicyWebView()
                        }
                    }
                }
            }
    }

    private fun initAcceptAllCookiesListener() {
        // All three flags are sent as true, whatever the toggles show.
        binding?.acceptAllButtonView?.setOnClickListener {
            presenter?.saveCookieOptions(
                acceptAllCookies = true,
                acceptFunctionalCookies = true,
                acceptMarketingCookies = true
            )
        }
    }

    private fun initAcceptSelectionsListener() {
        binding?.acceptSelectionsButtonView?.setOnClickListener {
            acceptSelectedOptions()
        }
    }

    private fun initBackButtonListener() {
        binding?.cookieSettingsButtonBack?.let {
            it.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Toggle clicks only report an event through the presenter. Nothing is saved until one of the
     * accept buttons is pressed.
     */
    private fun initCookieOptionsListeners() {
        binding?.cookieConsentOptionFunctional?.setClickListener {
            presenter?.sendOnCookieOptionClickEvent(COOKIES_FUNCTIONAL)
        }

        binding?.cookieConsentOptionMarketing?.setClickListener {
            presenter?.sendOnCookieOptionClickEvent(COOKIES_MARKETING)
        }
    }

    private fun initListeners() {
        initBackButtonListener()
        initAcceptAllCookiesListener()
        initAcceptSelectionsListener()
        initCookieOptionsListeners()
    }

    override fun getScreenType(): String {
        return "account"
    }

    private fun initializeCookieOptions() {
        // Each map entry sets the matching toggle. Other categories are ignored, and with no
        // presenter the toggles stay as inflated.
        presenter?.getSavedCookieOptions()?.forEach {
            when (it.key) {
                CookieCategory.ESSENTIAL -> binding?.cookieConsentOptionRequired?.setChecked(
                    it.value
                )

                CookieCategory.FUNCTIONAL -> binding?.cookieConsentOptionFunctional?.setChecked(
                    it.value
                )

                CookieCategory.MARKETING -> binding?.cookieConsentOptionMarketing?.setChecked(it.value)
                else -> { /* No op*/
                }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CookieSettingsFragmentBinding =
        CookieSettingsFragmentBinding.inflate(inflater, container, false)

    /**
     * The flag is set before closing so that onDestroyView sees the save and skips the fallback.
     */
    override fun onCookieOptionsSaved() {
        cookiesSavedByAction = true
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        // The fallback runs only in prompt mode. Leaving the ordinary settings screen never
        // changes third-party sharing here.
        if (!cookiesSavedByAction && isCookieConsentBottomSheetPrompt) {
            // The prompt was dismissed without the options being explicitly saved.
            val marketingState = binding?.cookieConsentOptionMarketing?.isChecked()
            Logger.log("Adjust >> Handling state in onDestroyView without action of CSF, is enabled $marketingState")
            presenter?.configureAdjustThirdPartySharing(binding?.cookieConsentOptionMarketing?.isChecked())
        }
        super.onDestroyView()
    }

    private fun openCookiesPolicyWebView() {
        // Opened with addToBackStack, so going back from the web view returns to this screen.
        val cookiesUrl = getString(StringResources.url_cookies_policy)
        val menuEntry = MenuEntry(
            StringResources.cookie_consent_settings_web_view_title,
            cookiesUrl,
            Drawables.ic_drawer_cookies
        )
        openFragment(WebViewFragment.newInstance(menuEntry), addToBackStack = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners exist, so the presenter has its origin before any save can
        // happen.
        presenter?.init(arguments?.getString(ARG_EVENT_ORIGIN, "").orEmpty())
        initializeCookieOptions()
        handleLoginComplianceText()
        initListeners()
        setInfoBottomSheets()
        // Set after the listeners are attached. It is only consulted in onDestroyView.
        isCookieConsentBottomSheetPrompt =
            arguments?.getBoolean(ARG_IS_COOKIE_CONSENT_BOTTOM_SHEET_PROMPT) ?: false
    }

    /**
     * Each toggle's subtitle opens a dialog with that category's title and description.
     */
    private fun setInfoBottomSheets() {
        setRequiredCookiesInfoBottomSheet()
        setFunctionalCookiesInfoBottomSheet()
        setMarketingCookiesInfoBottomSheet()
    }

    private fun setMarketingCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionMarketing?.setOnCookieOptionSubtitleClicked {
            showCookieInfoDialog(
                getString(StringResources.cookie_consent_settings_option_marketing),
                getString(StringResources.cookie_consent_settings_option_marketing_info)
            )
        }
    }

    private fun setFunctionalCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionFunctional?.setOnCookieOptionSubtitleClicked {
            showCookieInfoDialog(
                getString(StringResources.cookie_consent_settings_option_functional),
                getString(StringResources.cookie_consent_settings_option_functional_info)
            )
        }
    }

    private fun setRequiredCookiesInfoBottomSheet() {
        binding?.cookieConsentOptionRequired?.setOnCookieOptionSubtitleClicked {
            showCookieInfoDialog(
                getString(StringResources.cookie_consent_settings_option_required),
                getString(StringResources.cookie_consent_settings_option_required_info)
            )
        }
    }

    /**
     * Passes the extra positional flag to showInfoDialog as true for every category.
     */
    private fun showCookieInfoDialog(title: String, message: String){
        showInfoDialog(title = title, description = message,true)
    }
}
