/*
 * Holds one rating as parsed from JSON by Gson. SerializedName maps the snake_case keys to
 * camelCase properties, and every property is nullable and defaults to null.
 */
package app.rating.api

import com.google.gson.annotations.SerializedName
import api2.ApiRestaurant
import java.util.Date

data class ApiRating(
  @SerializedName("first_name")
  val firstName: String? = null,

  @SerializedName("delivery_time")
  val deliveryTime: Int? = null,

  @SerializedName("overall_numeric")
  val overallDecimal: Double? = null,

  @SerializedName("can_be_edited")
  val isEditable: Boolean? = null,

  @SerializedName("order_id")
  val orderId: Long? = null,

  val created: Date? = null,
  val comment: String? = null,
  val quality: Int? = null,
  val service: Int? = null,
  val overall: Int? = null,
  val restaurant: ApiRestaurant? = null
)
