/*
 * Holds a configuration object whose every constructor property has a default, along with nested
 * types for messages, themes, features and settings. Several nested types implement Parcelable by
 * hand. Each writeToParcel writes fields in a fixed order, and the matching CREATOR reads them
 * back in exactly that order, so the two must be changed together. Helper methods derive values
 * from the stored data: an image URL chosen by screen density, a JSONObject copy of ga, a theme
 * chosen from the list, and a reset of the amounts selected on each Csr.
 */
package reminders

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject

/**
 * Because every property has a default, Provisioning() gives payment statuses of ENABLED, the
 * Facebook and Google flags true, a reviewDaysThreshold of 30, an orderCommentsMaxLength of 2048
 * and an empty allowedHosts list.
 */
data class Provisioning(
    val messages: Messages? = null,
    val id: String? = null,
    val images: Map<String, String>? = null,
    val isJokerEnabled: Boolean = false,
    val isFacebookEnabled: Boolean = true,
    val isGoogleEnabled: Boolean = true,
    val isPaypalEnabled: PaymentMethodStatus = PaymentMethodStatus.ENABLED,
    val isGooglePayEnabled: PaymentMethodStatus = PaymentMethodStatus.ENABLED,
    val isCreditCardEnabled: PaymentMethodStatus = PaymentMethodStatus.ENABLED,
    val isChatEnabled: Boolean = false,
    val mReminders: List<Reminder?>? = null,
    val csr: List<Csr?>? = null,
    val features: Features? = null,
    val reviewDaysThreshold: Int = 30,
    val isCancelOrderEnabled: Boolean = false,
    val cancelOrderTimeout: Long = 0,
    val orderAttributes: List<OrderAttribute?>? = null,
    val ga: JsonElement? = null,
    val theme: DomainProvisioningThemesContainer? = null,
    val settings: Settings? = null,
    val orderCommentsMaxLength: Int = DEFAULT_COMMENTS_MAX_LENGTH,
    val allowedHosts: List<String> = listOf()
) {

    data class Messages(
        val passwordStrengthMessage: String,
        val cancellationTermsTitle: String,
        val cancellationTerms: String
    )

    data class Csr (
        val id : String?,
        val title : String?,
        val subtitle : String?,
        val infoTitle : String?,
        val cartTitle : String?,
        val infoSubtitle : String?,
        val logo : String?,
        val amounts : List<Double>?,
        val paymentMethod : List<PaymentMethod2>?
    ) : Parcelable {

        /**
         * These two properties are declared in the class body, not the primary constructor, so
         * Kotlin leaves them out of equals, hashCode, copy and toString. writeToParcel doesn't
         * write them either, so an unparceled Csr starts again at 0.0 and false.
         */
        var mSelectedAmount: Double? = 0.0
        var isChecked : Boolean = false

        /**
         * The getter maps null to 0.0, but the setter stores its value as given. After
         * selectedAmount = null, reading it returns 0.0 while mSelectedAmount holds null.
         */
        var selectedAmount : Double?
        get(){
            return mSelectedAmount ?: 0.0
        }
        set(amount) {
            mSelectedAmount = amount
        }

        override fun describeContents(): Int = 0

        /**
         * The layout is the seven strings in declaration order, then amounts, then paymentMethod.
         * CsrCreator.createFromParcel reads in this same order. The flags value p1 is passed on
         * unchanged to each PaymentMethod2.
         */
        override fun writeToParcel(proxy: Parcel, p1: Int) {
            proxy.writeString(id)
            proxy.writeString(title)
            proxy.writeString(subtitle)
            proxy.writeString(infoTitle)
            proxy.writeString(cartTitle)
            proxy.writeString(infoSubtitle)
            proxy.writeString(logo)
            // Each list is preceded by a presence flag, then its size
            if(amounts == null) {
                proxy.writeInt(0)
            } else {
                proxy.writeInt(1)
                // For example, amounts [5.0, 10.0] writes 1, 2, 5.0, 10.0, and null writes only 0.
                // An empty list writes 1, 0, so it reads back as an empty list rather than null.
                proxy.writeInt(amounts.size)
                for(amount in amounts) {
                    proxy.writeDouble(amount)
                }
            }

            if(paymentMethod == null) {
                proxy.writeInt(0)
            } else {
                proxy.writeInt(1)
                proxy.writeInt(paymentMethod.size)
                // The loop variable shadows the list of the same name. Reading back depends on
                // PaymentMethod2.CREATOR consuming exactly what each element writes here.
                for(paymentMethod in paymentMethod) {
                    paymentMethod.writeToParcel(proxy, p1)
                }
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Csr> = CsrCreator()

            class CsrCreator : Parcelable.Creator<Csr> {
                override fun createFromParcel(proxy: Parcel): Csr {
                    val id = proxy.readString()
                    val title = proxy.readString()
                    val subtitle = proxy.readString()
                    val infoTitle = proxy.readString()
                    val cartTitle = proxy.readString()
                    val infoSubtitle = proxy.readString()
                    val logo = proxy.readString()
                    var amounts: List<Double>? = null
                    // A flag of 0 leaves the list null. Any other value is followed by a size and
                    // that many elements.
                    val hasAmounts = proxy.readInt()
                    if(hasAmounts == 0) {
                    } else {
                        val sizeAmounts = proxy.readInt()
                        amounts = mutableListOf()
                        for(i in 0 until sizeAmounts) {
                            amounts.add(proxy.readDouble())
                        }
                    }

                    var payments: List<PaymentMethod2>? = null
                    val hasPayments = proxy.readInt()
                    if(hasPayments == 0) {
                    } else {
                        val sizePayments = proxy.readInt()
                        payments = mutableListOf()
                        for(i in 0 until sizePayments) {
                            payments.add(PaymentMethod2.CREATOR.createFromParcel(proxy))
                        }
                    }

                    // Only constructor values are restored, so the new Csr has mSelectedAmount 0.0
                    // and isChecked false.
                    return Csr(id, title, subtitle, infoTitle, cartTitle, infoSubtitle, logo, amounts, payments)
                }

                override fun newArray(size: Int): Array<Csr?> = arrayOfNulls(size)
            }
        }
    }

    data class DomainProvisioningTheme(
        val name: String,
        val description: String = "",
        val hash: String,
        val selected: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(hash)
            // The Boolean is stored as 1 or 0 because it goes into the parcel as an int.
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DomainProvisioningTheme> {
                // The !! calls hold only as long as the strings were written non-null, which the
                // non-null property types ensure on the writing side.
                override fun createFromParcel(parcel: Parcel) = DomainProvisioningTheme(
                    name = parcel.readString()!!,
                    description = parcel.readString()!!,
                    hash = parcel.readString()!!,
                    selected = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<DomainProvisioningTheme?> = arrayOfNulls(size)
            }
        }
    }

    data class DomainProvisioningThemesContainer(
        val themes: List<DomainProvisioningTheme> = listOf()
    ) : Parcelable {

        /**
         * This is null only when themes is empty, because selectedTheme otherwise falls back to
         * the first entry.
         */
        val selectedThemeHash
            get() = selectedTheme?.hash

        val selectedThemeNameOrDefault
            get() = selectedTheme?.name ?: DEFAULT_THEME_NAME

        /**
         * This is recomputed on each access: the first theme flagged selected, else the first
         * theme, else null. For example, [A(false), B(true), C(true)] gives B, [A(false),
         * B(false)] gives A, and [] gives null, making selectedThemeNameOrDefault return
         * "default".
         */
        private val selectedTheme
            get() = themes.find { it.selected } ?: themes.getOrNull(0)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so that createFromParcel knows how many themes to read.
            dest.writeInt(themes.size)
            themes.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DomainProvisioningThemesContainer> {
                override fun createFromParcel(parcel: Parcel): DomainProvisioningThemesContainer {
                    val themesSize = parcel.readInt()
                    val themes = mutableListOf<DomainProvisioningTheme>()

                    repeat(themesSize) {
                        themes.add(DomainProvisioningTheme.CREATOR.createFromParcel(parcel))
                    }

                    return DomainProvisioningThemesContainer(themes = themes)
                }

                override fun newArray(size: Int): Array<DomainProvisioningThemesContainer?> = arrayOfNulls(size)
            }

            const val DEFAULT_THEME_NAME = "default"
        }
    }

    /**
     * The Gson element is turned into text and parsed again by org.json, with null treated as
     * "{}". A ga that serializes to a JSON array or a primitive makes JSONObject throw
     * JSONException.
     */
    @Throws(JSONException::class)
    fun getGaJsonObject(): JSONObject = JSONObject(ga?.toString() ?: "{}")

    /**
     * The comparisons are strict. A density of 3.5 picks "large", 3.0 and 2.0 pick "medium", and
     * 1.5 picks "small". The result is null when images is null or empty, or when the chosen key
     * is missing.
     */
    fun getImageForDensity(density: Float): String? =
        if (!images.isNullOrEmpty()) {
            val key = when {
                density > 3 -> "large"
                density > 1.5 -> "medium"
                else -> "small"
            }

            images[key]
        } else {
            null
        }

    fun hasCsr(): Boolean {
        // A list holding only null entries still counts as true, since only the list's size is
        // checked.
        return csr?.isNotEmpty() ?: false
    }

    /**
     * Null entries are skipped. Only mSelectedAmount is set back to 0.0; isChecked keeps its
     * value.
     */
    fun resetSelectedCsr(){
        csr?.forEach {
            it?.run {
                mSelectedAmount = 0.0
            }
        }
    }

    data class Features(val gamification: Boolean, val checkout: Checkout?, val thankyou: Checkout?) {
        data class Checkout(val showCcPhone: Boolean, val showChat: Boolean)
    }

    data class Settings(
        val image: Image? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(proxy: Parcel, p1: Int) {
            // The layout is a presence flag followed by the Image fields. SettingsCreator reads
            // the flag first, and any value other than 0 means an Image follows.
            if(image == null) {
                proxy.writeInt(0)
            } else {
                proxy.writeInt(1)
                image.writeToParcel(proxy, p1)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Settings> = SettingsCreator()

            class SettingsCreator : Parcelable.Creator<Settings> {
                override fun createFromParcel(proxy: Parcel): Settings {
                    var image: Image? = null
                    val hasImage = proxy.readInt()
                    if(hasImage == 0) {
                    } else {
                        image = Image.CREATOR.createFromParcel(proxy)
                    }
                    return Settings(image)
                }

                override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
            }
        }


        data class Image(
            val optimization: Boolean
        ): Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(proxy: Parcel, p1: Int) {
                // The single Boolean is written as an int, and ImageCreator treats any nonzero
                // value as true.
                proxy.writeInt(if(optimization) 1 else 0)
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Image> = ImageCreator()

                class ImageCreator : Parcelable.Creator<Image> {
                    override fun createFromParcel(proxy: Parcel): Image {
                        var optimization = proxy.readInt()
                        return Image(optimization != 0)
                    }

                    override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
                }
            }
        }

    }

    companion object{
        /**
         * This value is the default for orderCommentsMaxLength when none is supplied.
         */
        const val DEFAULT_COMMENTS_MAX_LENGTH = 2048
    }
}
