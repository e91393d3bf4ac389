package text

import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A shop's delivery information as the domain keeps it: a plain text, a string resource with its
 * arguments, or a plurals resource with its quantity. TextMapper turns it into a ViewText.
 */
sealed class DeliveryInformation : Parcelable

@Parcelize
data class DeliveryInfo(val text: String) : DeliveryInformation()

@Parcelize
data class DomainResourceText(@StringRes val textRes: Int, val arguments: List<String> = emptyList()) : DeliveryInformation()

@Parcelize
data class DomainPluralText(@PluralsRes val pluralsRes: Int, val quantity: Int) : DeliveryInformation()
