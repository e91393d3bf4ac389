package app.scroll

import androidx.compose.foundation.relocation.scrollIntoView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode

internal object BringIntoViewHelper {

    /**
     * Finds the closest bring-into-view parent of [node] and asks it to show [localRect],
     * or, when no rect is given, the node's full bounds while its coordinates are attached.
     */
    suspend fun bringIntoView(node: DelegatableNode, localRect: Rect? = null) {
        // With no parent that can bring content into view, the request is dropped.
        node.scrollIntoView(localRect)
    }
}
