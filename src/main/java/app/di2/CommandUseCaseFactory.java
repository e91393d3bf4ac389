package app.di2;

import com.bribenor.domain.repository.ComponentsRepository;
import com.bribenor.domain.usecase.ComponentUseCase;

/**
 * Yields a ComponentUseCase. The single provider is read on each get() call, never at
 * construction, and must return a ComponentsRepository.
 */
public final class CommandUseCaseFactory implements Jc.d_2 {
    private final Ke.a_2 repositoryProvider;

    public CommandUseCaseFactory(Ke.a_2 repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CommandUseCaseFactory create(Ke.a_2 repositoryProvider) {
        return new CommandUseCaseFactory(repositoryProvider);
    }

    public static ComponentUseCase provideCommandUseCase(ComponentsRepository repository) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.provideCommandUseCase(repository));
    }

    @Override
    public ComponentUseCase get() {
        return provideCommandUseCase((ComponentsRepository)repositoryProvider.get());
    }
}
