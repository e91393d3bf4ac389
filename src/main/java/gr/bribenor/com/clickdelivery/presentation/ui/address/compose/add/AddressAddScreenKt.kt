/*
 * Builds the screen where the user adds a delivery address: an animation in the background and a
 * partial bottom sheet over it. The collapsed sheet shows a title, a read-only search field that
 * opens the sheet, and a detect-location button. The open sheet shows a live search field, then a
 * detect-location header, the suggestions and a manual-input footer. AddressAddScreen connects
 * this to AddressAddViewModel: it reads suggestions from uiState, sends each user action to
 * processIntent, and turns the emitted UiEvents back into the caller's navigation callbacks.
 * AddressAddScreenContent keeps no state except the measured height of the collapsed sheet, which
 * it uses to size the animation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PartialBottomSheetScaffold
import gr.bribenor.com.clickdelivery.compose.composable.RoundedButton
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.ClicksConsumer
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.utils.extensions.removeTrailingCharacter
import assets.LottieAssets.ADDRESS_RIDER_LOTTIE
import suggestions.ComposeAddress
import address.Address

/**
 * Stateful entry point. onAddressAdded and onDetectLocationClicked are never called straight from
 * the UI. Taps become intents, and these callbacks run only when the view model emits
 * AddressSelected or GeolocationClicked. onBackClicked and onUserProfileClicked are passed
 * straight through to the content.
 */
@Composable
fun AddressAddScreen(
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    viewModel: AddressAddViewModel = viewModel(),
    onBackClicked: () -> Unit = {},
    onAddressAdded: (Address?) -> Unit = {},
    onDetectLocationClicked: () -> Unit = {},
    onUserProfileClicked: () -> Unit = {},
) {
    AppTheme {
        // Forwards one-off view model events to the navigation callbacks
        LaunchedEffect(Unit) {
            // collect suspends for as long as the effect lives. Because the effect is keyed on
            // Unit, recomposition does not restart it; it stops only when the screen leaves
            // composition.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is AddressAddViewModel.UiEvent.AddressSelected -> onAddressAdded(event.address)
                    is AddressAddViewModel.UiEvent.GeolocationClicked -> onDetectLocationClicked()
                }
            }
        }
        // Collects only while the lifecycle is at least STARTED. Reading through the delegate
        // recomposes the screen whenever uiState changes, though only suggestions is used here.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Each UI callback becomes an intent object. The detect-location and manual-input intents
        // carry no data. SearchTermChanged fires on every edit, SearchCompleted carries the final
        // term, and ItemClicked carries the id of the chosen suggestion rather than the suggestion
        // itself.
        AddressAddScreenContent(
            showBackButton = showBackButton,
            suggestions = uiState.suggestions,
            modifier = modifier,
            onBackClicked = onBackClicked,
            onDetectLocationClicked = { viewModel.processIntent(DetectLocationClicked.INSTANCE) },
            onSearchCompleted = { viewModel.processIntent(SearchCompleted(it)) },
            onItemClicked = { viewModel.processIntent(ItemClicked(it)) },
            onSearchTermChanged = { viewModel.processIntent(SearchTermChanged(it)) },
            onManualInputClicked = { viewModel.processIntent(ManualInputClicked.INSTANCE) },
            onUserProfileClicked = onUserProfileClicked,
        )
    }
}

/**
 * Stateless apart from layout measurement, so previews and tests can drive it with plain lists and
 * lambdas, without a view model.
 */
