/*
 * Wraps a Resource's data as Optional statistics for RxJava operators, whatever state the Resource
 * is in.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import io.reactivex.rxjava3.functions.Function
import app.optional.Optional
import resource.Resource
import domain.user.DomainUserStatistics

internal object UserStatisticsMapper : Function<Resource<*>, Optional<DomainUserStatistics>> {

    override fun apply(result: Resource<*>): Optional<DomainUserStatistics> {
        // Null data passes to Optional as null, while non-null data of another type throws
        // ClassCastException.
        return Optional(result.data as DomainUserStatistics?)
    }

}
