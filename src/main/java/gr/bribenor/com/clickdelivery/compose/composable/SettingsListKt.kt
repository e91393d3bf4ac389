/*
 * Renders a scrollable settings screen. SettingsList builds a Scaffold whose toolbar shows its
 * title text only after the list has scrolled, and passes the Scaffold's content padding into the
 * private Content. Content lays out a header, one row per setting and an optional footer in a
 * LazyColumn. Both read the same caller-owned LazyListState, so scroll position drives the
 * toolbar, and item taps go unchanged to onItemSelected.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.model.SettingComposeModel
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
private fun Content(
    modifier: Modifier,
    items: List<SettingComposeModel>,
    headerTitle: String,
    footer: String?,
    listState: LazyListState,
    onItemSelected: (SettingComposeModel) -> Unit,
) {
    LazyColumn(
        modifier,
        listState
    ) {
        // The header repeats the screen title, which is why the toolbar keeps its own title text
        // hidden while the list is at the very top.
        item {
            ListHeader(
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.verticalSmall,
                    bottom = Dimens.SpacingScale.verticalMedium,
                ),
                title = headerTitle
            )
        }
        // Keys come from the category ordinal, so items are expected to have distinct categories,
        // because LazyColumn requires unique keys.
        items(
            count = items.size,
            key = {
                items[it].category.ordinal
            }
        ) { index ->
            SettingsItem(
                items[index].iconRes,
                null,
                items[index].title,
                category = items[index].category,
                subtitle = items[index].subtitle,
                onClick = { onItemSelected(items[index]) },
            )
        }
        // This slot is always added, and it simply draws nothing when footer is null.
        item {
            if (footer != null) {
                ListFooter(
                    text = footer,
                )
            }
        }
    }
}

@Composable
fun SettingsList(
    title: String,
    items: List<SettingComposeModel>,
    listState: LazyListState,
    onBackPressed: () -> Unit,
    onItemSelected: (SettingComposeModel) -> Unit,
    modifier: Modifier = Modifier,
    footer: String? = null,
) {
    // derivedStateOf recomputes on every scroll but notifies readers only when the boolean flips.
    // For example, index 0 with offset 0 gives false, while index 0 with offset 12 gives true.
    val scrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            StaticToolbar(
                title = title,
                showText = scrolled,
                onIconClicked = onBackPressed
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) { contentPadding ->
        Content(
            modifier = Modifier.padding(contentPadding),
            items = items,
            headerTitle = title,
            footer = footer,
            listState = listState,
            onItemSelected = onItemSelected
        )
    }
}
