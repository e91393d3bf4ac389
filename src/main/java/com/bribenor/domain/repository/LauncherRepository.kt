package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import ui.component.BaseComponent
import resource.Resource

/**
 * The Discover page's components: for the delivery address ([latitude], [longitude]), the device
 * location ([gpsLatitude], [gpsLongitude]) or an area, optionally of one category.
 */
interface LauncherRepository : CacheableRepository {
    fun getLauncherComponents(
        latitude: Double? = null,
        longitude: Double? = null,
        gpsLatitude: Double? = null,
        gpsLongitude: Double? = null,
        areaSlug: String? = null,
        category: String? = null,
    ): Single<Resource<BaseComponent>>

    fun getLauncherHeaderComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
    ): Single<Resource<BaseComponent>>

    /**
     * Null both for a failure and for a response without data.
     */
    suspend fun getLauncherComponentsSuspend(
        latitude: Double? = null,
        longitude: Double? = null,
        gpsLatitude: Double? = null,
        gpsLongitude: Double? = null,
        areaSlug: String? = null,
        category: String? = null,
    ): BaseComponent?
}
