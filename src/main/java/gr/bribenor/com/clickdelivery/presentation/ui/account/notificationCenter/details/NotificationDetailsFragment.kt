/*
 * Shows one notification's details on a full-screen fragment, built from the arguments that
 * newInstance packs. After the view is created, onViewCreated reads those arguments back, and
 * setupViews fills in the header image, title, message, date, back button and an optional
 * call-to-action button. Views with no content are hidden. When there is no image, the layout is
 * re-constrained and the root takes the main background color. Scrolling past the header image
 * hides the back button, and tapping the call-to-action button passes its URI to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import app.ui.binding.NotificationDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import theme.ThemeHelper
import java.util.Date

@AndroidEntryPoint
class NotificationDetailsFragment : Hilt_NotificationDetailsFragment<NotificationDetailsBinding, NotificationDetailsView, NotificationDetailsInteractor, NotificationDetailsPresenterImpl>(),
    NotificationDetailsView {

    /**
     * These keys are shared by newInstance, which writes them, and onViewCreated, which reads
     * them; renaming a key on only one side makes that value arrive as null, or as -1 for the
     * date.
     */
    companion object {
        private const val NOTIFICATION_TITLE = "arg_title"
        private const val NOTIFICATION_SUBTITLE = "arg_subtitle"
        private const val NOTIFICATION_IMAGE = "arg_image"
        private const val NOTIFICATION_DATE = "arg_date"
        private const val NOTIFICATION_URL = "arg_url"
        private const val NOTIFICATION_LINK_TEXT = "arg_link_text"

        /**
         * date is expected in seconds, since setupDate multiplies it by 1000; body is stored under
         * the subtitle key and later shown as the message.
         */
        fun newInstance(title: String?, body: String?, imageUrl: String?, date: Long, url: String?, linkText: String?): NotificationDetailsFragment {
            val fragment = NotificationDetailsFragment()
            val args = Bundle()
            args.apply {
                putString(NOTIFICATION_TITLE, title)
                putString(NOTIFICATION_SUBTITLE, body)
                putString(NOTIFICATION_IMAGE, imageUrl)
                putLong(NOTIFICATION_DATE, date)
                putString(NOTIFICATION_URL, url)
                putString(NOTIFICATION_LINK_TEXT, linkText)
            }
            fragment.arguments = args
            return fragment
        }
    }

    //region PRIVATE

    private fun constraintScrollViewToBottomOfBackButton() {
        // clone copies the root's current constraints first, so applyTo changes only the scroll
        // view's top connection instead of replacing every constraint; the root must be a
        // ConstraintLayout for clone to accept it.
        val set = ConstraintSet()
        binding?.let { binding ->
            set.clone(binding.root)
            set.connect(binding.scrollView.id, ConstraintSet.TOP, binding.notificationDetailsButtonBack.id, ConstraintSet.BOTTOM)
            set.applyTo(binding.root)
        }
    }

    private fun hideImageRelatedViews() {
        binding?.let { binding ->
            binding.notificationDetailsImageAndSpaceGroup.visibility = View.GONE
            // With no context the image group is still hidden, but the background color is left
            // unchanged.
            context?.let {
                val backgroundColor = ThemeHelper.getThemeColor(it, ColorResources.colorMainBackground)
                binding.root.setBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * The back button stays visible while scrollY is below the header height minus the clickable
     * size minus the small spacing; with 200, 48 and 8 px it disappears from scrollY 144 onward.
     */
    private fun setScrollViewScrollChangeListener() {
        binding?.let { binding ->
            binding.scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->

                val toolbarScrollYThreshold =
                    resources.getDimensionPixelSize(DimensionResourceIds.notification_details_header_image_height) - resources.getDimensionPixelSize(DimensionResourceIds.minimum_clickable_dimen) - resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                // Hide the back button once the header image has scrolled past it
                if (scrollY < toolbarScrollYThreshold) {
                    // This reads the fragment's current binding on each scroll event rather than
                    // the captured one, so once the binding is null the update does nothing.
                    this@NotificationDetailsFragment.binding?.notificationDetailsButtonBack?.visibility = View.VISIBLE
                } else {
                    this@NotificationDetailsFragment.binding?.notificationDetailsButtonBack?.visibility = View.GONE
                }
            }
        }
    }

    private fun setupBackButton() {
        binding?.let { binding ->
            binding.notificationDetailsButtonBack?.also {
                it.applyStatusBarTopMargin()
                // When the fragment has no activity, the click does nothing.
                it.singleClick { activity?.onBackPressed() }
            }
        }
    }

    override fun getScreenType(): String = "notification"

    /**
     * A null or blank URI hides the button even when text is given; with a URI the button shows
     * the text, which may be null.
     */
    private fun setupCTAButton(uri: String?, text: String?) {
        if (!uri.isNullOrBlank()) {
            binding?.let { binding ->
                binding.ctaButtonView?.let { button ->

                    button.setText(text)

                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        // uri is known to be non-blank here, because it was checked before the
                        // listener was set.
                        presenter?.onCardClickedWithUri(uri)
                    }
                }
            }
        } else {
            binding?.ctaButtonView?.visibility = View.GONE
        }
    }

    private fun setupDate(date: Long) {
        binding?.let { binding ->
            binding.notificationDetailsDate?.let { view ->
                view.visibility = if (date > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (view.visibility == View.VISIBLE) {
                    val dateString = DateFormat.format("dd/MM/yyyy", Date(date * 1000)) // the conversion from seconds to millis is needed so the Date can work as expected
                    view.text = dateString
                }
            }
        }
    }

    private fun setupDetails(text: String?) {
        binding?.let { binding ->
            binding.notificationDetailsMessage?.let { view ->
                view.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
                // Null, empty or whitespace-only text leaves the view GONE and its old text
                // untouched.
                if (view.visibility == View.VISIBLE) {
                    view.text = text
                }
            }
        }
    }

    private fun setupImage(imageUrl: String?) {
        // A non-blank URL loads the image and turns on back-button hiding on scroll; otherwise the
        // image group is hidden and the scroll view is pinned below the back button.
        if (!imageUrl.isNullOrBlank()) {
            showImageRelatedViews(imageUrl)
            setScrollViewScrollChangeListener()
        } else {
            hideImageRelatedViews()
            constraintScrollViewToBottomOfBackButton()
        }
    }

    private fun setupTitle(text: String?) {
        binding?.let { binding ->
            binding.notificationDetailsTitle?.let { view ->
                view.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
                if (view.visibility == View.VISIBLE) {
                    view.text = text
                }
            }
        }
    }

    private fun setupViews(title: String?, details: String?, date: Long, imageUrl: String?, url: String?, linkText: String?) {
        setupImage(imageUrl)
        setupTitle(title)
        setupDetails(details)
        setupDate(date)
        setupBackButton()
        setupCTAButton(url, linkText)
    }

    private fun showImageRelatedViews(url: String) {
        binding?.let { binding ->
            val target = binding.notificationDetailsImage

            target.loadRectImage(url)
            binding.notificationDetailsImageAndSpaceGroup.visibility = View.VISIBLE
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationDetailsBinding = NotificationDetailsBinding.inflate(inflater, container, false)

    //endregion

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before the view exists.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give null strings and a -1 date, so every content view ends up hidden
        // and only the back button remains.
        setupViews(arguments?.getString(NOTIFICATION_TITLE), arguments?.getString(NOTIFICATION_SUBTITLE), arguments?.getLong(NOTIFICATION_DATE, -1) ?: -1, arguments?.getString(NOTIFICATION_IMAGE), arguments?.getString(NOTIFICATION_URL), arguments?.getString(NOTIFICATION_LINK_TEXT))
    }

    //endregion
}
