/*
 * Corner size fixed in dp that ignores the shape's own size and converts only through the given
 * density, so 8.dp at density 2 gives 16 px; equality and hashing depend only on the dp value.
 */
package shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class AbsoluteCornerSize(private val size: Dp) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        return with(density) { size.toPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
