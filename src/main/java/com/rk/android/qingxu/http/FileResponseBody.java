/*
 * Wraps an OkHttp response body so that reading it reports download progress. Content type and
 * length come from the wrapped body. Its source is wrapped once in a counting ForwardingSource,
 * which calls onLoading with the total length and the bytes read so far.
 */
package com.rk.android.qingxu.http;

import com.rk.android.qingxu.entity.FileInfoEntity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 正在下载的body类
 */
public final class FileResponseBody extends ResponseBody {

    ResponseBody mResponseBody;
    ResponseDownLoadFileCallBack mCallback;
    private FileInfoEntity fileInfoEntity;
    private BufferedSource mBufferedSource;

    public FileResponseBody(ResponseBody responseBody, FileInfoEntity fileInfoEntity, ResponseDownLoadFileCallBack callBack) {
        this.mResponseBody = responseBody;
        this.fileInfoEntity = fileInfoEntity;
        this.mCallback = callBack;
    }


    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built on the first call and reused afterwards, so the byte counter lives as long as this
        // body and a second source() call never resets it.
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(wrapSource(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    /**
     * 包装原始数据源，读取时回调下载进度
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Reports only while the count is within the declared length. With a length of
                // 1000 and reads of 400, 600 and then -1 at the end, onLoading gets (1000,400),
                // (1000,1000) and (1000,1000). An unknown length of -1 gives no callbacks.
                if (totalBytesRead <= mResponseBody.contentLength()) {
                    mCallback.onLoading(mResponseBody.contentLength(), totalBytesRead);
                }
                return bytesRead;
            }
        };
    }
}
