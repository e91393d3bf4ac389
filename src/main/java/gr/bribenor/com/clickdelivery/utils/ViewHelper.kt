/*
 * Screen helpers that map address labels to icons, build address and price text, trigger vibration
 * or haptic ticks, and check whether a context can still load images. The functions are stateless
 * and don't depend on each other.
 */
package gr.bribenor.com.clickdelivery.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.ShopAddress
import address.Address
import address.Address.AddressLabel

object ViewHelper {

    /**
     * A null label and any unlisted label both get the same location icon as PERSONAL.
     */
    fun drawableRes(label: AddressLabel?) = when (label) {
        AddressLabel.PERSONAL -> Drawables.ic_location
        AddressLabel.HOME -> Drawables.ic_home
        AddressLabel.WORK -> Drawables.ic_work
        AddressLabel.FRIEND -> Drawables.ic_address_friendly
        AddressLabel.VERY_FRIENDLY -> Drawables.ic_heart
        else -> Drawables.ic_location
    }

    /**
     * Null fields are written into the string as "null", so a null address gives "null, null".
     */
    fun getDefaultAddressTitle(address: Address?) =
        "${address?.street}, ${address?.streetNumber}"

    fun getDefaultAddressDescription(address: Address?) =
        "${address?.area?.name}, ${address?.city}, ${address?.zip}"

    /**
     * A non-empty description wins. Otherwise the parts are joined with ", " and empty or null
     * parts are skipped, so street "Main" with only city "X" gives "Main, X". A null address gives
     * "".
     */
    fun getDefaultAddressTitleWithArea(address: app.cart4.Address?): String? =
        if (!address?.description.isNullOrEmpty()) {
            address?.description
        } else {
            (address?.street ?: "") +
                    (if (!address?.streetNumber.isNullOrEmpty()) ", ${address?.streetNumber}" else "") +
                    (if (!address?.area.isNullOrEmpty()) ", ${address?.area}" else "") +
                    (if (!address?.city.isNullOrEmpty()) ", ${address?.city}" else "")
        }

    fun getDefaultAddressTitleWithArea(address: ShopAddress?) = "${address?.street}, ${address?.area}, ${address?.city}"

    /**
     * Joins the prefix string and the formatted price with one space.
     */
    fun formatPriceWithPrefix(context: Context, amount: Double, prefixRes: Int) =
        "${context.resources.getString(prefixRes)} ${context.getString(StringResources.price, AppUtils.formatPrice(amount))}"

    @Suppress("DEPRECATION")
    fun makeVibratorEffect(context: Context?) {
        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(100)
        }
    }

    /**
     * Does nothing for a null context or when haptics are off. heavy picks a heavy click,
     * otherwise a tick.
     */
    fun makeHapticFeedback(context: Context?, heavy: Boolean = false) {
        if (context != null && HapticsHelper.areHapticsEnabled()) {
            context.getSystemService(Vibrator::class.java)!!
                .vibrate(
                    VibrationEffect
                        .createPredefined(
                            if (heavy) VibrationEffect.EFFECT_HEAVY_CLICK else VibrationEffect.EFFECT_TICK
                        )
                )
        }
    }

    /**
     * Returns false for a null context or for an activity that is destroyed or finishing. Any
     * other context counts as usable.
     */
    fun isValidGlideContext(context: Context?): Boolean {
        if (context == null) return false

        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }

        return true
    }
}
