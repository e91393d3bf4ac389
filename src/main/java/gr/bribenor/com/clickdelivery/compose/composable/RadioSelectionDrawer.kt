/*
 * Shows a list of labelled radio options in a bottom sheet built by PartialDrawer and reports the
 * option the user taps. Tapping a row or its radio button launches a coroutine that first hides
 * the sheet and then passes the item to onSelected, so the caller hears of the choice only once
 * the sheet has closed. Which button is checked comes only from each item's selected flag, and the
 * drawer keeps no selection of its own. To move the mark, the caller must pass in updated items.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RadioSelectionDrawer(
    items: List<RadioSelectionItem>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onSelected: (RadioSelectionItem) -> Unit = {},
) {
    // Tied to this composition; leaving it cancels any pending hide-then-select coroutine.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-open stop. It opens fully expanded,
    // and hide() takes it straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    PartialDrawer(
        modifier = modifier,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest
    ) {
        // The medium spacing pads the whole list inside the sheet, not each row.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.SpacingScale.medium),
        ) {
            // Labels serve as item keys, so they must be unique within items, since LazyColumn
            // rejects duplicate keys. Rows are merged into one semantics node so accessibility
            // services read the button and label together.
            items(items = items, key = { it.label }) { item ->
                Row(
                    modifier = Modifier
                        .singleClick(
                            ripple = false,
                            onClick = {
                                scope.launch {
                                    // hide() suspends until the sheet finishes its animation, so
                                    // onSelected runs only after that; if the scope is cancelled
                                    // first, the selection is dropped.
                                    sheetState.hide()
                                    // The whole item is passed back, so the caller can read its
                                    // label or its selected flag.
                                    onSelected(item)
                                }
                            }
                        )
                        .padding(vertical = Dimens.SpacingScale.verticalMedium)
                        .semantics(mergeDescendants = true) { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drop the minimum touch target so the radio button stays compact inside the row
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentSize provides 0.dp
                    ) {
                        // The button needs its own onClick, which repeats the row's
                        // hide-then-select. Tapping the circle itself then behaves the same as
                        // tapping anywhere else on the row, where the row's ripple-free
                        // singleClick applies.
                        RadioButton(
                            selected = item.selected,
                            onClick = {
                                scope.launch {
                                    sheetState.hide()
                                    onSelected(item)
                                }
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.primary,
                                unselectedColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                    }
                    // Weight 1 gives the label all the width left after the button. A long label
                    // is then cut to one line with an ellipsis instead of widening the row.
                    Text(
                        text = item.label,
                        modifier = Modifier
                            .weight(1.0f)
                            .padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
