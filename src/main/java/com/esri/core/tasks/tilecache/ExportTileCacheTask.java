/*
 * Runs a tile-cache export against a map service. A job is submitted and polled, the finished
 * package is located on the server, and it is downloaded to a local path; size estimation and
 * service-info fetches are offered alongside. Public methods hand their work to
 * ExecutorHolder.executor and report through CallbackListener objects. Inside one worker, the
 * package-level helpers requestTileCache, getTileCacheServerFolder and downloadTileCacheInternal
 * then run synchronously in that order. While a job runs, its status, request parameters and
 * target path are saved as three files in a per-job folder under _recoveryDir so recoverAllJobs
 * can resume it, and that folder is removed once the downloaded path exists on disk.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.tasks.ExecutorHolder;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ags.MapServiceInfoTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;
import com.esri.core.map.ServerFolder;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultParameters;
import com.esri.core.tasks.ags.geoprocessing.GPGetJobResultTask;
import com.esri.core.tasks.ags.geoprocessing.GPJobResource;
import com.esri.core.tasks.ags.geoprocessing.GPMessage;
import com.esri.core.tasks.ags.geoprocessing.GPString;
import com.google.a.a.a.a.a.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This task generates a tile cache based on the supplied parameters and downloads the packaged cache to a local
 * path.
 */
public class ExportTileCacheTask {

    /**
     * Base URL of the export service. Estimate results are read from this URL plus
     * /estimateExportTilesSize, and the URL is passed to the info task, the request task and each
     * status object built from progress updates.
     */
    String _serviceUrl;
    UserCredentials _credentials;
    /**
     * Parent folder of the per-job recovery folders; it stays null until setRecoveryDir is called.
     */
    String _recoveryDir;
    /**
     * Names of the three files kept in each per-job recovery folder. recoverAllJobs requires the
     * path and parameter files, while the worker in generateTileCache checks the status file to
     * decide whether to submit a new request.
     */
    private static final String TILE_CACHE_PATH_RECOVERY_FILENAME = "ExportTileCachePath";
    private static final String TILE_CACHE_STATUS_RECOVERY_FILENAME = "ExportTileCacheStatus";
    private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";

    /**
     * Remember the URL and credentials.
     * 
     * @param url
     * @param credentials
     */
    public ExportTileCacheTask(String url, UserCredentials credentials) {
        _serviceUrl = url;
        _credentials = credentials;
    }

    /**
     * recoverAllJobs builds new File(_recoveryDir), which throws on a null string, so this must be
     * called before recovery. It also decides where generateTileCache keeps its recovery folders.
     */
    public void setRecoveryDir(String recoveryDir) {
        _recoveryDir = recoveryDir;
    }

    /**
     * Retrieves information about the tile cache service.
     * 
     * @return MapServiceInfo
     */
    public MapServiceInfo fetchMapServiceInfo() throws Exception {
        // The request runs on the calling thread, and any failure is thrown straight to the
        // caller.
        MapServiceInfoTask task = new MapServiceInfoTask(_serviceUrl, _credentials);
        return task.execute();
    }

    /**
     * Asynchronously retrieves information about the tile cache service.
     * 
     * @param listener
     *            A callback that receives MapServiceInfo
     * @return A future which you can get service information later.
     */
    public Future<MapServiceInfo> fetchMapServiceInfo(final CallbackListener<MapServiceInfo> listener) {

        // Adapts the task's TaskListener to the caller's CallbackListener. With a null listener,
        // the result is only available through the returned Future.
        MapServiceInfoTask task = new MapServiceInfoTask(_serviceUrl, _credentials, new TaskListener<MapServiceInfo>() {

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onCompletion(short progress, MapServiceInfo result) {
                if (listener != null) {
                    listener.onCallback(result);
                }
            }

        });
        // Submitting to the shared executor lets this method return at once while the request runs
        // on a worker thread.
        return ExecutorHolder.executor.submit(task);
    }

