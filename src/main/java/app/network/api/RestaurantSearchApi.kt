/*
 * Declares the discovery search routes: the full search, the two autocomplete variants and a
 * reorder components call. Each returns an RxJava Single, and each nullable String query is left
 * out of the URL when it is null.
 */
package app.network.api

import api.request.ComponentRequest
import app.api.ApiDataResponse
import app.api.ApiSearchAutocompleteResponse
import app.api.ComponentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestaurantSearchApi {

    @GET("/v2/disco/search?version=5")
    fun getSearchResult(@Query("lat") lat: Double, @Query("lon") lng: Double, @Query("terms") term: String?, @Query("vertical") exploreCollectionId: String?, @Query("slug") orderBy: String?): Single<ApiDataResponse>

    /**
     * The coordinates are primitives and always sent, while a null term or categoryId is omitted.
     */
    @GET("/v2/disco/autocomplete")
    fun getRestaurantAutocompleteSuggestion(@Query("terms") term: String?, @Query("lat") lat: Double, @Query("lon") lng: Double, @Query("vertical") categoryId: String?): Single<ApiSearchAutocompleteResponse>

    /**
     * This matches the autocomplete route but has no vertical parameter.
     */
    @GET("/v2/disco/autocomplete/homescreen")
    fun getRestaurantAutocompleteHomeScreenSuggestion(@Query("terms") term: String?, @Query("lat") lat: Double, @Query("lon") lng: Double): Single<ApiSearchAutocompleteResponse>

    /**
     * It shares the components endpoint, and only the request type distinguishes this call.
     */
    @POST("/v3/data/components")
    fun getReorderComponents(@Body body: ComponentRequest?): Single<ComponentResponse>
}
