/*
 * Extension functions that put text, prices, ratings, styles and tint colours on a TextView, with
 * helpers that turn a ViewText or HTML string into displayable text. Each function acts only on
 * its receiver view and keeps no state of its own. The price setters all fill the
 * StringResources.price format string with a value formatted by AppUtils, and the setters that
 * show content call visible(true) as well. The animated text change fades the view out, swaps the
 * text, then fades it back in. Text from a ViewText goes through ViewText?.getStringText,
 * whichever entry point is used.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.AttrRes
import app.cart3.CartProduct
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import logging.Logger
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.ThemeHelper

/**
 * OR-ing the flag keeps every other paint flag, so calling it twice changes nothing.
 */
fun TextView.addStrikeThrough(){
    paintFlags=paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.addUnderline(){
    paintFlags=paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Does nothing when the new text equals the current one. With no current text it sets the text and
 * calls the callback at once. Otherwise a fade-out runs for half the duration, then the text is
 * swapped and a fade-in runs for the full duration: the default 700 gives 350 ms out plus 700 ms
 * in, 1050 ms in all.
 */
@SuppressLint("Recycle")
fun TextView.animateTextChange(duration: Long = 700, newText: Spanned, onTextChanged: ((Spanned) -> Unit)? = null) {
    if (text == null || text!=newText){
        if (text == null){
            text = newText
            onTextChanged?.invoke(newText)
        }else{
            // Always animates alpha from 1 to 0, so a view that was already partly transparent
            // jumps to full opacity first.
            val fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
            fadeOut.duration = duration/2
            fadeOut.interpolator = AccelerateInterpolator()
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Android calls onAnimationEnd after a cancel too, so a cancelled fade-out still
                // swaps the text and starts the fade-in.
                override fun onAnimationEnd(animation: Animator) {
                    this@animateTextChange.text = newText
                    val fadeIn = ObjectAnimator.ofFloat(this@animateTextChange, View.ALPHA, 0f, 1f)
                    fadeIn.duration = duration
                    fadeIn.interpolator = DecelerateInterpolator()
                    fadeIn.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // A second listener so the callback fires when the fade-out ends, at the moment of the
            // swap, not after the fade-in finishes.
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onTextChanged?.invoke(newText)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            fadeOut.start()
        }
    }
}

/**
 * Same flow as the Spanned overload, but for a plain String, which is also what the callback
 * receives.
 */
@SuppressLint("Recycle")
fun TextView.animateTextChange(duration: Long = 700, newText: String, onTextChanged: ((String) -> Unit)? = null) {
    if (text == null || text!=newText){
        if (text == null){
            text = newText
            onTextChanged?.invoke(newText)
        }else{
            val fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
            fadeOut.duration = duration/2
            fadeOut.interpolator = AccelerateInterpolator()
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@animateTextChange.text = newText
                    val fadeIn = ObjectAnimator.ofFloat(this@animateTextChange, View.ALPHA, 0f, 1f)
                    fadeIn.duration = duration
                    fadeIn.interpolator = DecelerateInterpolator()
                    fadeIn.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onTextChanged?.invoke(newText)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            fadeOut.start()
        }
    }
}

/**
 * A resource ID of 0 means no drawable, so this clears all four compound drawables.
 */
fun TextView.clearDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

/**
 * Compact mode separates block-level elements with a single line break instead of a blank line.
 */
fun String.getHtmlText(): Spanned {
    return Html.fromHtml(this, FROM_HTML_MODE_COMPACT)
}

/**
 * Delegates to the nullable-receiver version, so a null text gives an empty string.
 */
fun Context.getStringText(text: ViewText?): String {
    return text.getStringText(this)
}

// Resolves a plain or resource-based text into a string; unknown or null values give an empty string
fun ViewText?.getStringText(context: Context): String {
    // The arguments list is spread into getString's varargs, so the resource's placeholders are
    // filled in list order.
    return when (this) {
        is ViewTextString -> text
        is ViewTextStringResource -> context.getString(textRes, *arguments.toTypedArray())
        else -> ""
    }
}

/**
 * AND with the inverted flag clears only the strike-through bit and leaves the others as they are.
 */
fun TextView.removeStrikeThrough() {
    paintFlags=paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * Each URLSpan is replaced by a subclass with the same URL and range. Its draw state is taken from
 * the parent, which sets link colour and underline, and then the underline is switched off. The
 * rebuilt spannable is assigned back so the view redraws.
 */
fun TextView.removeUnderlinesFromUrlSpans() {
    val text: CharSequence = this.text
    val spannable = SpannableString.valueOf(text)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in spans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        val url = span.url
        spannable.setSpan(object : URLSpan(url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, 0)
    }
    this.text = spannable
}

fun TextView.setCreditCartNumberWithMask(number: String?) {
    // Replaces each word character that has four more word characters after it. So
    // "1234567812345678" becomes "************5678", and in "12345 6789" the space breaks the run,
    // giving "*2345 6789". A null number sets null text.
    text = number?.replace("\\w(?=\\w{4})".toRegex(), "*")
}

fun TextView.setDatetoText(format: String, date: Date) {
    // Formats in the device's default locale. An invalid pattern makes SimpleDateFormat throw
    // IllegalArgumentException.
    text = SimpleDateFormat(format, Locale.getDefault()).format(date)
}

fun TextView.setHtml(html: String?) {
    text = Html.fromHtml(html, FROM_HTML_MODE_COMPACT)
}

/**
 * Shows the product names one per line and skips products whose name is null. An empty list still
 * shows the view with empty text; only a null list hides it.
 */
fun TextView.setOffersProductString(jalnetecProducts: List<CartProduct>?) {
    if (jalnetecProducts != null) {
        val list = ArrayList<String>()
        jalnetecProducts.forEach { product ->
            product.name?.let {
                list.add(it)
            }
        }

        val values = TextUtils.join("\n", list)
        visible(true)
        setTranslatableText(values)
    } else {
        visible(false)
    }
}

/**
 * The price is formatted with AppUtils.formatJalnetecPrice and inserted into the given format
 * resource.
 */
fun TextView.setJalnetecPrice(textResId: Int, price: Int) {
    context?.let {
        text = context.getString(textResId, AppUtils.formatJalnetecPrice(price))
        visible(true)
    }
}

/**
 * With no materials, the description is shown instead, and a blank description hides the view.
 * Otherwise each material code is looked up in materialNames, with "" for a missing name, and the
 * names are joined with ", ". For example, codes [a, b] with only a named "Cheese" give "Cheese,
 * ".
 */
fun TextView.setProductMaterials(product: CartProduct?) {
    if(product?.materials.isNullOrEmpty()) {
        if(product?.description.isNullOrBlank()) {
            visible(false)
        } else {
            Logger.log(product!!.description)
            setTranslatableText(product.description!!)
            visible(true)
        }
    } else {
        val materials = product?.materials ?: listOf()
        // No scheduler is applied, so the chain runs synchronously inside subscribeBy. The text
        // and visibility are therefore set before dispose is called.
        Observable.fromIterable(materials)
            .map { optionCode -> product?.materialNames?.get(optionCode) ?: "" }
            .filter { materialName -> true }
            .toList()
            .map { materials -> TextUtils.join(", ", materials) }
            .subscribeBy (
                onSuccess =  {value ->
                    visible(value.isNotBlank())
                    setTranslatableText(value)
                },
                onError = {
                    visible(false)
                }
            )
            .dispose()
    }
}

fun TextView.setProductPrice(price: Double) {
    context?.let {
        text = context.getString(StringResources.price, AppUtils.formatPrice(price))
        visible(true)
    }
}

fun TextView.setProductPriceBeforeDiscount(price: Double) {
    context?.let {
        visible(true)
        text = context.getString(StringResources.price, AppUtils.formatPrice(price))
        // Strike-through is added after the text is set, so the struck text is the formatted
        // price.
        ViewUtils.addStrikeThrough(this)
    }
}

fun TextView.setRating(rating: Double?, showNew: Boolean) {
    // A null rating, or one of zero or less, shows the "new" string when showNew is set and "-"
    // otherwise. Commas are replaced with dots so a locale result such as "4,5" shows as "4.5".
    // The view is shown in every case.
    text = if ((rating ?: 0.0) > 0){
        AppUtils.formatNumber(rating ?: 0.0, "0.0").replace(',','.')
    }else{
        if (showNew) context.getString(StringResources.new_rating) else "-"
    }
    visible(true)
}

fun TextView.setText(text: ViewText) {
    context?.let {
        this.text = text.getStringText(context)
    }
}

// Extension function for TextView
fun TextView.setTextColorSafely(colorString: String?, defaultColorAttr: Int) {
    // Only six-digit #RRGGBB strings pass. "#FFF", an eight-digit alpha form, or null all fall
    // back to the theme colour resolved from defaultColorAttr.
    val hexColorRegex = Regex("^#([A-Fa-f0-9]{6})$")

    colorString?.let{
        if (colorString.matches(hexColorRegex)) {
            setTextColor(Color.parseColor(colorString))
        } else {
            setTextColor(ThemeHelper.getThemeColor(context, defaultColorAttr))
        }
    }?: setTextColor(ThemeHelper.getThemeColor(context, defaultColorAttr))
}

/**
 * A null or blank string only changes visibility and leaves the old text in place. Pass
 * View.INVISIBLE to keep the view's layout space.
 */
fun TextView.setTextOrHide(
    string: String?,
    hiddenVisibility : Int = View.GONE
) {
    if(string.isNullOrBlank()) {
        visibility = hiddenVisibility
    } else {
        text = string
        visibility = View.VISIBLE
    }
}

fun TextView.setTextStyleBoldAndGreyDark() {
    // Applies the attributes that the style resource defines, replacing the current values for
    // those attributes.
    setTextAppearance(context,StyleRes.Text_Medium_Bold)
}

fun TextView.setTextStyleRegularAndGrey() {
    setTextAppearance(context,StyleRes.Text_Medium_Secondary)
}

fun TextView.setTextStyleRegularAndGreyDark() {
    setTextAppearance(context,StyleRes.Text_Medium)
}

/**
 * Bold and strike-through are set independently from the list. A null or empty list resets to a
 * normal weight with no strike-through. The bold path builds the bold variant from the current
 * typeface.
 */
fun TextView.setTypeFaceBasedOnString(values: List<String>?) {
    if (values.isNullOrEmpty()) {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL))
        removeStrikeThrough()
    } else {
        if (values.contains(TextStyle.BOLD.styleString)) {
            setTypeface(typeface, Typeface.BOLD)
        } else {
            setTypeface(Typeface.create(typeface, Typeface.NORMAL))
        }
        if (values.contains(TextStyle.STRIKE_THOUGH.styleString)) {
            addStrikeThrough()
        } else {
            removeStrikeThrough()
        }
    }
}

fun TextView.updateIconTintColor(@AttrRes color: Int) {
    for (drawable in compoundDrawables) {
        // SRC_IN keeps each drawable's shape (its alpha) but replaces its colour with the resolved
        // theme colour. Null slots are skipped.
        drawable?.setColorFilter(PorterDuffColorFilter(ThemeHelper.getThemeColor(context, color), PorterDuff.Mode.SRC_IN))
    }
}

/**
 * Unlike setTextOrHide, a blank value also clears the text, so stale text cannot show if the view
 * is made visible later.
 */
fun TextView.updateText(
    string: CharSequence?,
    hiddenVisibility : Int = View.GONE
) {
    if(string.isNullOrBlank()) {
        text = ""
        visibility = hiddenVisibility
    } else {
        text = string
        visibility = View.VISIBLE
    }
}

/**
 * Float overload of the Double price setter.
 */
fun TextView.setProductPrice(price: Float) {
    context?.let {
        text = context.getString(StringResources.price, AppUtils.formatPrice(price))
        visible(true)
    }
}

/**
 * The prefix is put directly before the formatted price, so "From " gives "From " followed by the
 * formatted price. A null prefix sets null text, yet the view is still shown and struck through.
 */
fun TextView.setProductPriceBeforeDiscount(price: Double, pricePrefix: String?) {
    context?.let {
        visible(true)
        text = pricePrefix?.let {
            "$pricePrefix${context.getString(StringResources.price, AppUtils.formatPrice(price))}"
        }
        ViewUtils.addStrikeThrough(this)
    }
}

/**
 * The same formatted string is also announced for accessibility services once it is shown.
 */
fun TextView.setProductPrice(price: String?) {
    context?.let {
        text = context.getString(StringResources.price, AppUtils.formatPrice(price))
        visible(true)
        this.announceForAccessibility(context.getString(StringResources.price, AppUtils.formatPrice(price)))
    }
}

/**
 * A null prefix leaves the view visible with null text.
 */
fun TextView.setProductPrice(price: Double, pricePrefix: String?) {
    context?.let {
        text = pricePrefix?.let {
            "$pricePrefix${context.getString(StringResources.price, AppUtils.formatPrice(price))}"
        }
        visible(true)
    }
}

/**
 * String overload of the prefixed price setter; the string is formatted by AppUtils.formatPrice.
 */
fun TextView.setProductPrice(price: String?, pricePrefix: String?) {
    context?.let {
        text = pricePrefix?.let {
            "$pricePrefix${context.getString(StringResources.price, AppUtils.formatPrice(price))}"
        }
        visible(true)
    }
}

/**
 * A null price is treated as 0.0 before formatting.
 */
fun TextView.setProductPrice(price: Int?, pricePrefix: String?) {
    context?.let {
        text = pricePrefix?.let {
            "$pricePrefix${context.getString(StringResources.price, AppUtils.formatPrice(price?.toDouble() ?: 0.0))}"
        }
        visible(true)
    }
}

/**
 * Int overload; the Int is passed straight to AppUtils.formatPrice.
 */
fun TextView.setProductPrice(price: Int) {
    context?.let {
        text = context.getString(StringResources.price, AppUtils.formatPrice(price))
        visible(true)
    }
}
