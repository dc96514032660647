package com.obrenor.app.model;

/**
 * Implemented by objects that hold a LastModified header value.
 */
public interface LastModifiedHeaderInformer {
	
	/**
	 * Takes the header value as raw text, unparsed.
	 */
	public void setLastModified(String timeInfo);
	
	public String getLastModified();
	
}
