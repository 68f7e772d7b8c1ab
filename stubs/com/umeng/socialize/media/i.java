// Stand-in for the Umeng music share medium (shrunk name i; an online share service that can't be had).
package com.umeng.socialize.media;

public class i extends LinkMedia {

    public i(String url) {
        super(url);
    }
}
