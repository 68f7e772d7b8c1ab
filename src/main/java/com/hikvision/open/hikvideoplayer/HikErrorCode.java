package com.hikvision.open.hikvideoplayer;

import android.support.annotation.Keep;

import hik.common.isms.hpsclient.HPSErrorCode;

/**
 * 错误码
 */

@Keep
public interface HikErrorCode extends HPSErrorCode {
}
