/*
 * Response whose data maps string keys to components; null when absent.
 */
package app.api

import api3.ErrorResponse
import com.bribenor.data.model.component.BaseComponent

data class ApiMultiResponse(
	val data: Map<String, BaseComponent>? = null
) : ErrorResponse()
