/*
 * Supplies a ComponentUseCase built from a single ComponentsRepository. get() resolves the one
 * provider, casts it and calls the static provide method, which delegates to
 * ProvidersModule.INSTANCE and throws on a null result.
 */
package app.di2;

import com.bribenor.domain.repository.ComponentsRepository;
import com.bribenor.domain.usecase.ComponentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommandUseCaseFactory implements Factory {
    private final Provider repositoryProvider;

    public CommandUseCaseFactory(Provider repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CommandUseCaseFactory create(Provider repositoryProvider) {
        return new CommandUseCaseFactory(repositoryProvider);
    }

    /**
     * Returns a ComponentUseCase, whatever the method name suggests.
     */
    public static ComponentUseCase provideCommandUseCase(ComponentsRepository repository) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideCommandUseCase(repository));
    }

    @Override
    public ComponentUseCase get() {
        return provideCommandUseCase((ComponentsRepository)repositoryProvider.get());
    }
}
