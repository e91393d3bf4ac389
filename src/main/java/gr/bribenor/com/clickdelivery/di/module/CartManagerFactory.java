/*
 * Adapts AppModule.provideCartManager() to Dagger's Factory contract, needing no inputs, with
 * create() returning a single stateless instance held in a nested holder class.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartManagerFactory implements Factory<CartManager> {
    @Override
    public CartManager get() {
        return provideCartManager();
    }

    public static CartManagerFactory create() {
        return CartManagerFactory.SingletonHolder.getInstance();
    }

    /**
     * Static so generated component code can obtain a CartManager without a factory object; a null
     * from the module fails here rather than later at the injection site.
     */
    public static CartManager provideCartManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCartManager());
    }

    /**
     * The JVM initializes this holder only when getInstance() is first called, so INSTANCE is
     * built lazily and exactly once even under concurrent create() calls.
     */
    private static final class SingletonHolder {
        private static final CartManagerFactory INSTANCE = new CartManagerFactory();

        static CartManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
