/*
 * Shows one ScaWebFragment for the string in EXTRA_SCA and hands its outcome back to the caller as
 * result extras. It reuses the payment screen's layout binding. On a night-mode recreation it
 * returns before adding a fragment, so the restored one is not stacked twice. Missing extras close
 * the screen at once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import app.ui.binding.ActivityPaymentBinding
import transition.TransitionType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType

class ScaActivity : BaseActivity(), ScaWebFragment.ScaListener {

    companion object {
        const val EXTRA_SCA = "extra_sca"

        const val RESULT_DATA_SCA_TYPE = "result_data_sca_type"
        const val RESULT_DATA_SCA_DATA = "result_data_sca_data"
        const val RESULT_DATA_SCA_EVENT_TYPE = "result_data_sca_event_type"
    }

    override fun inflate(layoutInflater: LayoutInflater): ActivityPaymentBinding =
        ActivityPaymentBinding.inflate(layoutInflater)

    override fun getTransitionType(): TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null && comingFromNightModeChange(savedInstanceState)) {
            return
        }

        val args = intent.extras
        if (args == null) {
            finish()
            return
        }

        // If EXTRA_SCA is absent from the extras, null is passed on to the fragment.
        openScaWebFragment(args.getString(EXTRA_SCA))
    }

    private fun openScaWebFragment(sca: String?) {
        openFragment(ScaWebFragment.newInstance(sca), true, false)
    }

    override fun onScaWebViewResult(
        scaWebResultType: ScaWebResultType, error: ErrorData?, eventType: String?
    ) {
        val resultData = Intent()
        // The cast selects the Parcelable putExtra overload; a result type that is not Parcelable
        // is stored as null.
        resultData.putExtra(RESULT_DATA_SCA_TYPE, scaWebResultType as? Parcelable)
        resultData.putExtra(RESULT_DATA_SCA_DATA, error)
        resultData.putExtra(RESULT_DATA_SCA_EVENT_TYPE, eventType)

        // The code is RESULT_OK for every outcome, so the caller must read RESULT_DATA_SCA_TYPE to
        // tell results apart.
        setResult(Activity.RESULT_OK, resultData)

        finish()
    }
}
