package app.network.api

import app.api.ApiAdjustThirdPartResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Tells the backend whether the user's data may be shared with third parties (the cookie consent).
 */
interface AdjustService {

    @FormUrlEncoded
    @POST("adjust/third_party_sharing")
    fun configureAdjustThirdPartySharing(
        @Field("gps_adid") advertisingId: String,
        @Field("app_token") adjustAppToken: String,
        @Field("sharing") sharing: String,
        @Field("s2s") s2s: Int
    ): Single<ApiAdjustThirdPartResponse>
}
