package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * The State itself is passed, not its value. This defers the read of title into the item's
 * composition, so a new title recomposes this item.
 */
private fun LazyListScope.titleItem(
    state: State<SubscriptionPlanViewModel.UiState>,
) {
    item {
        Text(
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.horizontalMedium,
                end = Dimens.SpacingScale.horizontalMedium,
                bottom = Dimens.SpacingScale.extraSmall
            ),
            text = state.value.title,
            color = MaterialTheme.colorScheme.p(),
            style = MaterialTheme.typography.i().copy(
                fontWeight = FontWeight.a(),
            ),
            textAlign = TextAlign.a(),
        )
    }
}
