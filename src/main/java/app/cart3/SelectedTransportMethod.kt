/*
 * Describes a chosen delivery option with optional labels, an enabled flag, a badge, a view key
 * and a tooltip, all nullable and defaulting to null. getViewType maps the view string onto a
 * ViewType, with STANDARD as the fallback. writeToParcel puts a 0 or 1 presence int before each
 * nullable object or Boolean and lets nested objects write themselves inline, while strings go
 * through writeString, which handles null itself. CREATOR consumes the same sequence in the same
 * order, checking each presence int before reading a value.
 */
package app.cart3

import android.os.Parcel
import android.os.Parcelable
import badge.Badge

data class SelectedTransportMethod(
    var option: DeliveryMethodOption? = null,
    var shortName: String? = null,
    var shortSubtitle: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var enabled: Boolean? = null,
    var badge: Badge? = null,
    var view: String? = null,
    var tooltip: DeliveryOptionTooltip? = null
): Parcelable {
    /**
     * Null, or any string matching neither constant's value, gives STANDARD.
     */
    fun getViewType(): ViewType =
        when (view) {
            ViewType.STANDARD.value -> ViewType.STANDARD
            ViewType.STATIC_MAP.value -> ViewType.STATIC_MAP
            else -> ViewType.STANDARD
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copied to a local so that the null check smart-casts; a mutable property cannot be
        // smart-cast.
        val option = this.option
        if (option == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline rather than through writeParcelable, so no class name is stored and
            // the reader must call DeliveryMethodOption.CREATOR directly.
            option.writeToParcel(out, flags)
        }

        out.writeString(this.shortName)

        out.writeString(this.shortSubtitle)

        out.writeString(this.name)

        out.writeString(this.subtitle)

        if (this.enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A nullable Boolean takes two ints: enabled=false writes 1 then 0, while null writes
            // only 0.
            out.writeInt(if (this.enabled as Boolean) 1 else 0)
        }

        val badge = this.badge
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }

        out.writeString(this.view)

        val tooltip = this.tooltip
        if (tooltip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tooltip.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectedTransportMethod?> {
        override fun createFromParcel(`in`: Parcel): SelectedTransportMethod? {
            return SelectedTransportMethod(
                option =
                    if (`in`.readInt() == 0) {
                        // A 0 presence int means nothing else was written for this field, so
                        // nothing more is read.
                        null
                    } else {
                        DeliveryMethodOption.CREATOR.createFromParcel(`in`)
                    },
                shortName = `in`.readString(),
                shortSubtitle = `in`.readString(),
                name = `in`.readString(),
                subtitle = `in`.readString(),
                enabled =
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        `in`.readInt() != 0
                    },
                badge =
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        Badge.CREATOR.createFromParcel(`in`)
                    },
                view = `in`.readString(),
                tooltip =
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        DeliveryOptionTooltip.CREATOR.createFromParcel(`in`)
                    }
            )
        }

        override fun newArray(size: Int): Array<SelectedTransportMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "DomainSelectedTransportMethod(option=$option, shortName=$shortName, shortSubtitle=$shortSubtitle, name=$name, subtitle=$subtitle, enabled=$enabled, badge=$badge, view=$view, tooltip=$tooltip)"
    }
}
