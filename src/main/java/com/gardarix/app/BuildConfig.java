package com.gardarix.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.gardarix.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.9";
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final boolean LOG_DEBUG = (BuildConfig.BUILD_TYPE.equals("debug")) ||
			(BuildConfig.BUILD_TYPE.equals("alpha")) || (BuildConfig.BUILD_TYPE.equals("beta"));
}
