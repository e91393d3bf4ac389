/*
 * Renders the settings menu by reading the item list from SettingsViewModel's state flow and
 * passing it, with a localized title and a version footer, to the shared SettingsList composable.
 * Taps are reduced to their AccountMenuOption and passed to the caller, so navigation stays
 * outside this screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption

@Composable
fun SettingsComposeScreen(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
    onItemSelected: (AccountMenuOption) -> Unit = {},
    viewModel: SettingsViewModel = viewModel()
) {
    // Collection follows the lifecycle, so the list stops updating while the screen is below the
    // started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val title = stringResource(
        id = (StringResources.drawer_language_and_settings)
    )
    val items = uiState.items
    val versionText = viewModel.getVersionText(LocalContext.current)
    // The list state is remembered across recompositions, which keeps the scroll position when the
    // items are rebuilt.
    val scrollState = rememberLazyListState()
    SettingsList(
        title = title,
        items = items,
        listState = scrollState,
        onBackPressed = onBackPressed,
        onItemSelected = { onItemSelected(it.category) },
        footer = versionText,
        modifier = modifier
    )
}

@Preview
@Composable
private fun SettingsScreenPreview() {
    AppTheme(darkTheme = true) {
        // The preview shows an empty list, because the items stay empty until updateTheme runs.
        SettingsComposeScreen()
    }
}
