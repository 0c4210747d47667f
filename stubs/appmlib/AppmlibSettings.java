/*
 * Stand-in for the values of the app's native library appmlib (libappmlib.so, behind
 * com.jalvelor.fentian.util.MsNativeUtils), which cannot load on the JVM. It does not hold or
 * derive the library's strings: every value comes from a setting, the system property
 * "appmlib.<name>", with these documented defaults when unset:
 *   agoraAppId (and agoraAppId.test for getAgoraAppId(false)), zhiChiAppKey, weChatAppid, tipsEr: ""
 *   loginim, loginShow: NO_FRAME. These two are class-name fragments the app looks for in its own
 *   call stack (hook probes); an empty fragment would match every frame, so the default is a text
 *   no class name contains.
 * Robolectric runs MsNativeUtils through a shadow (in the tests) that returns these values.
 */
package appmlib;

public final class AppmlibSettings {
    public static final String PREFIX = "appmlib.";
    public static final String NO_FRAME = "<appmlib: no frame>";

    private AppmlibSettings() {
    }

    public static String get(String name) {
        String value = System.getProperty(PREFIX + name);
        if (value != null) {
            return value;
        }
        return "loginim".equals(name) || "loginShow".equals(name) ? NO_FRAME : "";
    }

    public static String agoraAppId(boolean produce) {
        if (!produce) {
            String test = System.getProperty(PREFIX + "agoraAppId.test");
            if (test != null) {
                return test;
            }
        }
        return get("agoraAppId");
    }
}