@Composable
internal fun AddressAddScreenContent(
    showBackButton: Boolean,
    suggestions: List<ComposeAddress>,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = {},
    onDetectLocationClicked: () -> Unit = {},
    onSearchCompleted: (String) -> Unit = {},
    onItemClicked: (String) -> Unit = { },
    onSearchTermChanged: (String) -> Unit = {},
    onManualInputClicked: () -> Unit = {},
    onUserProfileClicked: () -> Unit = {},
) {
    // 0.dp means the collapsed sheet has not been measured yet. The value changes only when
    // onSizeChanged reports a size.
    var collapsedHeight by remember { mutableStateOf(0.dp) }
    // Recomputed on each composition, but lottieHeight below reads it only once, as the initial
    // value of the remembered state.
    val screenHeight = calculateTotalScreenHeight().dp
    // Until the collapsed sheet is measured, the animation takes the full screen height.
    var lottieHeight by remember { mutableStateOf(screenHeight) }
    // The animation fills the space left above the collapsed sheet
    LaunchedEffect(collapsedHeight) {
        // The guard skips the unmeasured 0.dp, so the full-height start value stays until a real
        // size arrives. For example, an 800.dp screen with a 300.dp sheet gives 500.dp plus
        // verticalMedium, so the animation reaches a little under the top of the sheet. If the
        // size later drops back to 0.dp, the last height is kept.
        if (collapsedHeight > 0.dp) {
            lottieHeight = screenHeight - collapsedHeight + Dimens.SpacingScale.verticalMedium
        }
    }

    // The collapsed slot gets an expand action and the expanded slot gets a collapse action. Here
    // they are wired to tapping the read-only search field and to the search back button.
    PartialBottomSheetScaffold(
        modifier = modifier,
        mainContent = {
            MainContent(
                showBackButton = showBackButton,
                lottieHeight = lottieHeight,
                onBackClicked = onBackClicked,
                onUserProfileClicked = onUserProfileClicked,
            )
        },
        collapsedContent = { onExpand ->
            val density = LocalDensity.current
            CollapsedContent(
                modifier = Modifier.onSizeChanged {
                    // onSizeChanged reports pixels, so density converts them to dp. Density is
                    // read in the composable scope because the callback is not composable. This
                    // write re-triggers the LaunchedEffect that resizes the animation.
                    collapsedHeight = density.run { it.height.toDp() }
                },
                onSearchClicked = onExpand,
                onDetectLocationClicked = onDetectLocationClicked,
            )
        },
        expandedContent = { onCollapse ->
            ClicksConsumer()
            ExpandedContent(
                suggestions = suggestions,
                onBackClicked = onCollapse,
                onItemClicked = onItemClicked,
                onSearchTermChanged = onSearchTermChanged,
                onSearchCompleted = onSearchCompleted,
                onDetectLocationClicked = onDetectLocationClicked,
                onManualInputClicked = onManualInputClicked,
            )
        },
    )
}

/**
 * The caller's modifier carries the size measurement, so it must stay on the outer Column. If it
 * moves, the measured height changes, and the animation height changes with it.
 */
