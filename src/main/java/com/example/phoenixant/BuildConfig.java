package com.example.phoenixant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.example.phoenixant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2.1";
  public static final String HOST = "https://api.shop-backend.example:8866";
  public static final String UPLOAD_HOST = "https://upload.shop-backend.example:8866";
  public static final String WEB_HOST = "https://pda.shop-web.example";
}
