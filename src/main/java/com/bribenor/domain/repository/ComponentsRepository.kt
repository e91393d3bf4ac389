package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import resource.Resource
import com.google.gson.JsonElement

interface ComponentsRepository : CacheableRepository {

    /**
     * Both overloads accept null params; this one also takes a name.
     */
    fun getComponents(name: String, params: JsonElement?): Single<Resource<*>>

    fun urlFetch(url: String): Single<Resource<*>>

    fun getComponents(params: JsonElement?): Single<Resource<*>>

}
