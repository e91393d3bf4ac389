/*
 * Delivers AppModule's CacheStore, provided under the provideMemoryCache name, to Dagger through a
 * stateless Factory reused across create() calls.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.domain.cache.CacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemoryCacheFactory implements Factory<CacheStore> {
    @Override
    public CacheStore get() {
        return provideMemoryCache();
    }

    public static MemoryCacheFactory create() {
        return MemoryCacheFactory.SingletonHolder.getInstance();
    }

    /**
     * Each call asks AppModule again; sharing one cache across injections needs scoping outside
     * this class, and a null result throws NullPointerException.
     */
    public static CacheStore provideMemoryCache() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMemoryCache());
    }

    private static final class SingletonHolder {
        private static final MemoryCacheFactory INSTANCE = new MemoryCacheFactory();

        static MemoryCacheFactory getInstance() {
            return INSTANCE;
        }
    }
}
