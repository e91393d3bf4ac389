package com.bribenor.domain.repository

import app.media.ThemingAsset
import io.reactivex.rxjava3.core.Single
import reminders.Provisioning
import resource.Resource

/**
 * Each call here comes either as an RxJava Single or as a suspend function. Callers on coroutines
 * use the suspend forms.
 */
interface AppConfigRepository : CacheableRepository {
    fun getCountryCodes(): Single<Resource<*>>

    fun getDeeplink(deepLink: String): Single<Resource<*>>
    fun getProvisioning(): Single<Resource<*>>
    fun getHelpCenterUrl(pageType: String, query: Map<String, String>, params: Map<String, String>): Single<Resource<*>>
    fun updateFoodySessionId(sessionId: String): Single<Resource<*>>
    /**
     * A suspend function that returns a plain list can only report failure by throwing.
     */
    suspend fun downloadRemoteThemingAssets(zipUrl:String): List<ThemingAsset>
    suspend fun getProvisioningSuspend(): Provisioning
    /**
     * Failure can arrive as a failed kotlin.Result rather than a throw. The success value is typed
     * Any and must be cast.
     */
    suspend fun getCountryCodesSuspend(): Result<Any>
}
