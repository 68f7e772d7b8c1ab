/*
 * Reads settings from the config.properties asset into one static Properties table and returns
 * values by key; the public string constants are the keys callers pass to getConfigValue. The
 * first getInstance call fills the table. That call needs BaseApplication.onCreate to have stored
 * its instance, because the constructor opens the asset through it.
 */
package com.rk.android.library;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用程序的全局配置
 */
public class AppConfig {

    /**
     * 其他功能 IP与端口
     **/
    public static final String OTHER_IP = "other_ip"; // IP
    public static final String OTHER_PORT = "other_port"; // 端口

    /**
     * 新闻服务端口
     */
    public static final String NEWS_PORT = "news_port";

    /**
     * 检测更新服务IP
     **/
    public static final String CHECK_UPDATE_IP = "check_update_ip";
    public static final String CHECK_UPDATE_PORT = "check_update_port"; // 检测更新的端口
    public static final String CHECK_UPDATE_DOWNLOAD_PORT = "check_update_download_port"; // 下载最新版本的端口

    /**
     * 登录获取apk IP与端口
     **/
    public static final String LOGIN_APK_IP = "login_apk_ip";
    public static final String LOGIN_APK_PORT = "login_apk_port";
    public static final String DOWNLOAD_APK_PORT = "download_apk_port";


    private static AppConfig instance;

    /**
     * Static, so every lookup reads the same table; if loading fails it stays empty and
     * getProperty returns null for every key.
     */
    private static Properties properties = new Properties();

    protected AppConfig() {
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getInstance().getAssets().open("config.properties");
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static String getConfigValue(String key) {
        // Called only so that the constructor has loaded the file before the lookup below.
        AppConfig.getInstance();
        return properties.getProperty(key);
    }
}
