/*
 * Implements LocalStorage over one Android SharedPreferences file, named by storageName and opened
 * in private mode on first use. Reads return the stored value, or the given default, which is null
 * for strings. Each write edits a single key and commits it with apply.
 */
package perseus.storage

import persistence.LocalStorage
import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesStorage(
    private val context: Context,
    private val storageName: String
) : LocalStorage {

    /**
     * The lazy delegate delays opening the preferences file until the first read or write, and by
     * default it initializes under synchronization.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(storageName, Context.MODE_PRIVATE)
    }

    /**
     * Locks on this instance, so calls through one object do not interleave. apply updates memory
     * at once and writes to disk in the background.
     */
    @Synchronized
    override fun getString(key: String): String? =
        sharedPreferences.getString(key, null)

    @Synchronized
    override fun getLong(key: String, defaultValue: Long): Long =
        sharedPreferences.getLong(key, defaultValue)

    @Synchronized
    override fun putBoolean(key: String, value: Boolean) =
        sharedPreferences.edit().putBoolean(key, value).apply()

    @Synchronized
    override fun putFloat(key: String, value: Float) =
        sharedPreferences.edit().putFloat(key, value).apply()

    @Synchronized
    override fun putInt(key: String, value: Int) =
        sharedPreferences.edit().putInt(key, value).apply()

    @Synchronized
    override fun putLong(key: String, value: Long) =
        sharedPreferences.edit().putLong(key, value).apply()

    @Synchronized
    override fun putString(key: String, value: String) =
        sharedPreferences.edit().putString(key, value).apply()

    @Synchronized
    override fun putStringSet(key: String, value: Set<String>) =
        sharedPreferences.edit().putStringSet(key, value).apply()
}
