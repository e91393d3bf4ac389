/*
 * Stand-in for zendesk.chat.ChatConfiguration (the Zendesk Chat SDK), which no registry serves. Written from the
 * app's calls in ZendeskWrapperActivity: the chat options its builder sets, handed to the stand-in
 * MessagingActivity. With no chat service here there is no form to show, so only the agent-availability check
 * decides what the stand-in screen says; the form settings are taken and not used.
 */
package zendesk.chat;

public class ChatConfiguration {
    private final boolean agentAvailabilityEnabled;

    private ChatConfiguration(boolean agentAvailabilityEnabled) {
        this.agentAvailabilityEnabled = agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isAgentAvailabilityEnabled() {
        return agentAvailabilityEnabled;
    }

    public static class Builder {
        private boolean agentAvailabilityEnabled = true;

        public Builder withOfflineFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(agentAvailabilityEnabled);
        }
    }
}
