/*
 * Carries one user record as data, and extends ErrorResponse.
 */
package app.api

import api3.ErrorResponse
import dto.UserDto

class DetailResponse(
    val data: UserDto? = null
) : ErrorResponse()
