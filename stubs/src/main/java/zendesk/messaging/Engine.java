/*
 * Stand-in for zendesk.messaging.Engine (the Zendesk messaging UI SDK), which no registry serves: the type that
 * MessagingActivity.builder().withEngines takes. The app hands it the stand-in ChatEngine.
 */
package zendesk.messaging;

public interface Engine {
}
