/*
 * Sealed Parcelable root for view text, so a `when` over its subclasses can be exhaustive.
 */
package domain.combo

import android.os.Parcelable

sealed class ViewText : Parcelable
