/*
 * Shows the developer tools settings list and sends each item tap, drawer dismissal or choice, and
 * picked file to DevToolsViewModel as an intent; only back presses go straight to onBackPressed.
 * It redraws from the view model's uiState flow, which decides whether the environment radio
 * drawer or the splash Lottie drawer is visible. Choosing a custom Lottie opens the system
 * document picker for JSON files and returns the file's Uri and name as FileSelected. RestartApp
 * events from uiEvent call onAppRestart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.RadioSelectionDrawer
import gr.bribenor.com.clickdelivery.compose.composable.SettingsList
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.SplashLottieDrawer
import gr.bribenor.com.clickdelivery.utils.extensions.fileName

@Composable
fun DeveloperToolsScreen(
    modifier: Modifier = Modifier,
    viewModel: DevToolsViewModel = viewModel(),
    onBackPressed: () -> Unit = {},
    onAppRestart: () -> Unit = {}
) {
    AppTheme {
        val context = LocalContext.current
        val filePickerLauncher =
            rememberLauncherForActivityResult(
                ActivityResultContracts.OpenDocument()
            ) { uri: Uri? ->
                if (uri != null) {
                    // A persistable read grant keeps the Uri readable after the app restarts,
                    // which the picker's one-time grant does not.
                    context.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val fileName = uri.fileName(context)
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.FileSelected(uri, fileName))
                }
            }
        // Keyed on Unit, so collection starts once when the screen enters composition and stops
        // when it leaves; each RestartApp emission triggers one restart callback.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is DevToolsViewModel.DevToolsEvent.RestartApp -> onAppRestart.invoke()
                }
            }
        }
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        SettingsList(
            title = stringResource(StringResources.dev_tools),
            items = uiState.items,
            listState = rememberLazyListState(),
            onBackPressed = onBackPressed,
            onItemSelected = { item ->
                viewModel.processIntent(DevToolsViewModel.DevToolsIntent.ItemSelected(item.category))
            },
            modifier = modifier,
        )
        // The drawer shows only while environmentDrawer is non-null, so it closes only when the
        // view model clears that field after a dismiss or selection intent.
        uiState.environmentDrawer?.let { drawer ->
            RadioSelectionDrawer(
                drawer,
                onDismissRequest = {
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.EnvironmentDrawerDismissed)
                },
                onSelected = { selected ->
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.EnvironmentSelected(selected))
                },
            )
        }
        if (uiState.showSplashLottieDrawer) {
            SplashLottieDrawer(
                onDismissRequest = {
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.LottieDrawerDismissed)
                },
                onSelectLottieClicked = {
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.LottieDrawerDismissed)
                    filePickerLauncher.launch(arrayOf("application/json"))
                },
                onDefaultLottieClicked = {
                    viewModel.processIntent(DevToolsViewModel.DevToolsIntent.DefaultLottieSelected)
                },
            )
        }
    }
}
