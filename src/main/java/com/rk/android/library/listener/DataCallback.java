/*
 * Receives a typed data result on success, or an error text.
 */
package com.rk.android.library.listener;

import com.rk.android.library.entity.DataResult_;

/**
 * 数据回调.
 */
public interface DataCallback<T> {

	void onSuccess(DataResult_<T> result);

	void onFailure(String error);
}
