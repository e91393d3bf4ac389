package category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A catalogue category as the category navigation lists it: its code, its title and a remote image
 * or a local image resource.
 */
@Parcelize
data class ProductCategory(
    val code: String,
    val title: String,
    val image: String? = null,
    val imageRes: Int? = null
) : Parcelable
