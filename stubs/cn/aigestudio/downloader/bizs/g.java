// Stand-in for the aigestudio Downloader manager under its shrunk name g (not served):
// c(url) stops the task, a(url) stops it and removes the file.
package cn.aigestudio.downloader.bizs;

import android.content.Context;

public class g {

    private static final g INSTANCE = new g();

    public static g a(Context context) {
        return INSTANCE;
    }

    public void c(String url) {
        DLManager.getInstance(null).dlStop(url);
    }

    public void a(String url) {
        DLManager.getInstance(null).dlCancel(url);
    }
}
