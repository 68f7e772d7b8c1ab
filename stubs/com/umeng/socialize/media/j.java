// Stand-in for the Umeng video share medium (shrunk name j; an online share service that can't be had).
package com.umeng.socialize.media;

public class j extends LinkMedia {

    public j(String url) {
        super(url);
    }
}
