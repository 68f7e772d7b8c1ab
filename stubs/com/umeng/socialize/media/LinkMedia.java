// Stand-in base of the Umeng link media i (music), j (video), k (web page) (shrunk names; an online
// share service that can't be had): a URL with title b(), description a(String) and thumbnail
// a(UMImage), which the stand-in share does not send anywhere.
package com.umeng.socialize.media;

public abstract class LinkMedia extends BaseMediaObject {

    LinkMedia(String url) {
    }

    public void b(String title) {
    }

    public void a(String description) {
    }

    public void a(UMImage thumb) {
    }
}
