/*
 * Creates the PayloadProcessor by delegating to ProvidersModule.providePushNotificationUseCase
 * rather than UseCaseModule. It gathers six inputs: an Android Context, the user use case, a
 * CoroutineScope, a PushNotificationHandler, a greenrobot EventBus and the RemoteConfigFlags. Each
 * get() resolves all six providers and forwards the values in that order. The module result must
 * be non-null, or a NullPointerException is thrown.
 */
package app.di2;

import android.content.Context;

import com.bribenor.domain.usecase.PayloadProcessor;
import com.bribenor.domain.usecase.user.UserUseCase;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;
import javax.inject.Provider;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;

public final class PushNotificationUseCaseFactory implements Factory<PayloadProcessor> {
  /**
   * Resolved again on each get(). Which Context is supplied is decided by the graph binding, not
   * here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * The CoroutineScope is passed through as is; whatever binding supplies it owns its lifetime,
   * not this factory.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  public PushNotificationUseCaseFactory(Provider<Context> contextProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<EventBus> eventBusProvider, Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static PushNotificationUseCaseFactory create(Provider<Context> contextProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<EventBus> eventBusProvider, Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new PushNotificationUseCaseFactory(contextProvider, userUseCaseProvider, coroutineScopeProvider, pushNotificationHandlerProvider, eventBusProvider, remoteConfigManagerProvider);
  }

  /**
   * Static, so it can be called with ready-made instances. The six arguments reach the module in
   * the order they are declared here.
   */
  public static PayloadProcessor providePushNotificationUseCase(Context context,
      UserUseCase userUseCase, CoroutineScope coroutineScope,
      PushNotificationHandler pushNotificationHandler, EventBus eventBus,
      RemoteConfigFlags remoteConfigFlags) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.providePushNotificationUseCase(context, userUseCase, coroutineScope, pushNotificationHandler, eventBus, remoteConfigFlags));
  }

  @Override
  public PayloadProcessor get() {
    // Left-to-right evaluation resolves the context provider first and the remote config provider
    // last.
    return providePushNotificationUseCase(contextProvider.get(), userUseCaseProvider.get(), coroutineScopeProvider.get(), pushNotificationHandlerProvider.get(), eventBusProvider.get(), remoteConfigManagerProvider.get());
  }
}
