/*
 * Converts an autocomplete response into DomainAutoCompleteResults in a single expression. Every
 * absent list becomes an empty list, so callers get no null lists, and only searchRequestId can be
 * null.
 */
package app.shop.mapper

import app.api.ApiSearchAutocompleteResponse
import app.cart3.DomainShopInfo
import app.cart3.ShopImages
import app.cart3.VerticalType
import badge.BadgeMapper
import domain3.DomainAutoCompleteResults
import domain3.DomainCuisineAutoCompleteItem
import domain3.SectionAutoCompleteItem
import domain3.ShopAutoCompleteItem
import domain3.TermAutoCompleteItem

/**
 * Maps the autocomplete answer to its domain results. Recent searches are not part of the answer
 * and stay empty; a classified suggestion's vertical types are joined as "food, coffee".
 */
object AutocompleteDomainMappers {

    /**
     * When data is null, every list in the result is empty and searchRequestId is null.
     */
    fun toDomainModel(autocompleteResponse: ApiSearchAutocompleteResponse): DomainAutoCompleteResults {
        // Inside the mapping, a shop without an id gets -1, one without a vertical gets the FOOD
        // value, and any badge the BadgeMapper maps to null is dropped.
        val data = autocompleteResponse.data
        // Null entries in populars are filtered out, and a classified suggestion without a
        // searchTerm is skipped, not mapped.
        return DomainAutoCompleteResults(
            shops = data?.shops?.map { shop ->
                ShopAutoCompleteItem(
                    DomainShopInfo(
                        id = shop.id ?: -1L,
                        title = shop.title,
                        slug = shop.slug,
                        images = ShopImages(logo = shop.logo, logoBlurHash = shop.logoBlurHash),
                        badges = shop.badges?.mapNotNull { BadgeMapper.toDomainModel(it) } ?: emptyList(),
                        vertical = shop.vertical ?: VerticalType.FOOD.value
                    )
                )
            } ?: emptyList(),
            terms = data?.terms?.map { TermAutoCompleteItem(it) } ?: emptyList(),
            sections = data?.sections?.map { section ->
                SectionAutoCompleteItem(
                    title = section.title.orEmpty(),
                    cuisines = section.cuisines?.map {
                        // The image URL passes through and may stay null, while a missing title or
                        // terms list becomes empty.
                        DomainCuisineAutoCompleteItem(it.imageUrl, it.title.orEmpty(), it.terms.orEmpty())
                    } ?: emptyList()
                )
            } ?: emptyList(),
            populars = data?.populars?.filterNotNull()?.map { TermAutoCompleteItem(it) } ?: emptyList(),
            searchRequestId = data?.meta?.searchRequestId,
            classifiedSuggestions = data?.classifiedSuggestions?.mapNotNull { suggestion ->
                suggestion.searchTerm?.let { TermAutoCompleteItem(it, suggestion.verticalTypes?.joinToString(", ")) }
            } ?: emptyList()
        )
    }
}
