/*
 * Serves search and recent-search features by combining a search repository with key-value
 * storage. Autocomplete and reorder-component calls pass straight through to the repository, while
 * search results are re-stamped with the caller's term. Recent terms are kept in two places: one
 * list in storage under a single preference key, and per-shop lists that are fetched, edited and
 * written back through the repository. Per-shop lists stay distinct, newest first, and hold at
 * most ten terms when a term is added. The per-shop methods return Singles, and some of them turn
 * errors into false or an empty list.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.misc

import Db.d_2

import De.u_2

import Qb.j_2
import Qb.o_2

import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.s_2
import com.bribenor.domain.usecase.h_2

import id.a_2

import io.reactivex.rxjava3.core.Single

import nb.b_2
import timber.log.Timber

class SearchUseCaseImpl(
    private val searchRepository: s_2,
    private val storage: a_2
) :
    h_2 {
    companion object {
        private const val PREF_KEY_RECENT_SEARCH_TERMS = "pref_key_recent_search_terms"
        /**
         * Cap applied after de-duplication when adding, e.g. ten stored terms plus a new one give
         * eleven, and take keeps the first ten, so the oldest is dropped; removal does not
         * re-apply it.
         */
        private const val N_RECENT_SEARCHED_SAVED_PER_SHOP = 10
    }

    override fun getAutoCompleteSuggestions(
        term: String,
        lat: Double,
        lng: Double,
        locale: String?
    ): Single<b_2> =
        searchRepository.getAutoCompleteSuggestions(term, lat, lng, locale)

    override fun getSearchResults(
        term: String,
        lat: Double,
        lng: Double,
        shopId: String?,
        locale: String?
    ): Single<b_2> {
        return searchRepository.getSearchResults(term, lat, lng, shopId, locale)
            .map { result ->
                if (result is b_2.d_2) {
                    // Only data that casts to j_2 is copied with its term replaced by the query
                    // term; when data is null, control falls through and the original result is
                    // returned unchanged.
                    val maybeQaSearchResult = result.data as j_2?
                    maybeQaSearchResult?.let { searchResult ->
                        return@map b_2.d_2(
                            searchResult.copy(
                                term = term
                            )
                        )
                    }
                }
                return@map result
            }
    }

    override fun getReorderComponents(cart: d_2): Single<b_2> =
        searchRepository.getCatalogSearchReorderComponents(cart)

    override fun getRecentSearchTerms(): List<o_2>? {
        // The anonymous TypeToken subclass keeps the generic List<String> type for
        // deserialisation; a null load gives a null result rather than an empty list.
        val savedSearchTerms: List<String>? = storage.loadObjectData(
            PREF_KEY_RECENT_SEARCH_TERMS,
            object : TypeToken<List<String>>() {}
        )
        return savedSearchTerms?.map { o_2(it) }
    }

    override fun saveRecentSearchTerms(terms: List<o_2>?) {
        // A null list removes the key entirely, while an empty list is saved as an empty list.
        if (terms == null) {
            storage.removeData(PREF_KEY_RECENT_SEARCH_TERMS)
            return
        }
        val valueList = terms.map { it.value }
        storage.saveData(PREF_KEY_RECENT_SEARCH_TERMS, valueList)
    }

    override fun addOrUpdateRecentSearches(shopId: Long, searchTerm: String): Single<Boolean> {
        return searchRepository.getRecentSearchedById(shopId)
            .map { result ->
                return@map when (result) {
                    is b_2.d_2 -> {
                        // A b_2.d_2 without data or terms is treated as a failure and gives false
                        // without writing anything.
                        val lastSearchedTerms = result.data?.searchTerms
                        //no saved search terms, something went wrong, exit
                        if (lastSearchedTerms == null) {
                            false
                        } else {
                            //add new term
                            val updatedSearchTerms = lastSearchedTerms.toMutableList()
                            // The new term goes in front, and distinct keeps the first occurrence,
                            // so a repeat moves to the top: [b, a, c] plus "a" becomes [a, b, a,
                            // c], then [a, b, c].
                            updatedSearchTerms.add(0, searchTerm)
                            //update saved search terms and keep only n recent terms
                            searchRepository.updateShopRecentSearches(
                                shopId = shopId,
                                searchTerms = updatedSearchTerms.distinct().take(
                                    N_RECENT_SEARCHED_SAVED_PER_SHOP
                                )
                            )
                            true
                        }
                    }
                    //in case of no saved recent search terms, let's save the first
                    is b_2.b_3 -> {
                        //No recent saved terms
                        if (result.code == "error_empty_data") {
                            // Only the "error_empty_data" code is read as the shop having no list
                            // yet, so a new list is started with this term; any other code is
                            // logged and gives false.
                            searchRepository.addNewShopRecentSearches(shopId, searchTerm)
                            true
                        } else {
                            Timber.d("RecentSearches >> code >> " + result.code + " message >> " + result.message)
                            false
                        }
                    }
                    else -> {
                        // Any other result type yields false.
                        false
                    }
                }
            }
    }

    override fun removeRecentTermSearch(shopId: Long, termToDelete: String): Single<Boolean> {
        return searchRepository.getRecentSearchedById(shopId)
            .map { result ->
                val recentSearchTerms = result.data?.searchTerms
                if (recentSearchTerms != null) {
                    val updatedSearchTerms = recentSearchTerms.toMutableList()
                    // remove drops only the first matching entry; if the term is absent, the list
                    // is written back unchanged and true is still returned.
                    updatedSearchTerms.remove(termToDelete)
                    searchRepository.updateShopRecentSearches(shopId, updatedSearchTerms)
                    return@map true
                }
                false
            }
            .onErrorReturn {
                Timber.d("RecentSearches >> Could not delete recent search with term = $termToDelete")
                false
            }
    }

    override fun getVendorRecentSearchTerms(shopId: Long): Single<List<String>> {
        return searchRepository.getRecentSearchedById(shopId)
            .map { result ->
                result.data?.searchTerms ?: emptyList()
            }
            .onErrorReturn {
                emptyList()
            }
    }
}
