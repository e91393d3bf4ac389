package app.di2;

import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.usecase.product.ProductUseCase;

/**
 * Yields a ProductUseCase. The one provider is read on each get() call, not at construction, and
 * must return a ProductRepository or the cast fails.
 */
public final class ProductUseCaseFactory implements Jc.d_2 {
    private final Ke.a_2 repositoryProvider;

    public ProductUseCaseFactory(Ke.a_2 repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProductUseCaseFactory create(Ke.a_2 repositoryProvider) {
        return new ProductUseCaseFactory(repositoryProvider);
    }

    public static ProductUseCase provideProductUseCase(ProductRepository repository) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.provideProductUseCase(repository));
    }

    @Override
    public ProductUseCase get() {
        return provideProductUseCase((ProductRepository)repositoryProvider.get());
    }
}
