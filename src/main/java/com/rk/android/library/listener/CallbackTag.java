package com.rk.android.library.listener;

/**
 * 回调标签.
 */
public interface CallbackTag {}
