/*
 * Runs the help center screen. setup picks a view name from the query map, fetches the ticket URL
 * through the interactor and hands it to the view, with loading shown around the request.
 * createImageFile separately creates fresh JPEG files in a given directory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import app.action.Destination
import screen.ScreenType
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class HelpCenterPresenterImpl(interactor: HelpCenterInteractorImpl) : BasePresenterImpl<HelpCenterView, HelpCenterInteractor>(interactor),HelpCenterPresenter {



    override fun createImageFile(storageDir: File): File {
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // createTempFile adds random characters between prefix and suffix, so calls within the
        // same second still get distinct files.
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    override fun setup(map: Map<String, String>) {

        // A missing view key falls back to the HOME screen type's string, and the whole map, view
        // key included, is still sent as params.
        val viewName = map[Destination.HelpCenter.QueryKey.VIEW.value] ?: ScreenType.HOME.toString()

        // doAfterTerminate dismisses loading after either success or error.
        interactor.getTicket(viewName, map)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { error ->
                    Logger.e(error)
                    view?.onError(null, "")
                },
                onSuccess = { ticket ->
                    view?.onTicket(ticket)
                },
            )
            .addTo(compositeDisposable)


    }

}
