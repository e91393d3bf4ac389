/*
 * Turns a general autocomplete API response into a Resource for the category-aware suggestions
 * call; the body matches HomeScreenSuggestionsMapper.
 */
package com.bribenor.data.repository

import app.shop.mapper.AutocompleteDomainMappers
import io.reactivex.rxjava3.functions.Function
import app.api.ApiSearchAutocompleteResponse
import domain3.DomainAutoCompleteResults
import resource.Resource

internal object SuggestionsMapper: Function<ApiSearchAutocompleteResponse, Resource<DomainAutoCompleteResults>> {
    override fun apply(autocompleteResponse: ApiSearchAutocompleteResponse): Resource<DomainAutoCompleteResults> {
        // A failed response becomes an Error with a null errorCode and a fixed message; only the
        // isSuccess flag picks the branch, whatever the body holds.
        return (if (autocompleteResponse.isSuccess)
            Resource.Success(
                data = AutocompleteDomainMappers.toDomainModel(
                    autocompleteResponse = autocompleteResponse
                )
            )
        else
            Resource.Error(
                errorCode = null,
                message = "Error while fetching autocomplete suggestions"
            )
        )
    }
}
