/*
 * Reports whether a reset-password email request succeeded; it is false when the key is absent.
 */
package com.dranotix.voltron.internal.response;

public class GenerateResetPasswordEmailResponse {
    public boolean success;
}
