/*
 * Generic MVP base fragment built on a view-binding base class. In onCreateView it attaches itself
 * to its presenter as view V and copies its tag onto the presenter. The presenter is detached in
 * onDestroy. setBasePresenter accepts only the first presenter it receives.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.App
import androidx.viewbinding.ViewBinding

abstract class BaseMvpFragment<VB : ViewBinding, V : BaseView, I : Detachable, T : BasePresenter> : BaseBindingFragment<VB>(), BaseView {
    var presenter: T? = null
        protected set
    protected var app: App? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned on every attach and never reset here.
        app = activity?.application as App
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The presenter must be set before the view is created, or no view is attached. The cast
        // to V is unchecked.
        presenter?.attachView(this as V)
        presenter?.tag = tag
        // Returns the root of the binding held by BaseBindingFragment.
        return _binding.root
    }

    override fun onDestroy() {
        // Detaches once per fragment instance, while attachView repeats for each view created in
        // onCreateView.
        if (presenter != null) presenter!!.detach()
        super.onDestroy()
    }

    // Only the first presenter handed in is kept.
    fun setBasePresenter(presenter: T) {
        // For example, calling this with A and then B keeps A.
        if (this.presenter == null) {
            this.presenter = presenter
        }
    }
}
