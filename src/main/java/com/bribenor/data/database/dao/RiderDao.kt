/*
 * Declares storage for rider map routes and their steps. insertRiderMapRoute joins the route write
 * and the step writes into one deferred Completable, alongside a lookup by route id and removal of
 * expired entries.
 */
package com.bribenor.data.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import maproute.MapRouteEntity
import maproute.MapRouteRelation
import maproute.RouteStepEntity

interface RiderDao {

    fun insertRiderMapRoute(relation: MapRouteRelation): Completable {
        // Runs on subscription. The route is written before its steps, and an exception from
        // either write ends the Completable with that error.
        return Completable.fromCallable {
            insertMapRoute(relation.mapRouteEntity)
            insertSteps(relation.steps)
        }
    }

    fun deleteRiderMapRouteById(id: Long)

    fun getMapRoute(routeId: Long): Single<MapRouteRelation>

    fun insertMapRoute(mapRoute: MapRouteEntity)

    fun insertSteps(steps: List<RouteStepEntity>)

    fun clearExpiredEntities(expiredBefore: Long)
}
