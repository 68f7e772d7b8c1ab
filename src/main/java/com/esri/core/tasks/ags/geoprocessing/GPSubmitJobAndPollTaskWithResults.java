/*
 * Runs a geoprocessing job to its end, then fetches its named outputs and returns the job together
 * with the fetched parameters. execute always waits for completion. Only when the job SUCCEEDED
 * does it issue one GPGetJobResultTask request per output name, using the same service URL and
 * credentials as this task.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.util.ArrayList;

class GPSubmitJobAndPollTaskWithResults extends GPSubmitJobAndPollTaskCore<GPJobResults> {

	private static final long serialVersionUID = 1L;

	public GPSubmitJobAndPollTaskWithResults(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials)
	{
		super(taskParameters, serviceUrl, credentials);
	}

	public GPSubmitJobAndPollTaskWithResults(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials,
			TaskListener<GPJobResults> taskListener) {
		super(taskParameters, serviceUrl, credentials, taskListener);
	}

	@Override
	public GPJobResults execute() throws Exception {
		GPJobResource jobResource = execInternal(true);
		
		GPParameter[] outputParameters = null;
		
		GPTaskParameters taskParams = (GPTaskParameters)getActionInput();
		
		ArrayList<GPParameter> params = new ArrayList<GPParameter>();
		
		GPJobResource.JobStatus jobStatus = jobResource.getJobStatus();
		// Any other final status gives an empty, non-null parameter array. Data outputs are added
		// before image outputs, each in the order of its name array, and an exception from any
		// fetch ends execute.
		if (jobStatus == GPJobResource.JobStatus.SUCCEEDED) {

			String[] parameterNamesData = taskParams.getOutputDataParamNames();
			String[] parameterNamesImages = taskParams.getOutputImageParamNames();
			
			if (parameterNamesData != null) {
				for (String name : parameterNamesData) {
					GPParameter param = getResultData(jobResource, name);
					params.add(param);
				}
			}

			if (parameterNamesImages != null) {
				for (String name : parameterNamesImages) {
					GPParameter param = getResultImage(jobResource, name);
					params.add(param);
				}
			}
		}
		
		outputParameters = params.toArray(new GPParameter[0]);
		return new GPJobResults(jobResource, outputParameters);
	}
	
	private GPParameter getResultImage(GPJobResource jobResult, String param) throws Exception {
		// The last constructor argument is true here and false in getResultData; that is the only
		// difference between the two helpers.
		GPGetJobResultParameters taskParams = new GPGetJobResultParameters(jobResult, param, true);
		
		GPGetJobResultTask task = new GPGetJobResultTask(taskParams, this.serviceURL, this.credentials); 

		return task.execute();
	}

	private GPParameter getResultData(GPJobResource jobResult, String param) throws Exception {
		GPGetJobResultParameters taskParams = new GPGetJobResultParameters(jobResult, param, false);

		GPGetJobResultTask task = new GPGetJobResultTask(taskParams, this.serviceURL, this.credentials);
		return task.execute();
	}	

}
