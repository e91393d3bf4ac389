/*
 * Declares no-argument getters through which callers obtain use cases, repositories, storage and
 * notification handling without constructor injection; the implementing component decides which
 * instance each call returns.
 */
package di.accessors;

import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.PayloadProcessor;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import image.ImageProvider;
import service.NetworkPinataService;

/**
 * Entry point into the singleton component for code that Hilt does not inject (ServiceAccessors,
 * JalnetecManager). The app component implements it.
 */
public interface AppComponent {
  AuthenticationUseCase authenticationUseCase();

  CartUseCase cartUseCase();

  ConfigurationUseCase configurationUseCase();

  /**
   * Several accessor names here differ from the type they return, as this one returns
   * ImageProvider; callers reach it by method name, so renaming the method and changing its type
   * are separate changes.
   */
  ImageProvider customImageFactory();

  DeepLinkNotificationHandler notificationActionHandler();

  NetworkPinataService jalnetecService();

  /**
   * The return type here is PayloadProcessor, whatever the accessor name suggests.
   */
  PayloadProcessor pushNotificationUseCase();

  RemoteConfigFlags remoteConfigManager();

  DataStorage storageRepository();

  TranslationDao translationDao();

  UserSession userManagerRepository();

  UserUseCase userUseCase();
}
