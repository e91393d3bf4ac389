/*
 * Shows a cookie consent bottom sheet with three choices: accept all cookies, open cookie
 * settings, or tap an inline link in the subtitle that accepts only required cookies. newInstance
 * stores the event origin in the arguments. onViewCreated hands that origin to the presenter,
 * builds the subtitle and then wires the buttons. Every choice calls the presenter and then
 * onSafeDismiss, so any of the three actions closes the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CookieConsentDrawerBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CookieConsentBottomSheet : Hilt_CookieConsentBottomSheet<CookieConsentDrawerBinding, CookieConsentView, CookieConsentManager, CookieConsentPresenterImpl>(), CookieConsentView {

    /**
     * Stays false in this class, so isCancelable always reports the sheet as not cancelable.
     */
    private var isDialogCancelable = false

    private fun handleCookieInfoTextView() {
        context?.let {
            val subTitle = it.getString(R.string.cookie_consent_bottom_sheet_subtitle)
            val clickableExpression = it.getString(R.string.cookie_consent_bottom_sheet_accept_required_clickable)
            // The subtitle resource holds the literal reference text of the clickable resource. It
            // is swapped for the real clickable text so that text can be located and styled.
            val normalizedSubTitle = subTitle.replace("@string/cookie_consent_bottom_sheet_accept_required_clickable", clickableExpression)
            val spannableString = SpannableString(normalizedSubTitle)
            val clickableSpanStart = normalizedSubTitle.indexOf(clickableExpression)
            val clickableSpanEnd = clickableSpanStart + clickableExpression.length
            // If the clickable text does not occur in the subtitle, indexOf gives -1 and the
            // subtitle is shown as plain text with no link.
            when (clickableSpanStart) {
                -1 -> binding?.subtitleTextView?.text = normalizedSubTitle
                else -> {
                    // The span holds the sheet only weakly. Once the sheet is gone, get() yields
                    // null and a click does nothing.
                    val weakRef = WeakReference(this)
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            weakRef.get()?.let { sheet ->
                                sheet.presenter?.acceptOnlyRequiredCookies()
                                sheet.onSafeDismiss()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Removes the default link underline; the bold secondary text
                            // appearance applied next gives the link its look.
                            ds.isUnderlineText = false
                        }
                    }, clickableSpanStart, clickableSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(TextAppearanceSpan(it, R.style.Text_Secondary_Bold), clickableSpanStart, clickableSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.subtitleTextView?.apply {
                        text = spannableString
                        // ClickableSpan clicks reach the span only through LinkMovementMethod.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    private fun initListeners() {
        binding?.acceptAllButtonView?.setOnClickListener {
            presenter?.acceptAllCookieOptions()
            onSafeDismiss()
        }
        binding?.infoAndSettingsButtonView?.setOnClickListener {
            (activity as? BaseActivity)?.openFragment(CookieSettingsFragment.newInstance(arguments?.getString(ARG_EVENT_ORIGIN), true), true)
            presenter?.acceptOnlyRequiredCookies()
            onSafeDismiss()
        }
    }

    override fun inflate(inflater: LayoutInflater) = CookieConsentDrawerBinding.inflate(inflater)
    override fun isCancelable() = isDialogCancelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty origin when arguments are missing or the origin was stored as
        // null, as newInstance(null) does. init runs before the listeners are set, so clicks reach
        // a presenter that already has the origin.
        presenter?.init(arguments?.getString(ARG_EVENT_ORIGIN, "") ?: "")
        handleCookieInfoTextView()
        initListeners()
    }

    companion object {
        private const val ARG_EVENT_ORIGIN = "arg_event_origin"

        fun newInstance(eventOrigin: String?) = CookieConsentBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_EVENT_ORIGIN, eventOrigin)
            }
        }
    }
}
