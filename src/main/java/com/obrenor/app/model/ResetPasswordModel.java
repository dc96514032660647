package com.obrenor.app.model;

/**
 * The TAP service's answer to a password reset request.
 */
public interface ResetPasswordModel {
}
