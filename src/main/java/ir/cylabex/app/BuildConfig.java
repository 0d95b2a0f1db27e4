package ir.cylabex.app;

/* What the Android Gradle build would generate; this Maven build has no such step. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ir.cylabex.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 152;
    public static final String VERSION_NAME = "1.6.2";
}
