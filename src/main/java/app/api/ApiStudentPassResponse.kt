/*
 * Extends ErrorResponse, carrying an optional ApiStudentPass under data, null by default.
 */
package app.api

import api.student.ApiStudentPass
import api3.ErrorResponse

data class ApiStudentPassResponse(val data: ApiStudentPass? = null) : ErrorResponse()
