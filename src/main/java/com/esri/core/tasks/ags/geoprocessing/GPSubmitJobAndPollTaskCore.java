/*
 * Submits a geoprocessing job and optionally polls its status until it ends, for subclasses that
 * shape the final result. execInternal posts to the service's submitJob endpoint and records the
 * returned job ID. It then either returns at once or loops in waitForCompletion, requesting
 * jobs/{id} until a final status arrives. The job ID and the count of messages already delivered
 * are shared by these steps and by getJobStatus and cancel, which refer to the job only after
 * execInternal has set the ID.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.google.a.a.a.a.a.a_2;

import java.util.Calendar;

import org.codehaus.jackson.JsonParser;

abstract class GPSubmitJobAndPollTaskCore<T> extends GPTask<T> {

	private static final long serialVersionUID = 1L;
	private static final boolean stretchyPollInterval = false;
	private String _jobID;
	private GPJobStatusCallback _statusCallback;
	/**
	 * Counts the job messages already passed to the status callback, so that each update delivers
	 * only newly added messages.
	 */
	private int _idxLastMessageReceived = -1;
	
	public GPSubmitJobAndPollTaskCore(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials)
	{
		super(taskParameters, serviceUrl, credentials);
	}
	
	public GPSubmitJobAndPollTaskCore(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials,
			TaskListener<T> taskListener) {
		super(taskParameters, serviceUrl, credentials, taskListener);
	}

	public void setStatusCallback(GPJobStatusCallback statusCallback) {
		_statusCallback = statusCallback;
	}


	public GPJobResource.JobStatus getJobStatus() {
		try {
			return checkJobStatus(_jobID).getJobStatus();
		} catch (Exception e) {
			/// ignore
			a_2.a(e);
		}
		// Any failure of the status request yields null instead of an exception.
		return null;
	}

	public void cancel() throws Exception {
		String url = getServiceURL() + "/jobs/" + _jobID
				+ "/cancel";
		RequestHandler.executeRequest(url, null, getServiceCredentials());
	}

	protected GPJobResource execInternal(boolean bWaitForCompletion) throws Exception {

		GPJobResource jobResource = submitJob();
		
		// Reset so that the first notification delivers every message of the new job.
		_idxLastMessageReceived = 0;

		// Set before the first status notification, so a callback that calls getJobStatus or cancel
		// at that point sees the new ID.
		_jobID = jobResource.getJobID();
		notifyUpdateStatus(jobResource);

		// The poll interval comes from the task parameters and is compared against elapsed
		// milliseconds in the loop.
		return bWaitForCompletion ? waitForCompletion(jobResource, ((GPTaskParameters)getActionInput()).getStatusCallbackInterval()) : jobResource;
	}
	
	protected GPJobResource waitForCompletion(GPJobResource jobResult, float checkInterval)
	{
		long start = Calendar.getInstance().getTimeInMillis();
		boolean continueLoop = true;
	
		GPJobResource.JobStatus jobStatus;
		
		try {
			jobResult = checkJobStatus(_jobID);
		} catch (Exception e2) {
			// ignore, keep the given job resource
			a_2.a(e2);
		}
		
		// A failed first check leaves the caller's resource in place, so the loop starts from the
		// status in the submit response. This first check does not notify the callback.
		jobStatus = jobResult.getJobStatus();

		long lastCheckTime = start;

		// polls until the job reaches a final state
		while (continueLoop) {
			// check status
			if (GPJobResource.JobStatus.CANCELLED.equals(jobStatus)
					|| GPJobResource.JobStatus.DELETED.equals(jobStatus)
					|| GPJobResource.JobStatus.FAILED.equals(jobStatus)
					|| GPJobResource.JobStatus.SUCCEEDED.equals(jobStatus)
					|| GPJobResource.JobStatus.TIMED_OUT.equals(jobStatus)) {
				continueLoop = false;
				continue;
			}

			// need to update job status?
			if ((Calendar.getInstance().getTimeInMillis() - lastCheckTime) >=
                (checkInterval))
			{
				try {
					// time to check status
					jobResult = checkJobStatus(_jobID);
					jobStatus = jobResult.getJobStatus();
					notifyUpdateStatus(jobResult);
				} catch (Exception e) {
					/// ignore, will retry on next loop iteration
					a_2.a(e);
				}

				lastCheckTime = Calendar.getInstance().getTimeInMillis();
			}
		}

		// The final job's messages become what GPTask.getMessages returns.
		_messages = jobResult.getMessages();
		return jobResult;
	}
	
	private void notifyUpdateStatus(GPJobResource status) {
		if (_statusCallback == null)
		  return;
		
		GPMessage[] messages = status.getMessages();
		
		int cMessages = 0;
		if (messages != null)
			cMessages =	messages.length;
		
		GPMessage[] messageArray = null;
		// Example: with 2 messages already delivered and 5 in this status, the callback receives a
		// 3-element array holding messages 2 to 4, and the index becomes 5. When there are no
		// messages, the callback gets null.
		if (cMessages > 0) {
			messageArray = new GPMessage[cMessages
					- _idxLastMessageReceived];
			int idxArray = 0;
			for (int idxStatus = _idxLastMessageReceived; idxStatus < cMessages; idxStatus++) {
				messageArray[idxArray++] = messages[idxStatus];
			}
			_idxLastMessageReceived = cMessages;
		}

		_statusCallback.statusUpdated(status, messageArray);
	}
	
	private GPJobResource submitJob() throws Exception {
		GPTaskParameters taskParams = (GPTaskParameters)getActionInput();
		JsonParser jobJsonParser = RequestHandler.executeRequest( getServiceURL() + "/submitJob", taskParams.generateRequestParams(), getServiceCredentials());
		return GPJobResource.fromJson(jobJsonParser);		
	}
	
	private GPJobResource checkJobStatus(String jobID) throws Exception {

		getActionInput();

		JsonParser jobJsonParser = RequestHandler.executeRequest( getServiceURL() + "/jobs/" + jobID, null, getServiceCredentials());
		return GPJobResource.fromJson(jobJsonParser);
	}
}
