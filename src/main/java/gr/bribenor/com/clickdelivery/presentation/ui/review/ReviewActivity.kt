/*
 * Runs a multi-step review flow in Compose inside one activity. An activity-scoped
 * RatingReviewViewModel owns the flow: its uiState chooses the start destination and shows the
 * error drawer and the loading dialog, and every screen sends user actions to it as intents.
 * One-shot events return through its uiEvent stream, which a lifecycle-bound collector turns into
 * navigation, an activity result or a delayed finish. The launching intent carries either a
 * ReviewInfo or only an order id, and the result intent carries the rating with the order id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import rating.Rating
import androidx.compose.material3.ExperimentalMaterial3Api
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterRight
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewScreen
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import kotlinx.coroutines.launch
import transition.TransitionType

class ReviewActivity : ReviewActivityBase() {

    companion object {

        /**
         * ARG_ORDER_ID is used both as a launch extra and as a key in the result intent, so
         * callers read the order id back under the same key they sent it with.
         */
        const val ARG_REVIEW_INFO = "arg_review_info"
        const val ARG_ORDER_ID = "arg_order_id"
        const val ARG_RATING = "arg_rating"

        /**
         * Attaches the whole ReviewInfo. This compiles only because ReviewInfo matches one of the
         * putExtra overloads that Intent accepts.
         */
        fun newIntent(
            packageContext: Context,
            info: ReviewInfo,
        ) = Intent(packageContext, ReviewActivity::class.java).apply {
            putExtra(ARG_REVIEW_INFO, info)
        }

        /**
         * Attaches only the order id, so no ReviewInfo extra is present when this variant is used.
         */
        fun newIntent(
            packageContext: Context,
            orderId: Long,
        ) = Intent(packageContext, ReviewActivity::class.java).apply {
            putExtra(ARG_ORDER_ID, orderId)
        }
    }

    /**
     * Scoped to the activity, so all four destinations send their callbacks to this same instance,
     * unlike the per-screen view models created inside NavHost.
     */
    private val viewModel by viewModels<RatingReviewViewModel>()

    override val transitionType = TransitionType.RIGHT_TO_LEFT

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ProvideComposeContent() {
        // The same controller goes to both NavHost and observeUiState, so navigation events act on
        // the graph that is on screen.
        val navController = rememberNavController()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // NavHost is composed only after the view model supplies a start destination. Until then
        // only the error drawer or the loading dialog can appear.
        uiState.initialNavigation?.let { initialNavigation ->
            NavigationHost(navController, initialNavigation)
        }
        // The drawer stays up while errorDrawer is non-null. Dismissing it sends an intent and
        // does not clear any state here.
        uiState.errorDrawer?.let { errorDrawer ->
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(errorDrawer.titleRes),
                description = stringResource(errorDrawer.messageRes)
            )
        }
        if (uiState.loading) {
            LoadingDialog()
        }
        // The Unit key runs this once while the content stays in composition. The collector it
        // starts lives in lifecycleScope, not in the composition's scope.
        LaunchedEffect(key1 = Unit) { observeUiState(navController) }
    }

    @Composable
    private fun NavigationHost(
        navController: NavHostController,
        initialNavigation: NavArg
    ) {
        // The first three screens share this back handler. The thank-you screen sends
        // DismissReviewScreen instead, so back there goes to the view model rather than straight
        // to handleBackPress.
        val pressBack = { handleBackPress(navController) }
        // Moving forward slides the new screen in from the right and the old one out to the left.
        // Popping reverses both directions.
        NavHost(
            navController = navController,
            startDestination = initialNavigation,
            enterTransition = { enterRight() },
            exitTransition = { exitLeft() },
            popEnterTransition = { enterLeft() },
            popExitTransition = { exitRight() },
        ) {
            composable<NavArg.Reviews.Initial> {
                // Inside a NavHost destination, viewModel and hiltViewModel are scoped to that
                // back-stack entry. Popping a screen drops its view model, while the
                // activity-level one survives.
                val initialReviewViewModel = viewModel<InitialReviewViewModel>()
                InitialReviewScreen(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = initialReviewViewModel,
                    onBackClicked = pressBack,
                    onPerfectRatingClicked = { viewModel.processIntent(PerfectRatingClicked.INSTANCE) },
                    onDetailedRatingClicked = { viewModel.processIntent(DetailedReviewClicked.INSTANCE) }
                )
            }
            composable<NavArg.Reviews.AddReview> {
                val addReviewViewModel = hiltViewModel<AddReviewViewModel>()
                AddReviewScreen(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = addReviewViewModel,
                    onBackClicked = pressBack,
                    onScaleReviewAdded = { scores ->
                        viewModel.processIntent(ScaleReviewAdded(scores))
                    },
                )
            }
            composable<NavArg.Reviews.OptionalReview> {
                val optionalReviewViewModel = hiltViewModel<OptionalReviewViewModel>()
                OptionalReviewScreen(
                    modifier = Modifier.fillMaxWidth(),
                    viewModel = optionalReviewViewModel,
                    onBackClicked = pressBack,
                    submitReview = { reviews ->
                        viewModel.processIntent(OnSubmitOptionalReviewClicked(reviews))
                    },
                )
            }
            composable<NavArg.Reviews.ThankYouReview> {
                val thankYouReviewViewModel = viewModel<ThankYouReviewViewModel>()
                ThankYouReviewScreen(
                    viewModel = thankYouReviewViewModel,
                    onBackClicked = { viewModel.processIntent(DismissReviewScreen.INSTANCE) },
                    onSubmitReviewLowExit = {
                        viewModel.processIntent(OnSubmitReviewLowExit.INSTANCE)
                    },
                    onReviewSubmitted = { rating ->
                        viewModel.processIntent(ThankYouReviewClicked(rating))
                    }
                )
            }
        }
    }

    /**
     * finish runs on the main thread after the delay, 300 ms unless a different value is passed.
     * The only call here uses the default.
     */
    private fun dismissReview(delay: Long = 300L) {
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, delay)
    }

    private fun handleInternalNavigationEvent(
        navController: NavHostController,
        event: RatingReviewViewModel.UiEvent.Navigation
    ) {
        navController.navigate(event.value) {
            // When singleTop is true and the target is already on top of the back stack, the
            // existing entry is reused instead of a duplicate being pushed.
            launchSingleTop = event.singleTop
        }
    }

    private fun handleUiEvent(navController: NavHostController, event: RatingReviewViewModel.UiEvent) {
        when (event) {
            is RatingReviewViewModel.UiEvent.Navigation -> handleInternalNavigationEvent(
                navController = navController, event = event
            )

            RatingReviewViewModel.UiEvent.FinishReviewFlow -> {
                dismissReview()
            }

            is RatingReviewViewModel.UiEvent.SetActivityResult -> {
                // Only sets the result and does not finish. The caller receives it when the
                // activity later finishes, and a later setResult call replaces it.
                setRatingResult(orderId = event.orderId, rating = event.rating)
            }
        }
    }

    private fun observeUiState(navController: NavHostController) {
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and starts again on return,
            // so no events are handled while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { uiEvent ->
                    handleUiEvent(navController, uiEvent)
                }
            }
        }
    }

    private fun setRatingResult(orderId: Long, rating: Rating) {
        // rating has to be a type accepted by putExtra. The caller reads it back under ARG_RATING.
        val result = Intent().apply {
            putExtra(ARG_RATING, rating)
            putExtra(ARG_ORDER_ID, orderId)
        }
        setResult(Activity.RESULT_OK, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the base class's setup runs first.
        this.makeStatusBarTransparent()
    }
}