@Composable
internal fun CollapsedContent(
    modifier: Modifier = Modifier,
    onSearchClicked: () -> Unit = {},
    onDetectLocationClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier.padding(
            horizontal = Dimens.SpacingScale.horizontalMedium,
            vertical = Dimens.SpacingScale.verticalHuge,
        ),
    ) {
        // Merging descendants makes accessibility services read the title and subtitle as a single
        // item.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {},
        ) {
            Text(
                stringResource(R.string.address_input_bottom_info_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                stringResource(R.string.initial_address_info_subtitle),
                modifier = Modifier.padding(top = Dimens.SpacingScale.verticalExtraSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Disabled and not focused, this field works only as a tap target that opens the sheet.
        // Typing happens in the expanded search field, which requests focus.
        Search(
            showBackButton = false,
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
            hint = stringResource(R.string.address_search_placeholder),
            enabled = false,
            requestFocus = false,
            onClicked = onSearchClicked,
        )

        // Calls the same detect-location callback as the header in the open sheet, so both lead to
        // one view model intent.
        MainButton(
            title = stringResource(R.string.find_location),
            onClick = onDetectLocationClicked,
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalLarge),
            styleType = SpacingStyle.NONE_WITH_DRAWABLE_START,
            drawableRes = R.drawable.ic_current_location_color_primary,
        )
    }
}

/**
 * Every action here hides the software keyboard before it forwards its callback. The keyboard
 * controller can be null, so each hide uses a safe call and is skipped when there is no
 * controller.
 */
@Composable
internal fun ExpandedContent(
    modifier: Modifier = Modifier,
    suggestions: List<ComposeAddress> = emptyList(),
    onBackClicked: () -> Unit = { },
    onItemClicked: (String) -> Unit = {},
    onSearchTermChanged: (String) -> Unit = {},
    onSearchCompleted: (String) -> Unit = {},
    onDetectLocationClicked: () -> Unit = {},
    onManualInputClicked: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Navigation bar insets go on the whole column, and status bar insets go only on the search
    // field at its top.
    Column(modifier = modifier.navigationBarsPadding()) {
        Search(
            showBackButton = true,
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.verticalMedium,
                    end = Dimens.SpacingScale.horizontalMedium,
                ),
            hint = stringResource(R.string.address_search_placeholder),
            requestFocus = true,
            onBackClicked = {
                keyboardController?.hide()
                onBackClicked()
            },
            onTermChanged = onSearchTermChanged,
            onCompleted = {
                keyboardController?.hide()
                onSearchCompleted.invoke(it)
            },
        )
        // The header always comes first and the footer always last. With an empty suggestion list,
        // only those two rows are shown.
        LazyColumn {
            item {
                ExpandedHeader(
                    onClicked = {
                        keyboardController?.hide()
                        onDetectLocationClicked()
                    },
                )
            }
            // Keying by id lets Compose keep each row's identity when the list updates. Ids must
            // be unique within one list, because LazyColumn rejects duplicate keys.
            items(suggestions, key = { it.id }) { item ->
                AddressSuggestion(
                    model = item,
                    onClicked = {
                        keyboardController?.hide()
                        onItemClicked.invoke(it)
                    },
                )
            }
            item {
                ExpandedFooter(
                    onClicked = {
                        keyboardController?.hide()
                        onManualInputClicked()
                    },
                )
            }
        }
    }
}

/**
 * The click modifier comes before the padding, so the top padding is part of the touch area.
 * onClickLabel gives accessibility services a label for the click action.
 */
@Composable
internal fun ExpandedHeader(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit = {},
) {
    // Semantics are merged last so the icons and the text are announced as one clickable element.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .singleClick(
                onClickLabel = stringResource(R.string.find_location),
                onClick = { onClicked() },
            )
            .padding(top = Dimens.SpacingScale.verticalMedium)
            .semantics(mergeDescendants = true) {},
    ) {
        Row(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalExtraLarge,
                end = Dimens.SpacingScale.horizontalMedium,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_current_location),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                stringResource(R.string.find_location),
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalMedium),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_brand_color),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalMedium),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        Divider(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalExtraLarge,
                top = Dimens.SpacingScale.verticalMedium,
            ),
        )
    }
}

/**
 * Row uses the same layout as AddressSuggestion: pin icon, text column and an indented divider.
 * Here the click target is the whole row.
 */
@Composable
internal fun ExpandedFooter(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClicked() }
            .padding(top = Dimens.SpacingScale.verticalMedium),
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalExtraLarge),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Only the text column merges semantics. The icon has no content description, so it
            // adds nothing for accessibility.
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .semantics(mergeDescendants = true) {},
            ) {
                Text(
                    stringResource(R.string.address_autocomplete_footer_message),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    stringResource(R.string.address_autocomplete_footer_secondary_message),
                    modifier = Modifier.padding(top = Dimens.SpacingScale.verticalExtraSmall),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
        Divider(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalExtraLarge,
                top = Dimens.SpacingScale.verticalMedium,
            ),
        )
    }
}

/**
 * Tapping the row passes only model.id to onClicked. The parent turns that id into an ItemClicked
 * intent.
 */
