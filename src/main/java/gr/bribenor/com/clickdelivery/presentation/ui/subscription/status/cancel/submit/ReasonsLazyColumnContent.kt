/*
 * Builds the body of the cancellation form as a function value that is applied to a LazyListScope.
 * It adds a divider, a title and a subtitle, then one checkbox row per cancellation reason, then a
 * confirm button. Every row is rendered from the UiState held in the State passed in, and every
 * user action is forwarded to CancelSubmitViewModel. The view model owns the checked,
 * comment-visibility and form-validity flags, and this code only reads them. Reading state.value
 * while items are declared ties the list to the latest UiState the view model exposes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Implements (LazyListScope) -> Unit so the drawer can call invoke(this) inside LazyColumn's
 * content block. It keeps no state of its own beyond the State and view-model references it is
 * given.
 */
internal class ReasonsLazyColumnContent(
    private val state: State<CancelSubmitViewModel.UiState>,
    private val viewModel: CancelSubmitViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                Divider()
            }

            item {
                Text(text = stringResource(R.string.subscription_cancel_submit_title))
            }

            item {
                Text(
                    text = stringResource(R.string.subscription_cancel_submit_subtitle),
                    modifier = Modifier.padding(horizontal = Dimens.SpacingScale.medium)
                )
            }

            // Rows are keyed by reason.key, so keys must be unique within the list, because
            // LazyColumn rejects duplicate keys. Keying keeps each row's remembered state, such as
            // its expand animation, attached to the same reason when the list is rebuilt or
            // reordered.
            items(
                items = state.value.cancellationReasons,
                key = { it.key }
            ) { reason ->
                Row(
                    modifier = Modifier
                        .padding(vertical = Dimens.SpacingScale.medium)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drops the minimum touch target size around the checkbox
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        // The new Boolean from the checkbox is ignored and only the reason is
                        // passed on, so the checked value shown comes solely from the next UiState
                        // the view model produces.
                        Checkbox(
                            checked = reason.isChecked,
                            onCheckedChange = { viewModel.onCheckedChange(reason) },
                            modifier = Modifier.padding(horizontal = Dimens.SpacingScale.medium),
                            colors = CheckboxDefaults.colors().copy(
                                checkedCheckmarkColor = MaterialTheme.colorScheme.secondary,
                                uncheckedBorderColor = MaterialTheme.colorScheme.surfaceContainerLowest
                            )
                        )
                    }
                    // Tapping the title sends the same onCheckedChange(reason) call as the
                    // checkbox, which makes the whole label a toggle target. It passes a throttle
                    // of 0 ms and no ripple to singleClick.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = Dimens.SpacingScale.medium)
                            .singleClick(throttleDurationMillis = 0L, ripple = false) {
                                viewModel.onCheckedChange(reason)
                            },
                        text = reason.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                // The separator is drawn only while the comment field is hidden, so an expanded
                // reason shows its text field where the divider would be.
                if (!reason.showComments) Divider(modifier = Modifier.padding(horizontal = Dimens.SpacingScale.medium))

                // Expands or shrinks vertically as the view model toggles this reason's
                // showComments flag, instead of appearing or disappearing abruptly.
                AnimatedVisibility(
                    visible = reason.showComments,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // onCommentTextChange receives only the text and no reason, so the view model
                    // gets no indication from this call of which reason the comment belongs to.
                    CommentTextField(
                        modifier = Modifier
                            .height(Dimens.CommentsDimens.commentsHeight)
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.spacing_16)),
                        hint = stringResource(R.string.subscription_cancel_submit_comments_hint),
                        onValueChanged = viewModel::onCommentTextChange
                    )
                }

            }

            // The button's click handler is set whether or not the form is valid. isFormValid only
            // switches its background between primary and surfaceContainer, so onConfirmClicked is
            // still called on an invalid form.
            item {
                MainButton(
                    modifier = Modifier
                        .padding(top = Dimens.SpacingScale.verticalLarge),
                    title = stringResource(R.string.subscription_cancel_submit_cta),
                    onClick = { viewModel.onConfirmClicked() },
                    styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                    backgroundColor = if (state.value.isFormValid) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surfaceContainer
                    }
                )
            }
        }
    }
}
