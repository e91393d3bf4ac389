/*
 * Shows the cancellation form in a full-screen bottom sheet and wires it to CancelSubmitViewModel.
 * UI state is collected in a lifecycle-aware way and rendered by ReasonsLazyColumnContent.
 * One-shot events flow from viewModel.uiEvent through UiEventCollector, which sets the local
 * loading and error flags or calls onSubscriptionCanceled. Those flags show a loading dialog and
 * an error drawer, and each one is dismissed locally by resetting its own flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullscreenDrawerDefaultTopBar
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelSubmitDrawer(
    onSubscriptionCanceled: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CancelSubmitViewModel = viewModel()
) {
    // These flags use plain remember, so they reset to false if the composition is recreated, for
    // example on a configuration change.
    val showLoading = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }

    if (showLoading.value) {
        // Dismissing the dialog clears the flag even if the view model never emits Loading(false),
        // and a later Loading(true) shows it again.
        LoadingDialog(modifier = Modifier.width(Dimens.SpinnerDimens.width)) {
            showLoading.value = false
        }
    }

    if (showError.value) {
        ErrorDrawer({ showError.value = false }, Modifier.fillMaxWidth())
    }

    // Keyed on Unit, so collection starts once when the drawer enters composition and is cancelled
    // when it leaves. Events are handled here only while the drawer is composed.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect(
            UiEventCollector(
                onSubscriptionCanceled = { onSubscriptionCanceled() },
                showLoading = showLoading,
                showError = showError
            )
        )
    }

    val state = viewModel.uiState.collectAsStateWithLifecycle()

    FullScreenDrawer(
        modifier = modifier,
        state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onDismissRequest = onDismissRequest,
        topBar = { FullscreenDrawerDefaultTopBar("", onDismissRequest = onDismissRequest) },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingScale.verticalLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Builds the list body on each recomposition of this block, using the same State
                // and view model that are collected above.
                ReasonsLazyColumnContent(state, viewModel).invoke(this)
            }
        }
    )
}

/**
 * Renders only a placeholder text inside AppTheme, so the preview needs no view model.
 */
@Preview
@Composable
private fun SubscriptionCancelSubmitDrawerPreview() {
    AppTheme(true) {
        Text(text = "CancelSubmitDrawer")
    }
}
