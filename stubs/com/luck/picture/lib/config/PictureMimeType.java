// Stand-in for PictureSelector 2.x's PictureMimeType (JitPack only): the media kind to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
