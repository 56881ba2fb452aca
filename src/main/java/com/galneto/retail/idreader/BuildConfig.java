package com.galneto.retail.idreader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galneto.retail.idreader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "internal";
  public static final int VERSION_CODE = 10500;
  public static final String VERSION_NAME = "1.5.0";
}
