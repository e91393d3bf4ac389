package gr.bribenor.com.clickdelivery.presentation.global

import com.bribenor.domain.usecase.PayloadProcessor
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import push.PushProvider

/**
 * The FCM service: Braze handles its own pushes (in the base class), and every payload and new
 * token goes to the push notification use case, tagged as GMS. The use case passes the token on to
 * Braze and the server.
 */
class MessagingService : InjectingMessagingService() {

    @Inject
    lateinit var pushNotificationUseCase: PayloadProcessor

    override fun onNewToken(newToken: String) {
        pushNotificationUseCase.updateToken(newToken, PushProvider.GMS)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        pushNotificationUseCase.processPayload(remoteMessage.data, PushProvider.GMS)
    }
}
