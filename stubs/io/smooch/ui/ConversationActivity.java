/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * The conversation screen: the conversation's messages, a text field and a send button.
 */
package io.smooch.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.smooch.core.Conversation;
import io.smooch.core.Message;
import io.smooch.core.Smooch;

public class ConversationActivity extends AppCompatActivity {

    static final String EXTRA_CONVERSATION_ID = "conversation_id";

    private TextView transcript;
    private Conversation conversation;

    public static IntentBuilder builder() {
        return new IntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        conversation = id != null ? Smooch.getConversationById(id) : Smooch.getConversation();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        transcript = new TextView(this);
        scroll.addView(transcript);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        final EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (conversation != null && !text.isEmpty()) {
                // Sending only adds the message to the conversation held on the device, unlike the
                // real SDK, which delivers it to the Sunshine Conversations server.
                conversation.sendMessage(new Message(text, null, null));
                input.setText("");
                showMessages();
            }
        });
        root.addView(send);
        setContentView(root);
        showMessages();
    }

    private void showMessages() {
        StringBuilder text = new StringBuilder();
        if (conversation != null) {
            conversation.markAllAsRead();
            for (Message message : conversation.getMessages()) {
                if (Boolean.TRUE.equals(message.getMetadata().get("isHidden"))) {
                    continue;
                }
                // Only the message text is shown and any media URL is ignored, unlike the real
                // conversation screen, which also displays media messages.
                text.append(message.isFromCurrentUser() ? "> " : "< ").append(message.getText()).append('\n');
            }
        }
        transcript.setText(text);
    }

    public static final class IntentBuilder {
        private String conversationId;

        public IntentBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ConversationActivity.class);
            if (conversationId != null) {
                intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
            }
            return intent;
        }
    }
}
