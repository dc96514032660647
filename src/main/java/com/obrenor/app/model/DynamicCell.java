/*
 * Configuration for one cell of a dynamic panel: an index used for ordering, a label, a URL, and
 * optional parameter names that getUrlWithParameters turns into a query string. compareTo sorts
 * cells by ascending index.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Data object holding configuration information about a specific dynamic panel cell. 
 * 
 *
 */
public class DynamicCell implements Serializable, Comparable<DynamicCell> {

    private int index;
    private String label;
    private String url;
    private String[] linkParameters;

    /**
     * Leaves linkParameters null, so getUrlWithParameters returns the bare url.
     */
    public DynamicCell(int index, String label, String url) {
        this.index = index;
        this.label = label;
        this.url = url;
    }

    public DynamicCell(int index, String label, String url, String[] linkParameters) {
		this.index = index;
		this.label = label;
		this.url = url;
		// Copies the array, so later changes to the caller's array do not reach this cell; a null
		// array throws NullPointerException here.
		this.linkParameters = linkParameters.clone();
	}

	public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    /**
     * Only the names UUID and TAP_EMAIL, matched case-sensitively, receive values; other names and
     * empty values are skipped. Example: url "shop" with parameters {"UUID","TAP_EMAIL"}, UUID "a
     * b" and a null email gives "shop/?uuid=a+b&". The trailing "&" is kept, and if no value is
     * added the result ends in "?".
     */
    public String getUrlWithParameters(String unanonymizedUUID, String unanonymizedTapEmail){
    	if (TmUtil.isEmpty(url)){
    		return url;
    	}
    	if (linkParameters == null || linkParameters.length <= 0){
    		return url;
    	}
    	
    	StringBuilder sb = new StringBuilder(url);
    	if (url.endsWith("/")){
    		// no need to append another slash
    	} else {
    		sb.append("/");
    	}
    	
    	sb.append("?");
    	for (int i = 0 ; i < linkParameters.length ; i++){
    		String paramName = linkParameters[i].toLowerCase();
    		String paramValue = null;
    		if ("UUID".equals(linkParameters[i])) {
    			paramValue = unanonymizedUUID;
    		} else if ("TAP_EMAIL".equals(linkParameters[i])) {
    			paramValue = unanonymizedTapEmail;
    		}
    		if (!TmUtil.isEmpty(paramValue)){
    			sb.append(paramName).append("=").append(encodeValue(paramValue));
    			sb.append("&");
    		}
    	}
    	return sb.toString();
    }

	/**
	 * Uses form encoding, so a space becomes "+"; if UTF-8 is reported unsupported, the raw value
	 * is returned.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	public int compareTo(DynamicCell another) {
		return getIndex() - another.getIndex();
	}

	/**
	 * Returns the stored array itself rather than a copy.
	 */
	public String[] getLinkParameters() {
		return linkParameters;
	}
	
	public void setLinkParameters(String[] linkParameters){
		this.linkParameters = linkParameters.clone();
	}
	
	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<index=").append(index);
        sb.append(", label=").append(label);
        sb.append(", url=").append(url);
        sb.append(", linkParameters=").append(linkParameters);
        sb.append(">");
        return sb.toString();
    }

}
