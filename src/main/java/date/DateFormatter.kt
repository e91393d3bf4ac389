/*
 * Converts a date string from one SimpleDateFormat pattern to another, using the
 * LocaleManager.countryLocale locale, and puts an optional label in front.
 */
package date

import android.annotation.SuppressLint
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import java.text.SimpleDateFormat

object DateFormatter {

    fun dateFormat(format: String) = SimpleDateFormat(format, LocaleManager.countryLocale)

    @SuppressLint("SimpleDateFormat")
    fun String.formatDateWithPrefix(
        prefix: String? = null,
        inputPattern: String = "yyyy-MM-dd",
        outputPattern: String = "dd/MM/yyyy",
    ): String {
        // A null prefix gives no tag at all.
        val tag = prefix?.let { "$it " } ?: ""

        // A null parse result and any thrown exception both fall back to the unchanged input,
        // still behind the tag.
        return try {
            val inputFormat = dateFormat(inputPattern)
            val outputFormat = dateFormat(outputPattern)

            val date = inputFormat.parse(this)
            if (date != null) {
                tag + outputFormat.format(date)
            } else {
                "$tag$this"
            }
        } catch (e: Exception) {
            "$tag$this"
        }
    }
}
