package me.iwf.photopicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.iwf.photopicker";
  /**
   * The same value as APPLICATION_ID, kept as a deprecated alias.
   */
  @Deprecated public static final String LIBRARY_PACKAGE_NAME = APPLICATION_ID;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
