/*
 * Shows a full-screen map with a pin fixed at its centre so the user can move the map under the
 * pin, and sends map and button actions to EditPinViewModel as intents. EditPinScreen reads the
 * view model's state and one-off events, passing a verified address to onPinVerified and a dismiss
 * event to onBackClicked. EditPinScreenContent keeps only one piece of state of its own, the
 * tooltip's visibility. Moving the camera fades and shrinks the tooltip above the pin, and it
 * comes back when the camera goes idle. An error drawer is drawn whenever the state holds one.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import address.Address
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FixedMapPin
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.Tooltip
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel.UiEvent

@Composable
fun EditPinScreen(
    modifier: Modifier = Modifier,
    viewModel: EditPinViewModel = viewModel(),
    onPinVerified: (Address) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Keyed on Unit, so the event collection starts once when the screen enters composition,
        // survives recompositions and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is UiEvent.VerifiedPin -> onPinVerified(event.address)
                    is UiEvent.DismissFlow -> onBackClicked()
                }
            }
        }
        // The caller's modifier comes first in the chain, and full size and the theme background
        // are then added to it.
        EditPinScreenContent(
            modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            mapConfig = uiState.mapConfig,
            onBackClicked = onBackClicked,
            onCameraMoveStarted = { viewModel.processIntent(CameraMoveStarted.INSTANCE) },
            onConfirmClicked = { viewModel.processIntent(PinConfirmClicked.INSTANCE) },
            onPositionChanged = { viewModel.processIntent(PositionChanged(it)) },
        )
        // The drawer stays on screen while uiState.errorDrawer is non-null. Dismissing it only
        // sends an intent, so hiding it depends on the view model clearing that field.
        uiState.errorDrawer?.let { errorDrawer ->
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(PinErrorDrawerDismissed.INSTANCE) },
                title = stringResource(errorDrawer.titleRes),
                description = stringResource(errorDrawer.messageRes),
            )
        }
    }
}

@Composable
internal fun EditPinScreenContent(
    modifier: Modifier = Modifier,
    mapConfig: MapConfig = MapConfig(),
    onBackClicked: () -> Unit = {},
    onCameraMoveStarted: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onPositionChanged: (GeoPoint) -> Unit = {},
) {
    // Tooltip visibility is kept here rather than in the view model and starts as true, so the
    // tooltip is visible when the screen first opens. remember keeps it across recompositions.
    var showToolTip by remember { mutableStateOf(true) }
    // Opacity fades linearly between 1 and 0 over 300 ms.
    val alphaState by animateFloatAsState(
        targetValue = if (showToolTip) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "TooltipAlphaAnimation",
    )
    // Scale moves between 1 and 0.65 on a low-stiffness, low-bouncy spring, so growing back to 1
    // can overshoot slightly before it settles.
    val scaleState by animateFloatAsState(
        targetValue = if (showToolTip) 1f else 0.65f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow,
        ),
        label = "TooltipScaleAnimation",
    )
    Box(modifier = modifier) {
        Column {
            // weight(1f) gives the map all the height the confirm button leaves. Centre alignment
            // puts FixedMapPin over the middle of the map.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The tooltip is hidden while the camera moves and shown again once it stops
                MapContainer(
                    config = mapConfig,
                    modifier = Modifier.fillMaxSize(),
                    onCameraMoveStarted = {
                        showToolTip = false
                        onCameraMoveStarted()
                    },
                    onCameraIdle = {
                        showToolTip = true
                    },
                    onPositionChanged = onPositionChanged,
                )
                FixedMapPin {
                    MapTooltip(
                        modifier = Modifier
                            .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                            .graphicsLayer {
                                this.alpha = alphaState
                                this.scaleX = scaleState
                                this.scaleY = scaleState
                            }
                    )
                }
            }
            MainButton(
                title = stringResource(R.string.address_confirm),
                onClick = onConfirmClicked,
                styleType = SpacingStyle.SPACING_WITH_BORDER,
            )
        }
        // Declared after the Column inside the Box, so it is drawn on top of the map.
        // statusBarsPadding keeps it below the status bar.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = Dimens.ItemDimens.topPadding)
                .singleClick(onClick = { onBackClicked() })
        )
    }
}

@Preview
@Composable
private fun EditPinScreenContentPreview() {
    AppTheme(true) {
        // Renders with a default MapConfig and no-op callbacks, so no view model is needed.
        EditPinScreenContent()
    }
}

@Composable
internal fun MapTooltip(modifier: Modifier = Modifier) {
    Tooltip(
        modifier = modifier,
    ) {
    }
}

@Preview
@Composable
private fun MapTooltipPreview() {
    AppTheme(true) {
        MapTooltip()
    }
}
