/*
 * Shows a full-screen drawer for picking a country calling code, with a sticky search field above
 * a scrollable list of rows that show flag, code and name. CountryCodesDrawer hands the caller's
 * list to CountryCodesViewModel and renders whatever list the view model's uiState then holds, so
 * the rows come from the view model rather than straight from the parameter. Typing in the search
 * field sends FilterApplied intents to the same view model. Picking a row or closing from the top
 * bar hides the sheet in a coroutine and only then calls the caller's callback. The file-level
 * opt-in covers the experimental sheet state and stickyHeader APIs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.FullScreenDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FullscreenDrawerDefaultTopBar
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import kotlinx.coroutines.launch

/**
 * Lays out one tappable row: the flag, the bold code held to a minimum width so names line up
 * across rows, then the name above a divider; a tap passes this row's own item to onClicked.
 */
@Composable
internal fun CountryCodeItem(
    item: CountryCode,
    modifier: Modifier = Modifier,
    onClicked: (CountryCode) -> Unit = {},
) {
    // Padding comes after singleClick in the modifier chain, so the start and top spacing sits
    // inside the area that receives the click.
    Row(
        modifier = modifier
            .singleClick { onClicked(item) }
            .padding(
                start = Dimens.SpacingScale.horizontalLarge,
                top = Dimens.SpacingScale.verticalMedium,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.countryFlag,
            modifier = Modifier.size(
                width = Dimens.FlagDimens.flagWidth,
                height = Dimens.FlagDimens.flagHeight,
            ),
        )

        // The code is kept to one line and ellipsized; defaultMinSize only sets a floor, so a
        // longer code can still widen the row.
        Text(
            text = item.countryCode,
            modifier = Modifier
                .padding(start = Dimens.SpacingScale.horizontalMedium)
                .defaultMinSize(minWidth = Dimens.FlagDimens.codeWidthMin),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        Column(
            modifier = Modifier
                .padding(start = Dimens.SpacingScale.horizontalMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name may wrap to two lines; the end padding keeps it clear of the row's right
            // edge.
            Text(
                text = item.countryName,
                modifier = Modifier
                    .padding(
                        end = Dimens.SpacingScale.horizontalMedium,
                    ),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge,
            )

            // The divider sits inside the name column, so it starts under the name rather than
            // under the flag.
            Divider(
                modifier = Modifier
                    .padding(
                        top = Dimens.SpacingScale.verticalMedium,
                    ),
            )
        }
    }
}

/**
 * Renders a single row in the dark theme with a hand-built item and a no-op click handler.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun CountryCodeItemPreview() {
    AppTheme(
        darkTheme = true,
    ) {
        CountryCodeItem(
            item = CountryCode(
                isoCode = "US",
                countryName = "United States of America",
                countryCode = "+1",
                selected = false,
                countryFlag = "\uD83C\uDDF5",
            ),
            onClicked = {
                // Do nothing
            },
        )
    }
}

/**
 * Entry point for callers: items is the full list to choose from, onSelected receives the chosen
 * code after the sheet has hidden, and onDismissRequest is passed to FullScreenDrawer and also
 * called after the top bar's close button has hidden the sheet.
 */
@Composable
fun CountryCodesDrawer(
    items: List<CountryCode>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onSelected: (CountryCode) -> Unit = {},
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the filter
    // state survives recomposition while that owner lives.
    val viewModel: CountryCodesViewModel = hiltViewModel()

    // This runs when the drawer enters composition and whenever the caller's list changes, not on
    // every recomposition.
    LaunchedEffect(items) {
        // Seeds the view model with the unfiltered list; later search terms filter within what it
        // was given here.
        viewModel.processIntent(
            CountryCodes(countryCodes = items),
        )
    }

    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED, so the list stops updating while the
    // screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    FullScreenDrawer(
        modifier = modifier.fillMaxWidth(),
        state = sheetState,
        onDismissRequest = onDismissRequest,
        topBar = {
            FullscreenDrawerDefaultTopBar(
                title = stringResource(StringResources.country_codes_title),
                onDismissRequest = {
                    coroutineScope.launch {
                        // hide suspends until the sheet's animation ends, so the callback runs
                        // only once the sheet is off screen; if the coroutine is cancelled first,
                        // onDismissRequest is not called.
                        sheetState.hide()
                        onDismissRequest()
                    }
                },
            )
        },
        content = {
            CountryCodesDrawerContent(
                countryCodes = state.countryCodes,
                onSelected = { code ->
                    coroutineScope.launch {
                        // Same order as the close button: hide first, then report the choice, so
                        // the caller acts only once the sheet has finished hiding.
                        sheetState.hide()
                        onSelected(code)
                    }
                },
                onTermChanged = {
                    viewModel.processIntent(FilterApplied(it))
                },
            )
        },
    )
}

@Composable
private fun CountryCodesDrawerContent(
    countryCodes: List<CountryCode>,
    modifier: Modifier = Modifier,
    onSelected: (CountryCode) -> Unit = {},
    onTermChanged: (String) -> Unit = {},
) {
    // The search field and the rows share one LazyColumn, so the header scrolls with the list
    // until it pins at the top.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .background(color = MaterialTheme.colorScheme.surface),
    ) {
        // The surface background on the header stops rows from showing through while they scroll
        // under the pinned search field.
        stickyHeader {
            Search(
                showBackButton = false,
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.surface)
                    .fillMaxHeight()
                    .padding(
                        start = Dimens.SpacingScale.horizontalMedium,
                        top = Dimens.SpacingScale.verticalLarge,
                        end = Dimens.SpacingScale.horizontalMedium,
                        bottom = Dimens.SpacingScale.verticalMedium,
                    ),
                hint = stringResource(StringResources.country_codes_title),
                enabled = true,
                onTermChanged = onTermChanged,
            )
        }

        // Each row is keyed by the item's hashCode, so Compose can keep a row's state attached to
        // its item when filtering changes the list.
        items(
            items = countryCodes,
            key = { it.hashCode() },
        ) {
            CountryCodeItem(item = it, onClicked = onSelected)
        }
    }
}
