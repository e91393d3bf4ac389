/*
 * Serves as a zip combiner that turns a list of recent terms and a list of recent vendors into one
 * total count.
 */
package com.bribenor.data.repository

import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import io.reactivex.rxjava3.functions.BiFunction

internal object CountCombiner :
    BiFunction<List<DomainGlobalRecentSearchesTerm>, List<DomainGlobalRecentSearchesVendor>, Int> {
    override fun apply(
        terms: List<DomainGlobalRecentSearchesTerm>,
        vendors: List<DomainGlobalRecentSearchesVendor>
    ): Int {
        // Example: 3 terms and 2 vendors give 5.
        return terms.size + vendors.size
    }
}
