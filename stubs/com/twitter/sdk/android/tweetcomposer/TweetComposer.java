/*
 * Stand-in for Twitter Kit's TweetComposer (com.twitter.sdk.android.tweetcomposer), which no
 * registry serves: show() hands the tweet's text and URL to whichever app takes a shared text
 * (a chooser), as a plain ACTION_SEND.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;

        /**
         * A null context is kept, unlike Twitter Kit, which throws.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /** The text, then a space and the URL when both are set. */
        public Intent createIntent() {
            StringBuilder tweet = new StringBuilder();
            if (text != null) {
                tweet.append(text);
            }
            if (url != null) {
                if (tweet.length() > 0) {
                    tweet.append(' ');
                }
                tweet.append(url);
            }
            // Any text app may answer, while Twitter Kit targets the Twitter app, else a web page.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, tweet.toString());
            Intent chooser = Intent.createChooser(send, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return chooser;
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
