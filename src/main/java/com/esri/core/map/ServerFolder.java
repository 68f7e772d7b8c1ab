/*
 * Models a tree of server folders and files parsed from JSON, loads folder contents from their
 * URLs on demand, and can mirror the tree into a local directory while reporting progress.
 * fromJson parses the root and nested folders recursively. open and download both run through
 * openAndDownload, which fetches unloaded children, recurses when asked and, in download mode,
 * creates directories and downloads each file. ProgressRelay forwards per-file progress to the
 * listener together with a running file count and the total counted by loadAllAndCount.
 */
package com.esri.core.map;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.JsonResponseHandler;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ServerFolder {
	private ArrayList<ServerFolder> childFolders;
	private ArrayList<ServerFile> files;

	private ProgressListener progressListener;
	private final ProgressRelay progressRelay = new ProgressRelay();

	private ServerFolder parent;

	private String name;
	private String url;
	private String downloadPath;

	/**
	 * Depth in the tree: 0 for a root, otherwise the parent's level plus one. toString uses it for
	 * indentation.
	 */
	private int folderLevel;
	/**
	 * Total file count for progress reports. loadAllAndCount fills it, and it stays 0 when no
	 * listener is set or loading fails.
	 */
	protected long _totalFiles;

	private UserCredentials credentials;

	/**
	 * Set once a child's contents have been fetched from its URL, so openAndDownload does not
	 * fetch that child again.
	 */
	private boolean loaded;

	/**
	 * True once the fetch loop in openAndDownload has handled this folder's children; later calls
	 * only recurse into them. download resets it so the children are visited again.
	 */
	private boolean childrenFetched;

	public interface ProgressListener {
		void reportProgress(long progress, long total, String element, long elementProgress, long elementTotal);
	}

	/**
	 * An inner class, so it reads the enclosing folder's listener and _totalFiles. download passes
	 * the relay of the folder it was called on down the whole recursion, so every subfolder
	 * reports to that folder's listener and total.
	 */
	private final class ProgressRelay implements ServerFile.ProgressListener {
		private long progress;
		
		public final void setProgress(long n) {
			progress = n;
		}

		@Override
		public final void reportProgress(String element, long elementProgress, long elementTotal) {
			if (progressListener != null) {
				progressListener.reportProgress(progress, _totalFiles, element, elementProgress, elementTotal);
			}
		}
	}

	/**
	 * Used while parsing; name and url are filled in later by parseFolderFields.
	 */
	private ServerFolder(ServerFolder parent) {
		this.folderLevel = (parent != null) ? (parent.getFolderLevel() + 1) : 0;
		this.parent = parent;
	}

	/**
	 * Creates a root with level 0 and no parent; its path is just the name unless a download path
	 * is set.
	 */
	public ServerFolder(String name) {
		this.name = name;
	}

	/**
	 * Any name parsed from the root object is overwritten by the name argument.
	 */
	public static ServerFolder fromJson(JsonParser jsonParser, String name, UserCredentials credentials) throws JsonParseException, IOException {
		// Top ServerFolder is anonymous. We give it the requested name.
		ServerFolder root = parseFolder(jsonParser, null, credentials);
		root.name = name;
		return root;
	}

	/**
	 * Returns null when the first token checked is not START_OBJECT. The credentials are set on
	 * this folder and passed down to nested folders and files.
	 */
	private static ServerFolder parseFolder(JsonParser jsonParser, ServerFolder parent, UserCredentials credentials) throws JsonParseException, IOException {
		JsonToken token = jsonParser.e();
		if (token != JsonToken.START_OBJECT) {
			return null;
		}

		ServerFolder serverFolder = new ServerFolder(parent);
		serverFolder.setCredentials(credentials);
		parseFolderFields(jsonParser, serverFolder, credentials);

		return serverFolder;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public ServerFolder getParent() {
		return parent;
	}

	/**
	 * Creates the list lazily, so this call, or add, leaves childFolders non-null; the other
	 * methods test the field directly.
	 */
	public ArrayList<ServerFolder> getChildFolders() {
		if (childFolders == null) {
			childFolders = new ArrayList<ServerFolder>();
		}

		return childFolders;
	}

	public ArrayList<ServerFile> getFiles() {
		if (files == null) {
			files = new ArrayList<ServerFile>();
		}

		return files;
	}

	/**
	 * Reads the field instead of calling getFiles so that no empty list is created.
	 */
	public boolean hasFiles() {
		return files != null && !files.isEmpty();
	}

	public int getFolderLevel() {
		return folderLevel;
	}

	/**
	 * Uses the download path first, then the parent's path, then the name alone. Example: a root
	 * named "data" with download path "/tmp" gives "/tmp/data", and its child "a" gives
	 * "/tmp/data/a" through the parent.
	 */
	public String getPath() {
		File path;
		if (downloadPath != null) {
			path = new File(downloadPath, name);
		} else if (parent != null) {
			path = new File(parent.getPath(), name);
		} else {
			path = new File(name);
		}

		return path.getPath();
	}

	public void setCredentials(UserCredentials credentials) {
		this.credentials = credentials;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void add(ServerFile file) {
		getFiles().add(file);
	}

	/**
	 * Loads the {@link ServerFolder} and {@link ServerFile} objects found
	 * under this folder. Object hierarchy is then accessible via
	 * {@link #getChildFolders()} and {@link #getFiles()}
	 * 
	 * @param recursive
	 *            add all the subfolders and its items too.
	 * 
	 */
	public void open(boolean recursive) throws EsriSecurityException, Exception {
		// Passes no download path and no relay, so only the fetch and recursion steps run.
		openAndDownload(recursive, false, null, 0, null);
	}

	/**
	 * Download all files within this folder and all the subfolders. The
	 * download path specifies the base part of the path. The folder tree is
	 * then reconstructed as it's on the server.
	 * 
	 * All the needed subfolders are also preloaded into memory.
	 * 
	 * @param downloadPath is the base path of the download
	 */
	public void download(String downloadPath) throws EsriSecurityException, Exception {
		this.downloadPath = downloadPath;
		// Clearing the flag makes openAndDownload fetch any unloaded children even after an
		// earlier open.
		this.childrenFetched = false;
		
		// With a listener set, this loads the whole tree and counts its files, so the total is
		// known before any progress is reported.
		loadAllAndCount();
		openAndDownload(true, true, this.downloadPath, 0, progressRelay);
	}

	/**
	 * Searches this folder's files first, then each child depth-first, and returns the first file
	 * whose name matches. The name must not be null because equals is called on it.
	 */
	public ServerFile findFile(String name) throws EsriSecurityException, Exception {
		ServerFile serverFile = null;
		if (files != null) {
			for (ServerFile file : files) {
				if (name.equals(file.getName())) {
					serverFile = file;
					break;
				}
			}
		}

		if (serverFile == null && childFolders != null) {
			for (ServerFolder folder : childFolders) {
				// Fetches the contents of the child's own subfolders, if they are not loaded yet,
				// before searching the child recursively.
				folder.openAndDownload(false, false, getPath(), 0, null);
				serverFile = folder.findFile(name);
				if (serverFile != null) {
					break;
				}
			}
		}

		return serverFile;
	}

	/**
	 * Compares the argument with equals against single folder names, first among the direct
	 * children and then within each child's subtree, so a slash-separated path matches only a
	 * folder literally named that way.
	 */
	public ServerFolder findFolder(String path) throws EsriSecurityException, Exception {
		ServerFolder serverFolder = null;
		ArrayList<ServerFolder> folders = childFolders;
		if (folders != null) {
			for (ServerFolder folder : folders) {
				if (folder.name.equals(path)) {
					serverFolder = folder;
					break;
				}
			}

			if (serverFolder == null) {
				for (ServerFolder folder : folders) {
					folder.openAndDownload(false, false, getPath(), 0, null);
					serverFolder = folder.findFolder(path);
					if (serverFolder != null) {
						break;
					}
				}
			}
		}

		return serverFolder;
	}

	public boolean moveFolder(ServerFolder sourceServerFolder, ServerFolder targetServerFolder) {
		// A null target means this folder. The move is refused when the target is a direct child
		// of this folder or has no parent; the source must have a parent.
		targetServerFolder = (targetServerFolder != null) ? targetServerFolder : this;

		boolean success = false;
		if (sourceServerFolder != null && targetServerFolder != null && targetServerFolder.parent != this && targetServerFolder.parent != null) {
			// Remove source serverFolder from its parent
			sourceServerFolder.parent.childFolders.remove(sourceServerFolder);

			// Re-attach it to the target serverFolder
			sourceServerFolder.parent = targetServerFolder;
			targetServerFolder.getChildFolders().add(sourceServerFolder);
			// Rewrites the levels of the moved subtree starting from the target's level. Example:
			// a target at level 2 makes the source level 3 and its children level 4.
			sourceServerFolder.updateFolderLevel(targetServerFolder.folderLevel + 1);

			success = true;
		}

		return success;
	}

	/**
	 * Removes the folder from its parent's list only; the folder keeps its parent reference, and
	 * no file or network call is made.
	 */
	public boolean deleteFolder(ServerFolder serverFolder) {
		boolean deleted = false;
		if (serverFolder != null && serverFolder.parent != null) {
			serverFolder.parent.childFolders.remove(serverFolder);
			deleted = true;
		}

		return deleted;
	}

	/**
	 * Draws the tree as text: one "| " per level, then "|_" and the name, or "<root>" when
	 * unnamed. Each line ends with a carriage return, child folders come before files, and files
	 * get one extra "| " of indent.
	 */
	@Override
	public String toString() {
		StringBuilder folderName = new StringBuilder();

		StringBuilder dashes = new StringBuilder();
		for (int i = 0; i < folderLevel; i++) {
			dashes.append("| ");
		}

		folderName.append(dashes.toString());
		folderName.append("|_");
		if (name != null) {
			folderName.append(name);
		} else {
			folderName.append("<root>");
		}

		folderName.append("\r");

		if (childFolders != null) {
			for (ServerFolder sf : childFolders) {
				folderName.append(sf);
			}
		}

		if (files != null) {
			for (ServerFile f : files) {
				folderName.append(dashes.toString());
				folderName.append("| |_");
				folderName.append(f);
			}
		}

		return folderName.toString();
	}

	/**
	 * Returns the running file count and passes it through the recursion, so ProgressRelay counts
	 * across the whole tree. Example: a root with 2 files and a child with 3 reports 1 and 2 for
	 * the root's files, then 3, 4 and 5 for the child's, because a folder's files are handled
	 * before its children.
	 */
	private long openAndDownload(boolean recursive, boolean downloadFiles, String downloadPath, long progress, ProgressRelay progressRelay) throws EsriSecurityException, Exception {

		File path = new File(downloadPath, name);

		if (downloadFiles) {
			// The root is exempt from this check. For any other folder the canonical target must
			// lie inside the download path, so a server-supplied name containing parent-directory
			// steps cannot write outside it.
			if (parent != null && !isWithin(new File(downloadPath, ""), path)) {
				throw new IOException("Invalid folder name: " + name);
			}

			if (!path.isDirectory()) {
				path.mkdir();
			}

			if (files != null) {
				for (ServerFile file : files) {
					file.setProgressListener(progressRelay);
					progressRelay.setProgress(++progress);
					file.download(path);
				}
			}
		}

		if (childFolders != null) {

			// On the first visit, each unloaded child is fetched from its URL and parsed into the
			// existing object, then recursed into if asked. The finally block closes the parser
			// even when parsing or the recursion throws.
			if (!childrenFetched) {
				for (ServerFolder childFolder : childFolders) {
					JsonParser jsonParser = null;
					try {
						if (!childFolder.isLoaded()) {
							jsonParser = JsonResponseHandler.openParser(childFolder.getUrl(), null, AuthHeaders.build(childFolder.getUrl(), credentials));
							parseFolderFields(jsonParser, childFolder, credentials);
							childFolder.markLoaded();
						}

						if (recursive) {
							progress = childFolder.openAndDownload(recursive, downloadFiles, path.getPath(), progress, progressRelay);
						}

					} finally {
						if (jsonParser != null) {
							try {
								jsonParser.close();
							} catch (IOException e) {
								ThrowableExtension.a(e);
							}
						}
					}
				}

				childrenFetched = true;
			} else if (recursive){
				// Download children.
				for (ServerFolder childFolder : childFolders) {
					progress = childFolder.openAndDownload(recursive, downloadFiles, path.getPath(), progress, progressRelay);
				}
			}
		}

		return progress;
	}

	/**
	 * Compares canonical paths so that ".." steps and links are resolved. The prefix that ends in
	 * a separator keeps "/base2" from counting as inside "/base".
	 */
	private static boolean isWithin(File base, File child) throws IOException {
		String basePath = base.getCanonicalPath();
		String childPath = child.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return childPath.equals(basePath) || childPath.startsWith(prefix);
	}

	private void markLoaded() {
		loaded = true;
	}

	/**
	 * Sets this folder's level and gives each descendant one more than its parent's.
	 */
	private void updateFolderLevel(int level) {
		folderLevel = level;
		if (childFolders != null) {
			for (ServerFolder f : childFolders) {
				f.updateFolderLevel(level + 1);
			}
		}
	}
	
	private boolean isLoaded() {
		return loaded;
	}

	/**
	 * Fills an existing folder object, so the same code serves both the initial parse and the
	 * later fetch of a child's contents from its URL.
	 */
	private static void parseFolderFields(JsonParser jsonParser, ServerFolder serverFolder, UserCredentials credentials) throws IOException, JsonParseException {
		while (jsonParser.b() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.b();
			if (fieldName.equals("folders")) {
				parseChildFolders(jsonParser, serverFolder, credentials);
			} else if (fieldName.equals("files")) {
				parseFiles(jsonParser, serverFolder, credentials);
			} else if (fieldName.equals("name")) {
				serverFolder.name = jsonParser.k();
			} else if (fieldName.equals("url")) {
				serverFolder.url = jsonParser.k();
			} else {
				jsonParser.c();
			}
		}

	}

	/**
	 * Each array element becomes a child whose parent is this folder, so folder levels follow the
	 * nesting depth.
	 */
	private static void parseChildFolders(JsonParser jsonParser, ServerFolder serverFolder, UserCredentials credentials) throws JsonParseException, IOException {
		ArrayList<ServerFolder> folderList = serverFolder.getChildFolders();

		while (jsonParser.b() != JsonToken.END_ARRAY) {
			folderList.add(parseFolder(jsonParser, serverFolder, credentials));
		}

	}

	private static void parseFiles(JsonParser jsonParser, ServerFolder serverFolder, UserCredentials credentials) throws JsonParseException, IOException {
		ArrayList<ServerFile> fileList = serverFolder.getFiles();

		while (jsonParser.b() != JsonToken.END_ARRAY) {
			// Each file then has the credentials set on it, so every file carries the folder's
			// credentials.
			ServerFile f = ServerFile.fromJson(jsonParser, serverFolder, credentials);
			f.setCredentials(credentials);
			fileList.add(f);
		}

	}

	/**
	 * Counting runs only when a listener is set, because _totalFiles is used only in progress
	 * reports. It loads the full tree with open(true) before counting.
	 */
	private void loadAllAndCount() {
		if (progressListener != null) {
			_totalFiles = 0;

			try {
				// Load everything and count the files
				open(true);
				_totalFiles = countFilesRecursive(0);
			} catch (Exception e) {
				// the total stays 0 if loading fails
			}
		}
	}

	/**
	 * Adds each folder's file count to n depth-first; getFiles creates an empty list for any
	 * folder without files.
	 */
	private long countFilesRecursive(long n) {
		n += getFiles().size();
		if (childFolders != null) {
			for (ServerFolder f : childFolders) {
				n = f.countFilesRecursive(n);
			}
		}

		return n;
	}
}
