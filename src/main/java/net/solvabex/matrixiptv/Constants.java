/*
 * Fixed HTTP endpoints on port 83 for a version file and an APK.
 */
package net.solvabex.matrixiptv;

public class Constants {
    public static final String UPDATE_VERSION_HOST = "http://update.example:83/iptv/version_iptv";
    public static final String UPDATE_APK_HOST = "http://update.example:83/iptv/app.apk";
}
