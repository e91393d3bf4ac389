/*
 * String helpers for HTML stripping, search normalization, trailing-character removal, URL
 * encoding, Base64 decoding and quote trimming. Where possible they delegate to AppUtils or to
 * platform codecs.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.util.Base64
import com.bribenor.domain.extensions.removeDiacriticalMarks
import logging.Logger
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale

fun String.stripHtml(preserveBreaks: Boolean = false): String = AppUtils.stripHtml(this, preserveBreaks)

/**
 * Lowercases in the default locale, strips diacritics and trims before transliterating, so filter
 * comparisons ignore case and accents.
 */
fun String.normalizeForFiltering(): String = AppUtils.transliterate(
    lowercase(Locale.getDefault())
        .removeDiacriticalMarks()
        .trim()
)

/**
 * Removes the given character only when it is the last non-whitespace character, along with any
 * whitespace after it. For example, "a,," becomes "a," and "a, b,  " becomes "a, b".
 */
fun String.removeTrailingCharacter(char: Char): String {
    val regex = "\\s*$".let {
        "${Regex.escape(char.toString())}$it"
    }.toRegex()

    return replace(regex, "")
}

@Throws(UnsupportedEncodingException::class)
fun String.encode(): String = URLEncoder.encode(this, "utf-8")

/**
 * If UnsupportedEncodingException is caught, the byte array is empty and the result is an empty
 * string.
 */
fun String.decodeBase64(): String {
    val data = try {
        Base64.decode(toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
    } catch (e: UnsupportedEncodingException) {
        Logger.e(e)
        byteArrayOf()
    }
    return String(data, kotlin.text.Charsets.UTF_8)
}

/**
 * Drops every backslash, then trims leading and trailing double quotes. For example, "\"\"hi\""
 * becomes "hi", and a string made only of quotes becomes empty.
 */
inline fun String.unescape(): String = try {
    replace("\\", "").let {
        var tmp = ""
        for (i in it.indices) {
            if (it[i] != '\"') {
                tmp = it.subSequence(i, it.length).toString()
                break
            }
        }
        for (i in tmp.length - 1 downTo 0) {
            if (tmp[i] != '\"') {
                tmp = tmp.subSequence(0, i + 1).toString()
                break
            }
        }
        tmp
    }
} catch (e: Exception) {
    this
}
