/*
 * Callable that fetches the attachment infos for one feature when run, passing the stored object
 * ID and listener to the manager's fetchAttachmentInfos. That method notifies the listener on the
 * thread that runs this task.
 */
package com.esri.android.map;

import com.esri.core.map.AttachmentInfo;

import java.util.List;
import java.util.concurrent.Callable;

class AttachmentManager$1 implements Callable
{

	public List<AttachmentInfo> fetchInfos()
		throws Exception
	{
		return manager.fetchAttachmentInfos(objectId, listener);
	}

	@Override
	public Object call()
		throws Exception
	{
		return fetchInfos();
	}

	final AttachmentManager manager;
	final long objectId;
	final AttachmentManager.AttachmentRetrievalListener listener;

	AttachmentManager$1(AttachmentManager attachmentmanager, long l, AttachmentManager.AttachmentRetrievalListener attachmentretrievallistener)
	{
		manager = attachmentmanager;
		objectId = l;
		listener = attachmentretrievallistener;
	}
}