    /**
     * Asynchronously generates a tile cache by sending a request to the service. After the cache is generated it is
     * fetched by the client.
     * 
     * @param parameters
     *            ExportTileCacheParameters
     * @param statusCallback
     *            A callback that receives updates on the progress of the task.
     * @param downloadCallback
     *            A callback that receives the path to the downloaded tile cache in string format. Errors that occur
     *            are passed to onError.
     * @param tileCachePath
     *            Local path the tile cache is downloaded to.
     * @return A future which you can get path to tile cache later.
     */
    public Future<String> generateTileCache(ExportTileCacheParameters parameters,
            CallbackListener<ExportTileCacheStatus> statusCallback, CallbackListener<String> downloadCallback,
            String tileCachePath) {
        // The recovery folder is named after the parameters' hash code. For example, a hash of -42
        // with a recovery dir of /data/rec gives /data/rec/-42, so parameters with equal hash
        // codes share a folder. If _recoveryDir is null, File treats the hash alone as a path
        // relative to the working directory.
        File recoveryInfoFilesDir = new File(_recoveryDir, Integer.valueOf(parameters.hashCode()).toString());
        return generateTileCache(parameters, statusCallback, downloadCallback, tileCachePath, recoveryInfoFilesDir);
    }

    /**
     * Shared by the public overload and recoverAllJobs, each of which passes an already chosen
     * recovery folder so a resumed job reuses its old files.
     */
    private Future<String> generateTileCache(final ExportTileCacheParameters parameters,
            final CallbackListener<ExportTileCacheStatus> statusCallback,
            final CallbackListener<String> downloadCallback, final String tileCachePath,
            final File recoveryInfoFilesDir) {

        Callable<String> runnable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Stays empty unless the download yields a path, and an empty path is what keeps
                // the recovery files in place further down.
                String downloadedTileCachePath = "";

                final File myRecoveryInfoFilesDir;
                if (recoveryInfoFilesDir == null) {
                    myRecoveryInfoFilesDir = new File(_recoveryDir, Integer.valueOf(parameters.hashCode()).toString());
                } else {
                    myRecoveryInfoFilesDir = recoveryInfoFilesDir;
                }

                ExportTileCacheStatus tilecacheStatus = null;
                // A status file means the job was already submitted in an earlier run. Its saved
                // status is reloaded instead of exporting again, and the worker goes straight to
                // locating and downloading the package.
                File recoveryStatusFile = new File(myRecoveryInfoFilesDir, TILE_CACHE_STATUS_RECOVERY_FILENAME);
                if (recoveryStatusFile.exists()) {
                    // load the status from the recovery file
                    FileInputStream inputStream = new FileInputStream(recoveryStatusFile);
                    try {
                        JsonParser p = GeometryJsonUtils.createStreamParser(inputStream);
                        tilecacheStatus = ExportTileCacheStatus.fromJson(p);
                    } finally {
                        // Closed in finally so the stream is released even when fromJson throws,
                        // in which case the exception leaves call() and surfaces through the
                        // Future.
                        inputStream.close();
                    }
                } else {
                    // invoke request to generate a tile cache
                    tilecacheStatus = requestTileCache(parameters,
                            new CallbackListener<ExportTileCacheStatus>() {

                                // Listener for the submitted stage. Errors go to downloadCallback,
                                // since the caller gets no other error channel for the request
                                // phase.
                                @Override
                                public void onError(Throwable e) {
                                    if (downloadCallback != null) {
                                        downloadCallback.onError(e);
                                    }
                                }

                                // Persisting here, as soon as the job is accepted, lets
                                // recoverAllJobs resume polling this job after a restart instead
                                // of starting a second export.
                                @Override
                                public void onCallback(ExportTileCacheStatus status) {
                                    // write the status to the recovery file
                                    generateRecoveryInfo(myRecoveryInfoFilesDir, parameters, status, tileCachePath);
                                }

                            }, new ExportTileCacheStatusCallback() {

                                // Polling updates are turned into ExportTileCacheStatus objects
                                // tagged with the service URL; nothing is built when no status
                                // callback was given.
                                @Override
                                public void statusUpdated(TileCacheJobResource cacheJobResource) {
                                    if (statusCallback != null) {
                                        ExportTileCacheStatus status = new ExportTileCacheStatus(cacheJobResource,
                                                _serviceUrl);
                                        statusCallback.onCallback(status);
                                    }
                                }

                            }, new CallbackListener<ExportTileCacheStatus>() {

                                // Listener for the scheduled stage. Its success hook is empty
                                // because the final path reaches the caller later through
                                // downloadCallback.
                                @Override
                                public void onError(Throwable e) {
                                    if (downloadCallback != null) {
                                        downloadCallback.onError(e);
                                    }
                                }

                                @Override
                                public void onCallback(ExportTileCacheStatus status) {
                                }

                            });

                }

                // extract serverFolder from tilecacheStatus
                ServerFolder tcServerFolder = getTileCacheServerFolder(tilecacheStatus,
                        new ExportTileCacheStatusCallback() {

                            // Same status forwarding as during the request phase, so the caller
                            // sees one continuous progress stream while the server folder is
                            // polled.
                            @Override
                            public void statusUpdated(TileCacheJobResource cacheJobResource) {
                                if (statusCallback != null) {
                                    ExportTileCacheStatus status = new ExportTileCacheStatus(cacheJobResource,
                                            _serviceUrl);
                                    statusCallback.onCallback(status);
                                }
                            }

                        }, new CallbackListener<ServerFolder>() {

                            // Errors while locating the package reach downloadCallback. The folder
                            // itself is taken from the return value, which is why onCallback is
                            // empty.
                            @Override
                            public void onError(Throwable e) {
                                if (downloadCallback != null) {
                                    downloadCallback.onError(e);
                                }
                            }

                            @Override
                            public void onCallback(ServerFolder result) {
                            }

                        });

                // Works the same whether the status was reloaded or freshly obtained. It returns
                // an empty string after an interruption, a null folder or a caught failure.
                downloadedTileCachePath = downloadTileCacheInternal(tilecacheStatus.getTileCacheJobResource(),
                        tileCachePath, tcServerFolder, statusCallback, downloadCallback);

                // Recovery files are removed only when the returned path exists. For an empty
                // path, new File("").exists() is false, so a failed or interrupted download leaves
                // them for recoverAllJobs.
                File tcFile = new File(downloadedTileCachePath);
                if (tcFile.exists()) {
                    cleanupRecoveryInfo(myRecoveryInfoFilesDir);
                }

                // downloadCallback receives the path even when it is empty, after any onError
                // calls made along the way.
                if (downloadCallback != null) {
                    downloadCallback.onCallback(downloadedTileCachePath);
                }

                return downloadedTileCachePath;
            }
        };
        // The whole request, poll and download chain runs on one executor thread, and Future.get
        // returns the same path passed to downloadCallback.
        return ExecutorHolder.executor.submit(runnable);
    }

    /**
     * Asynchronously calls estimateExportTilesSize to estimate the size of the tile cache to be exported.
     * 
     * @param parameters
     *            ExportTileCacheParameters
     * @param callback
     *            A callback that receives the estimated size of the tile cache to be exported; if the estimate job
     *            did not succeed, onError is called with the error and the size passed to onCallback is -1.
     * @return A future which you can check periodically for the result.
     */

    public Future<Long> estimateTileCacheSize(final ExportTileCacheParameters parameters,
            final CallbackListener<Long> callback) {
        return ExecutorHolder.executor.submit(new Callable<Long>() {

            @Override
            public Long call() throws Exception {
                // -1 is the result when no status comes back or the estimate job did not succeed.
                Long tileSize = Long.valueOf(-1);
                // Blocks this worker until the estimate job has finished polling.
                ExportTileCacheStatus tilecacheStatus = estimateTileCacheSize(parameters);
                if (tilecacheStatus != null) {
                    if (tilecacheStatus.getStatus() == GPJobResource.JobStatus.SUCCEEDED) {
                        // The estimate's JSON is read as a GPString from the job's out_service_url
                        // output parameter, then passed to getTileSizefromJson for the totalSize
                        // value.
                        String paramName = "out_service_url";
                        String taskurl = _serviceUrl + "/estimateExportTilesSize";
                        GPGetJobResultParameters gpParams = new GPGetJobResultParameters(
                                tilecacheStatus.getJobResource(), paramName, false);

                        GPGetJobResultTask gpRsltTask = new GPGetJobResultTask(gpParams, taskurl, _credentials);
                        GPString gpString = (GPString) gpRsltTask.execute();
                        String jobinfo = gpString.getValue();
                        tileSize = getTileSizefromJson(jobinfo);
                    } else {
                        if (callback != null) {
                            // All job messages are joined, each followed by \n\r, to form the
                            // error text passed to onError.
                            StringBuilder errorMessges = new StringBuilder();
                            GPMessage[] allJobMsgs = tilecacheStatus.getJobResource().getMessages();
                            for (GPMessage msg : allJobMsgs) {
                                errorMessges.append(msg.getDescription());
                                errorMessges.append("\n\r");
                            }
                            callback.onError(new Throwable("Estimate tile cache size task failed: "
                                    + tilecacheStatus.getStatus() + "\r\n" + errorMessges.toString()));
                        }
                    }

                    // Reached on both branches, so a failed job produces onError followed by
                    // onCallback(-1); a null status skips both callbacks.
                    if (callback != null) {
                        callback.onCallback(tileSize);
                    }
                }
                return tileSize;
            }
        });
    }

    /**
     * Resumes all tile cache jobs whose recovery information is found in the recovery directory and downloads the
     * results.
     */
    public void recoverAllJobs(CallbackListener<ExportTileCacheStatus> statusCallback,
            CallbackListener<String> downloadCallback) {
        // Each entry in the recovery dir is treated as one job folder. listFiles returns null when
        // the path is not a readable directory, and then nothing is resumed.
        File[] recoveryFileList = new File(_recoveryDir).listFiles();
        if (recoveryFileList != null) {
            for (File recoverSubDir : recoveryFileList) {
                File requestParametersRecoveryFile = new File(recoverSubDir, REQUEST_PARAMETERS_RECOVERY_FILENAME);
                File tcPathRecoveryFile = new File(recoverSubDir, TILE_CACHE_PATH_RECOVERY_FILENAME);
                // Both the parameters file and the path file are required. The status file is
                // optional, and without it generateTileCache submits the request again.
                if (requestParametersRecoveryFile.exists() && tcPathRecoveryFile.exists()) {
                    // load the recovery parameters
                    FileInputStream inputStream = null;
                    Scanner tcPathScanner = null;
                    try {
                        inputStream = new FileInputStream(requestParametersRecoveryFile);
                        JsonParser p = GeometryJsonUtils.createStreamParser(inputStream);
                        ExportTileCacheParameters requestParams = ExportTileCacheParameters.fromJson(p);
                        // load the tile cache path
                        tcPathScanner = new Scanner(tcPathRecoveryFile);
                        // The \A delimiter matches only at the start of input, so next() returns
                        // the whole file as one token. An empty file makes next() throw, which the
                        // generic catch reports.
                        String tileCachePath = tcPathScanner.useDelimiter("\\A").next();
                        tcPathScanner.close();
                        // Nulled after closing so the finally block does not close the scanner a
                        // second time.
                        tcPathScanner = null;
                        // The resumed job is only submitted here and runs on the executor with its
                        // existing folder, so this loop moves on without waiting for downloads.
                        generateTileCache(requestParams, statusCallback, downloadCallback, tileCachePath,
                                recoverSubDir);
                    } catch (FileNotFoundException e) {
                        if (downloadCallback != null) {
                            downloadCallback.onError(e);
                        }
                    } catch (IOException ioe) {
                        if (downloadCallback != null) {
                            downloadCallback.onError(ioe);
                        }
                    } catch (Exception e) {
                        if (downloadCallback != null) {
                            downloadCallback.onError(e);
                        }
                    } finally {
                        if (tcPathScanner != null) {
                            tcPathScanner.close();
                        }
                        // A failure to close the parameters stream is reported like any other
                        // error for this folder.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                if (downloadCallback != null) {
                                    downloadCallback.onError(e);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Submit a Synchronous Request to Export a Tile Cache and get ExportTileCacheStatus when job completes.
    final ExportTileCacheStatus requestTileCache(ExportTileCacheParameters parameters,
            CallbackListener<ExportTileCacheStatus> taskSubmittedCallback, ExportTileCacheStatusCallback statusCallback,
            CallbackListener<ExportTileCacheStatus> taskScheduledCallback) {
        ExportTileCacheStatus exportTileCacheStatus = null;
        // Each listener is wrapped in a TaskCallbackWrapper, so it is called back only for nonzero
        // progress and never after an error.
        RequestAndPollTileCacheTask requestAndPollTileCacheTask = new RequestAndPollTileCacheTask(parameters,
                _serviceUrl, _credentials, new TaskCallbackWrapper<ExportTileCacheStatus>(taskSubmittedCallback),
                new TaskCallbackWrapper<ExportTileCacheStatus>(taskScheduledCallback));
        // The scheduled callback is handed over a second time, next to the status callback, in its
        // raw unwrapped form.
        requestAndPollTileCacheTask.setStatusCallback(statusCallback, taskScheduledCallback);

        // call() runs on the current thread, so this method blocks until polling ends and returns
        // whatever status the task produced.
        exportTileCacheStatus = requestAndPollTileCacheTask.call();
        return exportTileCacheStatus;
    }

    // Submit a Synchronous Request to estimate the size of the tile cache to be exported and get ExportTileCacheStatus
    // when job completes.
    final ExportTileCacheStatus estimateTileCacheSize(ExportTileCacheParameters parameters) {
        ExportTileCacheStatus exportTileCacheStatus = null;

        // No submitted or scheduled listeners are given. setEstimateSize(true) makes the same
        // request-and-poll task run a size estimate instead of an export.
        RequestAndPollTileCacheTask requestAndPollTileCacheTask = new RequestAndPollTileCacheTask(parameters,
                _serviceUrl, _credentials, null, null);
        requestAndPollTileCacheTask.setEstimateSize(true);

        exportTileCacheStatus = requestAndPollTileCacheTask.call();
        return exportTileCacheStatus;
    }

    // Get information about the packaged tile cache and return ServerFolder
    final ServerFolder getTileCacheServerFolder(ExportTileCacheStatus exportTileCacheStatus,
            ExportTileCacheStatusCallback statusCallback, final CallbackListener<ServerFolder> listener) {
        // fetch the server folder
        PollAndFetchTileCacheTask tilecacheStatusTask = new PollAndFetchTileCacheTask(exportTileCacheStatus,
                _credentials, new TaskListener<ServerFolder>() {

                    // Set by the first error so that a later completion cannot also report a
                    // folder.
                    private boolean _errored = false;

                    @Override
                    public void onError(Throwable e) {
                        _errored = true;
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onCompletion(short progress, ServerFolder result) {
                        // Success is withheld for a null folder, an earlier error, a missing
                        // listener or an interrupted thread, so a cancelled Future produces no
                        // callback.
                        if (!_errored && result != null && !Thread.currentThread().isInterrupted() && listener != null) {
                            listener.onCallback(result);
                        }
                    }
                });

        tilecacheStatusTask.setStatusCallback(statusCallback, listener);
        // Blocks until the task finishes polling. The folder is returned even when the listener
        // was not called.
        ServerFolder tcServerFolder = tilecacheStatusTask.call();
        return tcServerFolder;
    }

    // Download the tile cache given a reference to the packaged tile cache (ServerFolder) and ExportTileCacheStatus
    // object
    final String downloadTileCacheInternal(TileCacheJobResource jobResource, String tileCachePath,
            ServerFolder serverFolder, final CallbackListener<ExportTileCacheStatus> statusCallback,
            CallbackListener<String> downloadCallback) {
        String tcPath = "";

        // Nothing is downloaded for a missing folder or a cancelled worker, and the empty result
        // keeps the recovery files.
        if ((serverFolder == null) || Thread.currentThread().isInterrupted()) {
            return tcPath;
        }

        // Stays true when nothing exists at the target. Otherwise it records whether the old file
        // or folder was cleared, and that outcome is passed to the single-file download.
        boolean replaceExisting = true;
        final TileCacheJobResource tileCacheJobResource = jobResource;

        File downloadDir = new File(tileCachePath);

        if (downloadDir.exists()) {
            if (downloadDir.isDirectory()) {
                replaceExisting = deleteDir(downloadDir);
            } else {
                replaceExisting = downloadDir.delete();
            }

            // A failed delete is reported, but the method carries on and tries the download
            // anyway.
            if (!replaceExisting) {
                if (downloadCallback != null) {
                    Exception ex = new RuntimeException("File/Directory " + tileCachePath
                            + " already exists and could not be deleted.");

                    downloadCallback.onError(ex);
                }
            }
        }

        // Open failures are reported, and the method still goes on to check hasFiles.
        try {
            serverFolder.open(false);
        } catch (EsriSecurityException e) {
            if (downloadCallback != null) {
                downloadCallback.onError(e);
            }
        } catch (Exception e) {
            if (downloadCallback != null) {
                downloadCallback.onError(e);
            }
        }

        // When the folder lists files directly, the first one is taken as the package and
        // downloaded into downloadDir. The result is the absolute path of the File that download
        // returns.
        if (serverFolder.hasFiles()) {
            ServerFile conf_cdi;
            try {
                conf_cdi = (ServerFile) serverFolder.getFiles().get(0);
                if (statusCallback != null) {
                    conf_cdi.setProgressListener(new ServerFile.ProgressListener() {

                        @Override
                        public void reportProgress(String statusMessage, long bytesDone, long totalBytes) {
                            // Status associated with the folder being downloaded.
                            ExportTileCacheStatus folderStatus = new ExportTileCacheStatus(tileCacheJobResource, 1, 1,
                                    statusMessage, bytesDone, totalBytes);

                            statusCallback.onCallback(folderStatus);
                        }
                    });
                }

                File tcDownloadDir = conf_cdi.download(downloadDir, replaceExisting);
                tcPath = tcDownloadDir.getAbsolutePath();
            } catch (EsriSecurityException e) {
                if (downloadCallback != null) {
                    downloadCallback.onError(e);
                }
            } catch (Exception e) {
                if (downloadCallback != null) {
                    downloadCallback.onError(e);
                }
            }

        } else { // Otherwise download the folder that contains conf.cdi
            // Otherwise the folder holding conf.cdi is found by findFile and downloaded whole to
            // tileCachePath. If there is no conf.cdi or it has no parent, the result stays empty.
            ServerFolder parentSubFolder;
            try {
                ServerFile conf_cdi = serverFolder.findFile("conf.cdi");
                if (conf_cdi != null) {
                    parentSubFolder = conf_cdi.getParent();
                    if (parentSubFolder != null) {
                        if (statusCallback != null) {
                            parentSubFolder.setProgressListener(new ServerFolder.ProgressListener() {

                                @Override
                                public void reportProgress(long folderPercentageDone, long statusCount,
                                        String statusMessage, long bytesDone, long totalBytes) {
                                    ExportTileCacheStatus folderStatus = new ExportTileCacheStatus(tileCacheJobResource,
                                            folderPercentageDone, statusCount, statusMessage, bytesDone, totalBytes);
                                    statusCallback.onCallback(folderStatus);
                                }
                            });
                        }
                        parentSubFolder.download(tileCachePath);
                        // The result is the folder's own getPath value, not tileCachePath.
                        tcPath = parentSubFolder.getPath();
                    }
                }
            } catch (EsriSecurityException e) {
                if (downloadCallback != null) {
                    downloadCallback.onError(e);
                }
            } catch (Exception e) {
                if (downloadCallback != null) {
                    downloadCallback.onError(e);
                }
            }
        }

        return tcPath;
    }

    // generate recovery information for the Asynchronous export tile cache task
    final void generateRecoveryInfo(File recoveryInfoFilesDir, ExportTileCacheParameters params,
            ExportTileCacheStatus status, String tileCachePath) {
        try {
            // If mkdirs fails, each PrintStream constructor below throws FileNotFoundException,
            // which writeRecoveryFile passes to a_2.a.
            if (!recoveryInfoFilesDir.exists()) {
                recoveryInfoFilesDir.mkdirs();
            }

            // write the job status
            writeRecoveryFile(recoveryInfoFilesDir, status.toJson(), TILE_CACHE_STATUS_RECOVERY_FILENAME);
            // write the request parameters
            writeRecoveryFile(recoveryInfoFilesDir, params.toJson(), REQUEST_PARAMETERS_RECOVERY_FILENAME);
            // write the tile cache path
            writeRecoveryFile(recoveryInfoFilesDir, tileCachePath, TILE_CACHE_PATH_RECOVERY_FILENAME);

        } catch (IOException e) {
            // An IOException from toJson goes to a_2.a and is not rethrown, so a failed save does
            // not stop the running job.
            a_2.a(e);
        }
    }

    /**
     * Each call replaces the named file, since PrintStream on a File truncates an existing file. A
     * missing folder gives FileNotFoundException, which goes to a_2.a.
     */
    private void writeRecoveryFile(File recoveryDir, String content, String filename) {
        PrintStream printStream = null;
        try {
            printStream = new PrintStream(new File(recoveryDir, filename));
            printStream.print(content);
        } catch (FileNotFoundException e) {
            a_2.a(e);
        } finally {
            if (printStream != null) {
                printStream.close();
            }
        }
    }

    // Removes the recovery information files
    final void cleanupRecoveryInfo(File recoveryFilesDir) {

        // An interrupted worker keeps its recovery files, so a cancelled job can still be resumed
        // later.
        if (recoveryFilesDir == null || !recoveryFilesDir.exists() || Thread.currentThread().isInterrupted()) {
            return;
        }

        // Only direct entries are deleted. File.delete on the folder itself succeeds only once the
        // folder is empty.
        File files[] = recoveryFilesDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }

        recoveryFilesDir.delete();
    }

    /**
     * 
     * @return total tile cache size
     * @throws Exception
     */

    final long getTileSizefromJson(String json) throws Exception {
        // -1 means no size: null or empty input, a document that does not open with an object, or
        // no totalSize member.
        long tileSize = -1;
        if ((json == null) || (json.isEmpty())) {
            return tileSize;
        }

        JsonParser parser = GeometryJsonUtils.createStringParser(json);
        parser.b();// Move to the next token

        // The first token must be START_OBJECT; any other value returns -1 before the member loop
        // starts.
        JsonToken token = parser.e();

        if (token != JsonToken.START_OBJECT) {
            return -1;
        }

        // Each pass compares the string from g() with totalSize after advancing with b(). On a
        // match, tileSize takes u(); otherwise c() is called. If the key repeats, the last match
        // wins.
        while (parser.b() != JsonToken.END_OBJECT) {
            String str = parser.g();
            parser.b();// Move to the next token

            if ("totalSize".equals(str)) {
                tileSize = parser.u();
            } else {
                parser.c();
            }
        }

        return tileSize;
    }

    /**
     * Contents are deleted depth-first because File.delete fails on a non-empty directory. The
     * result is false if any child could not be deleted, and the outcome of deleting dir itself is
     * ignored.
     */
    private boolean deleteDir(File dir) {
        boolean replaceExisting = true;
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    boolean deleted;
                    if (f.isDirectory()) {
                        deleted = deleteDir(f);
                    } else {
                        deleted = f.delete();
                    }
                    if (!deleted) {
                        replaceExisting = false;
                    }
                }
                dir.delete();
            }
        }

        return replaceExisting;
    }

    /**
     * Adapts a CallbackListener to a TaskListener; no result is passed on once an error has occurred.
     */
    private final class TaskCallbackWrapper<T> implements TaskListener<T> {
        /**
         * The wrapped listener may be null; then both callbacks only update the error flag.
         */
        private final CallbackListener<T> _listener;
        /**
         * Once set by onError it never resets, so no later completion is forwarded by this
         * wrapper.
         */
        private boolean _errored = false;

        private TaskCallbackWrapper(CallbackListener<T> listener) {
            _listener = listener;
        }

        @Override
        public final void onError(Throwable error) {
            _errored = true;

            if (_listener != null) {
                _listener.onError(error);
            }
        }

        @Override
        public final void onCompletion(short progress, T result) {
            // Completions with zero progress are dropped. For example, progress 0 with a result is
            // ignored, while progress 1 forwards it, provided no error came first.
            if (_listener != null && progress != 0 && !_errored) {
                _listener.onCallback(result);
            }
        }
    }

}
