/*
 * Holds connection settings for S3-backed content: a host name and six bucket names fixed at
 * construction, plus a user agent and a search-suggest path that can be changed later through
 * setters.
 */
package com.obrenor.app.model;

public class S3ConfigParams {
	private String artistBucket;
	private String eventBucket;
	private String messageBucket;
	private String prefBucket;
	private String setlistBucket;
	private String userBucket;
	private String hostName;
	private String userAgent;
	private String tmolSearchSuggestPath;
    
       /**
        * Only the host and bucket names are set here. userAgent and tmolSearchSuggestPath stay
        * null until their setters are called, and the host and bucket values cannot be changed
        * after construction.
        */
       public S3ConfigParams(String hostName,String artistBucket,String eventBucket,String messageBucket,
               String prefBucket,String setlistBucket,String userBucket) {
           this.hostName = hostName;
           this.artistBucket = artistBucket;
           this.eventBucket = eventBucket;
           this.messageBucket = messageBucket;
           this.prefBucket = prefBucket;
           this.setlistBucket = setlistBucket;
           this.userBucket = userBucket;
       }
       
	public String getArtistBucket() {
		return artistBucket;
	}
	public String getEventBucket() {
		return eventBucket;
	}
	public String getMessageBucket() {
		return messageBucket;
	}
	public String getPrefBucket() {
		return prefBucket;
	}
	public String getSetlistBucket() {
		return setlistBucket;
	}
	public String getUserBucket() {
		return userBucket;
	}
	public String getHostName() {
		return hostName;
	}
	public String getUserAgent() {
		return userAgent;
	}
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	public String getTmolSearchSuggestPath() {
		return tmolSearchSuggestPath;
	}
	public void setTmolSearchSuggestPath(String tmolSearchSuggestPath) {
		this.tmolSearchSuggestPath = tmolSearchSuggestPath;
	}
	
}
