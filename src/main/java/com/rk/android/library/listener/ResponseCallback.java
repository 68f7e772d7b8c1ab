/*
 * Receives a typed response on success, or a failure message otherwise.
 */
package com.rk.android.library.listener;

import com.rk.android.library.entity.RKResponse_new;

public interface ResponseCallback<T> {

	void onSuccess(RKResponse_new<T> response);

	void onFailure(String message);
}
