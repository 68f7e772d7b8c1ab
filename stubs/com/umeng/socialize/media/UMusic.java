// Stand-in for the Umeng music share medium (an online share service that can't be had).
package com.umeng.socialize.media;

public class UMusic extends LinkMedia {

    public UMusic(String url) {
        super(url);
    }
}
