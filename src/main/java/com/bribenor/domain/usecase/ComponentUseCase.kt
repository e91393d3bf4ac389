/*
 * Forwards component requests to ComponentsRepository: each method returns the repository's
 * Single<Resource<*>> as is, with no mapping of its own.
 */
package com.bribenor.domain.usecase

import com.google.gson.JsonElement
import com.bribenor.domain.repository.ComponentsRepository
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Use-Case class that covers all the business scenarios for components
 */
class ComponentUseCase(private val repository: ComponentsRepository) {

    fun getComponent(
        url: String, body: JsonElement
    ): Single<Resource<*>> {
        return repository.getComponents(url, body)
    }

    fun urlFetch(url: String): Single<Resource<*>> {
        return repository.urlFetch(url)
    }

    /**
     * Overload without a URL; only the body reaches the repository.
     */
    fun getComponent(body: JsonElement): Single<Resource<*>> {
        return repository.getComponents(body)
    }

}
