/*
 * Helpers for Gson conversion that returns null on exceptions, conditional adds, dot-joined text,
 * combining two Results and date formatting.
 */
package com.bribenor.domain.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

inline fun <reified T> String.fromJson(): T? = try {
    val gson = Gson()
    // The anonymous TypeToken keeps the full generic type of T.
    gson.fromJson(this, object : TypeToken<T>() {}.type)
} catch (_: Exception) {
    null
}

inline fun <T> toJson(value: T): String? {
    val gson = Gson()
    return try {
        gson.toJson(value)
    } catch (_: Exception) {
        null
    }
}

fun <V> MutableList<V>.addIf(value: V, condition: Boolean) {
    if (condition) {
        add(value)
    }
}

fun <V, K> MutableMap<V, K>.putIf(key: V, value: K, condition: Boolean) {
    if (condition) {
        put(key, value)
    }
}

fun List<String>?.joinWithDot(prefixed: Boolean, limit: Int = 0): String {
    // The separator becomes a prefix: ["a","b"] gives " • a • b" when prefixed and "a • b"
    // otherwise. Null or empty input gives "".
    val separator = if (prefixed) " • " else ""
    return if (!isNullOrEmpty()) {
        if (limit <= 0) {
            joinToString(" • ", separator)
        } else {
            take(limit).joinToString(" • ", separator)
        }
    } else ""
}

fun <A, B, R> zipWith(a: Result<A>, b: Result<B>, transform: (A, B) -> R): Result<R> {
    // A failure in a wins over one in b. transform runs only when both succeed.
    return a.exceptionOrNull()?.let { e1 ->
        Result.failure(e1)
    } ?: b.exceptionOrNull()?.let { e2 ->
        Result.failure(e2)
    } ?: Result.success(transform(a.getOrThrow(), b.getOrThrow()))
}

fun timestampToDateText(timestamp: Long): String = try {
    // Uses the default locale and time zone.
    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(timestamp))
} catch (_: Exception) {
    ""
}
