// Stand-in for the Umeng web page share medium (shrunk name k; an online share service that can't be had).
package com.umeng.socialize.media;

public class k extends LinkMedia {

    public k(String url) {
        super(url);
    }
}
