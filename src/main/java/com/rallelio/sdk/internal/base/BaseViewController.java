package com.rallelio.sdk.internal.base;

/**
 * A view a presenter drives.
 */
public interface BaseViewController {
}
