/*
 * Turns an autocomplete API response into a Resource for the home screen, using the same logic as
 * SuggestionsMapper.
 */
package com.bribenor.data.repository

import app.shop.mapper.AutocompleteDomainMappers
import io.reactivex.rxjava3.functions.Function
import app.api.ApiSearchAutocompleteResponse
import domain3.DomainAutoCompleteResults
import resource.Resource

internal object HomeScreenSuggestionsMapper: Function<ApiSearchAutocompleteResponse, Resource<DomainAutoCompleteResults>> {
    override fun apply(autocompleteResponse: ApiSearchAutocompleteResponse): Resource<DomainAutoCompleteResults> {
        // Only a successful response is mapped to domain results; any other response gives an
        // Error with a null code and a fixed message, so the error code alone does not identify
        // the failure.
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
