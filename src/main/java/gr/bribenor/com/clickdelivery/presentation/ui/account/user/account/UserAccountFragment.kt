/*
 * Fragment for the user account screen, which renders its content as a component list driven by
 * ComponentsDelegate and the presenter. On view creation it fills the toolbar title and greeting
 * header and wires the delegate to the presenter and list view. It then asks the presenter to
 * build the adapter items, passing the Braze unviewed content card count, before calling init.
 * Menu selections from the adapter go to the host activity through Callbacks, and they are dropped
 * when the host does not implement it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import di.routing.AuthFlowListener
import com.braze.Braze
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UserAccountBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.UserAccountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import javax.inject.Inject

@AndroidEntryPoint
class UserAccountFragment :
    Hilt_UserAccountFragment<UserAccountBinding, AccountView, AccountInteractorImpl, UserAccountPresenter>(),
    AccountView, AuthFlowListener,
    UserAccountAdapter.Callbacks {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    private var callbacks: Callbacks? = null

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun getScreenType(): String =
        "user_account"

    interface Callbacks {
        fun changedCountry()
        fun goToAuthActivity()
        fun onUserAccountItemSelected(userAccountCategory: AccountMenuOption)
    }

    /**
     * Null when the fragment has no context, and the presenter then gets no count.
     */
    private fun getNotificationNumber(): Int? =
        context?.let { Braze.getInstance(it).getContentCardUnviewedCount() }

    private fun initAdapterItems() {
        presenter?.createAdapterItems(getNotificationNumber())
    }

    private fun setupBackButtonListener() {
        binding?.apply {
            userAccountButtonBack.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.componentsListView,
            null,
            adapterClass = UserAccountAdapter::class.java,
            adapterCallbacks = this
        )
    }

    private fun setupDrawerHeaderView() {
        // Logged-in users get a greeting built from their first and last name and have the back
        // button listener set again, on top of the one set in onViewCreated. Guests get the
        // generic hello text.
        if (SessionManager.getInstance().isLoggedIn) {
            val user = SessionManager.getInstance().user
            binding?.helloTv?.text = context?.getString(
                StringResources.drawer_user_name_placeholder,
                user.firstName,
                user.lastName
            )
            setupToolbar()
        } else {
            binding?.helloTv?.text = context?.getString(StringResources.account_hello)
        }
    }

    private fun setupToolbar() {
        setupBackButtonListener()
    }


    override fun hideComponents() {
        binding?.componentsListView?.visibility = View.GONE
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): UserAccountBinding = UserAccountBinding.inflate(layoutInflater, viewGroup, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks leaves this null rather than failing.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the injected delegate to the base class once the view has been inflated, before
        // onViewCreated sets it up.
        setComponentsDelegateInternal(componentsDelegate)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the delegate's hold on the destroyed view, and setupComponentsDelegate sets it
        // up again when a new view is created.
        componentsDelegate.clear()
    }

    override fun onDetach() {
        // Cleared before super so that no selection reaches a host that is being detached.
        callbacks = null
        super.onDetach()
    }

    override fun onUserAccountItemSelected(userAccountCategory: AccountMenuOption) {
        callbacks?.onUserAccountItemSelected(userAccountCategory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        refresh()
        // The delegate must be set up with the presenter and list view before the items are built,
        // because showComponents passes components to this same delegate.
        setupComponentsDelegate()
        initAdapterItems()
        presenter?.init()
    }

    override fun refresh() {
        binding?.userAccountTextviewTitleToolbar?.text =
            context?.getString(
                StringResources.drawer_toolbar_title
            )

        setupDrawerHeaderView()
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    companion object {
        fun newInstance(): UserAccountFragment = UserAccountFragment()
    }
}
