/*
 * Carries no data; ActivityEventDelegate finishes its activity when one is posted.
 */
package com.dranotix.mobile.android.library.ui.event;

public class FinishActivityRequest {
}
