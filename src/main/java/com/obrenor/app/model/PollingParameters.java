/*
 * Holds the data a caller needs to poll for a result: the URL to poll, the wait time, whether
 * polling has finished, and a description, link and relation for the completion. Each field is set
 * and read through a plain accessor with no checks between fields.
 */
package com.obrenor.app.model;

import java.io.Serializable;

public class PollingParameters implements Serializable{
	private String url;
	/**
	 * Boxed, so it stays null until set, and toString then prints "null".
	 */
	private Double waitTime;
	private String completionDescription;
	private String completionHref;
	private String completionRel;
	private boolean isCompleted = false;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Double getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Double waitTime) {
		this.waitTime = waitTime;
	}

	public boolean getCompleted() {
		return isCompleted;
	}

	/**
	 * The Boolean argument is unboxed into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setCompleted(Boolean completed) {
		this.isCompleted = completed;
	}

	public String getCompletionDescription() {
		return completionDescription;
	}

	public void setCompletionDescription(String completionDescription) {
		this.completionDescription = completionDescription;
	}

	public String getCompletionHref() {
		return completionHref;
	}

	public void setCompletionHref(String completionHref) {
		this.completionHref = completionHref;
	}

	public String getCompletionRel() {
		return completionRel;
	}

	public void setCompletionRel(String completionRel) {
		this.completionRel = completionRel;
	}
	
	@Override
    public String toString() {
	    StringBuilder str = new StringBuilder();
	    // Prints only url and waitTime; the completion fields are left out.
	    str.append(this.getClass().getSimpleName()).append(" url=").append(url).append(", waitTime=").append(waitTime);
	    return  str.toString();
    }
}
