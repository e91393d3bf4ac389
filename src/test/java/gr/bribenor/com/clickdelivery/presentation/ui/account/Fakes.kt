package gr.bribenor.com.clickdelivery.presentation.ui.account

import java.lang.reflect.Proxy

/**
 * An instance of the interface [T] that answers the named methods with the given functions (called
 * with the arguments); any other call fails the test.
 */
inline fun <reified T : Any> fake(vararg answers: Pair<String, (List<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val answer = byName[method.name]
        when {
            answer != null -> answer(args?.toList() ?: emptyList())
            method.name == "toString" -> "fake " + T::class.java.simpleName
            method.name == "hashCode" -> System.identityHashCode(proxy)
            method.name == "equals" -> proxy === args?.get(0)
            method.isDefault -> java.lang.invoke.MethodHandles.privateLookupIn(T::class.java, java.lang.invoke.MethodHandles.lookup())
                .unreflectSpecial(method, T::class.java).bindTo(proxy).invokeWithArguments(*(args ?: emptyArray()))
            else -> throw AssertionError("unexpected call " + method.name)
        }
    } as T
}

/** Runs the io and main-thread schedulers in place for each test, so a presenter's chain completes before the test goes on. */
class TrampolineSchedulers : org.junit.rules.ExternalResource() {
    override fun before() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        io.reactivex.rxjava3.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
    }

    override fun after() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        io.reactivex.rxjava3.android.plugins.RxAndroidPlugins.reset()
    }
}
