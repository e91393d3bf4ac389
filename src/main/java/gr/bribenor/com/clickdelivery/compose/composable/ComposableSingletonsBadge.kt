/*
 * Holds eight stored composable lambdas, each drawing a Badge for one AvailabilityState value:
 * Required, RequiredUnavailable, Optional, Unavailable, Error, Closed, Serving and NotServing.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import app.ui.model.AvailabilityState

/**
 * Because this is an object, its lambdas are built once on first access and the same instances are
 * returned on every use, so callers get a stable reference across recompositions.
 */
internal object ComposableSingletonsBadge {
    internal val lambda1: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Required)
    }

    internal val lambda2: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.RequiredUnavailable)
    }

    internal val lambda3: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Optional)
    }

    internal val lambda4: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Unavailable)
    }

    internal val lambda5: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Error)
    }

    internal val lambda6: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Closed)
    }

    internal val lambda7: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.Serving)
    }

    internal val lambda8: @Composable () -> Unit = {
        Badge(badgeType = AvailabilityState.NotServing)
    }
}
