/*
 * Hosts a view-based SnackView inside Compose. A remembered FrameLayout is embedded through
 * AndroidView. Each new snackText launches an effect that builds, configures and shows a
 * SnackView, then adds it to that same container.
 */
package gr.bribenor.com.clickdelivery.compose.composable.snack

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import ui.component.SnackType

@Composable
fun SnackViewContainer(
    snackText: String,
    modifier: Modifier = Modifier,
    snackType: SnackType = SnackType.SUCCESS,
    onDismiss: () -> Unit = {}
) {
    val context = LocalContext.current
    // Remembered so that recompositions reuse one container, which the AndroidView factory returns
    // as its view.
    val container = remember {
        FrameLayout(context)
    }

    // Keyed only on snackText, so a change to snackType or onDismiss alone does not create a new
    // snack. Each new text adds another SnackView to the container.
    LaunchedEffect(snackText) {
        val snackView = SnackView(context)

        snackView.setSnackText(snackText)
        snackView.setSnackType(snackType)
        snackView.setSnackVisibilityDuration(3000)
        snackView.show(true) { onDismiss() }

        container.addView(
            snackView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // Raises the new view above earlier SnackViews still in the container.
        snackView.bringToFront()
    }

    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        AndroidView(
            factory = { container }
        )
    }
}
