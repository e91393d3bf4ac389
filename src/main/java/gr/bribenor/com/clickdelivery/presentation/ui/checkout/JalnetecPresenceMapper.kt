package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Emits true only when the offers response carries a non-null jalnetec.
 */
internal object JalnetecPresenceMapper : Function<OffersResponse, Boolean> {
    override fun apply(response: OffersResponse) =
        response.jalnetec != null
}
