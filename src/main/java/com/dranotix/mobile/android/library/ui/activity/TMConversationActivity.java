package com.dranotix.mobile.android.library.ui.activity;

import io.smooch.ui.ConversationActivity;

/**
 * The app's live chat conversation screen (the chat SDK's conversation screen), opened by
 * SunshineUtil.startConversationActivity; LiveChatActivitiyCallbacks follows it.
 */
public class TMConversationActivity extends ConversationActivity {
}
