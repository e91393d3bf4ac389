package app.di2;

import app.data.shop.JalnetecService;
import app.scheduling.SchedulerProvider;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;

/**
 * Five providers of one declared type. The casts in get() define what each must yield, so the
 * order of constructor arguments has to match them exactly.
 */
public final class JalnetecUseCaseFactory implements Jc.d_2 {
    private final Ke.a_2 jalnetecRepositoryProvider;

    private final Ke.a_2 cartUseCaseProvider;

    private final Ke.a_2 schedulerProvider;

    private final Ke.a_2 authenticationUseCaseProvider;

    private final Ke.a_2 appStateRepositoryProvider;

    public JalnetecUseCaseFactory(Ke.a_2 jalnetecRepositoryProvider,
            Ke.a_2 cartUseCaseProvider, Ke.a_2 schedulerProvider,
            Ke.a_2 authenticationUseCaseProvider, Ke.a_2 appStateRepositoryProvider) {
        this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.authenticationUseCaseProvider = authenticationUseCaseProvider;
        this.appStateRepositoryProvider = appStateRepositoryProvider;
    }

    public static JalnetecUseCaseFactory create(Ke.a_2 jalnetecRepositoryProvider,
            Ke.a_2 cartUseCaseProvider, Ke.a_2 schedulerProvider,
            Ke.a_2 authenticationUseCaseProvider, Ke.a_2 appStateRepositoryProvider) {
        return new JalnetecUseCaseFactory(jalnetecRepositoryProvider, cartUseCaseProvider, schedulerProvider, authenticationUseCaseProvider, appStateRepositoryProvider);
    }

    /**
     * The appConfigRepository parameter is typed ConfigRepository and is fed from the app state
     * provider. The jalnetec provider must yield a JalnetecService and the scheduler provider a
     * SchedulerProvider.
     */
    public static JalnetecUseCase provideJalnetecUseCase(JalnetecService jalnetecRepository,
            CartUseCase cartUseCase, SchedulerProvider schedulerProvider,
            AuthenticationUseCase authenticationUseCase, ConfigRepository appConfigRepository) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.provideJalnetecUseCase(jalnetecRepository, cartUseCase, schedulerProvider, authenticationUseCase, appConfigRepository));
    }

    @Override
    public JalnetecUseCase get() {
        // Each call queries all five providers anew, left to right, before building the use case.
        return provideJalnetecUseCase((JalnetecService)jalnetecRepositoryProvider.get(), (CartUseCase)cartUseCaseProvider.get(), (SchedulerProvider)schedulerProvider.get(), (AuthenticationUseCase)authenticationUseCaseProvider.get(), (ConfigRepository)appStateRepositoryProvider.get());
    }
}
