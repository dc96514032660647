package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The TAP client certificate a password reset request is signed with.
 */
public class TAPCertificate implements Serializable {
}
