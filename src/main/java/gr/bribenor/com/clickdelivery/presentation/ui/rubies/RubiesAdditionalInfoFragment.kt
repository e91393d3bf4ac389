/*
 * Shows a screen whose only wired behaviour is a toolbar back button that hands control to the
 * hosting activity's back handling. Its layout is inflated through the binding base class.
 * RubiesInfoFragment opens it on the back stack, so pressing back returns to that list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RubiesAdditionalInfoToolbarBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RubiesAdditionalInfoFragment : BaseBindingFragment<RubiesAdditionalInfoToolbarBinding>() {

    companion object {
        fun newInstance() = RubiesAdditionalInfoFragment()
    }

    override fun getScreenType(): String = ""

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RubiesAdditionalInfoToolbarBinding {
        // Passes false for attaching to the parent, because the fragment machinery adds the
        // returned root itself.
        return RubiesAdditionalInfoToolbarBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        binding?.apply {
            // The back button is nullable in this binding, so no listener is set when the layout
            // lacks it.
            toolbarBackBtn?.singleClick {
                activity?.onBackPressed()
            }
        }
    }
}
