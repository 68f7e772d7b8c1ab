package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

/**
 * The action input must be a GPTaskParameters, because getServiceInfo and getTaskInfo cast to it.
 */
abstract class GPTask<T> extends ServiceTask<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until a subclass sets it after waiting for the job.
	 */
	protected GPMessage[] _messages;
	
	
	/**
	 * Constructor.  Throws an EsriServiceException if the parameters are invalid.
	 * @param taskParameters
	 * @param serviceUrl
	 * @throws com.esri.core.io.EsriServiceException
	 */
	public GPTask(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials)
	{
		this(taskParameters, serviceUrl, credentials, null);
	}
	
    /**
	 * Constructor.  Throws an EsriServiceException if the parameters are invalid.
     * @param taskParameters
     * @param serviceUrl
     * @throws com.esri.core.io.EsriServiceException
     */
	public GPTask(GPTaskParameters taskParameters, String serviceUrl, UserCredentials credentials, TaskListener<T> taskListener)
	{
		super(taskParameters, serviceUrl, credentials, taskListener);
		
		// Checked after super(...), so the base constructor has already run with these parameters.
		// Null or failed validation throws EsriServiceException.
		if(null == taskParameters)
			throw new EsriServiceException("The geoprocess task requires input parameters");
		if(!taskParameters.validate())
			throw new EsriServiceException("The geoprocess task parameter validation fails");
	}
	
    /**
     * Returns the messages of the job once waiting for it has finished.
     * 
     * @return The job messages.
     */
	public synchronized GPMessage[] getMessages()
	{
		return _messages;
	}
	
    /**
     * Returns the ServiceInfo held by the task parameters.
     */
	public GPServiceInfo getServiceInfo()
	{
		return ((GPTaskParameters)this.getActionInput()).getServiceInfo();
	}
	
    /**
     * Returns the TaskInfo held by the task parameters.
     */
	public GPTaskInfo getTaskInfo()
	{
		return ((GPTaskParameters)this.getActionInput()).getTaskInfo();
	}

}