@Composable
internal fun AddressSuggestion(
    model: ComposeAddress,
    modifier: Modifier = Modifier,
    onClicked: (String) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClicked(model.id) }
            .padding(top = Dimens.SpacingScale.verticalMedium),
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalExtraLarge),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .semantics(mergeDescendants = true) {},
            ) {
                // isBlank also treats a street made only of whitespace as missing. In that case a
                // single line "area, city" is shown and the zip is left out. With the preview data
                // this gives "Example Area, Example City".
                if (model.street.isBlank()) {
                    Text(
                        "${model.area}, ${model.city}".removeTrailingCharacter(','),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // Each formatted line goes through removeTrailingCharacter(','). For example,
                    // "Example Street" and "1" give "Example Street, 1".
                    Text(
                        "${model.street}, ${model.number}".removeTrailingCharacter(','),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Second line in a smaller, muted style. With the preview data it reads
                    // "Example Area, Example City, 10000".
                    Text(
                        "${model.area}, ${model.city}, ${model.zip}".removeTrailingCharacter(','),
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalExtraSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        Divider(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalExtraLarge,
                top = Dimens.SpacingScale.verticalMedium,
            ),
        )
    }
}

/**
 * The Box layers the animation and a top button at the same origin. showBackButton picks exactly
 * one button: back or profile.
 */
@Composable
private fun MainContent(
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    lottieHeight: Dp = 0.dp,
    onBackClicked: () -> Unit,
    onUserProfileClicked: () -> Unit,
) {
    Box(modifier = modifier) {
        // The animation fills the width and takes the height computed by AddressAddScreenContent.
        // Crop scales it to fill that box and cuts off what overflows.
        DynamicLottie(
            assetId = ADDRESS_RIDER_LOTTIE,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop,
        )
        if (showBackButton) {
            // Aligned to the top start corner below the status bar. singleClick on the modifier
            // forwards to onBackClicked.
            BackButton(
                false,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(
                        top = Dimens.ItemDimens.topPadding,
                    )
                    .align(Alignment.TopStart)
                    .singleClick(iconRipple = true, onClick = { onBackClicked() }),
            )
        } else {
            // No explicit align is set, so the button uses the Box default, TopStart, matching the
            // back button's position.
            RoundedButton(
                R.drawable.ic_profile,
                Modifier
                    .statusBarsPadding()
                    .padding(
                        top = Dimens.ItemDimens.topPadding,
                    )
                    .singleClick(iconRipple = true, onClick = { onUserProfileClicked() }),
                false,
                stringResource(id = R.string.drawer_toolbar_title),
            )
        }
    }
}

/**
 * Uses the default no-op callbacks, so only the collapsed layout is rendered.
 */
@Preview
@Composable
private fun CollapsedContentPreview() {
    AppTheme(true) {
        CollapsedContent()
    }
}

@Preview
@Composable
private fun ExpandedContentPreview() {
    AppTheme(true) {
        ExpandedContent()
    }
}

/**
 * The blank street exercises the single-line branch of AddressSuggestion.
 */
@Preview
@Composable
private fun AddressSuggestionWithoutStreetPreview() {
    AppTheme(true) {
        AddressSuggestion(
            model = ComposeAddress(
                id = "1",
                street = "",
                number = "",
                area = "Example Area",
                city = "Example City",
                zip = "10000",
            ),
        )
    }
}

/**
 * The filled street exercises the two-line branch of AddressSuggestion.
 */
@Preview
@Composable
private fun AddressCompleteSuggestionPreview() {
    AppTheme(true) {
        AddressSuggestion(
            model = ComposeAddress(
                id = "1",
                street = "Example Street",
                number = "1",
                area = "Example Area",
                city = "Example City",
                zip = "10000",
            ),
        )
    }
}

/**
 * Shows the back button branch of MainContent, with no suggestions.
 */
@Preview
@Composable
private fun AddressAddScreenPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBackButton = true,
            suggestions = emptyList(),
        )
    }
}

/**
 * Shows the profile button branch of MainContent.
 */
@Preview
@Composable
private fun AddressAddScreenWithUserAccountButtonPreview() {
    AppTheme(true) {
        AddressAddScreenContent(
            showBackButton = false,
            suggestions = emptyList(),
        )
    }
}
