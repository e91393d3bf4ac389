/*
 * Shows a full-screen map with a bottom panel that holds an address title, a subtitle and confirm
 * and edit buttons, over a back button. AddressMapScreen reads the view model's state and turns it
 * into plain values and callbacks. Clicks go back to the view model as intents. One-shot events
 * come back from the view model's uiEvent stream and are routed to the caller's navigation
 * callbacks. A loading dialog and an error drawer sit on top, driven by that state. The map's
 * bottom padding tracks the measured height of the bottom panel, so the map content stays clear of
 * it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map

import com.google.android.gms.maps.model.LatLng
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.ItemDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import address.Address

/**
 * Stateful entry point. The default viewModel() comes from the nearest ViewModelStoreOwner, and
 * each navigation callback defaults to a no-op.
 */
@Composable
fun AddressMapScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressMapViewModel = viewModel(),
    onAddressConfirmed: (Address) -> Unit = {},
    onEditAddress: (Address) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves. It is not restarted on recomposition. Each event maps to
        // exactly one caller callback.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { intent ->
                when (intent) {
                    is AddressMapViewModel.MapIntent.AddressSaved -> onAddressConfirmed(intent.address)
                    is AddressMapViewModel.MapIntent.AddressEditClicked -> onEditAddress(intent.address)
                    is AddressMapViewModel.MapIntent.DismissFlow -> onBackClicked()
                }
            }
        }

        // Collected with the lifecycle, so state updates are only gathered while the lifecycle is
        // at least STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Confirm and edit are sent to the view model as intents. Back is handed straight to
        // onBackClicked and never passes through the view model.
        AddressMapScreenContent(
            title = uiState.title,
            subtitle = uiState.subtitle,
            mapConfig = uiState.mapConfig,
            modifier = modifier,
            onBackClicked = onBackClicked,
            onConfirmClicked = { viewModel.processIntent(ConfirmClicked.INSTANCE) },
            onEditClicked = { viewModel.processIntent(EditClicked.INSTANCE) },
        )

        // Visibility comes only from state. Dismissing sends LoaderDismissed, and the dialog stays
        // up until the view model clears the loading flag.
        if (uiState.loading) {
            LoadingDialog(
                onDismissRequest = {
                    viewModel.processIntent(LoaderDismissed.INSTANCE)
                },
            )
        }

        // Shown for any non-null error. The title and description are fixed string resources and
        // do not depend on the error's content. Dismissing sends MapErrorDismissed so the view
        // model can clear it.
        if (uiState.error != null) {
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(MapErrorDismissed.INSTANCE) },
                title = stringResource(id = StringResources.failure),
                description = stringResource(id = StringResources.address_save_failed),
            )
        }
    }
}

/**
 * Stateless layout. It takes plain values and callbacks, so it can be previewed without a view
 * model.
 */
@Composable
internal fun AddressMapScreenContent(
    title: String,
    subtitle: String,
    mapConfig: MapConfig,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    // Starts at 0.dp, so the first frame draws the map with no bottom padding until the panel has
    // been measured.
    var bottomMapPadding by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(modifier = modifier) {
        MapContainer(
            config = mapConfig,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomMapPadding)
        )

        BottomContent(
            title = title,
            subtitle = subtitle,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                // The map's bottom padding follows the height of the bottom content
                .onGloballyPositioned {
                    with(density) {
                        // The measured size is in pixels and is converted to dp with the current
                        // density. For example, a 600 px panel at density 2.75 gives about 218 dp.
                        // Writing this state recomposes MapContainer with the new padding.
                        bottomMapPadding = it.size.height.toDp()
                    }
                },
            onConfirmClicked = onConfirmClicked,
            onEditClicked = onEditClicked,
        )

        // Declared last in the Box, so it is drawn above the map and the panel. statusBarsPadding
        // keeps it below the status bar.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = ItemDimens.topPadding)
                .singleClick(ripple = false, onClick = onBackClicked),
        )
    }
}

@PreviewLightDark
@Composable
private fun AddressMapScreenContentPreview() {
    // Sample values only. LatLng(0.0, 0.0) gives the map a fixed location for the preview, which
    // @PreviewLightDark renders in light and dark variants.
    AppTheme(true) {
        AddressMapScreenContent(
            title = "7X237, Bogota, Colombia",
            subtitle = "Veres Street, 8",
            mapConfig = MapConfig(
                location = LatLng(0.0, 0.0),
            ),
        )
    }
}

@Composable
private fun BottomContent(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onConfirmClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    // Only the top corners are rounded. The same shape is reused for the shadow and the clip so
    // their outlines match.
    val shape =
        RoundedCornerShape(
            topStart = Dimens.radiusMedium,
            topEnd = Dimens.radiusMedium
        )
    // Modifier order matters here: background comes after clip, so the surface colour is painted
    // inside the rounded outline. The top padding is applied inside the background, giving the
    // panel a coloured top margin.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = Dimens.elevation, shape = shape)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = SpacingScale.verticalExtraLarge),
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingScale.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold

                ),
            )

            // Uses the onSurfaceVariant colour and a smaller body style than the title. The bottom
            // padding separates it from the confirm button.
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = SpacingScale.horizontalMedium,
                        top = SpacingScale.verticalSmall,
                        end = SpacingScale.horizontalMedium,
                        bottom = SpacingScale.verticalMedium
                    ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Sends the confirm click upward. AddressMapScreen turns it into a ConfirmClicked
            // intent.
            MainButton(
                title = stringResource(StringResources.address_confirm),
                onClick = onConfirmClicked,
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER
            )

            // Styled apart from the confirm button by a primary background and onSurface text.
            MainButton(
                title = stringResource(StringResources.edit),
                onClick = onEditClicked,
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.primary,
                fontColor = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
