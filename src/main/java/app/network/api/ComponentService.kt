package app.network.api

import api3.ErrorResponse
import app.api.ComponentResponse
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Generic component calls that commands trigger: the body is built by the caller. The url
 * overload posts to an endpoint that a component names; urlFetch only reports the status.
 */
interface ComponentService {

    @POST("/v3/data/components")
    fun getComponents(@Body body: JsonElement): Single<ComponentResponse>

    @POST
    fun getComponents(@Url url: String, @Body body: JsonElement): Single<ComponentResponse>

    @GET
    fun urlFetch(@Url url: String): Single<ErrorResponse>
}
