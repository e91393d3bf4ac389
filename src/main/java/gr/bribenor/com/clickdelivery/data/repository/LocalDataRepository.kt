/*
 * Adapts a PreferenceStorage to the DataStorage interface, picking the backing call for each
 * operation from the StorageMode argument. In Default mode, scoped reads, writes, presence checks
 * and removals go to the plain PreferenceStorage methods. In Secure mode, removals, presence
 * checks and string reads go to its default-preferences methods. Nullable defaults for the
 * primitive readers are replaced with false, 0f, 0 or 0L before delegating. The class holds no
 * state of its own, and all persistence lives in the injected storage.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.DataStorage.StorageMode
import preferences.PreferenceStorage

/**
 * Routes key-value reads and writes either to the app storage or to the default shared
 * preferences, depending on the requested scope.
 */
class LocalDataRepository constructor(private val storage: PreferenceStorage) : DataStorage {

    /**
     * Takes no StorageMode, so which entries count as credentials and where they are cleared is
     * decided entirely by PreferenceStorage.
     */
    override fun clearUserCredentials() {
        storage.clearUserCredentials()
    }

    override fun removeData(key: String, scope: StorageMode) {
        // The same key string can be sent to either backing method, and only the scope decides
        // which PreferenceStorage call receives it.
        when(scope){
            StorageMode.Default -> storage.removeData(key)
            StorageMode.Secure -> storage.removeFromDefaultPreferences(key)
        }
    }

    /**
     * The Class-based overload suits non-generic types, and the TypeToken overload further down
     * handles parameterised ones.
     */
    override fun <T> loadObjectData(key: String, clazz: Class<T>, scope: StorageMode): T? {
        return when(scope){
            StorageMode.Default -> storage.loadObjectData(key, clazz)
            StorageMode.Secure -> {
                null
            }
        }
    }

    override fun hasData(key: String, scope: StorageMode): Boolean {
      return when(scope){
            StorageMode.Default -> storage.hasData(key)
            StorageMode.Secure -> storage.hasDataFromDefaultSharedPreferences(key)
        }
    }

    override fun loadStringData(key: String, defaultValue: String?, scope: StorageMode): String? {
        return when(scope){
            StorageMode.Default -> storage.loadStringData(key, defaultValue)
            // The caller's defaultValue, null included, is passed through unchanged on both
            // branches, unlike the primitive readers below.
            StorageMode.Secure -> storage.loadStringDataFromDefaultPreferences(key, defaultValue)
        }
    }

    override fun loadBooleanData(
        key: String,
        defaultValue: Boolean?,
        scope: StorageMode
    ): Boolean? {
        return when(scope){
            // The elvis converts a null default into false, so PreferenceStorage never receives
            // null. For example, loadBooleanData(key, null, Default) delegates as
            // loadBooleanData(key, false).
            StorageMode.Default -> storage.loadBooleanData(key, defaultValue ?: false)
            StorageMode.Secure -> null
        }
    }

    override fun loadFloatData(key: String, defaultValue: Float?, scope: StorageMode): Float? {
        return when(scope){
            // A null default becomes 0f before delegating, following the same rule as the boolean
            // reader.
            StorageMode.Default -> storage.loadFloatData(key, defaultValue ?: 0f)
            StorageMode.Secure -> null
        }
    }

    override fun loadIntData(key: String, defaultValue: Int?, scope: StorageMode): Int? {
        return when (scope) {
            // A null default becomes 0 before delegating.
            StorageMode.Default -> storage.loadIntData(key, defaultValue ?: 0)
            StorageMode.Secure -> null
        }
    }

    override fun loadLongData(key: String, defaultValue: Long?, scope: StorageMode): Long? {
        return when (scope) {
            // A null default becomes 0L before delegating.
            StorageMode.Default -> storage.loadLongData(key, defaultValue ?: 0L)
            StorageMode.Secure -> null
        }
    }

    override fun saveStringData(key: String, data: String, scope: StorageMode) {
        when(scope){
            // Every Default write, from strings to objects, goes through an overloaded saveData,
            // and the static type of the value selects the overload.
            StorageMode.Default -> storage.saveData(key, data)
            StorageMode.Secure -> {

            }
        }
    }

    override fun saveBooleanData(key: String, value: Boolean, scope: StorageMode) {
        when (scope) {
            StorageMode.Default -> storage.saveData(key, value)
            StorageMode.Secure -> {

            }
        }
    }

    override fun saveFloatData(key: String, value: Float, scope: StorageMode) {
        when (scope) {
            StorageMode.Default -> storage.saveData(key, value)
            StorageMode.Secure -> {

            }
        }
    }

    override fun saveIntData(key: String, value: Int, scope: StorageMode) {
        when (scope) {
            StorageMode.Default -> storage.saveData(key, value)
            StorageMode.Secure -> {

            }
        }
    }

    override fun saveLongData(key: String, value: Long, scope: StorageMode) {
        when (scope) {
            StorageMode.Default -> storage.saveData(key, value)
            StorageMode.Secure -> {

            }
        }
    }

    override fun <T : Any> saveObjectData(key: String, value: T?, scope: StorageMode) {
        when(scope){
            // The value may be null here and is handed to saveData as it is.
            StorageMode.Default -> storage.saveData(key, value)
            StorageMode.Secure -> {

            }
        }

    }

    /**
     * A TypeToken keeps type arguments such as those of a List, which a plain Class loses to
     * erasure, so Gson-style deserialisation can rebuild generic collections.
     */
    override fun <T> loadObjectData(key: String, type: TypeToken<T>, scope: StorageMode): T? {
        return when(scope){
            StorageMode.Default -> storage.loadObjectData(key, type)
            StorageMode.Secure -> {
                null
            }
        }
    }
}
