// Stand-in for the Umeng share platforms (an online share service that can't be had).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }
