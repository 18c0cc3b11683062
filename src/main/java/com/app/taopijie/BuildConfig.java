package com.app.taopijie;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.taopijie";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20210114;
  public static final String VERSION_NAME = "2021.01.14";
}
