package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import resource.Resource

interface ComponentsRepository : CacheableRepository {

    /**
     * Both overloads accept null params; this one also takes a name.
     */
    fun getComponents(name: String, params: com.google.gson.h_2?): Single<Resource<*>>

    fun urlFetch(url: String): Single<Resource<*>>

    fun getComponents(params: com.google.gson.h_2?): Single<Resource<*>>

}
