package net.solvabex.matrixiptv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.solvabex.matrixiptv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2276;
  public static final String VERSION_NAME = "1.42b (2276)";
}
