/*
 * Declares address storage: a reactive single-row read by id, a suspending read of all rows, and
 * blocking writes and deletes.
 */
package com.bribenor.data.database.dao

import entity.AddressEntity
import io.reactivex.rxjava3.core.Single

interface AddressDao {

    /**
     * RxJava Single emits exactly one address or an error.
     */
    fun getAddress(id: Long): Single<AddressEntity>

    suspend fun getAllAddresses(): List<AddressEntity>

    fun insertAddress(address: AddressEntity)

    fun updateAddress(address: AddressEntity)

    fun deleteAddress(id: Long)

    fun deleteAllAddresses()

    fun deleteInvalidAddresses(ids: List<Long>)
}
