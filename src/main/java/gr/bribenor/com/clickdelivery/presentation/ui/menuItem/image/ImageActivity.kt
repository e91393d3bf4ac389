/*
 * Shows one image full screen with pinch zoom, entering from and returning to an ImageView in the
 * calling screen through a shared element transition. The companion open() tags the caller's view
 * and starts this activity with the URL and a custom-transform flag. onCreate postpones the enter
 * transition and loads the image twice: into the zoomable imageView and into
 * shareElementImageView, an overlay used only while animating. The transition resumes when the
 * overlay's load succeeds or fails. Back, the close button and a vertical fling all show the
 * overlay and finish after the transition, and back and the button first animate the zoom back to
 * 1.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.Instrumentation
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionSet
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.ui.binding.ActivityImageBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.loadSharedElementImage
import transition.TransitionType
import kotlin.math.abs

class ImageActivity : BaseActivity() {

    /**
     * Null when the base binding is another type, and then every step that reads views quietly
     * does nothing.
     */
    private val imageBinding get() = binding as? ActivityImageBinding

    override fun getTransitionType(): TransitionType =
        TransitionType.NONE

    override fun inflate(layoutInflater: LayoutInflater): ActivityImageBinding =
        ActivityImageBinding.inflate(layoutInflater)

    /**
     * Routed through the zoom reset so the return transition starts from an unzoomed image.
     */
    override fun onBackPressed() {
        resetZoomLevelAndClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window transitions are set before the enter transition is postponed and started, so the
        // framework uses them for this launch.
        initScreenTransitions()
        val url = intent?.getStringExtra(EXTRA_IMAGE_URL)

        // A missing or blank URL finishes before anything is postponed, so no transition is left
        // waiting.
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        // Held until the overlay image's load reports back through resumeTransitions.
        postponeEnterTransition()

        loadImageAndResumeTransitions(
            url,
            intent?.getBooleanExtra(SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION, false) ?: false,
        )
        imageBinding?.closeImageView?.singleClick {
            resetZoomLevelAndClose()
        }

        setTransparentStatusBar(respectNightMode = false)

        setImageOnFlingListener()
    }

    private fun getDefaultScale(): Float =
        1f

    private fun getMaxScaleBoundary(): Float =
        getDefaultScale() + .1f

    private fun getMinScaleBoundary(): Float =
        getDefaultScale() - .1f

    /**
     * Scales within 0.9 to 1.1 count as unscaled, so 1.05 counts and 1.2 does not. A missing
     * imageView falls back to the default scale and counts as unscaled.
     */
    private fun hasNotBeenScaled(): Boolean =
        (imageBinding?.imageView?.scale ?: getDefaultScale()) in getMinScaleBoundary()..getMaxScaleBoundary()

    /**
     * The reverse of showSharedElement: the zoomable view is shown and the overlay hidden.
     */
    private fun hideSharedElement() {
        imageBinding?.run {
            imageView.visibility = View.VISIBLE
            shareElementImageView.visibility = View.INVISIBLE
        }
    }

    private fun initEnterTransition(window: Window) {
        window.enterTransition = Slide(Gravity.BOTTOM)
    }

    private fun initScreenTransitions() {
        // Both the shared element and the activity itself slide in from the bottom.
        window!!.let {
            initSharedElementEnterTransition(it) // shared element transition
            initEnterTransition(it) // activity transition
        }
    }

    @Suppress("ReturnCount")
    private fun initSharedElementEnterTransition(window: Window) {

        val transitionSet = TransitionSet()
        // ORDERING_TOGETHER runs the slide, bounds, transform and image matrix animations in
        // parallel rather than one after another.
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.addTransition(Slide(Gravity.BOTTOM))
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeTransform())
        transitionSet.addTransition(ChangeImageTransform())

        // Keeps the overlay visible only while the transition is running. Pause, cancel and end
        // hand the screen back to the zoomable view.
        transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                showSharedElement()
            }

            override fun onTransitionPause(transition: Transition) {
                hideSharedElement()
            }

            override fun onTransitionResume(transition: Transition) {
                showSharedElement()
            }

            override fun onTransitionCancel(transition: Transition) {
                hideSharedElement()
            }

            override fun onTransitionEnd(transition: Transition) {
                hideSharedElement()
            }
        })

        window.sharedElementEnterTransition = transitionSet
    }

    private fun initSystemTransitionNames() {
        // findViewById returns null when the window has no such background view, and that view is
        // then skipped.
        findViewById<View?>(android.R.id.navigationBarBackground)?.let { navigationBar ->
            ViewCompat.setTransitionName(
                navigationBar,
                SHARED_ELEMENT_NAVIGATION_BAR
            )
        }
        findViewById<View?>(android.R.id.statusBarBackground)?.let { statusBar ->
            ViewCompat.setTransitionName(
                statusBar,
                SHARED_ELEMENT_STATUS_BAR
            )
        }
    }

    private fun initTransitionNames(imageView: ImageView) {
        initSystemTransitionNames()
        // This name must equal the one open() gives the caller's view, or the framework cannot
        // pair the two views.
        ViewCompat.setTransitionName(
            imageView,
            SHARED_ELEMENT_TRANSITION_NAME
        )
    }

    @Suppress("SameParameterValue")
    private fun loadImageAndResumeTransitions(url: String, isCustomTransform: Boolean) {
        // Both loads start together, but only the overlay load resumes the transition.
        loadZoomableImage(url, isCustomTransform)
        loadSharedElementImageAndResumeTransitions(url, isCustomTransform)
    }

    @Suppress("SameParameterValue")
    private fun loadSharedElementImageAndResumeTransitions(
        url: String,
        isCustomTransform: Boolean
    ) {

        // Both outcomes resume, so a failed load does not leave the screen with its enter
        // transition postponed.
        val callback = object : ImageLoadCallback {
            override fun onLoadFailed() {
                resumeTransitions()
            }

            override fun onResourceReady(resource: Drawable) {
                resumeTransitions()
            }
        }

        if (isCustomTransform) {
            imageBinding?.shareElementImageView?.let {
                // Dimensions and transformations come from the view's current width and height and
                // from hasLimitedResources, so the overlay is loaded the same way as the zoomable
                // view in the custom case.
                val (dimensions, transformations) =
                    calculateImageDimensions(it.width, it.height, hasLimitedResources)
                it.loadRectImage(
                    url = url,
                    listener = callback,
                    dimensions = dimensions,
                    transformations = transformations,
                )
            }
        } else {
            imageBinding?.shareElementImageView?.loadSharedElementImage(url, listener = callback)
        }
    }

    @Suppress("SameParameterValue")
    private fun loadZoomableImage(url: String, isCustomTransform: Boolean) {

        imageBinding?.run {
            imageView.apply {
                // Zoom steps are 1, 1.75 and 3.
                setScaleLevels(
                    IMAGE_MIN_SCALE,
                    IMAGE_MEDIUM_SCALE,
                    IMAGE_MAX_SCALE
                )
                if (isCustomTransform) {
                    val (dimensions, transformations) =
                        calculateImageDimensions(width, height, hasLimitedResources)
                    loadRectImage(
                        url = url,
                        dimensions = dimensions,
                        transformations = transformations,
                    )
                } else {
                    loadSharedElementImage(url)
                }

                // Any scale change hides the overlay if it is showing, so once the user zooms only
                // the zoomable view is visible.
                setOnScaleChangeListener { _, _, _ ->

                    // If shared element image is visible
                    imageBinding?.shareElementImageView?.let { shareElement ->
                        if (shareElement.visibility == View.VISIBLE) {
                            shareElement.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun resetScaleAndRun(action: () -> Unit) {
        imageBinding?.run {
            imageView.apply {
                // A one-shot listener replaces the overlay-hiding one set in loadZoomableImage. It
                // removes itself and runs action the first time the scale is at or below 1.1. For
                // example, an animation from 3 down to 1 triggers it once, as soon as the scale
                // drops past 1.1.
                setOnScaleChangeListener { _, _, _ ->
                    if (scale <= getMaxScaleBoundary()) {
                        setOnScaleChangeListener(null)
                        action()
                    }
                }
                // The second argument animates the change, so the listener above fires during the
                // animation.
                setScale(
                    getDefaultScale(),
                    true
                )
            }
        }
    }

    private fun resetZoomLevelAndClose() {
        imageBinding?.run {
            imageView?.run {
                // If photo view is not scaled, just close
                if (hasNotBeenScaled()) {
                    showSharedElementAndClose()
                } else {
                    resetScaleAndRun {
                        showSharedElementAndClose()
                    }
                }
            }
        }
    }

    private fun resumeTransitions() {
        // Names go on the overlay, not the zoomable view, so the overlay is what the framework
        // animates. They are set only after the load reports back, just before the transition
        // resumes.
        imageBinding?.shareElementImageView?.let { image ->
            initTransitionNames(image)

            startPostponedEnterTransition()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setImageOnFlingListener() {

        imageBinding?.imageView?.run {
            // Either vertical direction closes: the finger must travel more than 100 in y and the
            // absolute y velocity must exceed 500. For example, e1.y 800 and e2.y 650 give 150
            // upward, and with velocityY -900 the screen closes. Returning true consumes every
            // fling, including ones below the thresholds.
            setOnSingleFlingListener { e1, e2, _, velocityY ->
                when {
                    e1.y - e2.y > IMAGE_FLING_DISTANCE_THRESHOLD &&
                        abs(velocityY) > IMAGE_FLING_VELOCITY_THRESHOLD ->
                        showSharedElementAndClose()
                    e2.y - e1.y > IMAGE_FLING_DISTANCE_THRESHOLD &&
                        abs(velocityY) > IMAGE_FLING_VELOCITY_THRESHOLD ->
                        showSharedElementAndClose()
                }

                true
            }
        }
    }

    private fun showSharedElement() {
        imageBinding?.run {
            shareElementImageView.visibility = View.VISIBLE
            imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * The overlay is made visible before finishing so the return animation runs from it rather
     * than from the zoomable view.
     */
    private fun showSharedElementAndClose() {
        showSharedElement()
        finishAfterTransition()
    }

    override fun onStop() {
        // Only on versions newer than Q, and only when the activity is stopping without finishing,
        // is save instance state run through a fresh Instrumentation. The state goes into a new
        // Bundle that is not kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!isFinishing) {
                val mInstr = Instrumentation()
                mInstr.callActivityOnSaveInstanceState(this, Bundle())
            }
        }

        super.onStop()
    }

    companion object {
        private const val EXTRA_IMAGE_URL = "extra_image_url"
        /**
         * These limits are compared in onFling with the y difference between the two events and
         * the absolute y velocity.
         */
        private const val IMAGE_FLING_DISTANCE_THRESHOLD = 100f
        private const val IMAGE_FLING_VELOCITY_THRESHOLD = 500f
        private const val IMAGE_MAX_SCALE = 3f
        private const val IMAGE_MEDIUM_SCALE = 1.75f
        private const val IMAGE_MIN_SCALE = 1f
        private const val IMAGE_SCALE_DELTA_ERROR_CORRECTION = .1f
        private const val SHARED_ELEMENT_NAVIGATION_BAR = "shared_element_navigation_bar"
        private const val SHARED_ELEMENT_STATUS_BAR = "shared_element_status_bar"
        private const val SHARED_ELEMENT_TRANSITION_NAME = "shared_element_transition_name"
        /**
         * The key for the flag that chooses between loadRectImage with calculated dimensions and
         * loadSharedElementImage.
         */
        private const val SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION =
            "shared_element_with_previous_custom_transformation"

        fun open(
            callingActivity: Activity,
            imageUrl: String,
            sharedImageView: ImageView,
            isCustomTransform: Boolean = false
        ) {

            // The caller's view gets the same transition name that initTransitionNames sets here,
            // so the two views match across activities.
            ViewCompat.setTransitionName(
                sharedImageView,
                SHARED_ELEMENT_TRANSITION_NAME
            )
            val cIntent = Intent(callingActivity, ImageActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
                putExtra(SHARED_ELEMENT_WITH_PREVIOUS_CUSTOM_TRANSFORMATION, isCustomTransform)
            }

            // The scene transition bundle carries the view and name pair that the postponed enter
            // transition in this activity animates from.
            callingActivity.startActivity(
                cIntent,
                ActivityOptions.makeSceneTransitionAnimation(
                    callingActivity,
                    Pair<View, String?>(sharedImageView, SHARED_ELEMENT_TRANSITION_NAME)
                ).toBundle()
            )
        }
    }
}
