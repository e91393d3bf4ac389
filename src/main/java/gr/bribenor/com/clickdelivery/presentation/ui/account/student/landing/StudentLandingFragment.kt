/*
 * Shows the student pass landing screen: it loads the pass data from the view model, fills the
 * cover, title, list and proceed button from it, and lets the user remove the pass after a
 * bottom-sheet confirmation. Loading runs through observeState, which keeps a single subscription
 * in disposable and shows a skeleton view while it runs; refresh reruns it and can show a snackbar
 * on success. Removal goes through onRemovePassConfirmed, with its own subscription and loading
 * indicator. Both subscriptions are disposed in onDestroy. Outcomes go to the host through
 * Callbacks, which is read from the attached context and cleared on detach, and analytics events
 * are posted on the injected event bus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StudentLandingFragmentBinding
import logging.Logger
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.adapter.StudentPassAdapter
import gr.bribenor.com.clickdelivery.tracker.PageActionEvent
import gr.bribenor.com.clickdelivery.tracker.PageViewEvent
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import resource.Resource
import org.greenrobot.eventbus.EventBus

class StudentLandingFragment :
    Hilt_StudentLandingFragment<StudentLandingFragmentBinding>(),
    StudentPassAdapter.Callbacks,
    RemoveStudentPassBottomSheet.RemovePassListener {

    /**
     * Implemented by the host; if the host does not implement it, every call below is skipped.
     */
    interface Callbacks {
        fun onProceedClicked()
        fun onStudentPassRemoved()
        fun onTermsClicked()
    }

    private var callbacks: Callbacks? = null

    /**
     * Created on first use and kept for the fragment's lifetime; the fragment itself receives the
     * row callbacks.
     */
    private val studentPassAdapter by lazy { StudentPassAdapter(this) }

    private val viewModel by viewModels<StudentPassViewModel>()
    /**
     * Holds the current load subscription, which each observeState call replaces.
     */
    private var disposable: Disposable? = null
    private var removeDisposable: Disposable? = null

    @Inject
    lateinit var eventBus: EventBus

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup?
    ): StudentLandingFragmentBinding {
        return StudentLandingFragmentBinding.inflate(layoutInflater, root, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null when the host does not implement Callbacks, so every use of callbacks is
        // null-checked.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the data load and the pass removal, if still running.
        disposable?.dispose()
        removeDisposable?.dispose()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    private fun init() {
        setupStatusBar()
        setupBackButton()
        setupListeners()
        // The adapter is attached before observeState starts loading, so items set on success have
        // a list to appear in.
        setupRecyclerView()
        observeState()
    }

    /**
     * Logs the throwable when there is one and then leaves the screen through back navigation; a
     * Resource.Error calls this without a throwable, so nothing is logged in that case.
     */
    private fun handleError(throwable: Throwable? = null) {
        throwable?.let { Logger.e(it) }
        activity?.onBackPressed()
    }

    private fun observeState(showSuccessSnackView: Boolean = false) {
        // Disposing first keeps only one load running, so repeated refresh calls do not stack
        // subscriptions.
        disposable?.dispose()
        disposable = viewModel.getStudentPassData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showShimmerView() }
            .doAfterTerminate { hideShimmerView() }
            .subscribeBy(
                onSuccess = {
                    if (showSuccessSnackView) {
                        // Shown only when refresh passed true, before the views are refilled.
                        showSnackBar(getString(StringResources.student_landing_snack_message))
                    }
                    handleUiState(it.verificationData)
                },
                onError = ::handleError
            )
    }

    private fun handleUiState(uiState: Resource<StudentPassDataModel>) {
        if (uiState is Resource.Success) {
            // A success with null data returns without touching the views; states other than
            // Success and Error fall through with no effect.
            uiState.data?.apply { setupViews(this) } ?: return
        } else if (uiState is Resource.Error) {
            handleError()
        }
    }

    private fun setupViews(data: StudentPassDataModel) {
        setupCover(data.cover)
        setupTitle(data.title)
        setupAdapter(data.entries)
        setupProceedButton(data.verified)
        setupTransitionState(data.hasSections())
    }

    private fun setupAdapter(items: List<LandingItem>) {
        studentPassAdapter.setItems(items)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The list's size does not depend on its content, so item changes do not trigger a
            // relayout of the RecyclerView itself.
            setHasFixedSize(true)
            adapter = studentPassAdapter
        }
    }

    private fun setupStatusBar() {
        // Extend the toolbar by the status bar height in both motion states
        binding?.motionLayout?.apply {
            // Both states get the same height: a 56px dimension with a 24px status bar would give
            // 80px in each.
            getConstraintSet(ViewIds.start)?.constrainHeight(
                ViewIds.toolbarView,
                resources.getDimensionPixelSize(DimensionResourceIds.map_preview_toolbar_view_height) + getStatusBarHeight()
            )
            getConstraintSet(ViewIds.end)?.constrainHeight(
                ViewIds.toolbarView,
                resources.getDimensionPixelSize(DimensionResourceIds.map_preview_toolbar_view_height) + getStatusBarHeight()
            )
        }
    }

    private fun setupTitle(title: String?) {
        binding?.toolbarTitle?.text = title
    }

    private fun setupBackButton() {
        binding?.backButton?.applyStatusBarTopMargin()
    }

    private fun setupListeners() {
        binding?.backButton?.singleClick {
            activity?.onBackPressed()
        }
    }

    private fun setupCover(cover: String?) {
        // A null cover leaves the image view as it is.
        binding?.imageViewCover?.let { imageView ->
            cover?.let { imageView.loadRectImage(cover) }
        }
    }

    private fun setupProceedButton(isVerified: Boolean) {
        binding?.proceedButton?.apply {
            // An unverified pass shows the button, and a click posts a page view event and then
            // notifies the host; a verified pass hides it and sets no listener.
            if (isVerified.not()) {
                setOnClickListener {
                    eventBus.post(PageViewEvent(getScreenType()))
                    this@StudentLandingFragment.callbacks?.onProceedClicked()
                }
            }
        }?.apply {
            isVisible = isVerified.not()
        }
    }

    private fun setupTransitionState(showCard: Boolean) {
        // The motion transition is only enabled when there are sections
        binding?.motionLayout?.getTransition(ViewIds.transition)?.setEnabled(showCard)
    }

    private fun showShimmerView() {
        binding?.skeleton?.isVisible = true
    }

    private fun hideShimmerView() {
        binding?.skeleton?.isVisible = false
    }

    override fun onRemovePassConfirmed() {
        // Replaces any earlier removal request. A removal error is only logged and the screen stays open.
        removeDisposable?.dispose()
        // On completion the host is told through onStudentPassRemoved; this screen does not reload
        // its data.
        removeDisposable = viewModel.onRemoveStudentPass()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { dismissLoading() }
            .subscribeBy(
                onError = { Logger.e(it) },
                onComplete = {
                    callbacks?.onStudentPassRemoved()
                }
            )
    }

    /**
     * Screen name used in both the page view and the page action events.
     */
    override fun getScreenType() = "user_student_landing"

    override fun onRemoveStudentPassClicked() {
        // Posts the click action before opening the confirmation sheet in the child fragment
        // manager, whose parent implements RemovePassListener.
        eventBus.post(PageActionEvent(getScreenType(), PageActionEvent.UserActionType.CLICKED))
        RemoveStudentPassBottomSheet
            .newInstance()
            .show(childFragmentManager, tag)
    }

    override fun onTermsClicked() {
        // Forwards to the host; nothing happens when no host callbacks are attached.
        this.callbacks?.onTermsClicked()
    }

    fun refresh(isComingFromReverification: Boolean) {
        // Lets the host reload the screen; passing true shows the success snackbar once the data
        // arrives.
        observeState(isComingFromReverification)
    }

    companion object {

        /**
         * Takes no arguments; all content comes from the view model.
         */
        fun newInstance(): StudentLandingFragment {
            return StudentLandingFragment()
        }
    }
}
