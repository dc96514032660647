package com.dranotix.mobile.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranotix.mobile.android.uk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "uk";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "247.0";
}
