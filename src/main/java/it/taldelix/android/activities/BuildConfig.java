package it.taldelix.android.activities;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.taldelix.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 229;
  public static final String VERSION_NAME = "4.0.28";
}
