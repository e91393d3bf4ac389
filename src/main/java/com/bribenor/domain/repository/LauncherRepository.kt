package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import ui.component.BaseComponent
import resource.Resource

interface LauncherRepository:CacheableRepository{
    /**
     * Every filter defaults to null, so callers may pass any subset. Overrides inherit these
     * defaults, and Kotlin forbids restating them.
     */
    fun getLauncherComponents(        north: Double? = null,
                                      south: Double? = null,
                                      east: Double? = null,
                                      west: Double? = null,
                                      city: String? = null,
                                      deliveryAreaId: String? = null,
                                      ):Single<Resource<*>>
    /**
     * These parameters have no defaults, so every caller must pass all three, even when a value is
     * null.
     */
    fun getLauncherHeaderComponents(        longitude: Double?,
                                            latitude: Double?,
                                            deliveryAreaId: String?,
                                            ):Single<Resource<*>>

    /**
     * Takes the same filters as getLauncherComponents but returns the component directly. Failure
     * can only surface as an exception.
     */
    suspend fun getLauncherComponentsSuspend(        north: Double? = null,
                                      south: Double? = null,
                                      east: Double? = null,
                                      west: Double? = null,
                                      city: String? = null,
                                      deliveryAreaId: String? = null,
    ):BaseComponent
}
