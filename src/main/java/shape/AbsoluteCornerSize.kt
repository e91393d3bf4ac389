package shape

import X0.d_2
import X0.h_2

private class AbsoluteCornerSize(private val size: Float) : CornerSize {
    /**
     * shapeSize is ignored; the result depends only on size and density.
     */
    override fun toPx(shapeSize: Long, density: d_2): Float {
        val sizePx = density.k1(size)
        return sizePx
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false
        if (!h_2.h(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return h_2.i(size)
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
