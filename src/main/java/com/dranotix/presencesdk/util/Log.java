/*
 * Gives the SDK the same static logging calls as Android's Log class, but every method has an
 * empty body, so nothing is written anywhere and any message text is built by the caller for
 * nothing.
 */
package com.dranotix.presencesdk.util;

/**
 * Logging facade for the SDK. All methods are no-ops, so nothing is written to the device log.
*/
public class Log {
	
	public static void d(String tag, String theString) {
	}
	
	public static void d(String tag, String theString, Throwable tr) {
	}
	
	public static void e(String tag, String theString) {
	}
	
	public static void e(String tag, String theString, Throwable tr) {
	}
	
	/**
	 * Returns null rather than a stack-trace text, so callers cannot rely on a non-null result.
	 */
	public static String getStackTraceString(Throwable tr) {
		return null;
	}
	
	public static void i(String tag, String theString) {
	}
	
	public static void i(String tag, String theString, Throwable tr) {
	}
	
	public static void println(int priority, String tag, String theString) {
	}
	
	public static void v(String tag, String theString) {
	}
	
	public static void v(String tag, String theString, Throwable tr) {
	}
	
	public static void w(String tag, String theString) {
	}
	
	public static void w(String tag, Throwable tr) {
	}
	
	public static void w(String tag, String theString, Throwable tr) {
	}
	
	public static void wtf(String tag, Throwable tr) {
	}
	
	public static void wtf(String tag, String theString) {
	}
	
	public static void wtf(String tag, String theString, Throwable tr) {
	}
	
}
