/*
 * Runs the user profile screen. On view creation it sets up the toolbar, makes the phone field
 * read-only and wires listeners before it asks the presenter for the user, so filling the fields
 * later already fires the text watchers. Each edit to the first name, last name or phone sends all
 * three values to the presenter, and onCanSaveChanges shows or hides the save button. Presenter
 * results come back through the UserProfileView overrides, and navigation leaves through
 * UserProfileCallbacks, which is resolved in onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UserProfileBinding
import domain.user.User
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.disableAutoFill
import gr.bribenor.com.clickdelivery.utils.extensions.disableCopyPaste

@AndroidEntryPoint
class UserProfileFragment :
    Hilt_UserProfileFragment<UserProfileBinding, UserProfileView, UserProfileInteractorImpl, ProfilePresenter>(),
    UserProfileView {

    companion object {
        fun newInstance(): UserProfileFragment {
            return UserProfileFragment()
        }
    }

    /**
     * Null before attach, after detach, or when no host implements the interface; every callback
     * call then does nothing.
     */
    private var callbacks: UserProfileCallbacks? = null

    interface UserProfileCallbacks {
        fun onUserProfileBackPressed()
        fun onUserProfileChangePassword()
        fun onUserProfileSavePhone(source: String?)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): UserProfileBinding {
        return UserProfileBinding.inflate(inflater, group, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then a parent fragment that implements the interface
        // replaces it, so the parent wins when both qualify.
        this.callbacks = context as? UserProfileCallbacks
        parentFragment?.let { parent ->
            if (parent is UserProfileCallbacks) {
                this.callbacks = parent
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a detached fragment keeps no reference to its former host.
        this.callbacks = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        enableResize()
        initLayout()
        // Called after initLayout, so when onUserFetched fills the fields the watchers run
        // checkUserInput and the save button state is computed from the loaded data.
        presenter?.getUser()
    }

    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            AppUtils.closeKeyboard(activity)
        }
    }

    private fun initLayout() {
        setSimpleToolbar()
        initViewsAndFields()
        initListeners()
    }

    // The phone number is changed through the SMS flow, so the field itself is read-only
    private fun initViewsAndFields() {
        binding?.cellphone?.let { cellphone ->
            val editTextView = cellphone.getEditTextView()
            // Not focusable, so tapping does not open the keyboard; the tap still reaches the
            // click listener set in initListeners.
            editTextView.isFocusable = false
            editTextView.disableCopyPaste()
            editTextView.disableAutoFill()
        }
    }

    private fun initListeners() {
        binding?.firstName?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // empty
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // empty
            }

            // The first name, last name and phone watchers all ignore the text passed in and
            // re-read all three fields in checkUserInput.
            override fun afterTextChanged(editable: Editable?) {
                checkUserInput()
            }
        })
        binding?.lastName?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // empty
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // empty
            }

            override fun afterTextChanged(editable: Editable?) {
                checkUserInput()
            }
        })
        binding?.cellphone?.getEditTextView()?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // empty
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // empty
                }

                override fun afterTextChanged(s: Editable?) {
                    checkUserInput()
                }
            })
            setOnClickListener {
                activity?.let { activity ->
                    AppUtils.closeKeyboard(activity)
                    // Switches the window to pan mode before handing off to the phone flow.
                    activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    // The same "account" source is passed to OTPFragment in onSmsVerification.
                    callbacks?.onUserProfileSavePhone("account")
                }
            }
        }
        binding?.passwordChange?.setOnClickListener {
            activity?.let { activity ->
                AppUtils.closeKeyboard(activity)
                callbacks?.onUserProfileChangePassword()
            }
        }
        binding?.logout?.setOnClickListener {
            context?.let {
                // Starts AuthActivity in the logout state; this fragment does not finish or detach
                // itself here.
                startActivity(AuthActivity.getIntent(it, AuthState.Logout()))
            }
        }
        binding?.saveChangesButton?.setOnClickListener {
            // A missing binding or view is sent as an empty string, so the presenter always gets
            // three non-null values.
            presenter?.updateUser(
                binding?.firstName?.getText() ?: "",
                binding?.lastName?.getText() ?: "",
                binding?.cellphone?.getText() ?: ""
            )
        }
    }

    override fun onCanSaveChanges(canSave: Boolean) {
        // GONE also removes the button's space from the layout, not just its visibility.
        binding?.saveChangesButton?.visibility = if (canSave) View.VISIBLE else View.GONE
    }

    private fun checkUserInput() {
        presenter?.validateUserInput(
            binding?.firstName?.getText() ?: "",
            binding?.lastName?.getText() ?: "",
            binding?.cellphone?.getText() ?: ""
        )
    }

    override fun getScreenType(): String =
        "user_profile"

    override fun onFetchUserError() {
        // A failed fetch leaves the screen through the same back callback as the toolbar.
        callbacks?.onUserProfileBackPressed()
    }

    override fun onUserFetched(user: User) {
        binding?.run {
            email.setText(user.email)
            firstName.setText(user.firstName)
            // Both a null last name and the literal text "null" show as an empty field; for
            // example "null" becomes "", while "Smith" is kept.
            lastName.setText(if (user.lastName == null || user.lastName == "null") "" else user.lastName)
            cellphone.setText(user.cellphone)
        }
    }

    private fun setSimpleToolbar() {
        binding?.toolbar?.apply {
            binding?.scrollView?.let { scrollView ->
                setScrollView(scrollView, binding?.titleTextView)
            }
            setToolBarTitle(getString(StringResources.drawer_profile))
            listener = (object : CustomSimpleToolbar.ToolbarListener {
                override fun onToolbarBackPressed() {
                    callbacks?.onUserProfileBackPressed()
                }

                override fun onSubtitleClicked() {
                    // not used
                }
            })
        }
    }

    override fun onUserUpdated(user: User) {
        // The returned user is redrawn through the fetch path, which fires the watchers again and
        // re-checks whether saving is allowed.
        onUserFetched(user)
    }

    override fun onUserUpdateError() {
        showErrorDialog(message = StringResources.user_profile_save_failed)
    }

    override fun onSmsVerification() {
        openChildFragment(OTPFragment.newInstance("account"), false)
    }

}
