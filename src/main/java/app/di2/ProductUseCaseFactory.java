/*
 * Supplies a ProductUseCase built from one ProductRepository. get() resolves the single provider,
 * casts it and passes it to the static provide method, which asks ProvidersModule.INSTANCE for the
 * use case and throws if it returns null.
 */
package app.di2;

import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.usecase.product.ProductUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductUseCaseFactory implements Factory {
    private final Provider repositoryProvider;

    public ProductUseCaseFactory(Provider repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProductUseCaseFactory create(Provider repositoryProvider) {
        return new ProductUseCaseFactory(repositoryProvider);
    }

    public static ProductUseCase provideProductUseCase(ProductRepository repository) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideProductUseCase(repository));
    }

    @Override
    public ProductUseCase get() {
        // This class keeps nothing between calls, so every call goes back to the provider and the
        // module.
        return provideProductUseCase((ProductRepository)repositoryProvider.get());
    }
}
