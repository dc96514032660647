package com.obrenor.app;

// This exception is thrown when S3 indicates that an error occurred.
public class S3ErrorException extends DataOperationException {

	/**
	 * Stores the dateTime value which was included in the request
	 */
	private long requestTime = 0;
	
	/**
	 * Stores the dateTime value reported by the server in the error response
	 */
	private long serverTime = 0;
	
	/**
	 * The true flag marks the message as fit to show the user.
	 */
	public S3ErrorException(String detailMessage) {
		super(detailMessage, true);
	}

	
	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	// Utility method to verify whether or not the error is caused by a date time discrepancy between the
	// client and the server. 
	public boolean isDateTimeDiscrepancyError() {
		// Both times default to 0, so the error counts as a clock discrepancy only once a setter
		// has made them differ.
		if (this.requestTime != this.serverTime)
			return true;
		return false;
		
	}
	
	@Override
	public String toString() {
		// Includes both times so clock-skew failures can be told apart in logs.
		return "<errorCode=" + super.getErrorCode() + ", detailMessage=" + super.getDetailMessage()
				+ ", userFriendlyMessage=" + super.isUserFriendlyMessage() 
				+ ", requestTime=" + this.requestTime + ", serverTime=" + this.serverTime + ">";
	}
}
