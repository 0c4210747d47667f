/*
 * Compile-time constants for the face module's release build, which hold the same build type,
 * flavor and version as the comm module under a different package identifier.
 */
package app.face;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class FaceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aliyun.aliyunface";
  /**
   * Holds the same value as APPLICATION_ID; callers that use it get a deprecation warning.
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.aliyun.aliyunface";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 160;
  public static final String VERSION_NAME = "1.6.0";
}
