/*
 * Runs the student pass flow. On a fresh start it shows the landing fragment. The landing
 * fragment, the input chooser sheet and the manual input fragment then call back into this
 * activity to open the terms page, choose camera or manual entry, and report that a pass was
 * removed or verified. Removal and verification both end in refresh, which returns a RESULT_OK
 * result with a refresh flag to the caller, marks the launcher cache for refresh in most cases,
 * and reloads the landing fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student

import transition.TransitionType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.StudentActivityBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputTypeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import com.bribenor.domain.cache.CacheStore

class StudentActivity :
    HiltStudentActivity(),
    StudentLandingFragment.Callbacks,
    StudentPassInputTypeSelectionBottomSheet.InputTypeCallbacks,
    StudentPassManualInputFragment.Callbacks {

    companion object {

        /**
         * Set to true in the result by refresh, so a caller that started this activity for a
         * result can tell that it should reload.
         */
        const val EXTRA_SHOULD_REFRESH = "extra_should_refresh"
        const val REQUEST_STUDENT = 1

        fun getIntent(packageContext: Context) = Intent(packageContext, StudentActivity::class.java)
    }

    // region Activity
    override fun getTransitionType() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater) = StudentActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The landing fragment is added only on a fresh start, because after recreation the
        // fragment manager restores the fragments it already had, and adding it again would show
        // it twice.
        if (savedInstanceState == null) {
            openStudentLandingFragment()
        }
    }
    // endregion Activity

    // region Callbacks
    override fun onTermsClicked() {
        openFragment(
            WebViewFragment.newInstance(
                MenuEntry(StringResources.about_terms, getString(StringResources.static_url_terms), Drawables.ic_edit_16dp)
            ),
            addToBackStack = true
        )
    }

    override fun onProceedClicked() {
        // The availability check answers through a callback, so the next screen opens only after
        // it replies. True opens the chooser sheet, and false skips it and goes straight to manual
        // entry.
        MapAndScanServices.areCameraScanModulesAvailable(this) { available ->
            if (available) openInputTypeSelection()
            else openManualInput()
        }
    }
    // endregion Callbacks

    // region Student Activation
    override fun openCamera() {
        // The scanned text, which may be null, goes into the manual input fragment instead of
        // being used directly, so both the camera path and the manual path end in that fragment.
        MapAndScanServices.openCameraScan(this, { scannedValue: String? ->
            openStudentPassManualInputFragment(scannedValue)
        })
    }

    override fun openManualInput() {
        openStudentPassManualInputFragment()
    }

    override fun onStudentPassRemoved() {
        refresh()
    }

    /**
     * Goes back from the current screen first, then refreshes with onlyStudentData set to true.
     * Pass removal uses the default false instead.
     */
    override fun onStudentVerificationSuccess() {
        onBackPressed()
        refresh(true)
    }
    // endregion Student Activation

    // region Navigation
    private fun openInputTypeSelection() {
        StudentPassInputTypeSelectionBottomSheet.newInstance()
            .show(supportFragmentManager, StudentPassInputTypeSelectionBottomSheet::class.simpleName)
    }

    private fun openStudentLandingFragment() {
        openFragment(
            StudentLandingFragment.newInstance(),
            true,
            false,
            true
        )
    }

    private fun openStudentPassManualInputFragment(scannedValue: String? = null) {
        openFragment(
            fragment = StudentPassManualInputFragment.newInstance(scannedValue),
            addToBackStack = true
        )
    }

    private fun refresh(onlyStudentData: Boolean = false) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(EXTRA_SHOULD_REFRESH, true)
            }
        )
        // callingActivity is null when the activity was not started for a result, and null never
        // equals the name, so the cache flag is set in that case too. It is skipped only when
        // ExploreShopsActivity is the caller.
        if (callingActivity?.className != ExploreShopsActivity::class.qualifiedName) {
            CacheStore.set(CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER, true)
        }
        // Only the first attached StudentLandingFragment is refreshed. If none is attached, only
        // the result and the cache flag change.
        supportFragmentManager.fragments
            .filterIsInstance<StudentLandingFragment>()
            .firstOrNull()
            ?.refresh(onlyStudentData)
    }
    // endregion Navigation
}
