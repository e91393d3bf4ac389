/*
 * Joins two LocalStorage instances into one. Reads prefer unencryptedLocalStorage and fall back to
 * localStorage, copying any value found there into the unencrypted store, so values migrate across
 * on first read. Writes go to both stores, unencrypted first, so the two stay in step. Only
 * getString and getLong read through this layering.
 */
package perseus.storage

import persistence.LocalStorage

internal class LayeredStorage(
    private val localStorage: LocalStorage,
    private val unencryptedLocalStorage: LocalStorage
) : LocalStorage {

    // Returns the primary value if it passes the check; otherwise reads the fallback
    // and copies it into the unencrypted storage.
    private fun <T> getWithFallback(key: String, primaryAction: () -> T?, fallbackProvider: () -> T?, checker: (T?) -> Boolean): T? {
        val primaryResult = primaryAction()
        // The checker decides what counts as missing, so each getter can treat a sentinel such as
        // an empty string or the default as absent.
        if (checker(primaryResult)) return primaryResult

        val fallbackResult = fallbackProvider()
        // A null fallback is skipped by storeValue, so the primary stays empty and every later
        // read queries the fallback again.
        storeValue(key, fallbackResult)
        return fallbackResult
    }

    private fun storeValue(key: String, value: Any?) {
        value ?: return
        // Matching is on the runtime class, so boxed wrappers are compared through javaObjectType.
        // A value whose class matches none of these branches is not copied.
        when (value::class.java) {
            String::class.java -> unencryptedLocalStorage.putString(key, value as String)
            Int::class.javaObjectType -> unencryptedLocalStorage.putInt(key, value as Int)
            Boolean::class.javaObjectType -> unencryptedLocalStorage.putBoolean(key, value as Boolean)
            Float::class.javaObjectType -> unencryptedLocalStorage.putFloat(key, value as Float)
            Long::class.javaObjectType -> unencryptedLocalStorage.putLong(key, value as Long)
            Set::class.java -> unencryptedLocalStorage.putStringSet(key, (value as Set<*>).mapNotNull { it as? String }.toSet())
        }
    }

    override fun getString(key: String): String? {
        // An empty string in the primary counts as absent: "" unencrypted and "abc" in
        // localStorage returns "abc" and writes it to the unencrypted store.
        return getWithFallback(
            key,
            primaryAction = { unencryptedLocalStorage.getString(key) },
            fallbackProvider = { localStorage.getString(key) },
            checker = { it != null && it.isNotEmpty() }
        )
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        // An absent key yields defaultValue from the primary, and only defaultValue falls through. With
        // default 0 and 42 stored in localStorage, this returns 42 and copies it. The !! holds
        // because both reads return a Long.
        return getWithFallback(
            key,
            primaryAction = { unencryptedLocalStorage.getLong(key, defaultValue) },
            fallbackProvider = { localStorage.getLong(key, defaultValue) },
            checker = { it != defaultValue }
        )!!
    }

    override fun putBoolean(key: String, value: Boolean) {
        // Each put writes the same value to both stores, so a later read finds it in the primary
        // without needing the fallback.
        unencryptedLocalStorage.putBoolean(key, value)
        localStorage.putBoolean(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        unencryptedLocalStorage.putFloat(key, value)
        localStorage.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int) {
        unencryptedLocalStorage.putInt(key, value)
        localStorage.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        unencryptedLocalStorage.putLong(key, value)
        localStorage.putLong(key, value)
    }

    override fun putString(key: String, value: String) {
        unencryptedLocalStorage.putString(key, value)
        localStorage.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>) {
        unencryptedLocalStorage.putStringSet(key, value)
        localStorage.putStringSet(key, value)
    }
}
