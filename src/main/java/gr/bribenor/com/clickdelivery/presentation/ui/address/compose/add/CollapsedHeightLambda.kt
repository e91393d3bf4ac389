/*
 * Layout callback that copies the measured pixel height of a laid-out element into shared Compose
 * state, converting it to Dp with the supplied density so that other composables can read it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CollapsedHeightLambda(
    private val density: Density,
    private val collapsedHeight: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    /**
     * Runs on each layout report and overwrites the previous value; for example, a height of 300
     * px at density 2.0 stores 150.dp.
     */
    override operator fun invoke(it: LayoutCoordinates) {
        // Stores the measured height of the laid-out content in Dp
        collapsedHeight.value = density.run { it.size.height.toDp() }
    }
}
