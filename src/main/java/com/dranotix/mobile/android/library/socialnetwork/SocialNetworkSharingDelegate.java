package com.dranotix.mobile.android.library.socialnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class handle social networking tasks of the application
 */

public class SocialNetworkSharingDelegate {

    /**
     * Lazily built singleton; getInstance is not synchronized, so first use from two threads could
     * build two instances and initialize Twitter twice.
     */
    private static SocialNetworkSharingDelegate instance;
    
    /**
     * Twitter must be initialized before any TweetComposer is shown, which is why every post goes
     * through this instance.
     */
    private SocialNetworkSharingDelegate() {
        Context context = SharedToolkit.getApplicationContext();
        TwitterAuthConfig authConfig =  new TwitterAuthConfig( context.getString(R.string.tm_twitter_consumer_key), 
                                                               context.getString(R.string.tm_twitter_consumer_secret_key));

        Twitter.initialize(new TwitterConfig.Builder(context).twitterAuthConfig(authConfig).build());
    }

    public static SocialNetworkSharingDelegate getInstance() {
        if( instance == null ) {
            instance = new SocialNetworkSharingDelegate();
        }
        
        return instance;
    }
    
    /**
     * Post on Twitter using tweeter default client from Twitter Inc
     * 
     * @param activity              Current activity source
     * @param event                 Event to post
     * @param showPostmessage       Enabled sharing message 
     *                              in the sharing dialog
     * @throws MalformedURLException 
     */
    public void postOnTwitter(Activity activity, Event event, boolean showPostmessage) throws MalformedURLException {
        // The event link is the site URL string with the event tap id appended, so the resource
        // must end where the id belongs.
        String eventUrl = activity.getString(R.string.tm_web_site_event_url) + event.getTapId();
        
        String sharingMessage = this.getSharingMessageContent(activity, event, showPostmessage);
        postOnTWitterShared(activity, eventUrl, sharingMessage);
    }
    
    /**
     * Post on Twitter using tweeter default client from Twitter Inc
     * 
     * @param activity
     * @param artist
     * @throws MalformedURLException
     */
    public void postOnTwitter(Activity activity, Artist artist) throws MalformedURLException {
        String artistUrl = activity.getString(R.string.tm_web_site_artist_url) + artist.getTapId();
        
        String sharingMessage = this.getSharingMessageContent(activity, artist);
        postOnTWitterShared(activity, artistUrl, sharingMessage);
    }
    
    /**
     * Post on Twitter using tweeter default client from Twitter Inc
     * 
     * @param activity
     * @param venue
     * @throws MalformedURLException
     */
    public void postOnTwitter(Activity activity, Venue venue) throws MalformedURLException {
        // Venues use getId rather than a tap id, unlike events and artists.
        String venueUrl = activity.getString(R.string.tm_web_site_venue_url) + venue.getId();
        
        String sharingMessage = this.getSharingMessageContent(activity, venue);
        postOnTWitterShared(activity, venueUrl, sharingMessage);
    }
    
    /**
     * Post on Twitter using tweeter default client from Twitter Inc
     * 
     * @param context
     * @param urlString
     * @param message
     * @throws MalformedURLException
     */
    private void postOnTWitterShared(Context context, String urlString, String message) throws MalformedURLException{
        // Throws MalformedURLException when the joined resource and id do not form a valid URL;
        // nothing is shown in that case.
        URL url = new URL(urlString);
        
        TweetComposer.Builder builder = new TweetComposer.Builder(context)
                .url(url)
                .text(message);
        builder.show();
    }
    
    /**
     * Share using default application messenger
     * 
     * @param activity              Current activity source
     * @param event                 Event to post
     */
    public void shareWithDefaultMessenger(Activity activity, Event event) {
        // Messenger sharing never includes the post message prefix.
        String message = this.getSharingMessageContent(activity, event, false);        
        String eventUrl = activity.getString(R.string.tm_web_site_event_url) + event.getTapId();

        Intent intent = getSmsIntent(activity, message, eventUrl);
        activity.startActivity(intent);
    }
    
    /**
     * Share an artist using default application messenger
     * 
     * @param activity
     * @param artist
     */
    public void shareWithDefaultMessengerArtist(Activity activity, Artist artist) {
        String message = this.getSharingMessageContent(activity, artist);        
        String artistUrl = activity.getString(R.string.tm_web_site_artist_url) + artist.getTapId();

        Intent intent = getSmsIntent(activity, message, artistUrl);
        activity.startActivity(intent);
    }
    
