package app.network.api

import api.request.ApiLauncherHeaderRequest
import api.request.ApiLauncherRequest
import app.api.ComponentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Discover page and its header are server-driven components: each request names its view
 * ("disco.launcher", "navigation.header") and goes to the shared components endpoint.
 */
interface LauncherService {

    @POST("/v3/data/components")
    fun getLauncherComponents(@Body launcherRequest: ApiLauncherRequest): Single<ComponentResponse>

    @POST("/v3/data/components")
    suspend fun getLauncherComponentsSuspend(@Body launcherRequest: ApiLauncherRequest): ComponentResponse

    @POST("/v3/data/components")
    fun getLauncherHeaderComponents(@Body launcherHeaderRequest: ApiLauncherHeaderRequest): Single<ComponentResponse>
}
