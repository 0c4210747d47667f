/*
 * Compile-time constants describing the comm module's release build: debugging off, no flavor, its
 * package identifier, and its version code and name.
 */
package app.comm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CommBuildConfig {
  /**
   * Being false, any code that branches on this flag takes the non-debug path.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aliyun.aliyuncomm";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.aliyun.aliyuncomm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 160;
  public static final String VERSION_NAME = "1.6.0";
}