    /**
     * Share a venue using default application messenger
     * 
     * @param activity
     * @param venue
     */
    public void shareWithDefaultMessengerVenue(Activity activity, Venue venue) {
        String message = this.getSharingMessageContent(activity, venue);        
        String venueUrl = activity.getString(R.string.tm_web_site_venue_url) + venue.getId();

        Intent intent = getSmsIntent(activity, message, venueUrl);
        activity.startActivity(intent);
    }
    
    private Intent getSmsIntent(Activity activity, String message, String url) {
        String defaultSmsPackage = null;
        Intent returnIntent;
        // Check if device is smart mobile (KitKat or higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get the default sms package
            defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(activity); 
            // On KitKat and later the text and URL go together in EXTRA_TEXT, and the intent is
            // pinned to the default SMS app when one exists.
            returnIntent = new Intent(Intent.ACTION_SEND);
            returnIntent.setType("text/plain");
            returnIntent.putExtra(Intent.EXTRA_TEXT, message + url);
         } 
        // Dumb mobile
        else {
            // Before KitKat only the message is put in sms_body, so the URL is not included in the
            // text.
            returnIntent = new Intent(Intent.ACTION_VIEW);
            returnIntent.setType("vnd.android-dir/mms-sms");
            returnIntent.putExtra("sms_body", message );
        }
        
        // Stays null below KitKat or when no default SMS app is set, leaving the intent open to
        // any handler.
        if (defaultSmsPackage != null) {
            returnIntent.setPackage(defaultSmsPackage); // Set package if KitKat or higher
        }
        return returnIntent;
    }
    
    /**
     * Share the event using other applications
     * 
     * @param activity              Current activity source
     * @param event                 Event to post
     */
    public void shareWithOtherApps(Activity activity, Event event) {
        String message = this.getSharingMessageContent(activity, event, false);        
        String eventUrl = activity.getString(R.string.tm_web_site_event_url)  + event.getTapId();
        
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message + eventUrl);
        share.setType("text/plain");

        // The chooser title is the event title.
        Intent chooser = Intent.createChooser(share, event.getTitle());
        activity.startActivity(chooser);
    }
    
    /**
     * Share the artist using other applications
     * 
     * @param activity
     * @param artist
     */
    public void shareArtistWithOtherApps(Activity activity, Artist artist) {
        String message = this.getSharingMessageContent(activity, artist);        
        String artistUrl = activity.getString(R.string.tm_web_site_artist_url)  + artist.getTapId();
        
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message + artistUrl);
        share.setType("text/plain");

        Intent chooser = Intent.createChooser(share, artist.getArtistName());
        activity.startActivity(chooser);
    }
    
    /**
     * Share the venue using other applications
     * 
     * @param activity
     * @param venue
     */
    public void shareVenueWithOtherApps(Activity activity, Venue venue) {
        String message = this.getSharingMessageContent(activity, venue);        
        String venueUrl = activity.getString(R.string.tm_web_site_venue_url)  + venue.getId();
        
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message + venueUrl);
        share.setType("text/plain");

        Intent chooser = Intent.createChooser(share, venue.getVenueName());
        activity.startActivity(chooser);
    }
    
    /**
     * Builds "<post message> <title> at <venue>[ on <date>]. ", with the prefix only when
     * showPostmessage is set; the trailing space lets the URL be appended directly.
     */
    private String getSharingMessageContent(Context context, Event event, boolean showPostmessage) {
        StringBuilder sb = new StringBuilder();
        if( showPostmessage ) {
            sb.append(context.getString(R.string.tm_social_network_share_post_message));
            sb.append(" ");
        }
        sb.append(event.getTitle());
        sb.append(" at ");
        // Assumes the event has a venue; a null venue throws here.
        sb.append(event.getVenue().getVenueName());
        if (event.getLongFormattedEventDate() != null) {
            sb.append(" on ");
            sb.append(event.getLongFormattedEventDate());
        }
        sb.append(". ");
        return sb.toString();
    }

    /**
     * Builds "<artist prefix> <name> " with a trailing space so the URL can follow directly.
     */
    private String getSharingMessageContent(Context context, Artist artist) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.tm_social_network_share_post_message_artist));
        sb.append(" ");
        sb.append(artist.getArtistName());
        sb.append(" ");
        return sb.toString();
    }
    
    private String getSharingMessageContent(Context context, Venue venue) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.tm_social_network_share_post_message_venue));
        sb.append(" ");
        sb.append(venue.getVenueName());
        sb.append(" ");
        return sb.toString();
    }

}
