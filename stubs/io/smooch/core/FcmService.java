/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * A chat push's text (data key "text") becomes an unread message of the conversation it names
 * ("conversationId", else the current one), shown as a local notification.
 */
package io.smooch.core;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Map;

public final class FcmService {

    static final String CHANNEL_ID = "smooch_messages";

    private FcmService() {
    }

    public static void triggerSmoochNotification(Map<String, String> data, Context context) {
        String text = data.get("text");
        if (text == null) {
            return;
        }
        String conversationId = data.get("conversationId");
        Conversation conversation = conversationId != null ? Smooch.getConversationById(conversationId) : Smooch.getConversation();
        if (conversation != null) {
            conversation.addReceivedMessage(new Message(text, null, null));
        }
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager system = context.getSystemService(android.app.NotificationManager.class);
            if (system.getNotificationChannel(CHANNEL_ID) == null) {
                system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                        android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.sym_action_chat)
                .setContentTitle(data.get("name"))
                .setContentText(text)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(CHANNEL_ID, text.hashCode(), builder.build());
    }
}
