/*
 * Reports the external storage root directory, its free space in bytes and whether it is mounted
 * for use.
 */
package com.rk.android.library.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class ExternalStorageUtils {
    /**
     * 获得SD卡根目录
     */
    public static File getExternalStorageRoot() {

        return Environment.getExternalStorageDirectory();
    }

    /**
     * 获取内存卡可用容量
     */
    public static long getAvailableSpace() {
        // Free bytes are available blocks times block size. Both are held as long, so the product
        // is computed in 64 bits; for example 1,000 blocks of 4,096 bytes give 4,096,000 bytes.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());

        /*
         * 每格所占的字节数
         */
        long blockSize = sf.getBlockSize();

        /*
         * 可用格数
         */
        long availCount = sf.getAvailableBlocks();

        /*
         * 可用容量
         */
        return availCount * blockSize;
    }

    /**
     * 判断内存卡可用
     */
    public static boolean isExternalStorageMounted() {
        //已经作为媒体存储器连接（最可能的情况）
        boolean isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //手机扫描sdCard时
        isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING) ? false : isUseable;
        //sd卡存在，但是没有格式化
        isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_NOFS) ? false : isUseable;
        //sd卡已被移除
        isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) ? false : isUseable;
        //sd卡存在但未挂载
        isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED) ? false : isUseable;
        //sd卡通过USB共享时
        isUseable = Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED) ? false : isUseable;
        // The result starts true only in the MEDIA_MOUNTED state, and each later test can only
        // turn it false, so it is true exactly when the state is mounted. The state is read again
        // on every line.
        return isUseable;
    }


}
