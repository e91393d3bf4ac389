/*
 * Stand-in for zendesk.chat.ChatEngine (the Zendesk Chat SDK), which no registry serves. Written from the app's
 * call in ZendeskWrapperActivity: the live-chat engine handed to the stand-in MessagingActivity. There is no chat
 * service here, so no agent is ever online.
 */
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
