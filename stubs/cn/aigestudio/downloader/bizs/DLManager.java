// Stand-in for the aigestudio Downloader manager (not served): downloads each URL over
// HttpURLConnection on its own thread into the given folder and file name, reporting to the
// listener; a task can be stopped, or stopped and its file removed. No resume across runs.
package cn.aigestudio.downloader.bizs;

import android.content.Context;

import cn.aigestudio.downloader.interfaces.SimpleDListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DLManager {

    private static final DLManager INSTANCE = new DLManager();

    /** Running tasks by URL, with the file each one writes. */
    private final Map<String, File> tasks = new ConcurrentHashMap<>();

    public static DLManager getInstance(Context context) {
        return INSTANCE;
    }

    public void dlStart(final String url, String dir, String name, final SimpleDListener listener) {
        final File file = new File(dir, name);
        tasks.put(url, file);
        new Thread("DLManager") {
            @Override
            public void run() {
                download(url, file, listener);
            }
        }.start();
    }

    /** Stops the task; its thread reports onStop() and ends. */
    public void dlStop(String url) {
        tasks.remove(url);
    }

    /** Stops the task and removes what it wrote. */
    public void dlCancel(String url) {
        File file = tasks.remove(url);
        if (file != null)
            file.delete();
    }

    private void download(String url, File file, SimpleDListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(20 * 1000);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                tasks.remove(url);
                listener.onError(status, connection.getResponseMessage());
                return;
            }
            int length = connection.getContentLength();
            listener.onStart(length);
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int done = 0, read;
                while ((read = in.read(buffer)) != -1) {
                    if (!tasks.containsKey(url)) {
                        listener.onStop();
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    listener.onProgress(done);
                }
            } finally {
                out.close();
                in.close();
            }
            tasks.remove(url);
            listener.onFinish();
        } catch (IOException e) {
            tasks.remove(url);
            listener.onError(-1, e.toString());
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
