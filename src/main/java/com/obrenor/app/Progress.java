/*
 * Two constants with no fields; onProgress callers tell the stages apart by comparing them.
 */
package com.obrenor.app;

/**
 * The stages a remote request reports through DataCallback.onProgress.
 */
public enum Progress {
    STARTING_REMOTE_CALL,
    POLLING
}
