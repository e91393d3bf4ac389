/*
 * Checks PrivacyPresenter over a faked PrivacyDataSource whose two methods both return the current
 * answer, with a view that writes each callback into calls. answer starts as a response with
 * status ok, and tests replace it so that the next request sees a refusal or an error. The
 * presenter is rebuilt and attached in setUp, so calls starts empty in every test.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import android.app.Application
import app.data.shop.PrivacyDataSource
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.data.model.request.PrivacyProfileRequest
import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Personal data consent: fetching the choices and saving them, with the server's refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyPresenterTest {

    private val calls = mutableListOf<String>()
    /**
     * Read at the moment of each request, so changing it between requests affects only the later
     * ones.
     */
    private var answer: Single<PrivacyProfileResponse> = response("ok")
    private var sent: PrivacyProfileRequest? = null

    private val view = object : UserPrivacyDataView {
        override fun onUserPrivacyDataFetched(privacyProfileResponse: PrivacyProfileResponse) {
            calls += "fetched marketing=" + privacyProfileResponse.hasMarketingOptin()
        }
        override fun onUserPrivacyDataFetchError() { calls += "fetch error" }
        override fun onUserPrivacyDataSaved() { calls += "saved" }
        override fun onUserPrivacyDataSaveError() { calls += "save error" }
        override fun showLoading() { calls += "loading" }
        override fun dismissLoading() { calls += "loaded" }
        override fun showCancelableLoading() {}
    }

    private lateinit var presenter: PrivacyPresenter

    /**
     * The data always has marketing_optin true, so only the status changes between cases.
     */
    private fun response(status: String) =
        Single.just(Gson().fromJson("""{"status":"$status","data":{"marketing_optin":true}}""", PrivacyProfileResponse::class.java))

    @Before
    fun setUp() {
        presenter = PrivacyPresenter(fake<PrivacyDataSource>(
            "getPrivacyProfile" to { _ -> answer },
            "setPrivacyProfile" to { args -> sent = args[0] as PrivacyProfileRequest; answer },
        ))
        presenter.attachView(view)
    }

    @Test
    fun theFetchedChoicesReachTheScreenAndARefusalOrFailureIsAnError() {
        // Three fetches in turn: the ok answer delivers the data, while the error status and the
        // failed Single each give fetch error. loading and loaded wrap all three.
        presenter.requestPrivacyDataFetch()
        answer = response("error")
        presenter.requestPrivacyDataFetch()
        answer = Single.error(RuntimeException("no connection"))
        presenter.requestPrivacyDataFetch()

        assertEquals(
            listOf("loading", "fetched marketing=true", "loaded", "loading", "fetch error", "loaded", "loading", "fetch error", "loaded"),
            calls
        )
    }

    @Test
    fun savingSendsTheNewsletterChoiceWithTheMarketingOne() {
        presenter.savePrivacyData(true, false, null, true)

        // The four values passed in appear in order, followed by a fifth value, true.
        assertEquals(PrivacyProfileRequest(true, false, null, true, true), sent)
        assertEquals(listOf("loading", "saved", "loaded"), calls)
    }

    @Test
    fun aSaveTheServerRefusesIsReported() {
        answer = response("error")

        // A refused save reports save error and still ends with loaded.
        presenter.savePrivacyData(false, null, null, false)

        assertEquals(listOf("loading", "save error", "loaded"), calls)
    }
}
