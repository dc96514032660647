/*
 * Contract for objects that report a name, with three predefined name constants.
 */
package com.dranotix.mobile.android.library.iccp;

public interface JSInterface {
    String NAME_ANDROID = "android";
    String NAME_NATIVE = "native";
    String NAME_ANDROID_LOGIN = "androidLogin";

    String getName();
}
