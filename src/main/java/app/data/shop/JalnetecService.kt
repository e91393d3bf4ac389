package app.data.shop

import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface JalnetecService {

  /**
   * The jalnetec offers at a location, focused on a shop type ([focusType]) or on one shop
   * ([focusId]).
   */
  fun getOffers(
    latitude: Double?,
    longitude: Double?,
    focusType: String?,
    focusId: Long? = null
  ): Single<OffersResponse>

  /**
   * Accepts the offer of a shop's jalnetec (by its reservation code), then reloads the offers.
   */
  fun acceptJalnetec(
    latitude: Double?,
    longitude: Double?,
    shopId: Long?,
    jalnetecId: Long,
    reservationCode: Long
  ): Single<OffersResponse>

  fun rejectJalnetec(
    jalnetecId: Long
  ): Completable

}
