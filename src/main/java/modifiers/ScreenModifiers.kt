package modifiers

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/**
 * The padding a full-screen compose screen takes so that its content stays clear of the status and navigation bars.
 */
fun Modifier.screenPadding(): Modifier = systemBarsPadding()
