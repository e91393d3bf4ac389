/*
 * Shows a searchable list of region names and reports the one the user picks. RegionSelectScreen
 * reads the view model's state to get the title, hint and regions. It also collects the view
 * model's one-off events, turning them into the caller's selection or back callbacks. Row clicks
 * and search-term edits are not handled here; they are sent back to the view model through
 * processIntent. RegionSelectScreenContent holds no state of its own beyond the list scroll
 * position, which decides whether the toolbar draws a shadow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.Search
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType

/**
 * One tappable row for a region. It hands its own title to onClicked, so a single callback can
 * serve every row.
 */
@Composable
private fun Region(
    title: String,
    modifier: Modifier = Modifier,
    onClicked: (String) -> Unit = {}
) {
    val spacing = Dimens.SpacingScale
    // clickable comes before padding, so the top padding is part of the touch target too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClicked(title) }
            .padding(top = spacing.verticalMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row {
            // The pin is decorative, so it has no content description; the text next to it carries
            // the meaning.
            Icon(
                painter = painterResource(id = Drawables.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.padding(start = spacing.horizontalMedium),
                tint = MaterialTheme.colorScheme.primary,
            )
            // weight(1f) gives the text the width left after the icon, so long names wrap instead
            // of overflowing the row.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = spacing.horizontalMedium)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Every row ends with a divider, including the last one.
        Divider(modifier = Modifier.padding(top = spacing.verticalMedium))
    }
}

@Composable
fun RegionSelectScreen(
    modifier: Modifier = Modifier,
    viewModel: RegionSelectViewModel = viewModel(),
    onRegionSelected: (RegionType, String) -> Unit = { _, _ -> },
    onBackClicked: () -> Unit = {}
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect {
                // A SelectedRegion event passes its type and value to the caller, and a
                // DismissFlow event goes through the same callback as the toolbar's back icon.
                when (it) {
                    is RegionSelectViewModel.RegionSelectIntent.SelectedRegion -> onRegionSelected(it.type, it.value)
                    is RegionSelectViewModel.RegionSelectIntent.DismissFlow -> onBackClicked()
                }
            }
        }
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        // While regions is empty, nothing is composed under the theme, not even the toolbar.
        if (uiState.value.regions.isNotEmpty()) {
            // A null resource id turns into an empty title or hint through orEmpty, instead of a
            // resource lookup.
            val title = uiState.value.titleRes?.let { stringResource(id = it) }.orEmpty()
            val hint = uiState.value.hintRes?.let { stringResource(id = it) }.orEmpty()
            RegionSelectScreenContent(
                title = title,
                hint = hint,
                items = uiState.value.regions,
                modifier = modifier,
                onRegionSelected = { viewModel.processIntent(RegionSelected(it)) },
                onSearchTermChanged = { viewModel.processIntent(SearchTermChanged(it)) },
                onBackClicked = onBackClicked
            )
        }
    }
}

@Composable
internal fun RegionSelectScreenContent(
    title: String,
    hint: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    onRegionSelected: (String) -> Unit = {},
    onSearchTermChanged: (String) -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
    val listState: LazyListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // offset change.
    val scrolled by remember {
        derivedStateOf {
            // An example: index 0 with offset 0 is false; index 0 with offset 12 is true; index 3
            // with offset 0 is true.
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            StaticToolbar(
                title,
                true,
                Modifier.statusBarsPadding(),
                showShadow = scrolled,
                onIconClicked = onBackClicked
            ) {
                val spacing = Dimens.SpacingScale
                Search(
                    false,
                    modifier = Modifier.padding(
                        start = spacing.horizontalMedium,
                        end = spacing.verticalMedium,
                        bottom = spacing.verticalMedium
                    ),
                    hint = hint,
                    requestFocus = false,
                    onTermChanged = onSearchTermChanged
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            state = listState
        ) {
            // Region names serve as item keys, so they must be distinct, since Compose rejects
            // duplicate keys in a lazy list.
            items(
                count = items.size,
                key = { items[it] }
            ) {
                Region(
                    title = items[it],
                    onClicked = onRegionSelected
                )
            }
        }
    }
}

/**
 * Renders the stateless content with fixed sample data, without any view model.
 */
@Composable
private fun RegionSelectScreenContentPreview() {
    AppTheme(true) {
        RegionSelectScreenContent(
            title = "Regions", hint = "Search", listOf("Region 1", "Region 2", "Region 3")
        )
    }
}
