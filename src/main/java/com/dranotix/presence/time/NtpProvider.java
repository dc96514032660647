/*
 * Supplies the host name that NtpClient resolves and queries for time.
 */
package com.dranotix.presence.time;

public interface NtpProvider {

    String getHost();

}
