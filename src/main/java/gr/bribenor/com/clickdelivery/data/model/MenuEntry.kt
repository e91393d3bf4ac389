package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Bean class containing all the information
 * relative to an item of a menu
 */
class MenuEntry : Parcelable {
    /**
     * The item's title
     */
    var title = 0

    /**
     * The item's url
     */
    var url: String

    /**
     * The item's icon
     */
    var icon = 0

    constructor(menuEntryId: Int, linkUrl: String, iconDrawableId: Int) {
        this.title = menuEntryId
        this.url = linkUrl
        this.icon = iconDrawableId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the private parcel constructor: title, url, icon.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        out.writeString(url)
        out.writeInt(icon)
    }

    /**
     * Constructor to use when re-constructing object
     * from a parcel
     *
     * @param in source parcel
     */
    private constructor(`in`: Parcel) {
        title = `in`.readInt()
        // url is non-null, so a null string at this position throws here.
        url = `in`.readString()!!
        icon = `in`.readInt()
    }

    /**
     * Creates menu entries from a parcel
     */
    class MenuEntryCreator : Parcelable.Creator<MenuEntry?> {
        /**
         * A null source yields null, so CREATOR is typed on MenuEntry?.
         */
        override fun createFromParcel(source: Parcel?) = source?.let { MenuEntry(it) }

        override fun newArray(size: Int): Array<MenuEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuEntry?> = MenuEntryCreator()
    }
}
