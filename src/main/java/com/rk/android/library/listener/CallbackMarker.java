package com.rk.android.library.listener;

/**
 * 回调标记.
 */
public interface CallbackMarker {}
