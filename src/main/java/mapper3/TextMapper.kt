/*
 * Converts delivery information text between its domain form and its view form in both directions,
 * and resolves view text into a display string through Android resources. Each direction uses an
 * exhaustive when on the concrete subtype and calls a private one-to-one mapper, so a literal
 * string, a string resource with arguments and a plural resource each map to their matching type
 * and back. When resolving plural text, the quantity both selects the plural form and is passed as
 * the format argument, so a count placeholder shows the same number.
 */
package mapper3

import text.DeliveryInfo
import text.DeliveryInformation
import text.DomainPluralText
import text.DomainResourceText
import android.content.res.Resources
import domain.combo.ViewText
import domain.combo.ViewTextPluralsResource
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource

/* Domain to ViewModel */

fun String.toViewModel() = ViewTextString(this)

/**
 * The receiver is used as a string resource id, and the vararg strings become its format arguments
 * in order.
 */
fun Int.toViewModel(vararg args: String) = ViewTextStringResource(this, arguments = args.toList())

private fun DeliveryInfo.toViewModel() = ViewTextString(text = text)

private fun DomainResourceText.toViewModel() = ViewTextStringResource(textRes = textRes, arguments = arguments)

private fun DomainPluralText.toViewModel() = ViewTextPluralsResource(pluralsRes = pluralsRes, quantity = quantity)

/**
 * Inside each branch the receiver is smart cast, so the call resolves to the private overload for
 * that subtype and does not recurse into this function.
 */
fun DeliveryInformation.toViewModel(): ViewText = when (this@toViewModel) {
    is DeliveryInfo -> toViewModel()
    is DomainResourceText -> toViewModel()
    is DomainPluralText -> toViewModel()
}

/* ViewModel to Domain */

private fun ViewTextString.toDomainModel() = DeliveryInfo(text = text)

private fun ViewTextStringResource.toDomainModel() = DomainResourceText(textRes = textRes, arguments = arguments)

private fun ViewTextPluralsResource.toDomainModel() = DomainPluralText(pluralsRes = pluralsRes, quantity = quantity)

/**
 * Like the domain-to-view mapping, each branch's smart cast selects the private overload, which
 * rebuilds the matching domain type.
 */
fun ViewText.toDomainModel(): DeliveryInformation = when (this@toDomainModel) {
    is ViewTextString -> toDomainModel()
    is ViewTextStringResource -> toDomainModel()
    is ViewTextPluralsResource -> toDomainModel()
}

/* ViewModel to String */

fun ViewText.toString(resources: Resources) = when (this@toString) {
    is ViewTextString -> text
    is ViewTextStringResource -> resources.getString(textRes, *arguments.toTypedArray())
    is ViewTextPluralsResource -> resources.getQuantityString(pluralsRes, quantity, quantity)
}

/**
 * The same mappings for callers that name the mapper: TextMapper.toViewModel(text),
 * TextMapper.toString(viewText, resources).
 */
object TextMapper {

    /**
     * JvmStatic lets Java callers call these methods on the class without going through the object
     * instance.
     */
    @JvmStatic
    fun toViewModel(text: String): ViewText = text.toViewModel()

    /**
     * The spread operator forwards the caller's arguments as the vararg list of the Int mapper.
     */
    @JvmStatic
    fun toViewModel(textRes: Int, vararg args: String): ViewText = textRes.toViewModel(*args)

    @JvmStatic
    fun toViewModel(deliveryInformation: DeliveryInformation): ViewText = deliveryInformation.toViewModel()

    /**
     * Resolution needs a Resources instance because resource-based text is only turned into a
     * string at this point.
     */
    @JvmStatic
    fun toString(viewText: ViewText, resources: Resources): String = viewText.toString(resources)
}
