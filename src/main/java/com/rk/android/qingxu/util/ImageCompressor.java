/*
 * Compresses a list of image paths or File objects with Luban into the app's external cache
 * directory. It reports each result and the final tally to a CompressCallback, and posts start,
 * progress and end MessageEvents on the default EventBus. One shared instance keeps the result
 * lists and a running processedCount across calls. compressImages clears the lists on entry, while
 * the inner checkAllDone resets the counter once it reaches the list size. The Activity stored by
 * setActivity is the context handed to Luban.with, so it should be set before compressing.
 */
package com.rk.android.qingxu.util;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.rk.android.library.entity.MessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩
 */
public class ImageCompressor {

    private static ImageCompressor instance;
    /**
     * Cleared at the start of each compressImages call. The same list object is passed to
     * onAllCompressed, so a later batch empties a list a caller may still hold.
     */
    private List<File> compressedFiles = new ArrayList<>();
    private List<String> errorMessages = new ArrayList<>();
    /**
     * Counts results, successes and errors alike, in the current batch. It doubles as the 1-based
     * position of the latest result and is set back to 0 by checkAllDone when it equals the batch
     * size.
     */
    private int processedCount;
    private Activity activity;

    private ImageCompressor() {
    }

    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs with no format filter; a null list does nothing and no callback fires.
     */
    public <T> void compressImages(List<T> originalPaths, CompressCallback callback) {
        if (originalPaths != null) {
            compressImages(originalPaths, null, callback);
        }
    }

    public <T> void compressImages(List<T> originalPaths, CompressionPredicate predicate, CompressCallback callback) {
        if (originalPaths != null) {
            // Kept as float so processedCount / total yields a fraction for the progress text; 3
            // of 4 gives 0.75, posted as "75%".
            final float total = originalPaths.size();
            compressedFiles.clear();
            errorMessages.clear();
            Luban.Builder builder = Luban.with(activity)
                    .load(originalPaths)          // 输入多张压缩图片
                    .ignoreBy(100)               // 忽略小于100KB的图片
                    .setTargetDir(PathUtils.getExternalAppCachePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始
                            EventBus.getDefault().post(new MessageEvent<>(10003));
                            // Fallback completion check scheduled at 2000 ms per image, so 5
                            // images wait 10000 ms. If the counter was already reset to 0, nothing
                            // is posted again. The no-argument Handler binds to the Looper of the
                            // thread running onStart.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAllDone();
                                }
                            }, (((int) total) * 2000L));
                        }

                        @Override
                        public void onSuccess(File file) {
                            processedCount++;
                            // 压缩进度
                            EventBus.getDefault().post(new MessageEvent<>(10005, new String(Math.round(processedCount / total * 100) + "%")));
                            // Results are matched to inputs by position, using processedCount - 1
                            // as the index. Inputs that are neither String nor File are not
                            // logged. For example, 400000 bytes compressed to 100000 bytes logs a
                            // ratio of 75%.
                            File compressedFile = null;
                            if (originalPaths.get(processedCount - 1) instanceof String) {
                                compressedFile = new File((String) originalPaths.get(processedCount - 1));
                            } else if (originalPaths.get(processedCount - 1) instanceof File) {
                                compressedFile = (File) originalPaths.get(processedCount - 1);
                            }
                            if (compressedFile != null) {
                                LogUtils.d(("压缩成功第" + processedCount + "张图，文件：" + compressedFile.getAbsolutePath()
                                        + ",压缩前大小：" + compressedFile.length()
                                        + ",压缩后大小：" + file.length() + ",压缩比：" + Math.round((compressedFile.length() - file.length()) * 1.0f/ compressedFile.length()*100) + "%"));
                            }
                            // 处理压缩成功的图片
                            compressedFiles.add(file);
                            if (callback != null) {
                                // The index is 0-based, so the first result reports 0.
                                callback.onCompressed(processedCount - 1, file);
                            }
                            // 判断是否所有图片都压缩完成
                            if (processedCount == total) {
                                // Fires once the count reaches the input size, with the shared
                                // lists of every success and error message so far.
                                if (callback != null) {
                                    callback.onAllCompressed(compressedFiles, errorMessages);
                                }
                            }
                            // Runs after the completion check above because it resets the counter
                            // to 0; run earlier, processedCount == total would never hold there.
                            checkAllDone();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures advance the same counter as successes, so a batch
                            // containing errors still completes.
                            processedCount++;
                            File compressedFile = null;
                            if (originalPaths.get(processedCount - 1) instanceof String) {
                                compressedFile = new File((String) originalPaths.get(processedCount - 1));
                            } else if (originalPaths.get(processedCount - 1) instanceof File) {
                                compressedFile = (File) originalPaths.get(processedCount - 1);
                            }
                            if (compressedFile != null) {
                                LogUtils.d(("压缩失败第" + processedCount + "张图，文件：" + compressedFile.getAbsolutePath()
                                        + ",错误：" + (e == null ? "未知错误" : e.getMessage())));
                            }

                            // 处理压缩失败的图片
                            errorMessages.add(e == null ? "未知错误" : e.getMessage());
                            if (callback != null) {
                                // A null throwable is reported as the fixed unknown-error text,
                                // the same text added to errorMessages.
                                callback.onCompressFailed(processedCount - 1,
                                        e != null ? e.getMessage() : "未知错误");

                            }

                            // 判断是否所有图片都处理完成（包括失败）
                            if (processedCount == total) {
                                if (callback != null) {
                                    callback.onAllCompressed(compressedFiles, errorMessages);
                                }
                            }
                            checkAllDone();
                        }

                        // Resets the counter so the next batch starts from 0, then posts the end
                        // event. It is reached after every result and from the delayed runnable.
                        private void checkAllDone() {
                            if (processedCount == total) {
                                processedCount = 0;
                                // 压缩结束
                                EventBus.getDefault().post(new MessageEvent<>(10004));
                            }
                        }
                    });
            // The filter is set only when a predicate is given; otherwise the builder gets no
            // filter.
            if (predicate != null) {
                builder.filter(predicate);       // 设置压缩条件，如果不想过滤格式，则不调用即可
            }
            // Results arrive through the listener built above.
            builder.launch();
        }
    }

    /**
     * Receives per-item results by 0-based input position, then one final call with both lists.
     */
    public interface CompressCallback {
        void onCompressed(int index, File file);

        void onCompressFailed(int index, String errorMsg);

        void onAllCompressed(List<File> files, List<String> errors);
    }
}
