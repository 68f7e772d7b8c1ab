// Stand-in for the Umeng video share medium (an online share service that can't be had).
package com.umeng.socialize.media;

public class UMVideo extends LinkMedia {

    public UMVideo(String url) {
        super(url);
    }
}
