/*
 * Declares an empty public final class with no members or behavior.
 */
package com.dranotix.mobile.android.library.myorderdecode;

public final class EncodedBlockCategory$$ExternalSyntheticBackport0 {
}
