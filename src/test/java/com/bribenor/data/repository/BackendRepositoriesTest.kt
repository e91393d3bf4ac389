/*
 * Runs the auth, account and search repositories over services that NetworkServiceModule builds on
 * a Retrofit aimed at a BackendServer. JUnit makes a new instance for each test, so each test gets
 * a newly started server, which stop() shuts down afterwards. A call carries a session only after
 * the test assigns signedIn, which the client's interceptor reads on every request. So a test must
 * log in and store the user before it asks for the account. The tests cast each answer to the
 * Resource case they expect, so an unexpected case fails with a ClassCastException.
 */
package com.bribenor.data.repository

import backend.BackendServer
import domain.user.User
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider
import gr.bribenor.com.clickdelivery.di.module.NetworkServiceModule
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import serialization.GsonBuilderProvider

/**
 * The app's repositories over the services NetworkServiceModule creates, against the backend stand-in. The Retrofit
 * is RetrofitProvider.createRetrofit's (its base URL setting, the app's Gson, Rx calls) less the client's interceptors,
 * which read the running App; the session header they send is sent here from the signed-in user.
 */
class BackendRepositoriesTest {

    private val backend = BackendServer.start(0)
    /**
     * Read when each request is sent, not when the client is built. Assigning it after login makes
     * every later request carry that user's session; while it or its session id is null, requests
     * go out unchanged.
     */
    private var signedIn: User? = null
    private val retrofit: Retrofit = run {
        // The server's URL is written into RetrofitProvider.baseUrl and read back for the builder
        // below, so that setting and this Retrofit point at the same server.
        RetrofitProvider.baseUrl = backend.baseUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val session = signedIn?.sessionId
            chain.proceed(if (session == null) chain.request()
                else chain.request().newBuilder().header(RetrofitProvider.HEADER_X_CORE_SESSION_ID, session).build())
        }.build()
        // The RxJava3 adapter lets the services return the Singles that the tests wait on with
        // blockingGet.
        Retrofit.Builder().client(client).addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilderProvider.build())).baseUrl(RetrofitProvider.baseUrl).build()
    }
    private val auth = AuthRepositoryImpl(NetworkServiceModule.provideAuthenticationService(retrofit))
    private val account = RemoteRepository(NetworkServiceModule.provideNetworkUserService(retrofit),
        NetworkServiceModule.provideAdjustService(retrofit), Dispatchers.Unconfined)

    @After
    fun stop() = backend.stop()

    @Test
    fun aRegisteredUserLogsInAndTheAccountIsFetchedWithThatSession() {
        auth.register("eleni@example.org", "eleni@example.org", "secret1", "secret1", "eleni", "Eleni", "Pappa", null).blockingGet()

        // Storing the logged-in user is the step that makes the getUser call below go out with a
        // session.
        signedIn = (auth.login("eleni@example.org", "secret1").blockingGet() as Resource.Success).data
        val user = (account.getUser().blockingGet() as Resource.Success).data as User

        assertEquals("eleni@example.org", user.email)
        assertEquals("Eleni", user.firstName)
    }

    @Test
    fun theServersErrorAnswersReachTheCallerWithTheirCode() {
        // No login follows, so signedIn stays null and getUser is sent without a session header;
        // the server answers that with authentication_error.
        auth.register("eleni@example.org", "eleni@example.org", "secret1", "secret1", "eleni", "Eleni", "Pappa", null).blockingGet()

        val wrongPassword = auth.login("eleni@example.org", "secret2").blockingGet() as Resource.Error
        val signedOut = account.getUser().blockingGet() as Resource.Error

        assertEquals("invalid_credentials", wrongPassword.errorCode)
        assertEquals("Wrong e-mail or password", wrongPassword.message)
        assertEquals("authentication_error", signedOut.errorCode)
    }

    @Test
    fun searchListsTheMatchingDishesUnderTheShopsThatDeliverToThePlace() {
        val search = SearchRepositoryImpl(NetworkServiceModule.provideSearchService(retrofit), 0, fake(), fake(), Dispatchers.Unconfined)

        // The same query at a second place must come back empty, so the results depend on the
        // delivery place and not only on the text.
        val athens = (search.getSearchResults("pita", 37.977, 23.742, null, null).blockingGet() as Resource.Success).data
        val thessaloniki = (search.getSearchResults("pita", 40.6356, 22.9356, null, null).blockingGet() as Resource.Success).data

        assertEquals(listOf("Pork souvlaki pita", "Chicken gyros pita"), athens.items.map { it.title })
        assertEquals(listOf("Souvlaki Corner"), athens.items.map { it.shop.title }.distinct())
        assertTrue(thessaloniki.items.isEmpty())
    }
}
