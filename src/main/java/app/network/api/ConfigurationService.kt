package app.network.api

import api.request.ApiHelpCenterRequest
import api3.ErrorResponse
import app.api.ApiCountryCodeResponse
import app.api.ApiDeepLinkResponse
import app.api.ApiSessionResponse
import app.api.ApiThemedAssetsResponse
import app.api.ApiUrlResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Provisioning, country codes, theming assets, help-centre and deep-link lookups. The provisioning
 * route is the one AuthorizationRequestProvider fetches; its payload travels in ErrorResponse's
 * "provisioning" field.
 */
interface ConfigurationService {

    @GET("provisioning")
    fun getProvisioning(): Single<ErrorResponse>

    @GET("provisioning")
    suspend fun getProvisioningSuspend(): ErrorResponse

    @GET("configuration/country_codes")
    fun getCountryCodes(): Single<ApiCountryCodeResponse>

    @GET("configuration/country_codes")
    suspend fun getCountryCodesSuspend(): ApiCountryCodeResponse

    @GET("configuration/themes/{theme}")
    suspend fun getThemingAssets(@Path("theme") themeName: String): ApiThemedAssetsResponse

    /**
     * The form carries the fields of the map as given (the repository sends access_token).
     */
    @FormUrlEncoded
    @POST("user/session")
    fun updateFoodySessionId(@FieldMap params: Map<String, String>): Single<ApiSessionResponse>

    @POST("helpcenter/url")
    fun getHelpCenterUrl(
        @HeaderMap headers: Map<String, String>,
        @Body helpCenterRequest: ApiHelpCenterRequest
    ): Single<ApiUrlResponse>

    @GET("deeplink")
    fun getDeeplink(@Query("url") deeplink: String): Single<ApiDeepLinkResponse>
}
