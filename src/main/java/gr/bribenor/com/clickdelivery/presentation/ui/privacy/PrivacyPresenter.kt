/*
 * Loads and saves the user's privacy profile through the data source and reports each outcome to
 * the attached view. Both requests show loading on subscribe and dismiss it once they terminate,
 * whether they succeed or fail. A response whose isSuccess() is false is handled like a thrown
 * error, which is also logged. Subscriptions join compositeDisposable, and the view is
 * null-checked on each use.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import app.data.shop.PrivacyDataSource
import app.lifecycle.Detachable
import app.lifecycle.DetachableImpl
import logging.Logger
import gr.bribenor.com.clickdelivery.data.model.request.PrivacyProfileRequest
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class PrivacyPresenter(
    private val privacyRepository: PrivacyDataSource
) : BasePresenterImpl<UserPrivacyDataView, Detachable>(DetachableImpl()), UserPrivacyDataPresenter {

    /**
     * Ends in exactly one view callback: the response on success, or the fetch error for a failed
     * response or an error.
     */
    override fun requestPrivacyDataFetch() {
        val requestSingle = privacyRepository.getPrivacyProfile()
                .doOnSubscribe {
                    this.view?.showLoading()
                }.doAfterTerminate {
                    this.view?.dismissLoading()
                }

        requestSingle.subscribeBy(
            onSuccess = { response ->
                if (response.isSuccess()) {
                    view?.onUserPrivacyDataFetched(response)
                } else {
                    view?.onUserPrivacyDataFetchError()
                }
            },
            onError = { error ->
                Logger.e(error)
                view?.onUserPrivacyDataFetchError()
            }
        ).addTo(compositeDisposable)
    }

    /**
     * The three review flags are nullable and passed on as given, while the partner-sharing flag
     * must be set.
     */
    override fun savePrivacyData(
        writeReviewFl: Boolean?,
        writeReviewSm: Boolean?,
        writeReviewPh: Boolean?,
        sharePrivacyWithPartners: Boolean
    ) {
        val savePrivacyProfileRequest = PrivacyProfileRequest(
            writeReviewFl,
            writeReviewSm,
            writeReviewPh,
            writeReviewFl,
            sharePrivacyWithPartners)

        val requestSingle = privacyRepository.setPrivacyProfile(savePrivacyProfileRequest)
                .doOnSubscribe {
                    this.view?.showLoading()
                }.doAfterTerminate {
                    this.view?.dismissLoading()
                }

        requestSingle.subscribeBy(
            onSuccess = { response ->
                if (response.isSuccess()) {
                    view?.onUserPrivacyDataSaved()
                } else {
                    view?.onUserPrivacyDataSaveError()
                }
            },
            onError = { error ->
                Logger.e(error)
                view?.onUserPrivacyDataSaveError()
            }
        ).addTo(compositeDisposable)
    }
}
