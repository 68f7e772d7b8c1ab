// Stand-in base of the Umeng link media UMusic, UMVideo, UMWeb (an online share service that can't
// be had): a URL with title, description and thumbnail, which the stand-in share does not send
// anywhere.
package com.umeng.socialize.media;

public abstract class LinkMedia extends BaseMediaObject {

    LinkMedia(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
