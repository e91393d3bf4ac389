/*
 * Shows a modal loading dialog whose body is either a Lottie spinner or a plain circular progress
 * indicator, chosen by LimitedResourcesMonitor.hasLimitedResources when the dialog content
 * composes. Both bodies sit in a centered box painted with the theme's surface color and medium
 * shape. The caller's modifier is forwarded to whichever body is chosen.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpinnerDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor

/**
 * Gets its width from the spinner's fixed size and the caller's modifier, because the padding adds
 * vertical space only; indeterminate keeps the animation looping.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = MaterialTheme.shapes.medium
            )
            .padding(vertical = SpacingScale.verticalMedium),
        contentAlignment = Alignment.Center
    ) {
        DynamicLottie(
            assetId = RawRes.loader,
            modifier = Modifier
                .width(SpinnerDimens.width)
                .height(SpinnerDimens.height),
            indeterminate = true
        )
    }
}

/**
 * The outer box has a fixed container size and the indicator has its own smaller size, so the
 * surface shows as a margin around the ring.
 */
@Composable
fun ContentLimitedResources(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(SpinnerDimens.compactContainerSize)
            .background(
                color = MaterialTheme.colors.surface,
                shape = MaterialTheme.shapes.medium
            ),
        contentAlignment = Alignment.Center
    ) {
        val strokeWidth = SpinnerDimens.compactStrokeWidth
        
        CircularProgressIndicator(
            modifier = Modifier.size(SpinnerDimens.compactSize),
            color = MaterialTheme.colors.primary,
            strokeWidth = strokeWidth
        )
    }
}

/**
 * With cancelable false, back press and outside taps are ignored, so the dialog closes only when
 * the caller stops composing it.
 */
@Composable
fun LoadingDialog(
    modifier: Modifier = Modifier,
    cancelable: Boolean = false,
    onDismissRequest: () -> Unit = {}
) {
    // usePlatformDefaultWidth is false so the dialog wraps the content's own size rather than
    // taking the platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = cancelable,
            usePlatformDefaultWidth = false
        )
    ) {
        // A plain progress indicator replaces the Lottie animation on low-end devices
        if (LimitedResourcesMonitor.hasLimitedResources)
            ContentLimitedResources(modifier)
        else
            Content(modifier)
    }
}

@Preview
@Composable
private fun LoadingDialogPreview() {
    AppTheme(
        inPreview = true
    ) {
        // Uses the defaults, so the preview shows the non-cancelable dialog.
        LoadingDialog()
    }
}
