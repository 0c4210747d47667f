/*
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall, vendor jar, not served): the init
 * options that src/main/java/com/fm/openinstall/OpenInstall.java passes on.
 */
package com.fm.openinstall;

public class Configuration {

    private static final Configuration DEFAULT = new Configuration();

    public static Configuration getDefault() {
        return DEFAULT;
    }
}
