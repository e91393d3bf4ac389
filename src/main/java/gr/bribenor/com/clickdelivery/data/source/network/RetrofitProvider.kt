/*
 * Builds the Retrofit instance for the backend API, on an OkHttp client whose interceptors
 * decorate every request. createRetrofit takes the builder from getHttpClientBuilder, which adds a
 * metadata interceptor and then the AuthorizationInterceptor, and may append a Cronet interceptor
 * before building. buildRequestWithMetaData stamps a language query parameter and the X-core
 * headers from session, configuration and cache state read at request time. The mutable
 * addRequestMetaDataLambda is shared state: updateScenario swaps it so later requests also carry
 * the testing headers.
 */
package gr.bribenor.com.clickdelivery.data.source.network

import serialization.GsonBuilderProvider
import authorization.AuthorizationInterceptor
import com.deliveryhero.perseus.PerseusApp
import com.google.android.gms.net.CronetProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bribenor.domain.cache.CacheStore
import di.accessors.ServiceAccessors
import logging.Logger
import reminders.Provisioning
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager as UserManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.chromium.net.CronetProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.google.net.cronet.okhttptransport.CronetInterceptor
import android.os.Build
import java.util.concurrent.TimeUnit

object RetrofitProvider {

    /**
     * Header names used by buildRequestWithMetaData; the two testing headers are private, so only
     * this object writes them.
     */
    const val HEADER_X_CORE_SESSION_ID = "X-core-session-id"
    const val HEADER_X_CORE_PROVISIONING_ID = "X-core-provisioning-id"
    const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    const val HEADER_X_CORE_PLATFORM = "X-core-platform"
    const val HEADER_X_CORE_INSTALLATION_ID = "X-core-installation-id"
    const val HEADER_X_CORE_THEME = "X-core-theme"
    private const val HEADER_X_TESTING_SCENARIO = "X-testing-scenario"
    private const val HEADER_X_TESTING_DELAY = "X-testing-delay"
    const val HEADER_X_CORE_OS = "X-core-os"
    const val HEADER_X_CORE_DEVICE_MODEL = "X-core-device-model"
    const val HEADER_X_CORE_PERSEUS_CLIENT_ID = "X-core-perseus-client-id"
    const val HEADER_X_CORE_PERSEUS_SESSION_ID = "X-core-perseus-session-id"
    const val HEADER_X_CORE_VERSION = "X-core-version"
    const val HEADER_X_CORE_CARRIER = "X-core-carrier"
    const val HEADER_X_CORE_ADJUST_ID = "X-core-adjust-id"

    /**
     * System property that points the app at another backend (for instance the stand-in on this
     * machine, "http://127.0.0.1:PORT/api/v1/"); read once, when this object is first used.
     */
    const val BASE_URL_PROPERTY = "clickdelivery.baseUrl"

    /**
     * Read once when the object initialises, but createRetrofit reads the current value, so a
     * change must happen before that call; Retrofit rejects a base URL whose path does not end in
     * "/".
     */
    var baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: "https://api.delivery.example/api/v1/"

    /**
     * Lambda used to create requests with metadata
     */
    private var addRequestMetaDataLambda: ((request: Request) -> Request) =
        { request: Request -> buildRequestWithMetaData(request, null, null) }

    /**
     * Function to be called in order to update Provisioning from Authorization
     */
    private val updateProvisioningLambda: (Provisioning) -> Unit =
        { provisioning: Provisioning ->
            ServiceAccessors.configurationUseCaseAccessor.updateProvisioning(provisioning)
        }
    /**
     * Handed to AuthorizationInterceptor; it only clears the local login through logoutLocal.
     */
    private val silentLoginFailedLambda: () -> Unit = {
        ServiceAccessors.authenticationUseCaseAccessor.logoutLocal()
    }

    private const val QUERY_LANG = "lang"

    private fun buildGson(): Gson {
        return GsonBuilderProvider.build()
    }

