/*
 * Renders DottedText in a Robolectric ComponentActivity, then replaces its texts and checks that
 * the screen shows the new ones and none of the old. The texts live in Compose state, so assigning
 * them recomposes the content. After each change the main looper is idled so that composition and
 * layout run before Screens.allTexts reads what is on screen.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import domain.combo.ViewText
import domain.combo.ViewTextString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Screens
import java.time.Duration

/** The dotted line of texts that shop rows and the review's order summary show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DottedTextTest {

    @Test
    fun newTextsReplaceTheShownOnesAlsoWhenTheyWrap() {
        // setup() takes the activity to the resumed state, so setContent has a window to draw
        // into.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // State delegation is what makes the reassignment below trigger a recomposition of
        // DottedText.
        var texts by mutableStateOf(listOf<ViewText>(ViewTextString("Souvlaki Corner Athens Greece"), ViewTextString("12/03/2026")))
        // The texts get a 120dp-wide box and up to four lines.
        activity.setContent { Box(Modifier.width(120.dp)) { DottedText(texts, maxLines = 4) } }
        // Without idling, the queued frames have not run yet and the read below would see nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The failure message is the list of shown texts, so a failing run shows what was on
        // screen.
        assertTrue(Screens.allTexts(activity).toString(), Screens.allTexts(activity).any { it.startsWith("Souvlaki Corner") })

        texts = listOf(ViewTextString("Pizza Pagrati Athens Greece"), ViewTextString("14/03/2026"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = Screens.allTexts(activity)
        // Both checks are needed: the new text must be present and the old one gone, so text left
        // over from before the change fails the test.
        assertTrue(shown.toString(), shown.any { it.startsWith("Pizza Pagrati") } && shown.none { it.startsWith("Souvlaki Corner") })
    }
}
