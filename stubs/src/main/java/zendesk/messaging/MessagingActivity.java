/*
 * Stand-in for zendesk.messaging.MessagingActivity (the Zendesk messaging UI SDK), which no registry serves.
 * Written from the app's call in ZendeskWrapperActivity: builder().withEngines(...).show(context, configuration)
 * opens the conversation screen. There is no chat service here, so the screen answers that no agent is
 * available (or, with the availability check turned off, that the visitor waits for one) and sends nothing.
 */
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.chat.ChatConfiguration;

public class MessagingActivity extends Activity {
    public static final String EXTRA_AGENT_AVAILABILITY = "zendesk.messaging.agent_availability";
    public static final String NO_AGENTS_TEXT = "No agents are available right now.";
    public static final String WAITING_TEXT = "Waiting for an agent\u2026";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean checkAvailability = getIntent().getBooleanExtra(EXTRA_AGENT_AVAILABILITY, true);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(checkAvailability ? NO_AGENTS_TEXT : WAITING_TEXT);
        setContentView(message);
    }

    public static class Builder {
        private Engine[] engines = new Engine[0];

        public Builder withEngines(Engine... engines) {
            this.engines = engines;
            return this;
        }

        public void show(Context context, ChatConfiguration... configurations) {
            if (engines.length == 0) {
                throw new IllegalStateException("No engine given to MessagingActivity.");
            }
            boolean checkAvailability = true;
            for (ChatConfiguration configuration : configurations) {
                checkAvailability = configuration.isAgentAvailabilityEnabled();
            }
            Intent intent = new Intent(context, MessagingActivity.class)
                    .putExtra(EXTRA_AGENT_AVAILABILITY, checkAvailability);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
