/*
 * Release-build constants for a library module: debugging off, an empty flavor, and a fixed
 * version code and name.
 */
package unnamed;

public final class StMobileBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sensetime.stmobilejni";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "3.2.0";
}
