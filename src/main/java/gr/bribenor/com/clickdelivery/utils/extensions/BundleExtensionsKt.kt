/*
 * Converts between Bundle and string maps. Each value is stored as its toString text, so a null
 * value becomes the text "null". toBundle spreads the pairs into bundleOf and, if that throws,
 * logs the error and returns an empty bundle.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import logging.Logger

fun Bundle.toMap(): Map<String, String> {
    return this.toMutableMap()
}

fun Bundle.toAnyMap(): Map<String, Any> {
    return this.toMutableMap().filterValues { it != null }.mapValues { it.value as Any }
}

fun Bundle.toMutableMap(): MutableMap<String, String> {
    val map = mutableMapOf<String, String>()
    keySet().forEach {
        map[it] = get(it).toString()
    }
    return map
}

fun Map<String, Any?>.toBundle(): Bundle {
    return try {
        bundleOf(*toList().toTypedArray())
    } catch (ex: Exception) {
        Logger.e(ex)
        bundleOf()
    }
}