    /**
     * Headers are removed before being added so a request that passes through twice ends up with
     * one value per header rather than duplicates. Example: scenario 3 with delay null gives
     * X-testing-scenario "3" and X-testing-delay "false"; a null scenario sends neither.
     */
    fun buildRequestWithMetaData(request: Request, scenario: Int?, delay: Boolean?): Request {
        // The session language wins; the build default is used only when no language is set.
        val language = SessionManager.getInstance().language?.httpHeaderLanguage
            ?: BuildConfig.DEFAULT_LANGUAGE.httpHeaderLanguage
        val theme = ServiceAccessors.configurationUseCaseAccessor.themeAsHeader
        val installationId = ServiceAccessors.configurationUseCaseAccessor.installationId
        val carrier = SessionManager.getInstance().carrier ?: ""
        // A missing cache entry becomes an empty header; a cached value that is not a String makes
        // this cast throw.
        val adjustId = CacheStore.get(CacheStore.CacheKey.ADJUST_ID) as String? ?: ""

        // The language goes both into a "lang" query parameter and into Accept-Language.
        val newUrl = request.url.newBuilder()
            .addQueryParameter(QUERY_LANG, language)
            .build()
        val requestBuilder = request.newBuilder()
            .url(newUrl)

        requestBuilder.removeHeader(HEADER_ACCEPT_LANGUAGE).addHeader(
            HEADER_ACCEPT_LANGUAGE,
            language,
        )
            .removeHeader(HEADER_X_CORE_PLATFORM).addHeader(HEADER_X_CORE_PLATFORM, "android")
            .removeHeader(HEADER_X_CORE_DEVICE_MODEL)
            .addHeader(HEADER_X_CORE_DEVICE_MODEL, Build.MODEL).removeHeader(HEADER_X_CORE_OS)
            .addHeader(HEADER_X_CORE_OS, Build.VERSION.RELEASE).removeHeader(HEADER_X_CORE_THEME)
            .addHeader(HEADER_X_CORE_THEME, theme).removeHeader(HEADER_X_CORE_INSTALLATION_ID)
            .addHeader(HEADER_X_CORE_INSTALLATION_ID, installationId)
            .removeHeader(HEADER_X_CORE_PERSEUS_CLIENT_ID)
            .addHeader(HEADER_X_CORE_PERSEUS_CLIENT_ID, PerseusApp.h())
            .removeHeader(HEADER_X_CORE_PERSEUS_SESSION_ID)
            .addHeader(HEADER_X_CORE_PERSEUS_SESSION_ID, PerseusApp.n())
            .removeHeader(HEADER_X_CORE_CARRIER)
            .addHeader(HEADER_X_CORE_CARRIER, carrier)
            .removeHeader(HEADER_X_CORE_VERSION)
            .addHeader(HEADER_X_CORE_VERSION, "9.16.1 (1697)")
            .removeHeader(HEADER_X_CORE_ADJUST_ID)
            .addHeader(HEADER_X_CORE_ADJUST_ID, adjustId)



        // The session header is set only for a non-empty id; for a null or empty id any existing
        // header is left as it is.
        UserManager.getInstance().user?.sessionId?.let {
            if (it.isNotEmpty()) {
                requestBuilder.removeHeader(HEADER_X_CORE_SESSION_ID).addHeader(
                    HEADER_X_CORE_SESSION_ID,
                    it,
                )
            }
        }
        // Unlike the session id, a provisioning id is sent even when empty, as long as it is not
        // null.
        SessionManager.getInstance().provisioning?.id?.let {
            requestBuilder.removeHeader(HEADER_X_CORE_PROVISIONING_ID).addHeader(
                HEADER_X_CORE_PROVISIONING_ID,
                it,
            )
        }

        requestBuilder.removeHeader(HEADER_X_TESTING_SCENARIO)
        requestBuilder.removeHeader(HEADER_X_TESTING_DELAY)
        requestBuilder.removeHeader(HEADER_X_TESTING_SCENARIO)
        // Delay defaults to false, and is sent only together with a scenario.
        val withDelay = delay ?: false
        scenario?.let {
            run {
                requestBuilder.addHeader(
                    HEADER_X_TESTING_SCENARIO, it.toString()
                ).addHeader(
                    HEADER_X_TESTING_DELAY, withDelay.toString()
                )
            }
        }
        return requestBuilder.build()
    }

    private fun setupBasicAuth(httpClient: OkHttpClient.Builder) {
    }

    private fun setupBasicAuthClient(route: Route?, response: Response): Request {
        return response.request.newBuilder()
            .header("Authorization", Credentials.basic("client", "<client-password>"))
            .build()
    }

