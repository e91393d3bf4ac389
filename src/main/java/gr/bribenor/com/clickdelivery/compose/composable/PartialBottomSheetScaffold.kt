/*
 * Shows a main screen with a bottom sheet pinned to its bottom edge, and the sheet switches
 * between a collapsed layout and an expanded layout. The scaffold owns the only expanded flag,
 * which survives recreation, and passes setters for it down to the sheet. Each content lambda
 * receives a callback that flips this flag, and a back press can only collapse the sheet. The
 * private sheet draws the rounded top corners and animates its size whenever the content is
 * swapped.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun PartialBottomSheetScaffold(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    collapsedContent: @Composable (onClick: () -> Unit) -> Unit,
    expandedContent: @Composable (onClick: () -> Unit) -> Unit,
) {

    // The sheet starts collapsed, and rememberSaveable keeps its state across recreation, for
    // example after a rotation.
    var isBottomSheetExpanded by rememberSaveable { mutableStateOf(false) }

    // Back press collapses the sheet while it is expanded
    BackHandler(enabled = isBottomSheetExpanded, onBack = { isBottomSheetExpanded = false })

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // This is drawn first, so the sheet declared after it sits on top in the Box.
        mainContent()

        // onExpand and onCollapse only take effect when the sheet is clickable, and here clickable
        // keeps its default of false.
        PartialScreenBottomSheet(
            isExpanded = isBottomSheetExpanded,
            onExpand = { isBottomSheetExpanded = true },
            onCollapse = { isBottomSheetExpanded = false },
            collapsedContent = {
                collapsedContent { isBottomSheetExpanded = true }
            },
            expandedContent = {
                expandedContent { isBottomSheetExpanded = false }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
private fun PartialScreenBottomSheet(
    isExpanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    clickable: Boolean = false,
) {

    // When clickable is true, a tap anywhere on the sheet toggles it, with no ripple.
    val contentModifier = if (clickable) {
        modifier.singleClick(ripple = false) {
            if (isExpanded) onCollapse() else onExpand()
        }
    } else {
        modifier
    }

    // Only the top corners are rounded, and the shadow uses the same shape so its outline matches
    // the clip.
    val shape = RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium)

    // animateContentSize comes last in the chain, so it animates the height change when isExpanded
    // swaps the child layouts.
    Box(
        modifier = contentModifier
            .fillMaxWidth()
            .shadow(Dimens.elevation, shape)
            .clip(shape)
            .background(MaterialTheme.colors.background)
            .animateContentSize(),
        contentAlignment = Alignment.TopCenter,
    ) {

        if (isExpanded) {
            // fillMaxSize lets the expanded sheet grow to the full height of the scaffold's Box.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                expandedContent()
            }
        } else {
            // This Box wraps its content, so the collapsed sheet is only as tall as
            // collapsedContent.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                collapsedContent()
            }
        }
    }
}
