package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A city and the areas the app delivers to in it. */
@Parcelize
data class City(
    val name: String,
    val areas: List<Area> = emptyList(),
) : Parcelable
