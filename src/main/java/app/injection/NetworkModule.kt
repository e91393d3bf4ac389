/*
 * Builds one Retrofit instance from the app's API config when the object is first touched and
 * creates the logger and hits API interfaces from it.
 */
package app.injection

import api.PerseusHitsApi
import api.PerseusLoggerApi
import com.deliveryhero.perseus.PerseusApp
import network.RetrofitBuilder
import retrofit2.Retrofit

object NetworkModule {
    private val retrofit: Retrofit = RetrofitBuilder(PerseusApp.apiConfig).build()

    private var loggerApi: PerseusLoggerApi = retrofit.create(PerseusLoggerApi::class.java)
    private var hitsApi: PerseusHitsApi = retrofit.create(PerseusHitsApi::class.java)

    fun getLoggerApi() = loggerApi
    fun getHitsApi() = hitsApi
}
