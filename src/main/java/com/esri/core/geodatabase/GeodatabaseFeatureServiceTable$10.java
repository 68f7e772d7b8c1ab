/*
 * Callable that returns the attachment infos of one feature, trying local data first and the
 * service second. If the native check says the feature has no attachments, the result is an empty
 * list. Otherwise queryAttachmentInfos is consulted, and the service is asked only when that
 * returns null. The response is stored through access$7200 and the infos are queried again. An
 * interrupt restores the thread's flag and returns null without calling the callback. Other
 * exceptions reach the callback as onError, then onCallback(null).
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.tasks.ags.AttachmentInfoRequest;
import com.esri.core.internal.tasks.ags.DeleteAttachmentsInput;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class GeodatabaseFeatureServiceTable$10
    implements Callable {
  final GeodatabaseFeatureServiceTable this$0;
  final long val$objectId;
  final CallbackListener val$callback;

  GeodatabaseFeatureServiceTable$10(GeodatabaseFeatureServiceTable paramGeodatabaseFeatureServiceTable, long paramLong, CallbackListener paramCallbackListener) {
    this.this$0 = paramGeodatabaseFeatureServiceTable;
    this.val$objectId = paramLong;
    this.val$callback = paramCallbackListener;
  }

  @Override
  public Object call() throws Exception {
    return fetchAttachmentInfos();
  }

  public List<AttachmentInfo> fetchAttachmentInfos() throws Exception {
    try {
      List localAttachmentInfos = this.this$0.nativeFeatureHasNoAttachments(this.this$0.getHandle(), this.this$0.serviceLayerId, this.val$objectId) ? new ArrayList() : this.this$0.queryAttachmentInfos(this.val$objectId);

      // An empty list counts as an answer, so a feature known to have no attachments never
      // triggers a request.
      if (localAttachmentInfos != null) {
        if (this.val$callback != null) this.val$callback.onCallback(localAttachmentInfos);
        return localAttachmentInfos;
      }

      // Nothing cached locally, so fetch the attachment infos from the service
      DeleteAttachmentsInput localDeleteAttachmentsInput = new DeleteAttachmentsInput();
      // Only the object id is set, so the input serves just to address the request.
      localDeleteAttachmentsInput.setObjectId(this.val$objectId);
      AttachmentInfoRequest localAttachmentInfoRequest = new AttachmentInfoRequest(localDeleteAttachmentsInput, this.this$0.getServiceUrl(), this.this$0.credentials);
      // If the thread is already interrupted, the request is skipped and the method falls through
      // to return null without notifying the callback.
      if (!Thread.currentThread().isInterrupted()) {
        InputStream localInputStream = localAttachmentInfoRequest.execute();
        GeodatabaseFeatureServiceTable.access$7200(this.this$0, this.val$objectId, localInputStream);
        List fetchedInfos = this.this$0.queryAttachmentInfos(this.val$objectId);
        if (this.val$callback != null) this.val$callback.onCallback(fetchedInfos);
        return fetchedInfos;
      }
    } catch (InterruptedException localInterruptedException) {
      Thread.currentThread().interrupt();
    }
    catch (InterruptedIOException localInterruptedIOException)
    {
      // An InterruptedIOException with any other cause is swallowed: null is returned and the
      // callback hears nothing.
      if (localInterruptedIOException.getCause() instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
    } catch (Exception localException) {
      if (this.val$callback != null) {
        this.val$callback.onError(localException);
        this.val$callback.onCallback(null);
      }
    }
    return null;
  }
}
