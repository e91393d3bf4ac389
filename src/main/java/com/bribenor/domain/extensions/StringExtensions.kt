/*
 * Helpers for stripping accents, splitting off the first word and SHA-256 hashing.
 */
package com.bribenor.domain.extensions

import java.security.MessageDigest
import java.text.Normalizer

fun String.removeDiacriticalMarks() = this
    .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
    .let { ("\\p{InCombiningDiacriticalMarks}+".toRegex().replace(it, "")) }

fun String.splitFirstWord(): Pair<String, String> {
    val spaceIndex = this.indexOf(' ')
    return if (spaceIndex == -1) {
        this to ""
    } else {
        // "ab cd ef" gives ("ab", "cd ef").
        this.substring(0, spaceIndex) to this.substring(spaceIndex + 1)
    }
}

fun String.toSha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    // Lowercase hex, two digits per byte, 64 characters in all.
    return bytes.joinToString("") { "%02x".format(it) }
}
