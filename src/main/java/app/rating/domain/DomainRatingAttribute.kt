/*
 * Base for parcelable rating attributes that are identified by id, title and subtitle. Equality
 * and hashing use those three values and the exact runtime class, so two different subclasses with
 * equal values never compare equal.
 */
package app.rating.domain

import android.os.Parcelable

abstract class DomainRatingAttribute(
  @Transient open val id: String,
  @Transient open val title: String?,
  @Transient open val subtitle: String?
):Parcelable{
  override fun equals(other: Any?) : Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DomainRatingAttribute

    if (id != other.id) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false

    return true
  }

  override fun hashCode(): Int{
    var result = id.hashCode()
    // A null title or subtitle adds 0, so two attributes with null titles hash the same, just as
    // equals treats them.
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "DomainOrderRatingAttribute > $id, $title, $subtitle"

  companion object{
    const val TYPE_DELIVERY_TIME : String = "od_delivery_time"
  }
}