    private fun setupBasicAuthSecondary(route: Route?, response: Response): Request {
        return response.request.newBuilder()
            .header("Authorization", Credentials.basic("appuser", "<secondary-password>"))
            .build()
    }

    /**
     * Interceptors run in the order added, so AuthorizationInterceptor sees requests already
     * carrying the metadata.
     */
    private fun getHttpClientBuilder(): OkHttpClient.Builder {
        val httpClientBuilder = OkHttpClient.Builder()

        // Reads the current lambda on every request so that updateScenario takes effect
        httpClientBuilder.addInterceptor(
            Interceptor { chain: Interceptor.Chain ->
                chain.proceed(addRequestMetaDataLambda(chain.request()))
            },
        )

        // This receives the lambda as it stands when the client is built; a later updateScenario
        // replaces the field but not the reference held here.
        httpClientBuilder.addInterceptor(
            AuthorizationInterceptor(
                baseUrl,
                addRequestMetaDataLambda,
                ServiceAccessors.storageRepositoryAccessor,
                ServiceAccessors.userManagerRepositoryAccessor,
                updateProvisioningLambda,
                silentLoginFailedLambda,
            ),
        )

        setupBasicAuth(httpClientBuilder)
        // Set connect and read timeouts
        httpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
        return httpClientBuilder
    }

    /**
     * Each call builds a new client and Retrofit, reading baseUrl and the Cronet preference at
     * that moment.
     */
    fun createRetrofit(): Retrofit {
        val httpClientBuilder = getHttpClientBuilder()
        // Cronet is added after the other interceptors, so it receives the fully decorated
        // request.
        if (shouldCheckForCronet()) {
            initializeCronet(
                httpClientBuilder,
            )
        }

        return Retrofit.Builder()
            .client(httpClientBuilder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .baseUrl(baseUrl)
            .build()
    }

    /**
     * Defaults to enabled both when the preference is absent and when the loader returns null.
     */
    private fun shouldCheckForCronet(): Boolean {
        return ServiceAccessors.storageRepositoryAccessor.loadBooleanData(
            "pref_cronet_enabled",
            true
        ) ?: true
    }

    /**
     * Any failure here is logged and swallowed, leaving the client on plain OkHttp; the same
     * happens when no suitable provider or engine is found, because the null chain skips adding
     * the interceptor.
     */
    private fun initializeCronet(builder: OkHttpClient.Builder) {
        try {
            installCronetProvider()
            val cronetEngineBuilderList = CronetProvider.getAllProviders(App.getInstance().applicationContext)
            // Picks the first enabled provider, skipping the one named as the fallback.
            val cronetEngineBuilder = cronetEngineBuilderList.firstOrNull { it.isEnabled && it.name != "Fallback-Cronet-Provider" }
                ?.createBuilder()

            /* Trying to enable Brotli Compression */
            val cronetEngine = cronetEngineBuilder?.enableBrotli(true)?.build()

            cronetEngine?.let { cronet ->
                val newCronetInterceptor =
                    CronetInterceptor.newBuilder(cronet).build()
                builder.addInterceptor(newCronetInterceptor)
            }
        }
        catch (e: UnsatisfiedLinkError) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; only
            // this case also goes to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger.logException(e, "Cronet native library missing")
        } catch (ex: Exception) {
            Logger.logException(ex, "Cronet initialization failed")
        }
    }

    /**
     * runCatching captures any Throwable, so installation never throws to initializeCronet;
     * success means only that the call returned without throwing. The returned Result is not used
     * by its caller.
     */
    private fun installCronetProvider(): Result<Any> {
        val result = kotlin.runCatching {
            CronetProviderInstaller.installProvider(App.getInstance().applicationContext)
        }
        if (result.isSuccess) Logger.logInfo("Cronet provider initialisation")
        result.exceptionOrNull()?.let { Logger.logException(it) }
        return result
    }

    /**
     * The first interceptor reads the field on each request, so the new scenario applies to every
     * later request on clients already built; there is no way here to clear it back to no
     * scenario.
     */
    fun updateScenario(scenario: Int, delay: Boolean) {
        addRequestMetaDataLambda = { request: Request ->
            buildRequestWithMetaData(
                request,
                scenario,
                delay,
            )
        }
    }
}
