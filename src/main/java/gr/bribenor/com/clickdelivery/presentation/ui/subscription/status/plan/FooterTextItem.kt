/*
 * Each composition reads the footer label from the shared UI state, parses it as HTML, and shows
 * it as centered body text. Any links in it are underlined. One link listener is kept across
 * recompositions, and it turns each click into a nullable URL for the callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/*
Footer item of the plan selection list: renders the HTML footer label and
forwards the URL of a clicked link (or null for other link types).
 */
internal class FooterTextItem(
    private val onHtmlLinkClicked: (String?) -> Unit,
    private val stateDelegate: State<SubscriptionPlanViewModel.UiState>,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        val modifier = Modifier.padding(
            start = Dimens.SpacingScale.horizontalMedium,
            end = Dimens.SpacingScale.horizontalMedium,
            bottom = Dimens.SpacingScale.medium,
        )
        // A null label becomes an empty string, so fromHtml always gets a non-null input.
        val footerText = stateDelegate.value.footerLabel.orEmpty()
        // The underline applies only to the link spans that fromHtml creates, not to the
        // surrounding text.
        val styles = TextLinkStyles(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        )
        // Keying remember on the callback rebuilds the listener only when a different callback
        // instance is passed in.
        val onLinkClicked: LinkInteractionListener = remember(onHtmlLinkClicked) {
            LinkInteractionListener {
                // Only LinkAnnotation.Url carries a URL; other annotation types fail the safe
                // cast, and the callback still fires, with null.
                onHtmlLinkClicked((it as? LinkAnnotation.Url)?.url)
            }
        }
        val htmlText = AnnotatedString.fromHtml(
            footerText,
            styles,
            linkInteractionListener = onLinkClicked
        )
        Text(
            text = htmlText,
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}
