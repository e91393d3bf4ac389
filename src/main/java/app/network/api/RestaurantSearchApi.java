package app.network.api;

import api.request.ComponentRequest;

import app.api.ApiDataResponse;
import app.api.ApiSearchAutocompleteResponse;
import app.api.ComponentResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestaurantSearchApi {

    @GET("/v2/disco/search?version=5")
    Single<ApiDataResponse> getSearchResult(@Query("lat") final double latitude,
                                            @Query("lon") final double longitude,
                                            @Query("terms") final String words,
                                            @Query("vertical") final String vertical,
                                            @Query("slug") final String slug);

    @GET("/v2/disco/autocomplete")
    Single<ApiSearchAutocompleteResponse> getRestaurantAutocompleteSuggestion(
            @Query("terms") final String terms,
            @Query("lat") final double latitude,
            @Query("lon") final double longitude,
            @Query("vertical") final String vertical);

    /**
     * This matches the autocomplete route but has no vertical parameter.
     */
    @GET("/v2/disco/autocomplete/homescreen")
    Single<ApiSearchAutocompleteResponse> getRestaurantAutocompleteHomeScreenSuggestion(
            @Query("terms") final String terms,
            @Query("lat") final double latitude,
            @Query("lon") final double longitude
    );

    /**
     * It shares the components endpoint, and only the request type distinguishes this call.
     */
    @POST("/v3/data/components")
    Single<ComponentResponse> getReorderComponents(@Body ComponentRequest componentRequest);

}
