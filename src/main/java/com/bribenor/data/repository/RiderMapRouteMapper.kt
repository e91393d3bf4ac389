/*
 * Converts a stored route relation to its domain route and wraps it in an Optional for the
 * repository's rider route query.
 */
package com.bribenor.data.repository

import app.mapping.toDomainMapRoute
import app.optional.Optional
import domain.MapRoute
import io.reactivex.rxjava3.functions.Function
import maproute.MapRouteRelation

internal object RiderMapRouteMapper : Function<MapRouteRelation, Optional<MapRoute>> {

    override fun apply(relation: MapRouteRelation): Optional<MapRoute> {
        return Optional(relation.toDomainMapRoute())
    }
}
