/*
 * Sends content from an Activity to one social platform through the UMeng ShareAction API and
 * reports the outcome to a ShareCallback. The long constructor stores all inputs and at once
 * starts the share kind chosen by levelCode. The short constructor stores only the activity, text,
 * platform and callback and starts nothing, so after it only shareText and shareImageResource have
 * every field they read. Every share method attaches the same shareListener, which turns the SDK's
 * result, error and cancel events into a true or false callback.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.rk.android.qingxu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * 分享类
 */
public class ShareHelper {

    private Activity activity;
    private String imageUrl;
    private String text;
    private String title;
    private String targetUrl;
    /**
     * Chooses the share kind in the long constructor; the short constructor leaves it null.
     */
    private String levelCode;
    private SHARE_MEDIA platform;   //平台类型
    private ShareCallback callback;


    /**
     * onResult reports true, while onError and onCancel both report false; onStart does nothing.
     * callback is used without a null check, so it must be set whenever a share can finish.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Log.e("UMeng","分享成功");
            callback.onShareResult(true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Log.e("UMeng","分享失败");
            callback.onShareResult(false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("UMeng","分享失败");
            callback.onShareResult(false);
        }
    };


    /**
     * Starts no share, so the caller must then call a share method such as shareText or
     * shareImageResource.
     */
    public ShareHelper(Activity activity, String text, SHARE_MEDIA shareMedia, ShareCallback shareCallback) {
        this.activity = activity;
        this.text = text;
        this.platform = shareMedia;
        this.callback = shareCallback;

    }

    /**
     * 构造函数，创建后按 levelCode 立即分享
     *
     * @param title      标题
     * @param text       文本内容
     * @param imageUrl   图片链接
     * @param targetUrl  目标链接
     * @param platform   平台
     * @param levelCode  分享方式
     */
    public ShareHelper(Activity activity, String title, String text, String imageUrl, String targetUrl, SHARE_MEDIA platform, String levelCode, ShareCallback shareCallback) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.platform = platform;
        this.levelCode = levelCode;
        this.callback=shareCallback;


        // "1" shares text, "2" a network image, "4" video, "5" music and "6" a web page. "3" and
        // any unlisted code start nothing, so the callback never fires. The fields are assigned
        // first because each share method reads them, and shareListener is ready because field
        // initializers run before this body. A null levelCode throws NullPointerException here.
        switch (levelCode) {
            case "1":
                shareText();
                break;
            case "2":
                shareImageUrl();
                break;
            case "3":
                break;
            case "4":
                shareVideo();
                break;
            case "5":
                shareMusic();
                break;
            case "6":
                shareWeb();
                break;
        }
    }

    /**
     * 分享网页
     */
    public  void shareWeb() {
        // The thumbnail is built straight from imageUrl, with no fallback to the bundled icon as
        // in shareVideo.
        UMImage image = new UMImage(activity, imageUrl);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(text);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 分享文本
     */
    public  void shareText() {
        new ShareAction(activity).setPlatform(platform).withText(text).setCallback(shareListener).share();
    }


    /**
     * 分享视频
     */
    public  void shareVideo(){

        UMImage image;
        // TextUtils.isEmpty is true for both null and "", so either case uses the bundled
        // icon_share as the thumbnail.
        if (TextUtils.isEmpty(imageUrl)){
            image=new UMImage(activity, R.drawable.icon_share);
        }else {
            image = new UMImage(activity, imageUrl);
        }
        UMVideo video = new UMVideo(targetUrl);
        video.setTitle(title);
        video.setThumb(image);
        video.setDescription(text);
        new ShareAction(activity).setPlatform(platform).withMedia(video).setCallback(shareListener).share();

    }

    /**
     * 分享音乐
     */
    public  void shareMusic() {
        UMImage image = new UMImage(activity, imageUrl);
        UMusic music = new UMusic(targetUrl);
        music.setTitle(title);
        music.setThumb(image);
        music.setDescription(text);
        new ShareAction(activity).setPlatform(platform).withMedia(music).setCallback(shareListener).share();

    }

    /**
     * Sends the text and the image from imageUrl together in a single ShareAction.
     */
    public  void shareImageUrl() {
        //分享网络图片
        UMImage image = new UMImage(activity , imageUrl);
        new ShareAction(activity ).setPlatform(platform)
                .withText(text)
                .withMedia(image)
                .setCallback(shareListener).share();

    }

    /**
     * Takes a drawable resource id instead of a URL, so it needs only the fields the short
     * constructor sets.
     */
    public void shareImageResource(int resource) {
        UMImage image = new UMImage(activity, resource);
        new ShareAction(activity).setPlatform(platform)
                .withText(text).withMedia(image)
                .setCallback(shareListener).share();

    }


    /**
     * Receives true only from onResult; errors and cancellations both arrive as false.
     */
    public interface ShareCallback {
        void onShareResult(boolean result);
    }
}
