package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;

/**
 * Supplies CartManager from AppModule with no inputs; the factory itself holds no state.
 */
public final class CartManagerFactory implements Jc.d_2<CartManager> {
    @Override
    public CartManager get() {
        return provideCartManager();
    }

    public static CartManagerFactory create() {
        return CartManagerFactory.SingletonHolder.getInstance();
    }

    public static CartManager provideCartManager() {
        return Jc.c_2.d(AppModule.INSTANCE.provideCartManager());
    }

    /**
     * Lazily created by the JVM on the first getInstance call, exactly once.
     */
    private static final class SingletonHolder {
        private static final CartManagerFactory INSTANCE = new CartManagerFactory();

        static CartManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
