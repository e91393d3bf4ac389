package app.data.shop

import gr.bribenor.com.clickdelivery.data.model.response.OffersResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface JalnetecService {

  fun getOffers(
    latitude: Double?,
    longitude: Double?,
    language: String?,
    restaurantId: Long? = null
  ): Single<OffersResponse>

  /**
   * Because restaurantId has a default, version and buyerId must be passed by name when it is left
   * out.
   */
  fun acceptJalnetec(
    latitude: Double?,
    longitude: Double?,
    restaurantId: Long? = null,
    version: Long,
    buyerId: Long
  ): Single<OffersResponse>

  fun rejectJalnetec(
    buyerId: Long
  ): Completable

}
