package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

import gr.bribenor.com.clickdelivery.compose.theme.Dimens

private fun LazyListScope.subtitleItem(
    state: State<SubscriptionPlanViewModel.UiState>,
) {
    item {
        // The subtitle is parsed as HTML. A null subtitle becomes an empty string, so the item is
        // still added and keeps its bottom padding.
        Text(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalMedium,
                end = Dimens.SpacingScale.horizontalMedium,
                bottom = Dimens.SpacingScale.medium
            ),
            text = AnnotatedString.fromHtml(state.value.subtitle ?: ""),
            color = MaterialTheme.colorScheme.q(),
            style = MaterialTheme.typography.b(),
            textAlign = TextAlign.a(),

            )
    }
}
