/*
 * Extends ErrorResponse, holding one optional autocomplete suggestion object under data.
 */
package app.api

import api3.ErrorResponse

class ApiSearchAutocompleteResponse(val data: ApiSearchAutocompleteSuggestion? = null) : ErrorResponse()
