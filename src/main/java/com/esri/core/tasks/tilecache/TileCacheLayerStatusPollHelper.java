/*
 * Polls the status of one tile-export job for the polling helper, using the job id fixed at
 * construction. getStatusObject fetches serviceUrl/jobs/<id> and parses it into a
 * TileCacheJobResource, getStatus reads its job status, and isComplete decides whether polling can
 * stop. A failure is wrapped by determineFailedStatus into a resource that holds only the
 * exception.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.RequestHandler;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;

import org.codehaus.jackson.JsonParser;

final class TileCacheLayerStatusPollHelper implements
    PollingHelper.StatusCallback<TileCacheJobResource, GPJobResource.JobStatus> {

  // job id
  private String _jobId;

  /**
   * Creates a helper that polls the status of the given job.
   * 
   * @param jobId the id of the job to poll
   */
  public TileCacheLayerStatusPollHelper(String jobId) {
    _jobId = jobId;
  }

  @Override
  public final TileCacheJobResource getStatusObject(String serviceUrl, UserCredentials credentials)
      throws Exception {
    return checkJobStatus(serviceUrl, _jobId, credentials);
  }

  @Override
  public final GPJobResource.JobStatus getStatus(TileCacheJobResource status) {
    return status.getJobStatus();
  }

  @Override
  public final boolean isComplete(GPJobResource.JobStatus status) {
    // Five terminal states end polling; any other status, including null, returns false.
    return GPJobResource.JobStatus.CANCELLED.equals(status) || GPJobResource.JobStatus.DELETED.equals(status)
        || GPJobResource.JobStatus.FAILED.equals(status) || GPJobResource.JobStatus.SUCCEEDED.equals(status)
        || GPJobResource.JobStatus.TIMED_OUT.equals(status);
  }

  private TileCacheJobResource checkJobStatus(String serviceUrl, String jobId, UserCredentials credentials) throws Exception {
    TileCacheJobResource res = null;
    JsonParser jp;

    jp = RequestHandler.getJsonParser(serviceUrl + "/jobs/" + jobId, null,
        AuthHeaders.create(serviceUrl, credentials));

    try {
      // For a succeeded job that isn't an online tile cache, parsing also requests the result URL.
      res = TileCacheJobResource.fromJson(jp, serviceUrl, credentials);
    } finally {
      // Closes the parser even when parsing throws; the exception still propagates.
      jp.close();
    }

    return res;
  }

  @Override
  public final TileCacheJobResource determineFailedStatus(Exception e) {
    // Job id and status stay null here, so getStatus on this resource returns null.
    TileCacheJobResource res = new TileCacheJobResource(e);
    return res;
  }

}
