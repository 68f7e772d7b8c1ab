/*
 * Builds RPC requests for the life-list queries and the version check, and sends them through
 * PCService to an address decrypted from AppConfig. Each response becomes a ResponseData holding a
 * success flag and the response's data text. A null response gives null. A response whose message
 * is not "1" still gives a ResponseData, with its flag set to false. Gson serializes the paging
 * and filter objects into request attributes.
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

public final class ServerApi 
{
	/**
	 * One shared instance; Gson is thread-safe, so concurrent requests can reuse it.
	 */
	public final static Gson gson = new Gson();
	
	/**
	 * 在最外层报文中，message为1表示执行成功
	 */
	private static boolean isSuccessResponse(Response response) throws Exception
	{
		// Null responses, empty messages and any message other than exactly "1" all count as
		// failure.
		if(null == response)
		{
			return false;
		}
		
		String attributeValue = response.getAttribute("message");
		
		if(TextUtils.isEmpty(attributeValue))
		{
			return false;
		}
		if(attributeValue.equals("1"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 提取最外层报文中的关键数据信息
	 */
	private final static String extractData(Response response) throws Exception
	{
		if(null == response)
		{
			return null;
		}
		
		String attributeData = response.getAttribute("data");
		
		if(TextUtils.isEmpty(attributeData))
		{
			return null;
		}
		
		// Placeholders are turned back into "&nbsp;" and "%"; a missing or empty data attribute
		// gives null.
		attributeData = attributeData.replace("`blank`", "&nbsp;");//空格占位符转回&nbsp;
		attributeData = attributeData.replace("`percent`", "%");//百分号也转回来
		
		if(TextUtils.isEmpty(attributeData))
		{
			return null;
		}
		return attributeData;
	}
	
	
	/**
	 * 根据请求调用服务，得到响应并解析成里面的必要的信息
	 */
	private static ResponseData sendRequest(Request request) throws Exception
	{
		// The server address and port are stored encrypted in config and are decrypted again on
		// every request.
		String ip = CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip"));
		String port = CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_port"));
		Response response = PCService.invoke(ip, port, request, null);
		
		if(null == response)
		{
			return null;
		}
		
		//解析出关键数据信息
		boolean isSuccess = ServerApi.isSuccessResponse(response);
		// The data text is extracted whether or not the call succeeded, so failed responses can
		// still carry text.
		String responseText = ServerApi.extractData(response);
		
		//返回实体数据对象
		return new ResponseData(isSuccess, responseText);
	}
	
	/**
	 * 查询发现的生活
	 * @param pageNumber 页码
	 */
	public static ResponseData queryLifeList(int pageNumber) throws Exception
	{
		Request request = new Request("web://LifMessageService");
        request.setAttribute("rmi", "findAllByContitions");
        
        // The pageNumber is passed unchanged, with a fixed page size of 10 records.
        Page1 page1 = new Page1(pageNumber, 10);
        
        request.setAttribute("page", ServerApi.gson.toJson(page1));
        
        // The filter uses fixed values only; queryLifeListByType sends the same values with the
        // type code added first.
        DiscoveryLife pojo = new DiscoveryLife("2", "qingxu");
        
        request.setAttribute("pojo", ServerApi.gson.toJson(pojo));
        
        return sendRequest(request);
	}
	
	/**
	 * 根据类型code查询生活
	 * @param pageNumber 页码
	 * @param typeCode 类型code
	 */
	public static ResponseData queryLifeListByType(int pageNumber, String typeCode) throws Exception
	{
		// An empty type code returns null without sending anything, which is the same result as a
		// missing response.
		if(TextUtils.isEmpty(typeCode))
		{
			return null;
		}
		
		Request request = new Request("web://LifMessageService");
        request.setAttribute("rmi", "findAllByContitions");
        
        Page1 page1 = new Page1(pageNumber, 10);
        
        request.setAttribute("page", ServerApi.gson.toJson(page1));
        
        DiscoveryLife pojo = new DiscoveryLife(typeCode, "2", "qingxu");
        
        request.setAttribute("pojo", ServerApi.gson.toJson(pojo));
        
        return sendRequest(request);
	}
	
	/**
	 * 检查版本
	 * @param packageName 包名
	 * @param versionCode 当前版本
	 */
	public static ResponseData checkVersion(String packageName, int versionCode) throws Exception
	{
		// An empty package name or a versionCode of -1 returns null before any request is made.
		if(TextUtils.isEmpty(packageName) || versionCode == -1)
		{
			return null;
		}
		
		Request request = new Request("web://WebAppService");
        request.setAttribute("rmi", "checkVersion");
        
        request.setAttribute("packageName", packageName);
        request.setAttribute("versionCode", String.valueOf(versionCode));
        
        AppConfig.getInstance();
        // The address, decryption and response parsing below repeat the steps of sendRequest.
        String ip = CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_ip"));
		String port = CryptoUtil.desDecrypt(AppConfig.getConfigValue("check_update_port"));
		Response response = PCService.invoke(ip, port, request, null);
		
		if(null == response)
		{
			return null;
		}
		
		//解析出关键数据信息
		boolean isSuccess = ServerApi.isSuccessResponse(response);
		String responseText = ServerApi.extractData(response);
		
		//返回实体数据对象
		return new ResponseData(isSuccess, responseText);
	}	
}
