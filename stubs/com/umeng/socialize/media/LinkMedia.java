// Stand-in base of the Umeng link media i (music), j (video), k (web page) (shrunk names; an online
// share service that can't be had): a URL with title b(), description a(String) and thumbnail a(UMImage).
package com.umeng.socialize.media;

public abstract class LinkMedia extends BaseMediaObject {

    private final String url;
    private String title, description;
    private UMImage thumb;

    LinkMedia(String url) {
        this.url = url;
    }

    public void b(String title) {
        this.title = title;
    }

    public void a(String description) {
        this.description = description;
    }

    public void a(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + url + " (" + title + ", " + description + ", " + thumb + ")";
    }
}
