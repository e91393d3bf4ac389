package com.bribenor.domain.repository

import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Server-driven components asked for by a command: posted to the components endpoint or to the
 * command's own URL.
 */
interface ComponentsRepository : CacheableRepository {
    fun getComponents(url: String, body: JsonElement): Single<Resource<*>>
    fun urlFetch(url: String): Single<Resource<*>>
    fun getComponents(body: JsonElement): Single<Resource<*>>
}
