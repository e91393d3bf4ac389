/*
 * Shows the about menu as a settings list built from the view model's state, and forwards the
 * category of a tapped row to the caller. The view model supplies the items and the screen only
 * lays them out inside a themed surface, so the order and content of rows are set by the view
 * model, not here. The back action goes straight to the caller's callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption

@Composable
fun AboutComposeScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
    onItemSelected: (AccountMenuOption) -> Unit = {},
    viewModel: AboutViewModel = viewModel()
) {
    // The delegate reads the current UiState and recomposes this screen when the flow emits,
    // collecting only while the lifecycle is at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Surface(
        modifier = modifier,
        contentColor = MaterialTheme.colorScheme.onBackground,
        color = MaterialTheme.colorScheme.background,
    ) {
        // Rows carry the full model, but only its category reaches the caller, so the handler
        // decides navigation from the AccountMenuOption alone.
        SettingsList(
            title = stringResource(StringResources.about_title),
            items = state.items,
            listState = rememberLazyListState(),
            onBackPressed = onBackPressed,
            onItemSelected = { onItemSelected(it.category) }
        )
    }
}

/**
 * Renders the preview once in a light and once in a dark configuration.
 */
@PreviewLightDark
@Composable
private fun SettingsScreenPreview() {
    AppTheme(true) {
        AboutComposeScreen()
    }
}
