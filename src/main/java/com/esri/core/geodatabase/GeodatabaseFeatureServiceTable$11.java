/*
 * Callable that returns the bytes of one attachment as a stream, from local storage when present
 * and otherwise from the service. retrieveAttachment is tried first. On null, the attachment URL
 * is opened with the table's credentials and the response is stored through access$7100.
 * retrieveAttachment is then called again, so the returned stream is read from local storage.
 * Interrupts give null without a callback, while other exceptions give onError, onCallback(null)
 * and a null return.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.ServiceRequestHandler;
import com.esri.core.map.CallbackListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$11
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final long val$objectId;
  final long val$attachmentId;
  final CallbackListener val$callback;

  GeodatabaseFeatureServiceTable$11(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, long paramLong1, long paramLong2, CallbackListener paramCallbackListener) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$objectId = paramLong1;
    this.val$attachmentId = paramLong2;
    this.val$callback = paramCallbackListener;
  }

  @Override
  public Object call() throws Exception {
    return downloadAttachment();
  }

  public InputStream downloadAttachment() throws Exception {
    try {
      ByteArrayInputStream localByteArrayInputStream = this.this$0.retrieveAttachment(this.val$objectId, this.val$attachmentId);
      if (localByteArrayInputStream != null) {
        if (this.val$callback != null) this.val$callback.onCallback(localByteArrayInputStream);
        return localByteArrayInputStream;
      }
      // Not stored locally yet, so download it from the service
      StringBuilder localStringBuilder = new StringBuilder(this.this$0.getServiceUrl()).append('/').append(this.val$objectId).append("/attachments/").append(this.val$attachmentId);
      Map<String, String> localMap = new HashMap<>();
      // The query string carries f=json and no other parameters.
      localMap.put("f", "json");
      // An already interrupted thread skips the download and returns null with no callback.
      if (!Thread.currentThread().isInterrupted()) {
        InputStream localInputStream = ServiceRequestHandler.openStream(localStringBuilder.toString(), localMap, AuthHeaders.create(this.this$0.getServiceUrl(), this.this$0.credentials));
        GeodatabaseFeatureServiceTable.access$7100(this.this$0, this.val$objectId, this.val$attachmentId, localInputStream);
        ByteArrayInputStream downloadedStream = this.this$0.retrieveAttachment(this.val$objectId, this.val$attachmentId);
        if (this.val$callback != null) this.val$callback.onCallback(downloadedStream);
        return downloadedStream;
      }
    } catch (InterruptedException localInterruptedException) {
      Thread.currentThread().interrupt();
    }
    catch (InterruptedIOException localInterruptedIOException)
    {
      // An InterruptedIOException with any other cause is swallowed, so the caller just gets null.
      if (localInterruptedIOException.getCause() instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
    } catch (Exception localException) {
      // The exception is not rethrown; the callback gets onError and then onCallback(null), and
      // the method returns null.
      if (this.val$callback != null) {
        this.val$callback.onError(localException);
        this.val$callback.onCallback(null);
      }
    }
    return null;
  }
}
