/*
 * Hosts the SCA web page in a fragment and turns the page's callbacks into one result for the
 * hosting ScaActivity. newInstance puts the URL in the arguments, onViewCreated registers the
 * fragment for web client callbacks and then loads that URL. JSON from the page goes through
 * onWebClientAction, which parses it into a PaymentResponse and ErrorData and picks the result
 * type. Load errors go straight to ERROR. Failed and unmatched cases are also logged to
 * Crashlytics.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.ui.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionMapper
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.payment.PaymentResponse
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import java.lang.ref.WeakReference

class ScaWebFragment : BaseWebFragmentView<SimpleWebViewBinding>(), BaseWebFragmentView.WebViewListener, BaseWebFragmentView.WebViewClientListener {

    override fun getScreenType(): String = "sca"

    /**
     * The host activity is the only listener; if the context is null or not a ScaActivity, every
     * result call below does nothing.
     */
    private fun getScaListener(): ScaListener? {
        return context as? ScaActivity
    }

    interface ScaListener {
        fun onScaWebViewResult(resultType: ScaWebResultType, errorData: ErrorData?, eventType: String?)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(ARG_WEB_URL)

        // Registers this fragment, held by a WeakReference, for web client callbacks before the
        // URL is loaded; a missing argument passes a null URL on to loadWebUrl.
        setUpViewWithClientListener(WeakReference(this), WebViewType.WEB_CALLBACKS)
        setupToolbar(R.string.sca_web_view_toolbar_title)
        loadWebUrl(url)
    }

    override fun onWebClientAction(jsonObject: String?) {
        val gson = Gson()
        // The JSON is parsed twice: first into PaymentResponse, then its data field is written
        // back to JSON and read as ErrorData. A null string, malformed JSON or a type mismatch
        // leaves the value null instead of throwing, and a null data field becomes "null", which
        // parses back to null.
        val paymentResponse: PaymentResponse? = try {
            gson.fromJson(jsonObject, PaymentResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        val errorData: ErrorData? = try {
            paymentResponse?.let { gson.fromJson(gson.toJson(it.data), ErrorData::class.java) }
        } catch (e: JsonParseException) {
            null
        }

        if (paymentResponse != null && errorData != null) {
            handleGenericErrorDataActions(errorData, paymentResponse.status, errorData.eventType.orEmpty())
            // With neither a button action nor a component view, handleGenericErrorDataActions
            // reached its final ERROR line, so that case is logged as well.
            if (errorData.buttonAction == null && errorData.componentView == null) {
                recordException(
                    domain = "SCA Completion Handler else case",
                    status = paymentResponse.status?.toString(),
                    eventType = errorData.eventType
                )
            }
        } else {
            // One of the two parses gave null, so the host gets ERROR with no error data and the
            // fixed event type mapping_error.
            getScaListener()?.onScaWebViewResult(
                ScaWebResultType.ERROR,
                errorData = null,
                eventType = "mapping_error"
            )
            recordException(
                domain = "mapping_error",
                status = null,
                eventType = null
            )
        }
    }

    override fun onWebClientError(errorMessage: String?) {
        getScaListener()?.onScaWebViewResult(ScaWebResultType.ERROR, errorData = null, eventType = "web_client_error")
        recordException(
            domain = "web_client_error",
            status = errorMessage,
            eventType = null
        )
    }

    /**
     * Picks the result in priority order: the button action first, then the component view, then a
     * plain ERROR. A button of type ACTION whose custom URI maps to SUBMIT_ORDER gives SUCCESS,
     * and any other button gives ERROR. With no button, a component view lets the payment status
     * decide through mapToScaWebResultType.
     */
    private fun handleGenericErrorDataActions(
        errorData: ErrorData,
        status: PaymentResponse.PaymentStatus,
        eventType: String
    ) {
        // Each step only ends the chain when a listener received the result
        errorData.buttonAction?.let { buttonAction ->
            if (buttonAction.customActionType == CustomActionType.ACTION &&
                buttonAction.customUri?.let { CustomActionMapper.mapToCustomAction(it) } == CustomAction.SUBMIT_ORDER
            ) {
                getScaListener()?.onScaWebViewResult(ScaWebResultType.SUCCESS, errorData, eventType)
            } else {
                getScaListener()?.onScaWebViewResult(ScaWebResultType.ERROR, errorData, eventType)
            }
        }?.let { return }
        errorData.componentView?.let {
            getScaListener()?.onScaWebViewResult(status.mapToScaWebResultType(), errorData, eventType)
        }?.let { return }
        getScaListener()?.onScaWebViewResult(ScaWebResultType.ERROR, errorData, eventType)
    }

    private fun recordException(
        domain: String?,
        status: String?,
        eventType: String?
    ) {
        // Crashlytics gets a non-fatal Throwable whose message is the map's toString, for example
        // {domain=mapping_error, status=null, sca_event_type=null}, with the entries in this
        // insertion order.
        FirebaseCrashlytics.getInstance().recordException(Throwable(
            mapOf(
                "domain" to domain,
                "status" to status,
                "sca_event_type" to eventType
            ).toString()))
    }

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    companion object {
        const val ARG_WEB_URL = "arg_web_url"

        fun newInstance(url: String?): ScaWebFragment {
            // The capacity of one fits the single URL argument that onViewCreated reads back.
            val bundle = Bundle(1)
            bundle.putString(ARG_WEB_URL, url)
            val fragment = ScaWebFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
