/*
 * Parcelable value that Gson fills from snake_case keys: a small order fee plus two remainder
 * amounts.
 */
package app.cart3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinimumOrderValue (
  @SerializedName("small_order_fee")
  val sofAmount: Double? = null,
  @SerializedName("remainder_for_hard_mov")
  val remainderForHardMov: Double? = 0.0,
  @SerializedName("remainder_for_soft_mov")
  val remainderForSoftMov: Double? = 0.0
) : Parcelable
