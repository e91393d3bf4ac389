package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.functions.Function

internal class JalnetecTimerStarter(
    private val presenter: CheckoutPresenter,
    private val jalnetecResponse: OffersResponse
) : Function<Boolean, Boolean> {
    override fun apply(jalnetecExists: Boolean): Boolean {
        // jalnetec is read only when jalnetecExists is true; the flag passes through unchanged.
        if (jalnetecExists) {
            presenter.jalnetecManager.startTimer(jalnetecResponse.jalnetec!!.remainingTime)
        }
        return jalnetecExists
    }
}
