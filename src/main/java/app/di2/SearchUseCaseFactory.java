/*
 * Produces a SearchUseCase by passing a SearchRepository and the RemoteConfigFlags to
 * UseCaseModule.provideSearchUseCase. get() fetches both from their providers each time it is
 * called, and the static provide method null-checks what the module returns.
 */
package app.di2;

import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.SearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

public final class SearchUseCaseFactory implements Factory<SearchUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The flags object is forwarded without being read; any flag evaluation happens in the module or
   * the use case, not in this factory.
   */
  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  public SearchUseCaseFactory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Same as calling the constructor; it is the static way to create the factory.
   */
  public static SearchUseCaseFactory create(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new SearchUseCaseFactory(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  public static SearchUseCase provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigFlags) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigFlags));
  }

  @Override
  public SearchUseCase get() {
    return provideSearchUseCase(searchRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}
