package app.api

import com.bribenor.data.model.component.BaseComponent
import api3.ErrorResponse

/**
 * Component view response
 */
class ComponentResponse(var data: BaseComponent? = null) : ErrorResponse()
