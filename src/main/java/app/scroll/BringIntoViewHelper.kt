package app.scroll

import B0.s_2
import D0.j_2
import D0.k_2
import k0.i_2
import k0.n_2

internal object BringIntoViewHelper {

    /**
     * Finds the closest bring-into-view parent of [node] and asks it to show [localRect],
     * or, when no rect is given, the node's full bounds while its coordinates are attached.
     */
    suspend fun bringIntoView(node: j_2, localRect: i_2? = null) {
        if (!node.j0().O1()) return
        val coordinates: s_2 = k_2.k(node)
        // With no parent that can bring content into view, the request is dropped.
        val boundsProvider = androidx.compose.foundation.relocation.b_2
            .c(node) ?: return

        boundsProvider.c0(coordinates) {
            // A given localRect always wins; otherwise null is passed when no bounds can be given.
            localRect ?: if (coordinates.D()) {
                n_2.c(X0.s_2.c(coordinates.a()))
            } else {
                null
            }
        }
    }
}
