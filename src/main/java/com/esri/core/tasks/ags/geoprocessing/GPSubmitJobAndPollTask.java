/*
 * A geoprocessing task whose result is the job resource itself. execute submits the job and waits
 * for a final status only when the parameters' isPollForCompletion is true; otherwise it returns
 * the resource from the submit response.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

class GPSubmitJobAndPollTask extends GPSubmitJobAndPollTaskCore<GPJobResource> {

	private static final long serialVersionUID = 1L;

	public GPSubmitJobAndPollTask(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials,
			TaskListener<GPJobResource> taskListener) {
		super(taskParameters, serviceUrl, credentials, taskListener);
	}

	public GPSubmitJobAndPollTask(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials)
	{
		super(taskParameters, serviceUrl, credentials);
	}

	@Override
	public GPJobResource execute() throws Exception {
		GPTaskParameters taskParams = (GPTaskParameters)getActionInput();
		return execInternal(taskParams.isPollForCompletion());
	}
}
