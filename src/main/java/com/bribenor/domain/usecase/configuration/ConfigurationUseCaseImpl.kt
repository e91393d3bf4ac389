package com.bribenor.domain.usecase.configuration

import app.media.ThemingAsset
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey.FETCHING_THEMED_ASSETS_JOB_ID
import com.bribenor.domain.cache.CacheStore.CacheKey.THEMING_ASSETS
import com.bribenor.domain.repository.AppConfigRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.DataStorage
import com.google.gson.reflect.TypeToken
import country.code.CountryCode
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import reminders.Provisioning
import resource.Resource

/**
 * The app's configuration: the provisioning the server sends (kept in the session through
 * [appStateRepository]), the country calling codes, deep links and help-center pages, and the
 * selected theme's assets (downloaded by a worker when the theme changes, kept in storage and
 * loaded into [memoryCache] at start).
 */
class ConfigurationUseCaseImpl(
    private val repository: AppConfigRepository,
    private val appStateRepository: ConfigRepository,
    private val storageRepository: DataStorage,
    private val memoryCache: CacheStore,
) : ConfigurationUseCase {

    override fun getProvisioning(): Single<Resource<*>> =
        repository.getProvisioning().map<Resource<*>> { resource ->
            if (resource is Resource.Success) updateProvisioning(resource.data)
            resource
        }

    override val provisioningCached: Provisioning?
        get() = appStateRepository.getProvisioning()

    override suspend fun getProvisioningSuspend(): Provisioning? =
        repository.getProvisioningSuspend().also { updateProvisioning(it) }

    override val provisioningFlowable: Flowable<Provisioning>
        get() = appStateRepository.provisioningFlowable

    /**
     * Stores the provisioning in the session; when its selected theme differs from the one whose
     * assets are stored, a download of the new theme's assets starts (one at a time).
     */
    override fun updateProvisioning(provisioning: Provisioning?) {
        appStateRepository.setProvisioning(provisioning)
        val theme = provisioning?.theme ?: return
        val themeHash = theme.selectedThemeHash ?: return
        if (themeHash == storageRepository.loadStringData(PREF_THEME_HASH, null)) return
        if (memoryCache.get<String>(FETCHING_THEMED_ASSETS_JOB_ID) != null) return
        val jobId = UUID.randomUUID().toString()
        memoryCache.set(FETCHING_THEMED_ASSETS_JOB_ID, jobId)
        appStateRepository.startAssetDownloadWorker(jobId, theme.selectedThemeNameOrDefault, themeHash)
    }

    override val countryCodes: Single<Resource<List<CountryCode>>>
        get() = repository.getCountryCodes()

    override suspend fun getCountryCodesSuspend(): Result<List<CountryCode>> = repository.getCountryCodesSuspend()

    /**
     * The country whose calling code begins the phone number (the longest such code); with no
     * phone, or none matching, the selected (default) country.
     */
    override fun findCurrentCountryCodeForPhone(countryCodes: List<CountryCode>, phone: String?): CountryCode? {
        val number = phone?.trim().orEmpty()
        val byPrefix = if (number.isEmpty()) null else countryCodes
            .filter { it.countryCode.isNotEmpty() && number.startsWith(it.countryCode) }
            .maxByOrNull { it.countryCode.length }
        return byPrefix ?: countryCodes.firstOrNull { it.selected }
    }

    /**
     * The countries whose name or calling code contains the query (case ignored); all of them for
     * an empty query.
     */
    override fun getFilteredCountryCodes(countryCodes: List<CountryCode>, query: String?): List<CountryCode> {
        val term = query?.trim().orEmpty()
        if (term.isEmpty()) return countryCodes
        return countryCodes.filter {
            it.countryName.contains(term, ignoreCase = true) || it.countryCode.contains(term)
        }
    }

    override fun getDeeplink(path: String?): Single<Resource<String>> =
        path?.let { repository.getDeeplink(it) } ?: Single.just(Resource.Error("error_empty_data"))

    override fun getHelpCenterUrl(
        pageType: String,
        query: Map<String, String>,
        params: Map<String, String>,
    ): Single<Resource<String>> = repository.getHelpCenterUrl(pageType, query, params)

    override val themeAsHeader: String
        get() = appStateRepository.getProvisioning()?.theme?.selectedThemeNameOrDefault
            ?: Provisioning.DomainProvisioningThemesContainer.DEFAULT_THEME_NAME

    /**
     * An id of this installation, made on first use and kept in storage.
     */
    override val installationId: String
        get() = storageRepository.loadStringData(PREF_INSTALLATION_ID, null)
            ?: UUID.randomUUID().toString().also { storageRepository.saveStringData(PREF_INSTALLATION_ID, it) }

    override fun setCarrier(carrier: String?) {
        appStateRepository.setCarrier(carrier)
    }

    override fun setUiTestingScenario(screenId: Int, isLazyLoad: Boolean) {
        appStateRepository.setUiTestingScenario(screenId, isLazyLoad)
    }

    override fun loadThemingAssetsToMemory() {
        storageRepository.loadObjectData(PREF_THEMING_ASSETS, object : TypeToken<List<ThemingAsset>>() {})
            ?.let { memoryCache.set(THEMING_ASSETS, it) }
    }

    override suspend fun downloadThemingAssets(themeName: String, themeHash: String) {
        try {
            val assets = repository.downloadRemoteThemingAssets(themeName)
            if (assets.isNotEmpty()) {
                storageRepository.saveObjectData(PREF_THEMING_ASSETS, assets)
                storageRepository.saveStringData(PREF_THEME_HASH, themeHash)
                memoryCache.set(THEMING_ASSETS, assets)
            }
        } finally {
            memoryCache.remove(FETCHING_THEMED_ASSETS_JOB_ID)
        }
    }

    private companion object {
        const val PREF_INSTALLATION_ID = "pref_installation_id"
        const val PREF_THEMING_ASSETS = "pref_theming_assets"
        const val PREF_THEME_HASH = "pref_theming_assets_hash"
    }
}
