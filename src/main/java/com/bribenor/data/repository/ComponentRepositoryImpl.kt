/*
 * Loads component data from a component service and converts each reply into a Resource,
 * subscribing on the IO scheduler. Both getComponents overloads share handleComponentResponse,
 * which maps the payload to domain components or falls back to an empty ListComponent. urlFetch
 * only reports Success(true) or the server's error.
 */
package com.bribenor.data.repository

import com.google.gson.JsonElement
import com.bribenor.domain.repository.ComponentsRepository
import api3.ErrorResponse
import ui.component.ListComponent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resource.Resource
import app.api.ComponentResponse
import app.network.api.ComponentService

class ComponentRepositoryImpl(
    private val service: ComponentService
) : ComponentsRepository {

    override fun getComponents(body: JsonElement): Single<Resource<*>> {
        return service.getComponents(body)
            .subscribeOn(Schedulers.io())
            .map(::handleComponentResponse)
    }

    /**
     * Same as the body-only overload, but the url is passed to the service as well.
     */
    override fun getComponents(url: String, body: JsonElement): Single<Resource<*>> {
        return service.getComponents(url, body).subscribeOn(Schedulers.io())
            .map(::handleComponentResponse)
    }

    override fun urlFetch(url: String): Single<Resource<*>> {
        return service.urlFetch(url)
            .subscribeOn(Schedulers.io())
            .map(::handleUrlResponse)
    }

    private fun handleComponentResponse(response: ComponentResponse): Resource<*> {
        System.err.println(response)
        // A successful response always yields Success, even with no data, so an empty payload
        // never reaches callers as an error.
        return if (response.isSuccess) {
            val componentDto = response.data
            val components = componentDto?.toDomainComponent()
            if (components != null) {
                Resource.Success(components)
            } else {
                // fall back to an empty component when the response carries none
                val emptyComponent = ListComponent("", null, null, null, null, null, null, null)
                Resource.Success(emptyComponent)
            }
        } else {
            Resource.Error<Nothing>(
                response.errorCode,
                response.message
            )
        }
    }

    /**
     * Only the success flag, error code and message are read, so any other content of the response
     * is dropped.
     */
    private fun handleUrlResponse(response: ErrorResponse): Resource<*> {
        return if (response.isSuccess) {
            Resource.Success(true)
        } else {
            Resource.Error<Nothing>(
                response.errorCode,
                response.message,
            )
        }
    }
}
