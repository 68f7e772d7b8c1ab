package com.rk.android.qingxu.fileProvider;

import android.support.v4.content.FileProvider;

/**
 * 文件访问提供器
 */
public class RKFileProvider extends FileProvider {

}
