// Stand-in for the aigestudio Downloader manager under its shrunk name f (not served):
// a(url, folder, name, listener) starts, b(url) stops and removes the file, static a(url) stops.
package cn.aigestudio.downloader.bizs;

import android.content.Context;

import cn.aigestudio.downloader.a.c;

public class f {

    private static final f INSTANCE = new f();

    public static f a(Context context) {
        return INSTANCE;
    }

    public static void a(String url) {
        DLManager.getInstance(null).dlStop(url);
    }

    public void a(String url, String dir, String name, c listener) {
        DLManager.getInstance(null).dlStart(url, dir, name, listener);
    }

    public void b(String url) {
        DLManager.getInstance(null).dlCancel(url);
    }
}
