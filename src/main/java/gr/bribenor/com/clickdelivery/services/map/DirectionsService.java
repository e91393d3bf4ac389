/*
 * Retrofit interface whose getRoute issues one GET per subscription. Each argument becomes a query
 * parameter, and the JSON body is parsed into a RouteResponse that the Single emits, or the Single
 * emits an error.
 */
package gr.bribenor.com.clickdelivery.services.map;

import directions.RouteResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DirectionsService {
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    Single<RouteResponse> getRoute(
            @Query("mode") String mode,
            @Query("key") String key,
            @Query("origin") String origin,
            @Query("waypoints") String waypoints,
            @Query("destination") String destination,
            @Query("avoid") String avoid
    );
}
