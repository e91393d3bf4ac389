package app.cart3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.h_2
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PaymentData(
  @SerializedName("google_pay")
  var googlePay: @RawValue h_2? = null,
  @SerializedName("browser_info")
  var browserInfo: BrowserInfo? = null
) : Parcelable
