/*
 * Holds constants for event handling: the detail page's key and its two mode values, six values
 * for how the next handler is chosen, and one switch for how shared files are fetched.
 */
package com.rk.android.qingxu.util;

/**
 * 事件办理的操作常量
 */
public final class AppConfig {

    /**
     * 详情页的操作标记（Intent/Bundle 的键）
     */
    public static final String OPERATION_KEY = "OPERATION_KEY";
    /**
     * 操作标记：1 显示办理按钮（待办），2 只查看（我的事件）
     */
    public static final String OPERATION_CODE_1 = "1";
    public static final String OPERATION_CODE_2 = "2";

    /**
     * 选人方式：0 无需选人，1 根据流程，2 根据部门，3 根据污染类型，4 根据网格，5 只选网格
     */
    public static final String OPERATION_VALUE_0 = "0";
    public static final String OPERATION_VALUE_1 = "1";
    public static final String OPERATION_VALUE_2 = "2";
    public static final String OPERATION_VALUE_3 = "3";
    public static final String OPERATION_VALUE_4 = "4";
    public static final String OPERATION_VALUE_5 = "5";

    /**
     * 共享文件先取sid再下载；关闭时直接按id取文件路径
     */
    public static final boolean OPERATION_FLAG_Z = false;
}
