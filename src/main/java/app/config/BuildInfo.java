/*
 * Holds fixed build settings as compile-time constants: flags for debugging, logging and crash
 * reporting, plus identifiers and version values. Because they are static final primitives and
 * strings, the compiler inlines them into any code that reads them.
 */
package app.config;

public final class BuildInfo {

  public static final boolean debug = false;
  public static final String applicationId = "com.jalvelor.fentian";
  public static final String buildType = "release";
  public static final int versionCode = 141;
  public static final String versionName = "1.0.0";
  public static final String gitCommit = "5c6a1104";
  public static final boolean logEnabled = true;
  public static final boolean crashReportEnabled = false;
  public static final int flavorCode = 0;

  public static final int targetVersionCode = 141;
  public static final String targetVersionName = "1.0.0";

  public static final int buildNumber = 0;

}
