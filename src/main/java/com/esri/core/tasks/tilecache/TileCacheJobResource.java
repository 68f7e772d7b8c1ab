package com.esri.core.tasks.tilecache;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultParameters;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultTask;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;
import com.esri.core.tasks.ags.geoprocessing.GPString;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * The result of a job based operation during exports, e.g. status or URL to the
 * result.
 */
public class TileCacheJobResource {

	private GPJobResource.JobStatus mJobStatus;
	private String mJobID;
	private ArrayList<String> mResultUrls = new ArrayList<String>();
	private boolean mIsOnlineTileCache = false;
	private String mItemId;
	private GPJobResource mGpJobResource;

	private Exception mException;

	public TileCacheJobResource() {

	}
	
	/**
	 * Reports a failure in place of a parsed response. Status, job id and item id stay null, and
	 * the URL list stays empty.
	 */
	public TileCacheJobResource(Exception e) {
	  this.mException = e;
	}
	
	/**
	 * Parses a job response. Throws if the parser is not at an object start. A non-empty output
	 * node marks an online tile cache. Otherwise the node is read as a GPJobResource, and for a
	 * succeeded job a further request fetches the result URL.
	 */
	public static TileCacheJobResource fromJson(JsonParser jp, String serviceUrl, UserCredentials credentials) throws Exception {
	  TileCacheJobResource result;
    if (!GeometryJsonUtils.isStartObject(jp)) {
      throw new EsriServiceException("Unable to parse the Response for this TileCacheJobResource.");
    }
    
    result = new TileCacheJobResource();

    JsonNode mainnode = GeometryJsonUtils.readJsonNode(jp);
    result.mJobID = mainnode.a("jobId").q();
    result.mJobStatus = GPJobResource.JobStatus.fromString(mainnode.a("jobStatus").q());

    // a non-empty output node marks an online tile cache with an item and its URLs
    final JsonNode outputnode = mainnode.a("output");
    if (outputnode != null && !outputnode.e()) {
      result.mIsOnlineTileCache = true;
      result.mItemId =  outputnode.a("itemId").q();
      final Iterator<JsonNode> itr = outputnode.a("outputUrl").t();
      while (itr.hasNext()) {
        result.mResultUrls.add(itr.next().q());
      }
    }

    // not an online tile cache
    if (!result.mIsOnlineTileCache) {
      // The node was already read from jp, so it is turned back into a string to give
      // GPJobResource a fresh parser of its own.
      final JsonParser mainNodeP = GeometryJsonUtils.createStringParser(mainnode.toString());
      result.mGpJobResource = GPJobResource.fromJson(mainNodeP);
    }
    
    // Only the non-online path sets mGpJobResource, so online caches never make the extra result
    // request.
    if (result.mGpJobResource != null) {
      result.getUrlFromGpJobResource(serviceUrl, credentials);
    }
    return result;
	}
	
	/**
	 * Gets the current status of the job.
	 * 
	 * @return The job status.
	 */
	public GPJobResource.JobStatus getJobStatus() {
		return mJobStatus;
	}

	/**
	 * Gets the URL to the result.
	 * 
	 * @return A string value that contains the URL to the requested task
	 *         results for a job, or an empty string if there is none.
	 */
	public String getResultUrl() {
		// Only the first URL is exposed. Further outputUrl entries are kept but not returned.
		return (!mResultUrls.isEmpty() ? mResultUrls.get(0) : "");
	}

	/**
	 * Gets the job id.
	 * 
	 * @return A string value that contains the job id.
	 */
	public String getJobID() {
		return mJobID;
	}
	
	/**
	 * Returns true if the response contained an output item for the tile cache.
	 * 
	 * @return Boolean value, true if the tile cache is an online item
	 */
	boolean isOnlineTileCache() {
	  return mIsOnlineTileCache;
	}
	
	/**
	 * Returns GPJobResource. Could be null!
	 * 
	 * @return GPJobResource
	 */
	public GPJobResource getGPJobResource() {
	  return this.mGpJobResource;
	}

  /**
   * Returns the exception that occurred, if any
   *  
   * @return Exception, if any
   */
  public Exception getException() {
    return this.mException;
  }

  /**
   * Acts only on SUCCEEDED. A failed request or a result that is not a GPString is stored in
   * mException instead of thrown, so the parsed status is still returned.
   */
  private void getUrlFromGpJobResource(String serviceUrl, UserCredentials credentials) {
    if (GPJobResource.JobStatus.SUCCEEDED.equals(this.mJobStatus)) {
      // Get the result
      final GPGetJobResultParameters jrParam = new GPGetJobResultParameters(mGpJobResource, "out_service_url", false);
      // The task path is built by appending "/exportTiles", so serviceUrl must not end in a slash.
      GPGetJobResultTask jrTask = new GPGetJobResultTask(jrParam, serviceUrl + "/exportTiles", credentials);

      try {
        final Object jobResult = jrTask.execute();
        final GPString gpStr = (GPString) jobResult;
        this.mResultUrls.add(gpStr.getValue());
      } 
      catch (Exception e) {
        this.mException = e;
      }
    }

  }
}
