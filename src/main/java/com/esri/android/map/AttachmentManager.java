/*
 * Fetches the attachment lists and attachment files of features at baseUrl and stores the files in
 * a download directory. The two public fetch methods notify their listener on the caller's thread,
 * submit a Callable through e_2.a() and return its Future. The callables read this manager's URL,
 * credentials, context and directory when they run. Files go in a directory the caller gives, or
 * by default in ArcGISCache under the directory RuntimeHelper.a returns; default files are marked
 * for deletion when the JVM exits.
 */
package com.esri.android.map;

import android.content.Context;

import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.ags.c_2;
import com.esri.core.internal.tasks.ags.d;
import com.esri.core.internal.tasks.e_2;
import com.esri.core.internal.util.g;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

public class AttachmentManager {

	private final static int ATTACHMENT_LIMIT = 24;

	private final static String CACHE_DIR_NAME = "ArcGISCache";

	private static final String TAG = "AttachmentManager";

	private File downloadDir;
	String baseUrl;
	UserCredentials credentials;
	Context context;
	/**
	 * True when the caller supplied the directory. Such files are not marked for deletion on exit
	 * and their modification time is not refreshed.
	 */
	boolean isCustomDir;

	public interface AttachmentDownloadListener {
		public void onAttachmentDownloading();

		public void onAttachmentDownloaded(File file);

		public void onAttachmentDownloadFailed(Exception e);
	}

	public interface AttachmentRetrievalListener {
		public void onAttachmentRetrieving();

		public void onAttachmentRetrieved(List<AttachmentInfo> infos);
	}

	class AttachmentException extends Exception {
		private static final long serialVersionUID = 1L;

		AttachmentException(String message) {
			super(message);
		}
	}

	public AttachmentManager(Context context, String url,
			UserCredentials credentials, File dir) {
		baseUrl = url;
		this.credentials = credentials;
		downloadDir = dir;
		this.context = context;

		// With no directory given, ArcGISCache is used. If RuntimeHelper.a also returns null,
		// downloadDir stays null and file names resolve against the current working directory.
		if (downloadDir == null) {
			isCustomDir = false;
			File cacheDir = RuntimeHelper
					.a(context);
			if (cacheDir != null) {
				downloadDir = new File(cacheDir, CACHE_DIR_NAME);
			}
		} else {
			isCustomDir = true;
		}

		if (downloadDir != null)
			downloadDir.mkdirs();
	}

	public Future<List<AttachmentInfo>> retrieveAttachmentInfos(long objectId,
			AttachmentRetrievalListener listener) {
		// The start callback runs on the caller's thread before the work is queued.
		if (listener != null)
			listener.onAttachmentRetrieving();

		return e_2.a().submit(new AttachmentManager$1(this, objectId, listener));
	}

	public Future<File> downloadAttachment(long objectId, int attachmentId,
			String filename, AttachmentDownloadListener listener) {
		if (listener != null)
			listener.onAttachmentDownloading();

		return e_2.a().submit(new AttachmentManager$2(this, objectId,
				attachmentId, filename, listener));
	}

	/**
	 * A null name counts as deleted. Otherwise the result is false when the name resolves outside
	 * the directory or the delete fails, for example when no such file exists.
	 */
	public boolean deleteAttachment(String filename) {
		if (filename == null)
			return true;

		boolean deleted = false;

		File attachment = getAttachmentFile(filename);
		if (attachment != null) {
			deleted = attachment.delete();
		}

		return deleted;
	}

	public File getAttachmentFile(String filename) {
		if (filename == null)
			return null;

		// A name such as "../x" canonicalizes to a path outside downloadDir, so null is returned
		// instead of a file.
		File attachment = new File(downloadDir, filename);
		if (!isWithinDir(downloadDir, attachment))
			return null;
		if (!isCustomDir)
			attachment.deleteOnExit();

		return attachment;
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
	 * A null dir stands for the current directory, and an IOException rejects the file.
	 */
	private static boolean isWithinDir(File dir, File file) {
		try {
			String dirPath = (dir != null ? dir : new File("")).getCanonicalPath();
			// The trailing separator stops a sibling such as /c/ArcGISCache2/f from matching the
			// prefix /c/ArcGISCache.
			if (!dirPath.endsWith(File.separator))
				dirPath = dirPath + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}

	public File getAttachmentDownloadDir() {
		return downloadDir;
	}

	/**
	 * Only later calls see the new directory. isCustomDir keeps its constructor value, and the
	 * directory is not created here.
	 */
	public void setAttachmentDownloadDir(File dir) {
		this.downloadDir = dir;
	}

	/**
	 * Runs on the worker thread and fetches the infos for one object. A given listener gets
	 * onAttachmentRetrieved before the method returns or rethrows. It receives the list on
	 * success, empty when the service returns none, and null on failure.
	 */
	final List<AttachmentInfo> fetchAttachmentInfos(long objectId,
			AttachmentRetrievalListener listener) throws Exception {
		List<AttachmentInfo> infoList = new ArrayList<AttachmentInfo>(0);

		try {
			if (g.a(baseUrl))
				throw new IllegalArgumentException("Invalid URL.");

			c_2 input = new c_2();
			input.a(objectId);

			// An interrupt before the request ends the lookup with InterruptedException, which the
			// listener sees as a null list.
			if (Thread.currentThread().isInterrupted())
				throw new InterruptedException();

			d mTask = new d(input, baseUrl, credentials);

			AttachmentInfo[] infos = mTask.a();
			if (infos != null) {
				infoList.addAll(Arrays.asList(infos));
			}
		} catch (Exception e) {
			infoList = null;
			throw e;
		} finally {
			if (listener != null)
				listener.onAttachmentRetrieved(infoList);
		}

		return infoList;
	}
}
