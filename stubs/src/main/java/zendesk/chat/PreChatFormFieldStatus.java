/*
 * Stand-in for zendesk.chat.PreChatFormFieldStatus (the Zendesk Chat SDK), which no registry serves. Written from
 * the app's calls in ZendeskWrapperActivity: how a pre-chat form field is shown.
 */
package zendesk.chat;

public enum PreChatFormFieldStatus {
    OPTIONAL,
    REQUIRED,
    HIDDEN
}
