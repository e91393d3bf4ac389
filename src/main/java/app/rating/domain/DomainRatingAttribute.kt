package app.rating.domain

import android.os.Parcelable

abstract class DomainRatingAttribute(
  open val parentId: String,
  open val parentTitle: String?,
  open val parentSubtitle: String?
):Parcelable{
  override fun equals(other: Any?) : Boolean {
    if (this === other) return true
    // Exact runtime class match, so two different subclasses with equal parent fields are never
    // equal.
    if (javaClass != other?.javaClass) return false

    other as DomainRatingAttribute

    if (parentId != other.parentId) return false
    if (parentTitle != other.parentTitle) return false
    if (parentSubtitle != other.parentSubtitle) return false

    return true
  }

  /**
   * Uses the same three fields as equals, keeping equal objects' hashes equal. A null title or
   * subtitle adds 0.
   */
  override fun hashCode(): Int{
    var result = parentId.hashCode()
    result = 31 * result + (parentTitle?.hashCode() ?: 0)
    result = 31 * result + (parentSubtitle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "DomainOrderRatingAttribute > $parentId, $parentTitle, $parentSubtitle"

  companion object{
    const val TYPE_DELIVERY_TIME : String = "od_delivery_time"
  }
}
