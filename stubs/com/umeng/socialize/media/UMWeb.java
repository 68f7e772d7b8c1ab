// Stand-in for the Umeng web page share medium (an online share service that can't be had).
package com.umeng.socialize.media;

public class UMWeb extends LinkMedia {

    public UMWeb(String url) {
        super(url);
    }
}
