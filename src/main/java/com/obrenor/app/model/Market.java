/*
 * Holds one market's data: its name, the event, venue and artist adapter lists, featured events, a
 * result count, and download and file timestamps. Each setter only stores its argument, so the
 * downloaded flag and the lists change only when callers set them. toString prints the id, name
 * and timestamps but none of the lists.
 */
package com.obrenor.app.model;

import com.obrenor.app.model.ui.AdapterListArtist;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.model.ui.AdapterListVenue;

import java.io.Serializable;
import java.util.List;

/**
 * Object for storing a single market's data: its events, venues, artists and featured events.
 *
 */
public class Market extends AbstractEntity implements Serializable {
    private String marketName;
    /**
     * Stays at -1 until setResultCount is called, which keeps it apart from a real count of zero.
     */
    private int resultCount = -1;
    private long downloadTime;
    private long fileTimestamp;
    private AdapterListEvent eventList;
    private AdapterListVenue venuesList;
    private List<Event> featured;
    private AdapterListArtist artistList;
    /**
     * Stays false until setDownloaded(true) is called; storing lists does not change it.
     */
    private boolean downloaded = false;


    public AdapterListEvent getEventsList() {
        return eventList;
    }
    public AdapterListVenue getVenuesList() {
        return venuesList;
    }
    public int getResultCount(){
    	return this.resultCount;
    }
    /**
     * Fills the field that getVenuesList returns.
     */
    public void setVenueList(AdapterListVenue list) {
        this.venuesList = list;
    }
    /**
     * Stores the given list reference; getFeatured returns that same reference.
     */
    public void setFeatured(List<Event> list) {
        this.featured = list;
    }

    public void setEventList(AdapterListEvent list) {
        this.eventList = list;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }
    
    public List<Event> getFeatured() {
        return featured;
    }
    public String getMarketName() {
        return marketName;
    }
    
    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
    
    public boolean isDownloaded() {
    	return downloaded;
    }
    
    public void setDownloaded(boolean downloaded) {
    	this.downloaded = downloaded;
    }
    public void setArtistList(AdapterListArtist artistList) {
        this.artistList = artistList;
    }
    public AdapterListArtist getArtistList() {
        return this.artistList;
    }
    
    public long getDownloadTime() {
		return downloadTime;
	}
	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}
	public long getFileTimestamp() {
		return fileTimestamp;
	}
	public void setFileTimestamp(long fileTimestamp) {
		this.fileTimestamp = fileTimestamp;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
        sb.append("<id=").append(this.getId());
        sb.append(", marketName=").append(marketName);
        sb.append(", downloadTime=").append(downloadTime);
        sb.append(", fileTimestamp=").append(fileTimestamp);
        sb.append(">");
        return sb.toString();
	}
    
}
