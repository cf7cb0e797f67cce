package com.luck.picture.lib.config;

/** Stand-in for the image picker's media types. */
public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
