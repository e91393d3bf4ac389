/*
 * Carries a rating across Android Parcels. writeToParcel writes the fields in declaration order
 * and DomainRatingCreator reads them back in exactly that order, so both must change together.
 * Nullable numbers and the shop get an int flag first; strings are written directly because a
 * Parcel string can hold null itself.
 */
package app.rating.domain

import android.os.Parcel
import android.os.Parcelable
import domain2.DomainRatedShop
import java.util.Date

data class DomainRating(
  val firstName: String,
  val created: Date,
  val quality: Int,
  val service: Int,
  val deliveryTime: Int?,
  val comment: String?,
  val overallDecimal: Double,
  val overall: Int?,
  val isEditable: Boolean,
  val orderId: Long?,
  val restaurant: DomainRatedShop?
):Parcelable{
  companion object{
    /**
     * Android looks up a static field named CREATOR when it unparcels, which is why JvmField is
     * needed.
     */
    @JvmField val CREATOR: Parcelable.Creator<DomainRating> = DomainRatingCreator()
  }

  override fun describeContents(): Int = 0

  // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
  override fun writeToParcel(out: Parcel, i:Int) {
    out.writeString(firstName)
    out.writeSerializable(created)
    out.writeInt(quality)
    out.writeInt(service)
    if (deliveryTime == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(deliveryTime)
    }
    out.writeString(comment)
    out.writeDouble(overallDecimal)
    if (overall == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(overall)
    }
    // The Boolean is stored as an int; the reader treats any nonzero value as true.
    out.writeInt(if (isEditable) 1 else 0)
    if (orderId == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(orderId)
    }
    if (restaurant == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The shop's own fields follow its flag inline, and the reader restores them with
      // DomainRatedShop.CREATOR at the same position.
      restaurant.writeToParcel(out, i)
    }
  }

  class DomainRatingCreator : Parcelable.Creator<DomainRating>{
    /**
     * The double-bang on readString throws if a null first name was ever written, matching the
     * non-null property.
     */
    override fun createFromParcel(parcel: Parcel) :DomainRating =  DomainRating(
      parcel.readString()!!,
      parcel.readSerializable() as Date,
      parcel.readInt(),
      parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString(),
      parcel.readDouble(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else parcel.readLong(),
      if (parcel.readInt() == 0) null else DomainRatedShop.CREATOR.createFromParcel(parcel)
     )

    override fun newArray(size:Int) :Array<DomainRating?> = arrayOfNulls(size)
  }
}
