/*
 * Parcelable payment payload holding a raw JSON tree for the google_pay key, marked @RawValue,
 * plus browser info.
 */
package app.cart3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PaymentData(
  @SerializedName("google_pay")
  var googlePay: @RawValue JsonElement? = null,
  @SerializedName("browser_info")
  var browserInfo: BrowserInfo? = null
) : Parcelable
