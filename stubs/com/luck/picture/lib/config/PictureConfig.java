/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): picker constants.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int MULTIPLE = 2;
    public static final int SINGLE = 1;

    public static final int CHOOSE_REQUEST = 188;

    /** The extra of a result intent that holds the picked media as an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
