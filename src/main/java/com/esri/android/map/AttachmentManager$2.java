/*
 * Callable that downloads one attachment into the manager's download directory and returns the
 * file. It builds the URL baseUrl/objectId/attachments/attachmentId. It reuses a file that already
 * exists; otherwise it streams the response into the file. In every outcome the finally block
 * closes the input and deletes a partial file on failure. It also passes the file, or null, to
 * onAttachmentDownloaded. Failures first reach onAttachmentDownloadFailed and are then rethrown.
 */
package com.esri.android.map;

import com.esri.android.map.popup.Popup;
import com.esri.core.internal.io.handler.a_2;
import com.esri.core.internal.io.handler.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

class AttachmentManager$2 implements Callable
{

	public File downloadFile()
		throws Exception
	{
		boolean success = false;
		File returnFile = null;
		InputStream inputStream = null;
		File file = null;
		try
		{
			if(manager.baseUrl == null || "".equals(manager.baseUrl))
				throw new IllegalArgumentException("Invalid URL.");
			StringBuilder builder = new StringBuilder(manager.baseUrl);
			// For example, base "svc/0" with object 12 and attachment 3 gives
			// "svc/0/12/attachments/3".
			builder.append('/').append(objectId).append("/attachments/").append(attachmentId);
			// getAttachmentFile returns null for a name that resolves outside the download
			// directory. That null leads to the AttachmentException below, after the request has
			// been made.
			file = manager.getAttachmentFile(fileName);
			if(file != null && file.exists())
			{
				// the file is already there, keep it
				success = true;
			}
			else
			{
				// An interrupt on this thread stops the task before any network request is made.
				if(Thread.currentThread().isInterrupted())
					throw new InterruptedException();
				HashMap<String, String> headerMap = new HashMap<String,String>();
				inputStream = a_2.b(builder
						.toString(), headerMap,
						n.a(manager.baseUrl,
								manager.credentials));
				if(inputStream != null && file != null)
				{
					FileOutputStream fos = null;
					try
					{
						fos = new FileOutputStream(file);
						byte buffer[] = new byte[1024];
						// Copies in 1 KB chunks until read returns -1 at the end of the stream.
						for(int i = 0; (i = inputStream.read(buffer)) != -1;)
							fos.write(buffer, 0, i);
					}
					finally
					{
						if(fos != null)
							try
							{
								fos.close();
							}
							catch(IOException ioexception1) { }
					}
					// Set only after the whole stream is copied. An exception while copying leaves
					// it false, so the finally block deletes the partial file.
					success = true;
				}
				else
				{
					throw manager.new AttachmentException(Popup.getPopupString(
							"ags_could_not_write_file_to_sd_card", manager.context));
				}
			}
		}
		catch(Exception e)
		{
			// The failure callback runs first. The exception is then rethrown so the Future
			// reports it, and the finally block still calls onAttachmentDownloaded with null.
			if(listener != null)
				listener.onAttachmentDownloadFailed(e);
			throw e;
		}
		finally
		{
			if(inputStream != null)
				try
				{
					inputStream.close();
				}
				catch(IOException ioexception) { }
			if(!success && file != null && file.exists())
				file.delete();
			else if(success)
				returnFile = file;
			// Files in the default cache directory get their modification time refreshed on each
			// successful call, including when an existing file is reused.
			if(!manager.isCustomDir && returnFile != null && returnFile.exists())
				returnFile.setLastModified(System.currentTimeMillis());
			if(listener != null)
				listener.onAttachmentDownloaded(returnFile);
		}
		return returnFile;
	}

	@Override
	public Object call()
		throws Exception
	{
		return downloadFile();
	}

	final AttachmentManager manager;
	final long objectId;
	final int attachmentId;
	final String fileName;
	final AttachmentManager.AttachmentDownloadListener listener;

	AttachmentManager$2(AttachmentManager attachmentmanager, long l, int i, String s, AttachmentManager.AttachmentDownloadListener attachmentdownloadlistener)
	{
		manager = attachmentmanager;
		objectId = l;
		attachmentId = i;
		fileName = s;
		listener = attachmentdownloadlistener;
	}
}
