/*
 * Shows a screen where the user enters a mobile number and picks a country code, passing input to
 * a presenter and showing what the presenter sends back. The fragment gets a State and an event
 * origin from its arguments. In onViewCreated it converts the State to the presenter's own state
 * type before calling init. Each text edit clears errors and asks for validation, and checkSubmit
 * turns the submit button on or off. Submitting, by button or keyboard action, asks the presenter
 * to update the phone. Success and back navigation go to a Callbacks host that is resolved in
 * onAttach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import country.code.CountryCode
import app.ui.binding.AddMobileFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import kotlinx.parcelize.Parcelize
import theme.ThemeHelper

/**
 * A simple [Fragment] subclass.
 * Use the [AddMobileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class AddMobileFragment :
	Hilt_AddMobileFragment<AddMobileFragmentBinding, AddMobileView, PhoneNumberInteractor, PhoneNumberPresenter>(),
	AddMobileView,
	CountryCodesDrawerBottomSheet.CountryCodeSelectionListener {

	override fun getScreenType(): String = "phone_verification"

	/**
	 * Parcelable so it can be stored in the arguments Bundle; each object maps to exactly one
	 * presenter state in toPresenterState.
	 */
	sealed class State : Parcelable {
		@Parcelize
		object VerifyState : State()

		@Parcelize
		object SaveState : State()

		@Parcelize
		object TryAgainState : State()
	}

	companion object {
		private const val ARGS_STATE = "args_state"
		private const val EVENT_ORIGIN = "eventOrigin"
		private const val BOTTOM_SHEET_COUNTRY_ERROR = "bottom_sheet_country_code"

		val TAG: String = javaClass.name

		/**
		 * Both values are read back from arguments later: the state once in onViewCreated, the
		 * origin there and again in onUpdateUserPhoneSuccess, where a missing origin becomes an
		 * empty string.
		 */
		fun newInstance(state: State, eventOrigin: String) = AddMobileFragment().apply {
			arguments = Bundle().apply {
				putParcelable(ARGS_STATE, state)
				putString(EVENT_ORIGIN, eventOrigin)
			}
		}
	}

	override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
		AddMobileFragmentBinding.inflate(inflater, container, false)

	private var callbacks: Callbacks? = null

	/*
	* =========================== LIFECYCLE METHODS ============================
	*/

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The activity is tried first, then a parent fragment that implements Callbacks replaces
		// it, so a nested host wins; if neither matches, callbacks stays null and back and success
		// events are silently dropped.
		callbacks = context as? Callbacks
		(parentFragment as? Callbacks)?.let {
			callbacks = it
		}
	}

	override fun onDetach() {
		super.onDetach()
		// Released on detach so the fragment holds no reference to a host it no longer belongs to.
		callbacks = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initLayout()
		// Runs after initLayout so views and listeners exist before the presenter starts calling
		// view methods; a missing state argument reaches init as null.
		presenter?.init(arguments?.getParcelable<State>(ARGS_STATE)?.toPresenterState(), arguments?.getString(EVENT_ORIGIN) ?: "")
	}

	/*
	* ============================ HELPER METHODS ============================
	*/

	private fun clearErrors() {
		// Theme colours need a Context, so nothing is reset when detached; this restores the
		// input, country code box tint and text colour, and hides the message shown by
		// onUpdateUserPhoneError.
		val context = this.context ?: return
		binding?.run {
			mobileNumberTextInput.clearError()
			countryCodeConstraintLayout.backgroundTintList = ColorStateList.valueOf(
				ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground)
			)
			countryCodeTextView.setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary))
			errorMessageTextView.visibility = View.GONE
		}
	}

	private fun initLayout() {
		val view = this.view ?: return
		enableResize()
		forceDisableFullScreen(view)

		binding?.run {
			// Set Country Code Simple Mode
			countryFlagTextView?.visibility = View.VISIBLE
		}
		// Set listeners
		initListeners()
	}

	private fun initListeners() {
		binding?.run {
			submitButton?.apply {
				setOnClickListener {
					// Text is read at click time, so the current input is submitted, including any
					// value set by updateUserPhone.
					presenter?.updateUserPhone(binding?.mobileNumberTextInput?.getText())
				}
			}

			countryCodeConstraintLayout?.singleClick {
				presenter?.countryCodeClicked()
			}

			toolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
				override fun onToolbarBackPressed() {
					// The keyboard is closed before handing control to the host so it does not
					// stay open over the next screen.
					AppUtils.closeKeyboard(activity)
					callbacks?.onAddMobileBackPressed()
				}

				override fun onSubtitleClicked() {

				}
			})

			mobileNumberTextInput.apply {
				setOnImeActionListener {
					presenter?.updateUserPhone(mobileNumberTextInput.getText())
				}
				getEditTextView().addTextChangedListener(object : TextWatcher {
					override fun afterTextChanged(editable: Editable?) {
						// Errors are cleared before validation, so any edit removes a previous
						// error right away while the presenter rechecks the input.
						clearErrors()
						presenter?.checkUserInput(editable?.toString())
					}

					override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
					override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
				})
			}
		}
	}

	/**
	 * Defined on nullable State so an absent argument passes through as null instead of failing.
	 */
	private fun State?.toPresenterState() = when (this) {
		State.VerifyState -> AddMobilePresenter.PresenterState.PresenterVerifyState
		State.SaveState -> AddMobilePresenter.PresenterState.PresenterSaveState
		State.TryAgainState -> AddMobilePresenter.PresenterState.PresenterTryAgainState
		null -> null
	}

	/*
	* =============================== VIEW METHODS =================================
	*/


	override fun iniVerifyMobileState() {
		binding?.run {
			addNumberTitleTextView.text = getString(StringResources.phone_verification_title)
			addNumberDescriptionTextView.text = getString(StringResources.phone_verification_description)
		}
	}

	override fun initSaveMobileState() {
		binding?.run {
			addNumberTitleTextView.text = getString(StringResources.phone_save_title)
			// The save state shares the verification description; only the title differs from
			// iniVerifyMobileState.
			addNumberDescriptionTextView.text = getString(StringResources.phone_verification_description)
		}
	}

	override fun initTryAgainState() {
		binding?.run {
			addNumberTitleTextView.text = getString(StringResources.sms_reconfirm_title)
			addNumberDescriptionTextView.text = getString(StringResources.sms_resend_description)
		}
	}

	override fun checkSubmit(enable: Boolean) {
		binding?.submitButton?.isEnabled = enable
	}

	override fun onUpdateUserPhoneSuccess() {
		callbacks?.onAddMobileVerifyPhone(arguments?.getString(EVENT_ORIGIN) ?: "")
	}

	override fun onUpdateUserPhoneError(error: String?) {
		binding?.run {
			mobileNumberTextInput.showError()
			errorMessageTextView.run {
				// A null error still marks the input as errored, but hides the message and blanks
				// its text.
				if (error != null) {
					text = error
					visibility = View.VISIBLE
				} else {
					visibility = View.GONE
					text = ""
				}
			}
		}
	}

	override fun onFetchCountryCodesError() {
		// The tag identifies this dialog among others shown by the fragment.
		showErrorDialog(StringResources.failure, StringResources.generic_failure, BOTTOM_SHEET_COUNTRY_ERROR)
	}

	override fun updateSelectedCountryCode(countryCode: CountryCode?) {
		binding?.run {
			// Update Country Code UI if country code simple
			countryCodeTextView.text = countryCode?.countryCode ?: ""
			countryFlagTextView.text = countryCode?.countryFlag ?: ""
		}
	}

	/*
	* ======================== COUNTRY CODE SELECTION LISTENER =========================
	*/

	override fun onCountryCodeSelected(countryCode: CountryCode?) {
		// The selection is only forwarded here; the displayed code changes only when
		// updateSelectedCountryCode is called.
		presenter?.setSelectedCountryCode(countryCode)
	}

	override fun updateUserPhone(userPhone: String) {
		// Setting text fires the TextWatcher, so a prefilled number also clears errors and is
		// validated.
		binding?.mobileNumberTextInput?.setText(userPhone)
	}

	/**
	 * Shown through childFragmentManager, which makes this fragment the sheet's parent.
	 */
	override fun showCountryCodeList(countryCodeList: List<CountryCode>) {
		// Create country codes bottom sheet from list of country codes given
		val bottomSheetCountryCodes = CountryCodesDrawerBottomSheet.newInstance(countryCodeList)

		// Show country codes bottom sheet
		bottomSheetCountryCodes.show(childFragmentManager, bottomSheetCountryCodes.tag)
	}

	/*
	 * ========================= CALLBACKS ===========================
	 */

	interface Callbacks {
		/**
		 * Hosts implement this as the activity or parent fragment picked in onAttach.
		 */
		fun onAddMobileBackPressed()
		fun onAddMobileVerifyPhone(eventOrigin: String)
	}
}
