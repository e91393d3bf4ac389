/*
 * Serializable holder for image URLs of several kinds, each optional and mapped from a snake_case
 * key; @Expose keeps every field when Gson is set to skip unexposed ones.
 */
package app.cart3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * POJO to collect urls for the different type of images.
 * **/
data class ProductImages(
  @Expose
  @SerializedName("original")
  val original: String? = null,
  @Expose
  @SerializedName("menu_item")
  val menuItem: String? = null,
  @Expose
  @SerializedName("popular_item")
  val popularItem: String? = null,
  @Expose
  @SerializedName("banner_item")
  val bannerItem: String? = null,
  @Expose
  @SerializedName("featured_item")
  val featuredItem: String? = null
) : Serializable {
  /**
   * Replaces the generated text so it starts with Images rather than the class name.
   */
  override fun toString(): String =
    "Images(original=$original, menuItem=$menuItem, popularItem=$popularItem, bannerItem=$bannerItem, featuredItem=$featuredItem)"
}
