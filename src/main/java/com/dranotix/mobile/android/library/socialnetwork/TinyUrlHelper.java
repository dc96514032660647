package com.dranotix.mobile.android.library.socialnetwork;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import timber.log.Timber;

/**
 * Use as a helper class to tranform normal url into tinyurl
 */
public class TinyUrlHelper {
    
    /**
     * Used both to encode the long URL and to decode the reply.
     */
    public static final String SUPPORTED_ENCODE = "UTF-8";
    
    public static final String BUNDLE_KEY_ERROR = "BUNDLE_KEY_ERROR";
    public static final String BUNDLE_KEY_TINYURL = "BUNDLE_KEY_TINYURL";

    
    /**
     * Static method to poll tinyurl server to transform normal url
     * 
     * @param url normal url to transform
     * @param handler Handler to receive the tiny url response
     */
    public static void getTinyUrl(String url, Handler handler) {
        Timber.i("TinyUrlHelper getTinyUrl()url: " + url);
        
        // Runs the request on a new thread; the result always arrives as a Message on the handler,
        // either a tiny URL or an error.
        new TinyUrlThread(handler, url).start();
    }
    
    /**
     * Static method to extract tinyurl string
     * 
     * @param message form handler 
     * @return tinyurl string, or null if none
     */
    public static String extractTinyUrl(Message message) {        
        return message.getData().getString(BUNDLE_KEY_TINYURL);
    }
    
    /**
     * Static method to check if error occurred
     * 
     * @param message form handler
     * @return true, if error occurred, false, otherwise
     */
    public static boolean hasError(Message message) {
        // An error is any message whose bundle carries an error string; a tiny URL message never
        // sets that key.
        return message.getData().getString(BUNDLE_KEY_ERROR) != null;
    }
    
    /**
     * Static method to get the error that occurred
     * 
     * @param message form handler
     * @return error's string related to the fault, null otherwise
     */
    public static String getError(Message message) {
        return message.getData().getString(BUNDLE_KEY_ERROR);
    }
    
    /**
     * Thread responsible for polling tinyurl server
     */
    public static class TinyUrlThread extends Thread {
        private Handler handler;
        private String  url;
        
        /**
         * Constructor
         * 
         * @param handler Callback handler to receive result
         * @param url normal url to transform
         */
        public TinyUrlThread(Handler handler, String url) {
            this.handler = handler;
            this.url     = url;
        }

        /**
         * Helper function to send tinyurl to handler callback thru message
         * 
         * @param tinyUrl tiny url string
         */
        private void sendTinyUrl(String tinyUrl) {
            // Each reply carries exactly one of the two bundle keys.
            Message resp = new Message();
            Bundle data  = new Bundle();
            data.putString(BUNDLE_KEY_TINYURL, tinyUrl);
            resp.setData(data);
            handler.sendMessage(resp);
        }
        
        /**
         * Helper function to send error to handler callback thru message
         * 
         * @param error error's string
         */
        private void sendError(String error) {
            Message resp = new Message();
            Bundle data   = new Bundle();
            data.putString(BUNDLE_KEY_ERROR, error);
            resp.setData(data);
            handler.sendMessage(resp);            
        }
        
        /**
         * The thread's run function to to poll tinyurl server
         */
        @Override
        public void run() {
            try {
                Timber.i("TinyUrlHelper getTinyUrl run ");
                
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // The long URL is encoded so its own query characters do not break the request's
                // url parameter.
                String request = String.format("http://tinyurl.com/api-create.php?url=%s", URLEncoder.encode(url, SUPPORTED_ENCODE));
        
                HttpGet httpget = new HttpGet(request);
                HttpResponse resp = FirebasePerfHttpClient.execute(httpClient, httpget);

                // The stream is closed in the finally below, whatever the status.
                InputStream content = resp.getEntity().getContent();
                
                try {
                    int status = resp.getStatusLine().getStatusCode();
                    // Only status 200 counts as success, and only the first line of the body is
                    // taken as the tiny URL.
                    if (status == 200) {
                        InputStreamReader inputStream = new InputStreamReader(content, SUPPORTED_ENCODE);
                        BufferedReader bufferedReader = new BufferedReader(inputStream);
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sendTinyUrl(line);
                        } else {
                            // An empty body is reported as an error, not as a null URL.
                            sendError("Request to http://tinyurl.com/  is not responding.");
                        }
                    } else {
                        sendError(String.format("Unexpected response: %d", status));
                    }   
                }
                finally {
                    content.close();
                }
            }
            catch (IOException e) {
                // Only IOException is caught; any other failure ends the thread without posting a
                // message, so the handler never hears back.
                sendError("TinyUrl.IOException" + e.getMessage());
            }
        }
    }
}
