/*
 * Declares a key-value store for strings, objects, booleans and numbers. Every save, load,
 * existence check and removal takes a StorageMode, which is Default unless Secure is passed.
 */
package com.bribenor.domain.repository

import com.google.gson.reflect.TypeToken

interface DataStorage : CacheableRepository {
    fun saveStringData(key: String, value: String, storageMode: StorageMode = StorageMode.Default)

    /**
     * Primitive loaders take a nullable default and return a nullable value, so callers must still
     * handle null.
     */
    fun loadStringData(key: String, defaultValue: String?, storageMode: StorageMode = StorageMode.Default): String?

    fun <T : Any> saveObjectData(key: String, value: T?, storageMode: StorageMode = StorageMode.Default)

    /**
     * Uses a Class<T> for plain types; the TypeToken overload below is for generic types such as
     * lists, whose element type a Class cannot carry.
     */
    fun <T> loadObjectData(key: String, type: Class<T>, storageMode: StorageMode = StorageMode.Default): T?

    fun <T> loadObjectData(key: String, type: TypeToken<T>, storageMode: StorageMode = StorageMode.Default): T?

    fun saveBooleanData(key: String, value: Boolean, storageMode: StorageMode = StorageMode.Default)

    fun loadBooleanData(key: String, defaultValue: Boolean?, storageMode: StorageMode = StorageMode.Default): Boolean?

    fun saveIntData(key: String, value: Int, storageMode: StorageMode = StorageMode.Default)

    fun loadIntData(key: String, defaultValue: Int?, storageMode: StorageMode = StorageMode.Default): Int?

    fun saveLongData(key: String, value: Long, storageMode: StorageMode = StorageMode.Default)

    fun loadLongData(key: String, defaultValue: Long?, storageMode: StorageMode = StorageMode.Default): Long?

    fun saveFloatData(key: String, value: Float, storageMode: StorageMode = StorageMode.Default)

    fun loadFloatData(key: String, defaultValue: Float?, storageMode: StorageMode = StorageMode.Default): Float?

    fun hasData(key: String, storageMode: StorageMode = StorageMode.Default): Boolean

    fun removeData(key: String, storageMode: StorageMode = StorageMode.Default)

    /**
     * Unlike removeData, it takes neither a key nor a mode.
     */
    fun clearUserCredentials()

    /**
     * Sealed with two singleton objects, so a when over StorageMode can be exhaustive without an
     * else branch.
     */
    sealed class StorageMode {
        object Default : StorageMode()
        object Secure : StorageMode()
    }
}
