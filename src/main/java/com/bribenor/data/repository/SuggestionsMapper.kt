package com.bribenor.data.repository

import app.shop.mapper.AutocompleteDomainMappers
import io.reactivex.rxjava3.functions.Function
import app.api.ApiSearchAutocompleteResponse
import resource.Resource

/**
 * This matches HomeScreenSuggestionsMapper exactly. On failure the server's error details are
 * discarded and a fixed message is returned.
 */
internal object SuggestionsMapper: Function<ApiSearchAutocompleteResponse, Resource<*>> {
    override fun apply(autocompleteResponse: ApiSearchAutocompleteResponse): Resource<*> {
        return (if (autocompleteResponse.isSuccess)
            Resource.Success(
                data = AutocompleteDomainMappers.toDomainModel(
                    autocompleteResponse = autocompleteResponse
                )
            )
        else
            Resource.Error(
                errorCode = "Error while fetching autocomplete suggestions"
            )
        )
    }
}
