/*
 * Builds RPC requests for the life-message queries and the app version check, and sends them
 * through PCService to a host and port that are read from AppConfig and decrypted by CryptoUtil.
 * Each public method fills a Request with a service URI, an "rmi" method name and string or
 * Gson-serialised arguments. The reply's "message" attribute becomes the success flag, and its
 * unescaped "data" attribute becomes the payload of a ResponseData. A null return means either
 * that an argument was rejected or that no response came back.
 */
package com.rk.android.library.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.AppConfig;
import com.rk.android.library.entity.DiscoveryLife;
import com.rk.android.library.entity.Page1;
import com.rk.android.library.entity.ResponseData;

import org.ixmeren.android.api.rpc.PCService;
import org.ixmeren.android.api.rpc.Request;
import org.ixmeren.android.api.rpc.Response;

public class ApiClient {

	/**
	 * Shared Gson instance that serialises the Page1 and DiscoveryLife query arguments into
	 * request attributes.
	 */
	public static final Gson gson = new Gson();

	/**
	 * Returns the "data" attribute with the server escapes `blank` and `percent` turned back into
	 * "&nbsp;" and "%", so "50`percent`" becomes "50%". It returns null when the response or the
	 * attribute is missing or empty.
	 */
	private static String extractData(Response response) throws Exception {
		if (response == null)
			return null;

		String jsonStr = response.getAttribute("data");
		if (TextUtils.isEmpty(jsonStr))
			return null;

		// 还原服务端转义的空格和百分号
		jsonStr = jsonStr.replace("`blank`", "&nbsp;");
		jsonStr = jsonStr.replace("`percent`", "%");
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		} else {
			return jsonStr;
		}
	}

	private static boolean extractSuccess(Response response) throws Exception {
		if (response == null)
			return false;

		String message = response.getAttribute("message");
		// Success only when "message" is exactly "1"; a missing or empty value, or any other value
		// such as "0", gives false.
		return TextUtils.isEmpty(message) ? false : message.equals("1");
	}

	/**
	 * send request
	 * 
	 * @return
	 * @throws Exception
	 */
	private static ResponseData sendRequest(Request request) throws Exception {
		ResponseData result = null;

		Response response = PCService.invoke(CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip")), CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_port")), request, null);
		if (response == null)
			return null;

		// Both fields are read from the same response, so data may be null even when success is
		// true.
		result = new ResponseData(extractSuccess(response),
				extractData(response));

		return result;
	}

	/**
	 * 分页查询生活信息
	 * @param page
	 * @param size
	 * @throws Exception
	 */
	public static ResponseData findLifeMessages(int page,int size) throws Exception {
		Request request = new Request("web://LifMessageService");
		request.setAttribute("rmi", "findAllByContitions");
		// Page and size go as a JSON-serialised Page1, and the filter object carries the fixed "2"
		// value and the app type tag from AppConstants.
		request.setAttribute("page", gson.toJson(new Page1(page, size)));
		request.setAttribute("pojo",
							 gson.toJson(new DiscoveryLife("2", AppConstants.APP_TYPE_TAG)));
		return sendRequest(request);
	}

	/**
	 * 按关键字分页查询生活信息
	 * @param page
	 * @param keyword
	 * @throws Exception
	 */
	public static ResponseData findLifeMessagesByKeyword(int page,String keyword) throws Exception {
		// A null or empty keyword returns null without a network call. The page size is fixed at
		// AppConstants.PAGE_SIZE, which is 10.
		if(TextUtils.isEmpty(keyword)) {
			return null;
		}
		Request request = new Request("web://LifMessageService");
		request.setAttribute("rmi", "findAllByContitions");
		request.setAttribute("page", gson.toJson(new Page1(page, AppConstants.PAGE_SIZE)));
		request.setAttribute("pojo",
							 gson.toJson(new DiscoveryLife(keyword,"2", AppConstants.APP_TYPE_TAG)));
		return sendRequest(request);
	}

	/**
	 * 检查应用版本
	 *
	 * @return
	 * @throws Exception
	 */
	public static ResponseData checkAppVersion(String packageName,
			int clientVersionCode) throws Exception {
		// A missing package name or a version code of -1 returns null without contacting the
		// server.
		if (TextUtils.isEmpty(packageName) || clientVersionCode == -1)
			return null;

		Request request = new Request("web://WebAppService");
		request.setAttribute("rmi", "checkVersion");
		request.setAttribute("packageName", packageName);
		// Attributes are strings, so the version code is sent as its decimal text: 42 becomes
		// "42".
		request.setAttribute("versionCode", String.valueOf(clientVersionCode));

		AppConfig.getInstance();
		// Sends the request to the same decrypted host and port as sendRequest and builds the
		// ResponseData the same way.
		Response response = PCService.invoke(CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip")), CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_port")), request, null);

		if (response == null)
			return null;

		return new ResponseData(extractSuccess(response),
				extractData(response));
	}
}
