/*
 * Adds a layout step to the stylus drag handling from DragGestureNode: the wrapped content is
 * measured larger than the size this node reports. The handwriting offsets are added on both
 * sides, and the content is shifted up and left by one offset so it overhangs every edge evenly.
 */
package gesture

import androidx.compose.foundation.text.handwriting.HandwritingBoundsHorizontalOffset
import androidx.compose.foundation.text.handwriting.HandwritingBoundsVerticalOffset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class HandwritingPaddingNode(shouldStart: () -> Boolean) :
    DragGestureNode(shouldStart), LayoutModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // roundToPx converts the Dp offsets with the current density, so the pixel padding differs
        // between screens.
        val verticalPadding = HandwritingBoundsVerticalOffset.roundToPx()
        val horizontalPadding = HandwritingBoundsHorizontalOffset.roundToPx()
        val horizontalTotal = horizontalPadding * 2
        val verticalTotal = verticalPadding * 2
        // Measure the content enlarged by the padding on every side, but report the smaller size so
        // that the extra area reaches past the node's own bounds.
        val placeable = measurable.measure(constraints.offset(horizontalTotal, verticalTotal))
        // For example, with 10 px padding and a 100 px max width, content that fills the width
        // measures 120 px, is reported as 100 px and is placed at -10, overhanging 10 px on each
        // side.
        val height = placeable.height - verticalTotal
        return layout(placeable.width - horizontalTotal, height) {
            placeable.place(-horizontalPadding, -verticalPadding)
        }
    }

    /**
     * True asks Compose to invalidate this node whenever its modifier element is updated.
     */
    override val shouldAutoInvalidate: Boolean
        get() = true
}
