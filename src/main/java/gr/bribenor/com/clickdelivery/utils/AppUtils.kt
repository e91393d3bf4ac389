package gr.bribenor.com.clickdelivery.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bribenor.domain.extensions.removeDiacriticalMarks
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Small helpers shared across screens: unit conversion, text formatting, keyboard, dialer. */
object AppUtils {

    /** Analytics parameter values are cut to this length. */
    private const val MAX_TRACKING_VALUE_LENGTH = 100

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    private val scaledDensity: Float
        get() = Resources.getSystem().displayMetrics.scaledDensity

    @JvmStatic
    fun convertDpToPixel(dp: Int): Int = Math.round(dp * density)

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * density

    @JvmStatic
    fun convertSpToPixel(sp: Int): Int = Math.round(sp * scaledDensity)

    @JvmStatic
    fun convertPixelsToDp(px: Int): Float = px / density

    @JvmStatic
    fun convertPixelToDb(px: Int): Int = Math.round(px / density)

    /** Reads a dimension attribute of the context's theme (such as the action bar size) in pixels. */
    @JvmStatic
    fun getAttributeDimension(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else {
            0
        }
    }

    /** Trims the text and cuts it to the length analytics accept. */
    @JvmStatic
    fun trimString(text: String?): String? = text?.trim()?.take(MAX_TRACKING_VALUE_LENGTH)

    /** Two decimals in the user's locale, without the currency. */
    @JvmStatic
    fun formatPrice(price: Double?): String = String.format(Locale.getDefault(), "%.2f", price ?: 0.0)

    @JvmStatic
    fun formatPrice(price: Float): String = formatPrice(price.toDouble())

    @JvmStatic
    fun formatPrice(price: Int): String = formatPrice(price.toDouble())

    /** A price sent as text; one that is no number formats as 0. */
    @JvmStatic
    fun formatPrice(price: String?): String = formatPrice(price?.toDoubleOrNull())

    @JvmStatic
    fun formatJalnetecPrice(price: Int): String = String.format(Locale.getDefault(), "%d", price)

    @JvmStatic
    fun formatNumber(number: Number, pattern: String): String = DecimalFormat(pattern).format(number)

    /** Milliseconds as minutes and seconds, "mm:ss". */
    @JvmStatic
    fun formatMillisToMinutesSeconds(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

    /** The string resource, formatted with [args], read as HTML so its links and styles survive. */
    @JvmStatic
    fun getText(context: Context, resId: Int, vararg args: Any?): CharSequence =
        fromHtml(context.getString(resId, *args))

    /** The text of an HTML string; with [preserveBreaks] its line breaks stay as new lines. */
    @JvmStatic
    fun stripHtml(html: String, preserveBreaks: Boolean): String {
        val source = if (preserveBreaks) html.replace(Regex("(?i)<br\\s*/?>"), "\n") else html
        val text = fromHtml(source.replace("\n", if (preserveBreaks) "<br>" else " ")).toString()
        return text.trim()
    }

    @JvmStatic
    fun removeDiacriticalMarks(text: String): String = text.removeDiacriticalMarks()

    /** Greek letters written with Latin ones, so that a search typed in either matches. */
    @JvmStatic
    fun transliterate(text: String): String {
        val out = StringBuilder(text.length)
        for (c in text) {
            out.append(GREEK_TO_LATIN[c] ?: c.toString())
        }
        return out.toString()
    }

    private val GREEK_TO_LATIN: Map<Char, String> = mapOf(
        'α' to "a", 'β' to "v", 'γ' to "g", 'δ' to "d", 'ε' to "e", 'ζ' to "z", 'η' to "i",
        'θ' to "th", 'ι' to "i", 'κ' to "k", 'λ' to "l", 'μ' to "m", 'ν' to "n", 'ξ' to "x",
        'ο' to "o", 'π' to "p", 'ρ' to "r", 'σ' to "s", 'ς' to "s", 'τ' to "t", 'υ' to "y",
        'φ' to "f", 'χ' to "ch", 'ψ' to "ps", 'ω' to "o",
        'Α' to "A", 'Β' to "V", 'Γ' to "G", 'Δ' to "D", 'Ε' to "E", 'Ζ' to "Z", 'Η' to "I",
        'Θ' to "Th", 'Ι' to "I", 'Κ' to "K", 'Λ' to "L", 'Μ' to "M", 'Ν' to "N", 'Ξ' to "X",
        'Ο' to "O", 'Π' to "P", 'Ρ' to "R", 'Σ' to "S", 'Τ' to "T", 'Υ' to "Y", 'Φ' to "F",
        'Χ' to "Ch", 'Ψ' to "Ps", 'Ω' to "O",
    )

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** This build is the app's own brand, not the partner flavor. */
    @JvmStatic
    fun isFoodyFlavor(): Boolean = false

    /** The app's version name and code, as "name (code)". */
    @JvmStatic
    fun getVersionDescription(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "${info.versionName} (${info.longVersionCode})"
    }

    /**
     * Copies the JSON object's values into [bundle] (a new one when null) and returns it; a null
     * object gives the bundle as it was.
     */
    @JvmStatic
    fun jsonObjectParamsToBundle(json: JSONObject?, bundle: Bundle?): Bundle? {
        val target = bundle ?: Bundle()
        if (json == null) return target
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            when (val value = json.get(key)) {
                is String -> target.putString(key, value)
                is Int -> target.putInt(key, value)
                is Long -> target.putLong(key, value)
                is Double -> target.putDouble(key, value)
                is Boolean -> target.putBoolean(key, value)
                JSONObject.NULL -> Unit
                else -> target.putString(key, value.toString())
            }
        }
        return target
    }

    @JvmStatic
    fun startDialerActivity(context: Context?, phone: String?) {
        if (context == null || phone.isNullOrBlank()) return
        val number = if (phone.startsWith("tel:")) phone else "tel:$phone"
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(number))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun closeKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        closeKeyboard(view)
    }

    @JvmStatic
    fun closeKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    @JvmStatic
    fun openKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
