/*
 * Provides Retrofit from NetworkServiceModule with no inputs, using the same shared-instance
 * pattern as the other no-argument factories.
 */
package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
    @Override
    public Retrofit get() {
        // A new module call each time; this factory keeps no Retrofit of its own, so reuse depends
        // on the module or component scoping.
        return provideRetrofit();
    }

    public static RetrofitFactory create() {
        return RetrofitFactory.SingletonHolder.getInstance();
    }

    /**
     * Null-checked so a missing Retrofit surfaces here rather than when a service is later built
     * from it.
     */
    public static Retrofit provideRetrofit() {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideRetrofit());
    }

    private static final class SingletonHolder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();

        static RetrofitFactory getInstance() {
            return INSTANCE;
        }
    }
}
