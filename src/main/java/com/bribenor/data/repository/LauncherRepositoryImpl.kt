/*
 * Fetches launcher and header component trees from LauncherService and turns them into domain
 * BaseComponent values, either as Singles of Resource or as a suspending nullable call. Both
 * Single paths run on the IO scheduler, go through handleLauncherResponse, and turn stream errors
 * into Error resources.
 */
package com.bribenor.data.repository

import ui.component.BaseComponent
import ui.component.ListComponent
import com.bribenor.domain.repository.LauncherRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.api.LauncherService
import api.request.ApiLauncherHeaderRequest
import api.request.ApiLauncherRequest
import resource.Resource
import resource.Resource.Error
import resource.Resource.Success
import app.api.ComponentResponse
import tracing.CustomTraces

class LauncherRepositoryImpl(
    private val service: LauncherService,
    private val customTracesInterface: CustomTraces,
    private val dispatcher: CoroutineDispatcher
) : LauncherRepository {

    override fun getLauncherComponents(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?
    ): Single<Resource<BaseComponent>> {
        val request = ApiLauncherRequest.generateRequest(
            latitude,
            longitude,
            gpsLatitude,
            gpsLongitude,
            areaSlug,
            category
        )
        // The trace starts as soon as the Single is built, before any subscription, and endTrace
        // in map is reached only when the service emits a response.
        customTracesInterface.startTrace(CustomTraces.TraceName.DISCOVER_REQUEST)
        return service.getLauncherComponents(request).map {
            customTracesInterface.endTrace(CustomTraces.TraceName.DISCOVER_REQUEST)
            handleLauncherResponse(it)
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                // Any upstream failure, including one thrown inside handleLauncherResponse,
                // becomes an Error with code error_empty_data and the throwable's message.
                Error("error_empty_data", it.message)
            }
    }

    override suspend fun getLauncherComponentsSuspend(
        latitude: Double?,
        longitude: Double?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        areaSlug: String?,
        category: String?
    ): BaseComponent? = withContext(dispatcher) {
        // Unlike the Single variant, isSuccess is not checked here, so any returned data is
        // converted.
        customTracesInterface.startTrace(CustomTraces.TraceName.DISCOVER_REQUEST)
        try {
            service.getLauncherComponentsSuspend(
                ApiLauncherRequest.generateRequest(
                    latitude,
                    longitude,
                    gpsLatitude,
                    gpsLongitude,
                    areaSlug,
                    category
                )
            ).also {
                customTracesInterface.endTrace(CustomTraces.TraceName.DISCOVER_REQUEST)
            }.data?.toDomainComponent()
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    override fun getLauncherHeaderComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?
    ): Single<Resource<BaseComponent>> =
        service.getLauncherHeaderComponents(ApiLauncherHeaderRequest.generateRequest(latitude, longitude, areaSlug))
            .map { handleLauncherResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                Error("error_empty_data", it.message)
            }

    /**
     * Successful data maps to Success; a success with no data, or with data that converts to null,
     * gives Success with an empty ListComponent; otherwise the result is Error with the server's
     * errorCode and message.
     */
    private fun handleLauncherResponse(response: ComponentResponse): Resource<BaseComponent> {
        System.err.println(response)
        return if (response.isSuccess) {
            response.data?.toDomainComponent()?.let {
                Success(it)
            } ?: // when no data is available, return an empty list component
            Success(ListComponent("", null, null, null, null, null, null, null))
        } else Error(
            response.errorCode,
            response.message
        )
    }
}
