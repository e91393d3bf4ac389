/*
 * Shows a Lottie developer menu as a bottom sheet: a bold title followed by two buttons. The first
 * button leads to onSelectLottieClicked, and the second, tinted with the theme's error colour,
 * leads to onDefaultLottieClicked. Each button first hides the sheet in a coroutine and only then
 * calls its callback, so the caller acts after the sheet has closed. onDismissRequest and the
 * sheet state are passed through to PartialDrawer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PartialDrawer
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.StringResources
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashLottieDrawer(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onSelectLottieClicked: () -> Unit = {},
    onDefaultLottieClicked: () -> Unit = {},
) {
    // This scope is tied to the composition, so any hide call it launched is cancelled if the
    // drawer leaves composition.
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open
    // resting state.
    val drawerState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    PartialDrawer(
        modifier = modifier,
        sheetState = drawerState,
        onDismissRequest = onDismissRequest,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingScale.verticalExtraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the bold variant of titleLarge; copy keeps the rest of the theme's text style.
            Text(
                text = stringResource(StringResources.dev_lottie),
                modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography
                    .titleLarge
                    .copy(fontWeight = FontWeight.Bold),
            )

            MainButton(
                modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                title = stringResource(StringResources.dev_lottie_select),
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                onClick = {
                    scope.launch {
                        // hide() suspends until the closing animation ends, so the callback runs
                        // only afterwards; if the coroutine is cancelled mid-animation, the
                        // callback never fires.
                        drawerState.hide()
                        onSelectLottieClicked()
                    }
                },
            )

            MainButton(
                title = stringResource(StringResources.dev_lottie_delete),
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.error,
                fontColor = MaterialTheme.colorScheme.onSurface,
                onClick = {
                    scope.launch {
                        // Same order as the select button: the sheet hides first, then
                        // onDefaultLottieClicked is called.
                        drawerState.hide()
                        onDefaultLottieClicked()
                    }
                },
            )
        }
    }
}
