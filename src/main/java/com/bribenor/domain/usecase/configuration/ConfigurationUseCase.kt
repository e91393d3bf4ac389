package com.bribenor.domain.usecase.configuration

import country.code.CountryCode
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import reminders.Provisioning
import resource.Resource

/**
 * The app's configuration: the server's provisioning (fetched, cached and refreshed), country
 * calling codes, deep-link and help-centre lookups, the theming assets, and the values sent with
 * every request (theme, installation id, carrier).
 */
interface ConfigurationUseCase {

    /** Fetches the provisioning from the server. */
    fun getProvisioning(): Single<Resource<*>>

    /** The provisioning last fetched, without a request; null before the first fetch. */
    val provisioningCached: Provisioning?

    suspend fun getProvisioningSuspend(): Provisioning?

    /** The provisioning each time it is stored. */
    val provisioningFlowable: Flowable<Provisioning>

    /** Stores [provisioning] as the current one; null drops it so the next read fetches again. */
    fun updateProvisioning(provisioning: Provisioning?)

    val countryCodes: Single<Resource<List<CountryCode>>>

    suspend fun getCountryCodesSuspend(): Result<List<CountryCode>>

    /** The code whose calling prefix starts [phone], or null when none does. */
    fun findCurrentCountryCodeForPhone(countryCodes: List<CountryCode>, phone: String?): CountryCode?

    /** The codes whose name or calling code contains [query]; all of them for a blank query. */
    fun getFilteredCountryCodes(countryCodes: List<CountryCode>, query: String?): List<CountryCode>

    /** Resolves a universal deep-link path to the URI it stands for. */
    fun getDeeplink(path: String?): Single<Resource<String>>

    fun getHelpCenterUrl(
        pageType: String,
        query: Map<String, String>,
        params: Map<String, String>,
    ): Single<Resource<String>>

    /** The theme name sent in request headers. */
    val themeAsHeader: String

    /** This installation's id, sent in request headers. */
    val installationId: String

    fun setCarrier(carrier: String?)

    fun setUiTestingScenario(screenId: Int, isLazyLoad: Boolean)

    /** Reads the downloaded theming assets into memory. */
    fun loadThemingAssetsToMemory()

    /** Downloads and stores the theming assets of [themeName] at version [themeHash]. */
    suspend fun downloadThemingAssets(themeName: String, themeHash: String)
}
