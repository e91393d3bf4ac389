/*
 * Declares the app-configuration data source: country codes, deeplink and help-center URL
 * resolution, provisioning, a session-id update and theming asset downloads, as RxJava Single of
 * Resource or as suspend calls.
 */
package com.bribenor.domain.repository

import app.media.ThemingAsset
import country.code.CountryCode
import io.reactivex.rxjava3.core.Single
import reminders.Provisioning
import resource.Resource

interface AppConfigRepository : CacheableRepository {
    fun getCountryCodes(): Single<Resource<List<CountryCode>>>

    fun getDeeplink(deeplink: String): Single<Resource<String>>
    fun getProvisioning(): Single<Resource<Provisioning>>
    fun getHelpCenterUrl(view: String, params: Map<String, String>, headers: Map<String, String>): Single<Resource<String>>
    fun updateFoodySessionId(token: String): Single<Resource<String>>
    suspend fun downloadRemoteThemingAssets(themeName: String): List<ThemingAsset>
    suspend fun getProvisioningSuspend(): Provisioning
    /**
     * Unlike getCountryCodes, this reports failure through Kotlin Result instead of Resource.
     */
    suspend fun getCountryCodesSuspend(): Result<List<CountryCode>>
}
