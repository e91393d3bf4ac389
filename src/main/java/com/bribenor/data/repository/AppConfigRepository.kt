/*
 * Fetches app configuration from a remote configuration service and turns each response into a
 * domain result. The Rx methods subscribe on the io scheduler. They map a failed response to
 * Resource.Error with its errorCode and message, and a successful one with a null payload to
 * Resource.Error("error_empty_data") carrying an empty or default value. The suspend methods run
 * on the injected dispatcher and catch any Exception from the call or the mapping. They return
 * Result.failure, an empty list or a default Provisioning instead. No state is kept between calls
 * besides the service and the dispatcher.
 */
package com.bribenor.data.repository

import api.request.ApiHelpCenterRequest
import app.network.api.ConfigurationService
import app.media.ThemingAsset
import reminders.Provisioning
import country.code.CountryCode
import country.CountryMapper
import theming.ThemeMapper
import resource.Resource
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implements the domain repository interface of the same name, so callers depend only on that
 * interface.
 */
internal class AppConfigRepository(
    private val service: ConfigurationService,
    private val dispatcher: CoroutineDispatcher,
) : com.bribenor.domain.repository.AppConfigRepository {

    override fun getCountryCodes(): Single<Resource<List<CountryCode>>> =
        service.getCountryCodes()
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.isSuccess) {
                    // A null data or countryList gives an error that still carries an empty list,
                    // while an empty countryList gives Success with an empty list.
                    response.data?.countryList
                        ?.map { degradable ->
                            CountryMapper.toDomainModel(degradable)
                        }
                        ?.let { countryList ->
                            Resource.Success(countryList)
                        } ?: Resource.Error("error_empty_data", data = emptyList())
                } else {
                    Resource.Error(
                        response.errorCode,
                        response.message
                    )
                }
            }

    override suspend fun getCountryCodesSuspend(): Result<List<CountryCode>> =
        withContext(dispatcher) {
            try {
                val response = service.getCountryCodesSuspend()
                // Unlike the Rx variant, there is no isSuccess check: only the presence of
                // countryList decides success. The labelled return leaves withContext with the
                // mapped list, and a null list falls through to a failure using the response
                // message or a fixed text.
                response.data?.countryList
                    ?.map { degradable ->
                        CountryMapper.toDomainModel(degradable)
                    }
                    ?.let { countries ->
                        return@withContext Result.success(countries)
                    } ?: Result.failure(Exception(response.message ?: "Could not get country codes"))
            } catch (e: Exception) {
                // Exceptions from the call or from the mapping are logged, then returned as a
                // failure instead of being thrown.
                Logger.e(e)
                Result.failure(e)
            }
        }

    override suspend fun downloadRemoteThemingAssets(themeName: String): List<ThemingAsset> =
        withContext(dispatcher) {
            try {
                val response = service.getThemingAssets(themeName)
                // A missing theme and any exception both give an empty list, so callers cannot
                // tell the two apart, and nothing is logged.
                response.theme?.let(ThemeMapper::toDomainModel) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    override fun getProvisioning(): Single<Resource<Provisioning>> =
        service.getProvisioning()
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.isSuccess) {
                    // A successful response without provisioning still carries a default
                    // Provisioning in the error.
                    response.provisioning?.toDomainModel()?.let { provisioning ->
                        Resource.Success(provisioning)
                    } ?: Resource.Error(
                        "error_empty_data",
                        data = Provisioning(),
                    )
                } else {
                    Resource.Error(
                        response.errorCode,
                        response.message
                    )
                }
            }

    override suspend fun getProvisioningSuspend(): Provisioning =
        withContext(dispatcher) {
            try {
                val response = service.getProvisioningSuspend()
                // The trailing elvis covers both a null provisioning and a caught exception, so
                // callers always receive a Provisioning.
                response.provisioning?.toDomainModel()
            } catch (e: Exception) {
                Logger.e(e)
                null
            } ?: Provisioning()
        }

    /**
     * The token is sent as a single-entry map under the key access_token.
     */
    override fun updateFoodySessionId(token: String): Single<Resource<String>> =
        service.updateFoodySessionId(mapOf("access_token" to token))
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.isSuccess) {
                    // A missing sessionId gives an error whose data is an empty string.
                    response.data?.sessionId?.let { sessionId -> Resource.Success(sessionId) }
                        ?: Resource.Error("error_empty_data", data = "")
                } else {
                    Resource.Error(response.errorCode, response.message)
                }
            }

    /**
     * The view and params go into an ApiHelpCenterRequest, and the headers are passed to the
     * service separately.
     */
    override fun getHelpCenterUrl(
        view: String,
        params: Map<String, String>,
        headers: Map<String, String>
    ): Single<Resource<String>> =
        service.getHelpCenterUrl(
            headers = headers,
            helpCenterRequest = ApiHelpCenterRequest(
                view = view,
                params = params
            )
        )
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.isSuccess) {
                    response.data?.url?.let { url -> Resource.Success(url) }
                        ?: Resource.Error("error_empty_data", data = "")
                } else {
                    Resource.Error(response.errorCode, response.message)
                }
            }

    override fun getDeeplink(deeplink: String): Single<Resource<String>> =
        service.getDeeplink(deeplink)
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (response.isSuccess) {
                    // The returned deeplink string is passed through unchanged, and a missing one
                    // gives an error carrying an empty string.
                    response.data?.deeplink?.let {
                        Resource.Success(it)
                    } ?: Resource.Error("error_empty_data", data = "")
                } else {
                    Resource.Error(response.errorCode, response.message)
                }
            }
}
