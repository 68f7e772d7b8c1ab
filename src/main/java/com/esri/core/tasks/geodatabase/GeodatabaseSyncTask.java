/*
 * Talks to a sync-capable feature service to create a local geodatabase, sync it, and register or
 * unregister it as a replica. Long-running work runs on TaskExecutors.EXECUTOR, and each result
 * reaches both the returned Future and an optional CallbackListener. Generate and sync write
 * recovery files under _recoveryDir so an interrupted run can resume. For generate, the job
 * status, request parameters and output path are written to a folder keyed by hash codes. For
 * sync, SyncProcessRecoveryInfo records each finished stage: client delta created, upload done,
 * sync submitted and upload acknowledged. A rerun with equal parameters then skips the stages
 * already done.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseEditError;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ags.FeatureServiceInfoTask;
import com.esri.core.internal.tasks.ags.ItemStatus;
import com.esri.core.internal.tasks.ags.UploadInput;
import com.esri.core.internal.tasks.ags.UploadItemTask;
import com.esri.core.internal.tasks.geodatabase.GenerateGeodatabaseTask;
import com.esri.core.internal.tasks.geodatabase.GeodatabaseInfoTask;
import com.esri.core.internal.tasks.geodatabase.SyncGeodatabaseTask;
import com.esri.core.internal.tasks.geodatabase.UnregisterGeodatabaseTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerError;
import com.esri.core.map.ServerFile;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Provides methods to work with a sync capable ArcGIS Server geodatabase service.
 *<p>
 * This class has methods to generate, sync, register and unregister geodatabases.
 *
 */
public class GeodatabaseSyncTask
{
  /**
   * Feature service URL used for every server request; its hashCode is also part of each generate
   * recovery folder name.
   */
  String _serviceUrl;
  /**
   * Passed to every server task and download; may be null, in which case registerGeodatabase
   * re-registers with an empty user name.
   */
  UserCredentials _credentials;
  /**
   * Root folder for all recovery subfolders. It is set once, on the first generate or sync call,
   * to the parent folder of that call's geodatabase path, and is never reset. Later calls for
   * geodatabases in other folders therefore still write their recovery info under the first
   * folder.
   */
  private String _recoveryDir;

  /**
   * Subfolder of _recoveryDir that holds one folder per generate request, named "<parameters
   * hash>_<service URL hash>".
   */
  public static final String GENERATE_GDB_REQUEST_RECOVERY_INFO_DIR = "GenerateGdbRequest";
  /**
   * Subfolder of _recoveryDir that holds one folder per sync request, named only by the
   * SyncGeodatabaseParameters hash code.
   */
  public static final String SYNC_GDB_REQUEST_RECOVERY_INFO_DIR = "SyncGdbRequest";

  // Names of the files stored in a recovery directory
  private static final String REQUEST_PARAMETERS_RECOVERY_FILENAME = "RequestParameters";
  /**
   * Holds the generate job's status JSON; when it exists and useCache is true, generateGeodatabase
   * resumes that job instead of starting a new one.
   */
  private static final String GEODATABASE_STATUS_RECOVERY_FILENAME = "GeodatabaseStatus";
  /**
   * Holds the output geodatabase path as plain text, for both generate and sync recovery folders.
   */
  private static final String GEODATABASE_PATH_RECOVERY_FILENAME = "GeodatbasePath";
  /**
   * Backing file for SyncProcessRecoveryInfo; if it is absent when a sync starts, the recovery
   * folder is prepared fresh with the geodatabase path.
   */
  private static final String SYNC_PROCESS_RECOVERY_FILENAME = "SyncProcessRecoveryInfo";

  /**
   * Creates an instance of GeodatabaseSyncTask.
   *
   * @param url  Geodatabase server Url
   * @param cred User credentials
   */
  public GeodatabaseSyncTask(String url, UserCredentials cred)
  {
    _serviceUrl = url;
    _credentials = cred;
  }

  
  /**
   * Generates a geodatabase (.geodatabase file) for synchronization by files.
   *
   * @param params        A GenerateGeodatabaseParameters object containing the replica parameters.
   * @param outGdbPath    The file path where the geodatabase file should be created.
   * @param useCache      If true, the operation will check whether there is an existing job with the same
   *                      parameters to avoid creating a new job. Most of the
   *                      time this parameter should be "true".
   * @param statusCallback   A GeodatabaseStatusCallback implementation to get status updates for the job.
   *                         Can be "null".
   * @param geodatabaseResponseCallback Receives the path of the downloaded geodatabase or an error.
   * @return The path of the downloaded geodatabase file.
   */
  public Future<String> generateGeodatabase(GenerateGeodatabaseParameters params, final String outGdbPath,  final boolean useCache, final GeodatabaseStatusCallback statusCallback, CallbackListener<String> geodatabaseResponseCallback)
  {
      // Example: outGdbPath "/data/a.geodatabase" gives _recoveryDir "/data" and a recovery folder
      // "/data/GenerateGdbRequest/<paramsHash>_<urlHash>". A bare file name has no parent, so
      // getParent returns null and the folders become relative to the working directory.
      if (_recoveryDir == null ) {
        // Recovery info will be written to a subfolder in the same folder as the geodatabase
        _recoveryDir = new File(outGdbPath).getParent();
      }
      // The folder name is computed here on the calling thread, so it reflects _recoveryDir as it
      // is right after the assignment above.
      File recoveryInfoFilesDir = generateRecoveryDirectoryName(params);
      
      return generateGeodatabase(params, outGdbPath, useCache, statusCallback, geodatabaseResponseCallback, recoveryInfoFilesDir);
  }

  /**
   * Background body of generate: reuse or submit a job, poll it, download the result, then delete
   * or update the recovery files. Returns the local path, or null when interrupted, when the job
   * fails or when the download fails.
   */
  private Future<String> generateGeodatabase(final GenerateGeodatabaseParameters params, final String outGdbPath,  final boolean useCache, final GeodatabaseStatusCallback statusCallback, final CallbackListener<String> geodatabaseResponseCallback, final File recoveryInfoFilesDir) {
      final String fileName = outGdbPath;
      return TaskExecutors.EXECUTOR.submit(new Callable<String>() {
        public String call() throws Exception {

            // The public overload always passes a folder; the fallback recomputes it from
            // _recoveryDir for callers that pass null.
            final File recoveryDir = (recoveryInfoFilesDir != null) ? recoveryInfoFilesDir : generateRecoveryDirectoryName(params);

            GeodatabaseStatusInfo submitJob = null;
            boolean submit = true;

            // A stored status file means an earlier call for the same parameters and URL submitted
            // a job that was never cleaned up.
            File gdbStatusFile = new File( recoveryDir, GEODATABASE_STATUS_RECOVERY_FILENAME);
            if (gdbStatusFile.exists()) {
                if (useCache) {
                    FileInputStream fis = new FileInputStream(gdbStatusFile);
                    try {
                        // The stream is closed in the finally block even if parsing throws; a
                        // parse error propagates out of call() and fails the Future.
                        submitJob = GeodatabaseStatusInfo.fromJson(GeometryJsonUtils.createStreamParser(fis), null);
                    } finally {
                        fis.close();
                    }

                    GeodatabaseStatusInfo.Status stat = submitJob.getStatus();
                    // Resubmit only when the stored job ended FAILED or COMPLETED_WITH_ERRORS. Any
                    // other stored status, for example a job still pending, is polled again, so no
                    // second server job is created.
                    submit = GeodatabaseStatusInfo.Status.FAILED == stat || GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS == stat;
                } else {
                    // Without useCache the stale recovery files are removed so the new job's files
                    // replace them; cleanupRecoveryInfo ignores a null folder.
                    cleanupRecoveryInfo(recoveryInfoFilesDir);
                }
            }

            if (submit) {
                // The onCallback below runs only when the submission task reports completion with
                // id 1 and no earlier error. It writes the status, parameters and path files, so
                // they exist before polling starts and an interruption during polling can be
                // resumed.
                submitJob = submitGenerateGeodatabaseJobInternal(params, new CallbackListener<GeodatabaseStatusInfo>() {

                    @Override
                    public void onCallback(GeodatabaseStatusInfo submittedJob) {
                        generateGdbRequestRecoveryInfo(recoveryDir, params, submittedJob, fileName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (geodatabaseResponseCallback != null) {
                            geodatabaseResponseCallback.onError(e);
                        }
                    }

                });
            }

            // Wraps the submitted or cached job; call() returns the server file to download, and
            // getStatus() returns the final job status afterwards.
            PollAndFetchGeodatabaseTask pollAndFetchGdbTask = new PollAndFetchGeodatabaseTask(submitJob, _credentials);
            pollAndFetchGdbTask.setStatusCallback(statusCallback, geodatabaseResponseCallback);

            String resultFileName = null;
            // If the thread was interrupted, nothing is polled or downloaded and null is returned,
            // leaving the recovery files in place for a later call.
            if (!Thread.currentThread().isInterrupted()) {
                ServerFile remoteFile = pollAndFetchGdbTask.call();

                GeodatabaseStatusInfo statusInfo = pollAndFetchGdbTask.getStatus();

                // The recovery folder is deleted only when the downloaded file really exists at
                // the returned path. A failed download therefore keeps the status file, and the
                // next cached call polls the same completed job again instead of resubmitting.
                if (statusInfo.succeeded()) {
                    // The job id is only used to label download progress updates.
                    String jobId = (submitJob != null) ? submitJob.getJobId(): null;
                    resultFileName = downloadGeodatabase(fileName, jobId,  statusCallback, geodatabaseResponseCallback, remoteFile);

                    File tmpGdbFile = (resultFileName != null) ? new File(resultFileName ) : null;

                    if (tmpGdbFile != null && tmpGdbFile.exists()) {
                        cleanupRecoveryInfo(recoveryDir);
                    }
                } else {
                    // The final failed status overwrites the stored one, so a later useCache call
                    // reads FAILED or COMPLETED_WITH_ERRORS and submits a fresh job.
                    writeRecoveryFile(recoveryInfoFilesDir, statusInfo.toJson(), GEODATABASE_STATUS_RECOVERY_FILENAME);

                    if (geodatabaseResponseCallback != null) {
                        geodatabaseResponseCallback.onError(statusInfo.getError().getThrowable());
                    }
                }
            }

            return resultFileName;
        }
    });
  }

  
  /**
   * Syncs a local geodatabase with this feature service.
   * @param params        A SyncGeodatabaseParameters object containing the sync parameters.
   * @param gdb           Geodatabase object to be synced.
   * @param statusCallback   A GeodatabaseStatusCallback implementation to get status updates for the job.
   *                         Can be "null".
   * @param listener      Receives the edit errors per layer or an error.
   *                         
   * @return The edit errors per layer id.
   */

  public Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> syncGeodatabase(SyncGeodatabaseParameters params,
      Geodatabase gdb, final GeodatabaseStatusCallback statusCallback, CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> listener)
  {
      final Geodatabase geodatabase = gdb;

      if (_recoveryDir == null) {
          // Recovery info will be written to a subfolder in the same folder as the geodatabase
          _recoveryDir = new File(geodatabase.getPath()).getParent();
      }

      // The sync recovery folder depends only on the parameters' hash code, so repeating a sync
      // with equal parameters picks up the stage records left by an interrupted run.
      Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> mapFuture = submitSyncJobAndApplyResults(params, geodatabase, statusCallback, listener, generateRecoveryDirectoryName(params));

      return mapFuture;
  }

  /**
   * Background body of sync. The stages run in order: upload the client delta, submit the sync
   * job, poll it, acknowledge the upload, download the server delta and apply it. Each stage
   * consults SyncProcessRecoveryInfo so that finished stages are skipped on a rerun. Returns the
   * edit errors per layer, or null when interrupted or when a stage fails.
   */
  private Future<Map<Integer, GeodatabaseFeatureTableEditErrors>> submitSyncJobAndApplyResults(final SyncGeodatabaseParameters params, final Geodatabase geodatabase, final GeodatabaseStatusCallback statusCallback, final CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> listener, final File recoveryInfoFilesDir)
  {
      return TaskExecutors.EXECUTOR.submit(new Callable<Map<Integer, GeodatabaseFeatureTableEditErrors>>() {
          public Map<Integer, GeodatabaseFeatureTableEditErrors> call() throws Exception {
              File recoveryDir = recoveryInfoFilesDir;
              if (recoveryDir == null) {
                  recoveryDir = generateRecoveryDirectoryName(params);
              }

              // The geodatabase path file is written only on a fresh start; an existing process
              // file means earlier stages may already be recorded.
              File syncProcessRecoveryFile = new File(recoveryDir, SYNC_PROCESS_RECOVERY_FILENAME);
              if (!syncProcessRecoveryFile.exists()) {
                  generateGdbSyncRecoveryInfo(recoveryDir, params, geodatabase.getPath());
              }
              
              final SyncProcessRecoveryInfo syncProcessRecoveryInfo = new SyncProcessRecoveryInfo(syncProcessRecoveryFile);

              Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors = null;

              if (!Thread.currentThread().isInterrupted()) {
                  boolean success = true;

                  String uploadId = null;
                  // Client changes are uploaded only when some sync direction is not DOWNLOAD; see
                  // isNotDownloadOnly.
                  if (isNotDownloadOnly(params)) {
                      uploadId = submitUploadForSyncJobInternal(geodatabase, params, new CallbackListener<String>() {

                          @Override
                          public void onError(Throwable e) {
                              
                              if ( listener != null ) {
                                  listener.onError(e);
                              }

                          }

                          @Override
                          public void onCallback(String generatedUploadId) {
                             
                              
                          }

                      }, syncProcessRecoveryInfo);
                      // "Upload Failed" is the sentinel that submitUploadForSyncJobInternal
                      // returns after an error it already reported to the listener. A null
                      // uploadId means no delta was uploaded or the thread was interrupted, and
                      // the sync job is still submitted.
                      if (uploadId != null && uploadId.equals("Upload Failed")) {
                          success = false;
                      }
                  } else {
                      // If "Download only" there's no upload of client deltas, so
                      // mark the upload as done in 'syncProcessRecoveryInfo'
                      syncProcessRecoveryInfo.setUploadClientDeltaDone(null);
                  }

                  GeodatabaseStatusInfo syncJob = null;
                  // After a failed upload the sync job is never submitted, so the server does not
                  // sync without the client's changes.
                  if (success && !Thread.currentThread().isInterrupted()) {
                      CallbackListener<GeodatabaseStatusInfo> syncListener = new CallbackListener<GeodatabaseStatusInfo>() {
                          @Override
                          public void onError(Throwable e) {
                              if (listener != null) {
                                  listener.onError(e);
                              }
                          }

                          @Override
                          public void onCallback(GeodatabaseStatusInfo statusInfo) {

                          }
                      };
                      // Either submits a new sync job or, when recovery info says one was already
                      // submitted, rebuilds its status from the stored status URL. Returns null if
                      // submission threw.
                      syncJob = sumbitSyncJobInternal(uploadId, params, syncListener, syncProcessRecoveryInfo);

                      if (syncJob != null && !Thread.currentThread().isInterrupted()) {
                          PollingHelper pollingHelper = new PollingHelper();
                          pollingHelper.setStatusCallback(statusCallback, listener);

                          // Polls the sync job's update URL while it reports PENDING, passing 1000
                          // as the interval; statusCallback and listener get the polling updates.
                          GeodatabaseStatusInfo statusInfo = (GeodatabaseStatusInfo) pollingHelper.poll(1000, syncJob.getUpdateUrl(), _credentials,
                                  GeodatabaseStatusInfo.Status.PENDING, new GeodatabaseStatusPollHelper());

                          if (!Thread.currentThread().isInterrupted()) {
                              if (!statusInfo.succeeded()) {
                                  // The failure is recorded in the recovery info before the error
                                  // is reported.
                                  syncProcessRecoveryInfo.setSyncFailed();

                                  if (listener != null) {
                                      ServerError error = statusInfo.getError();
                                      // Uses a generic "Unknown error" when the failed status
                                      // carries no ServerError.
                                      Throwable err = error != null ? error.getThrowable() : new Throwable(
                                              "Unknown error");
                                      listener.onError(err);
                                  }
                              } else {

                                  // Runs after the server delta is applied. It deletes the
                                  // uploaded client delta file and all sync recovery records, then
                                  // passes the edit errors on, so a completed sync leaves no state
                                  // behind.
                                  CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> serverdeltaListener = new CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>>() {
                                      @Override
                                      public void onCallback(Map<Integer, GeodatabaseFeatureTableEditErrors> objects) {
                                          // Delete clientDelta - it is not needed anymore
                                          String clientDeltaPath = syncProcessRecoveryInfo.getClientDeltaPath();
                                          if (clientDeltaPath != null) {
                                              File clientDeltaFile = new File(clientDeltaPath);
                                              if (clientDeltaFile.exists()) {
                                                  clientDeltaFile.delete();
                                              }
                                          }

                                          // Cleanup happens only on this success path; on any
                                          // failure or interruption earlier, the stage records
                                          // stay for a resumed run.
                                          syncProcessRecoveryInfo.cleanupRecoveryInfo();

                                          if (listener != null) {
                                              listener.onCallback(objects);
                                          }
                                      }

                                      @Override
                                      public void onError(Throwable e) {
                                          if (listener != null) {
                                              listener.onError(e);
                                          }
                                      }
                                  };

                                  // The edit errors are both returned here and delivered through
                                  // serverdeltaListener.
                                  editErrors = fetchAndSyncServerDelta(params, statusInfo, statusCallback,
                                          serverdeltaListener, geodatabase, syncProcessRecoveryInfo);
                              }
                          }
                      }
                  }
              }

              // Null unless the server delta was fetched and parsed successfully.
              return editErrors;
          }
      });
  }


    /**
   * Retrieves information about the feature service.
   */
  public FeatureServiceInfo fetchFeatureServiceInfo() throws Exception
  {
    // Blocking variant: the service info request runs on the calling thread and any error is
    // thrown.
    FeatureServiceInfo featureServiceInfo;
    FeatureServiceInfoTask task = new FeatureServiceInfoTask(_serviceUrl, _credentials);
    featureServiceInfo = task.execute();
    return featureServiceInfo;
  }

  /**
   * Retrieves information about the feature service in a background thread.
   */
  public Future<FeatureServiceInfo> fetchFeatureServiceInfo(final CallbackListener<FeatureServiceInfo> callbackListener)
  {
      // Non-blocking variant: the task itself is submitted to the executor, and its result or
      // error is forwarded to callbackListener when it is non-null.
      FeatureServiceInfoTask task = new FeatureServiceInfoTask(_serviceUrl, _credentials,
              new TaskListener<FeatureServiceInfo>() {
                  @Override
                  public void onError(Throwable error) {
                      if (callbackListener != null) {
                          callbackListener.onError(error);
                      }
                  }

                  @Override
                  public void onCompletion(short taskID, FeatureServiceInfo featureServiceInfo) {
                      if (callbackListener != null) {
                          callbackListener.onCallback(featureServiceInfo);
                      }
                  }
              });

      return TaskExecutors.EXECUTOR.submit(task);
  }

  

  /**
   * Register a replica with server.
   */
    public Future<GeodatabaseStatusInfo> registerGeodatabase(final Geodatabase gdb, final GeodatabaseStatusCallback callback, final CallbackListener<GeodatabaseStatusInfo> listener)
            throws IOException, Exception {
        // Registration re-creates the replica on the server and binds the local geodatabase to the
        // new replica id. A geodatabase that is not sync-enabled yields a null result and no
        // listener call.
        return TaskExecutors.EXECUTOR.submit(new Callable<GeodatabaseStatusInfo>() {
            public GeodatabaseStatusInfo call() throws Exception {
                GeodatabaseStatusInfo statusInfo = null;
                if (gdb.isSyncEnabled()) {
                    // Registration reuses the generate-job flow, with parameters stored in the
                    // local geodatabase.
                    GenerateGeodatabaseParameters params = gdb.getRegisterParameters();

                    // This listener only turns the submitted job into a status update; submission
                    // errors are not forwarded from here.
                    CallbackListener<GeodatabaseStatusInfo> statusCallback = new CallbackListener<GeodatabaseStatusInfo>() {

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCallback(GeodatabaseStatusInfo objects) {
                            if (callback != null) {
                                callback.statusUpdated(objects);
                            }
                        }
                    };

                    GeodatabaseStatusInfo submitJob = submitGenerateGeodatabaseJobInternal(params, statusCallback);
                    PollAndFetchGeodatabaseTask pollAndFetchGdbTask = new PollAndFetchGeodatabaseTask(submitJob, _credentials);
                    pollAndFetchGdbTask.setStatusCallback(callback, listener);

                    pollAndFetchGdbTask.call();
                    statusInfo = pollAndFetchGdbTask.getStatus();

                    if (statusInfo.succeeded()) {
                        // After the job succeeds, the replica info is read from the job's result
                        // URL to get the server-assigned replica id.
                        GeodatabaseInfoTask geodatabaseInfoTask = new GeodatabaseInfoTask(statusInfo.getResultUrl(),
                                _credentials);
                        statusInfo = geodatabaseInfoTask.execute();
                        String replicaId = statusInfo.getGeodatabaseId();

                        // With a non-empty replica id, the id is stored in the sync parameters and
                        // the geodatabase is re-registered. The user name is taken from the
                        // credentials, or is empty when there are none.
                        if (replicaId != null && replicaId.length() > 0) {
                            SyncGeodatabaseParameters syncParams = gdb.getSyncParameters();
                            syncParams.setGeodatabaseId(replicaId);
                            gdb.setSyncParameters(syncParams);
                            String userName = (_credentials == null) ? "" : _credentials.getUserName();
                            gdb.reRegister(replicaId, userName);

                            if (listener != null) {
                                listener.onCallback(statusInfo);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(statusInfo.getError().getThrowable());
                            }
                        }
                    } else if (listener != null) {
                        listener.onError(statusInfo.getError().getThrowable());
                    }

                }

                return statusInfo;
            }

        });
    }

  
  /**
   * Unregisters a replica with this feature service.
   */
    public Future<GeodatabaseTaskResult> unregisterGeodatabase(Geodatabase gdb,
        CallbackListener<GeodatabaseTaskResult> listener) throws Exception {
        // The replica id comes from the geodatabase's stored sync parameters.
        String replicaId = gdb.getSyncParameters().getGeodatabaseId();
        return unregisterGeodatabase(replicaId, listener);
    }

    public Future<GeodatabaseTaskResult> unregisterGeodatabase(final String gdbId, final CallbackListener<GeodatabaseTaskResult> listener) {
        return TaskExecutors.EXECUTOR.submit(new Callable<GeodatabaseTaskResult>() {
            public GeodatabaseTaskResult call() throws Exception {
                UnregisterGeodatabaseParams params = new UnregisterGeodatabaseParams(gdbId);
                UnregisterGeodatabaseTask unregTask = new UnregisterGeodatabaseTask(params, _serviceUrl, _credentials, new TaskListener<GeodatabaseTaskResult>() {
                    @Override
                    public void onCompletion(short taskID, GeodatabaseTaskResult results) {
                        if (listener != null) {
                            listener.onCallback(results);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });

                // The unregister task runs synchronously inside this executor job; its result is
                // also sent to the listener through the TaskListener above.
                GeodatabaseTaskResult jobStatusInfo = unregTask.call();
                return jobStatusInfo;
            }
        });
    }

  /**
   * Blocking submission of a generate job. The returned status wraps the job status URL that the
   * task returns. The listener's onCallback fires only when the task reports completion with id 1
   * and no error was seen first.
   */
  final GeodatabaseStatusInfo submitGenerateGeodatabaseJobInternal(GenerateGeodatabaseParameters genParams, final CallbackListener<GeodatabaseStatusInfo> listener)
  {
    GenerateGeodatabaseTask task = new GenerateGeodatabaseTask(genParams, _serviceUrl, _credentials,
            new TaskListener<String>() {
                // Per-task flag: once onError has fired, a later completion is not reported as
                // success.
                private boolean _errored = false;

                @Override
                public void onError(Throwable error) {
                    _errored = true;
                    // The stack trace is printed as well as forwarded to the listener.
                    ThrowableExtension.printStackTrace(error);
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onCompletion(short taskID, String jobStatusUrl) {
                    if (!_errored && taskID == 1) {
                        if (listener != null) {
                            listener.onCallback(new GeodatabaseStatusInfo(_serviceUrl, jobStatusUrl));
                        }
                    }
                }
            });

    String result = task.call();
    // The status object is built from whatever the task returned, without checking the _errored
    // flag.
    GeodatabaseStatusInfo ret = new GeodatabaseStatusInfo(_serviceUrl, result);
    return ret;
  }

  /**
   * Builds the client delta, uploads it, and returns the uploaded item id. It reuses the stored
   * delta path and upload id when recovery info has them. Returns "Upload Failed" after a reported
   * error, or null when interrupted or when no delta file exists to upload.
   */
  final String submitUploadForSyncJobInternal(final Geodatabase gdb, final SyncGeodatabaseParameters syncGdbParams, final CallbackListener<String> listener, SyncProcessRecoveryInfo recoveryInfo)
  {
    File gdbFile = new File(gdb.getPath());
    File gdbFolder = gdbFile.getParentFile();

    // The millisecond time in the name keeps deltas from separate runs apart, for example
    // client_delta_123.geodatabase for time 123.
    File clientDeltaFile = new File(gdbFolder, "client_delta_" + System.currentTimeMillis() + ".geodatabase");

    if (Thread.currentThread().isInterrupted()) {
        return null;
    }

    // On a resumed run, the delta created earlier is reused instead of exporting the edits again.
    if (recoveryInfo != null && recoveryInfo.createdClientDelta()) {
        clientDeltaFile = new File(recoveryInfo.getClientDeltaPath());
    } else {
        // Without local edits no delta file is written. The path is still recorded, but the file
        // does not exist, so the upload below is skipped and the method returns null.
        if (gdb.hasLocalEdits()) {
            try {
                // The sync parameters are stored in the geodatabase before the delta is created.
                gdb.setSyncParameters(syncGdbParams);
                gdb.createClientDelta(clientDeltaFile.getAbsolutePath());
            } catch (RuntimeException rte) {
                if (listener != null) {
                    listener.onError(rte);
                }
                return "Upload Failed";
            } catch (IOException iox) {
                if (listener != null) {
                    listener.onError(iox);
                }
                return "Upload Failed";
            }
        }

        // When createClientDelta threw, the error went to the listener and the marker was
        // returned above, so no path is recorded.
        if (recoveryInfo != null) {
            recoveryInfo.setCreatedClientDelta(clientDeltaFile.getAbsolutePath());
        }
    }

    if (Thread.currentThread().isInterrupted()) {
        return null;
    }

    UploadItemTask uploadTask = null;

    // The upload task is built only when the upload has not already been recorded as done and the
    // delta file is on disk.
    if (!(recoveryInfo != null && recoveryInfo.uploadClientDeltaDone()) && clientDeltaFile.exists()) {
        UploadInput input = new UploadInput(clientDeltaFile, "application/octet-stream");
        uploadTask = new UploadItemTask(input, _serviceUrl, _credentials, new TaskListener<ItemStatus>() {
            // Prevents a completion that follows an error from being reported as an item id.
            private boolean _errored = false;

            @Override
            public void onError(Throwable error) {
                _errored = true;
                ThrowableExtension.printStackTrace(error);
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onCompletion(short taskID, ItemStatus itemStatus) {
                if (!_errored) {
                    if (listener != null) {
                        listener.onCallback(itemStatus.getItemId());
                    }
                }
            }
        });
    }

    if (Thread.currentThread().isInterrupted()) {
        return null;
    }

    String result = null;
    // A resumed run returns the upload id stored earlier without uploading again.
    if (recoveryInfo != null && recoveryInfo.uploadClientDeltaDone()) {
        result = (recoveryInfo != null) ? recoveryInfo.getUploadId() : null;
    } else {
        if (uploadTask != null) {
            ItemStatus status = uploadTask.call();
            // Success needs both isSuccess and isCommitted. For example, a successful but
            // uncommitted upload gives "Upload Failed" and an error to the listener, and a null
            // status gives "Upload Failed" with no extra error.
            result = status != null ? (status.isSuccess() && status.isCommitted() ? status.getItemId() : "Upload Failed") : "Upload Failed";
            if (status != null && !(status.isSuccess() && status.isCommitted()) && listener != null) {
                listener.onError(new RuntimeException("Upload of client delta " + clientDeltaFile.getPath() + " was not successful or not committed."));
            }
        }

        // Only a real upload id is stored, so a resumed run reuses it instead of uploading again;
        // after the "Upload Failed" marker the next run uploads again.
        if (recoveryInfo != null && result != null && !result.equals("Upload Failed")) {
            recoveryInfo.setUploadClientDeltaDone(result);
        }
    }

    return result;
  }

  /**
   * Downloads into the parent folder of localPath and renames the result to localPath. Returns
   * localPath, or the downloaded file's own path when an existing target could not be deleted or
   * when the rename failed, or null when the download failed. In the first two cases the listener
   * gets onError and then onCallback.
   */
  final String downloadGeodatabase(
          final String localPath,
          final String jobId,
          final GeodatabaseStatusCallback statusCallback,
          final CallbackListener<String> listener,
          ServerFile serverFile) {
      String resultPath = localPath;
      if (!Thread.currentThread().isInterrupted()) {
          try {
              File downloadLocation = new File(localPath);

              if (statusCallback != null) {
                  // Download progress becomes a GeodatabaseStatusInfo that carries the total
                  // bytes, the downloaded bytes and the job id.
                  serverFile.setProgressListener(new ServerFile.ProgressListener() {

                      @Override
                      public void reportProgress(String url, long total, long downloadedBytes) {
                          statusCallback.statusUpdated(new GeodatabaseStatusInfo(total, downloadedBytes, jobId));
                      }

                  });
              }

              // The server file is saved into the target's parent folder under its own name;
              // serverFile.getPath() then names that downloaded file.
              serverFile.download(downloadLocation.getParentFile());
              if (downloadLocation.exists()) {
                  // An existing file at the target is deleted first so the rename can take its
                  // place.
                  boolean deleted = downloadLocation.delete();
                  if (!deleted) {
                      if (listener != null) {
                          listener.onError(new RuntimeException("File " + downloadLocation.getPath() + " already exists and could not be deleted."));
                      }
                      // If the target cannot be deleted, the downloaded file's own path becomes
                      // the result. The rename is still attempted.
                      resultPath = serverFile.getPath();
                  }
              }

              boolean renamed = new File(serverFile.getPath()).renameTo(downloadLocation);
              if (!renamed) {
                  if (listener != null) {
                      listener.onError(new RuntimeException("Failed to rename downloaded geodatabase file (" + serverFile.getPath()
                                      + ") to " + downloadLocation.getPath() + "."
                      ));
                  }
                  resultPath = serverFile.getPath();
              }

              if (listener != null) {
                  listener.onCallback(resultPath);
              }
          } catch (IOException ex) {
              // Every download failure yields null, and the listener gets the exception.
              resultPath = null;
              if (listener != null) {
                  listener.onError(ex);
              }
          } catch (EsriSecurityException ex) {
              resultPath = null;
              if (listener != null) {
                  listener.onError(ex);
              }
          } catch (Exception e) {
              resultPath = null;
              if (listener != null) {
                  listener.onError(e);
              }
          }
      }

      return resultPath;
  }

  final Map<Integer, GeodatabaseFeatureTableEditErrors> fetchAndSyncServerDelta(SyncGeodatabaseParameters syncGdbParams,
      GeodatabaseStatusInfo statusInfo, final GeodatabaseStatusCallback statusCallback,
      final CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> listener, final Geodatabase gdb,
      SyncProcessRecoveryInfo recoveryInfo) throws Exception
  {
    // Status of the sync job as passed in, used for the job id in download progress updates
    final GeodatabaseStatusInfo startSyncStatus = statusInfo;

    // The status is polled again only when it is not already terminal, that is not COMPLETED,
    // COMPLETED_WITH_ERRORS or FAILED.
    if (!GeodatabaseStatusInfo.Status.COMPLETED.equals(statusInfo.getStatus())
        && !GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS.equals(statusInfo.getStatus())
        && !GeodatabaseStatusInfo.Status.FAILED.equals(statusInfo.getStatus())) {

      PollingHelper pollingHelper = new PollingHelper();
      if (statusCallback != null) {
          pollingHelper.setStatusCallback(statusCallback, listener);
      }

      statusInfo = (GeodatabaseStatusInfo) pollingHelper.poll(1000, statusInfo.getUpdateUrl(), _credentials,
          GeodatabaseStatusInfo.Status.PENDING, new GeodatabaseStatusPollHelper());

      // The error goes to the listener, but execution continues with the statuses checked below.
      if (!statusInfo.succeeded()) {
        if (listener != null) {
          listener.onError(statusInfo.getError().getThrowable());
        }
      }
    }

    Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors = null;

    // Read after polling because acknowledgeUpload can change the stored parameters; the variable
    // is refreshed right after it.
    SyncGeodatabaseParameters currentSyncParams = gdb.getSyncParameters();

    // Acknowledge the uploaded client delta in the local geodatabase
    if (!(recoveryInfo != null && recoveryInfo.acknowledgedUpload()) &&
            (GeodatabaseStatusInfo.Status.COMPLETED.equals(statusInfo.getStatus())
            || GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS.equals(statusInfo.getStatus()))) {
        // The upload is acknowledged once, after the server job completes and only when changes
        // were uploaded. The step is marked done even when there were no local edits, so a rerun
        // skips it.
        if (isNotDownloadOnly(syncGdbParams)) {
            if (!Thread.currentThread().isInterrupted()) {
                try {
                    if (gdb.hasLocalEdits()) {
                        gdb.acknowledgeUpload(currentSyncParams);
                        currentSyncParams = gdb.getSyncParameters();
                    }

                    if (recoveryInfo != null) {
                        recoveryInfo.setAcknowledgedUpdload();
                    }
                } catch (RuntimeException rte) {
                    // An acknowledgement failure is reported, but the server delta is still
                    // downloaded and applied.
                    if (listener != null) {
                        listener.onError(rte);
                    }
                }
            }
        }
    }

    if (!Thread.currentThread().isInterrupted()) {
        // When the server has edits, its delta is downloaded and applied. A NO_EDITS response only
        // advances the stored server generations.
        if (statusInfo.getResponseType() != GeodatabaseStatusInfo.ResponseType.NO_EDITS) {
            try {
                ServerFile remoteFile = new ServerFile(statusInfo.getResultUrl());
                remoteFile.setCredentials(_credentials);

                File gdbFile = new File(gdb.getPath());
                File gdbFolder = gdbFile.getParentFile();
                JsonParser parser = null;
                File tempFile = null;
                try {
                    // Makes a uniquely named empty folder next to the geodatabase by creating a
                    // temp file, deleting it and creating a folder with that name; the finally
                    // block deletes it again.
                    tempFile = File.createTempFile("server_delta", "geodatabase", gdbFolder);
                    tempFile.delete();
                    tempFile.mkdir();

                    if (statusCallback != null) {
                        remoteFile.setProgressListener(new ServerFile.ProgressListener() {

                            @Override
                            public void reportProgress(String url, long total, long downloadedBytes) {
                                statusCallback.statusUpdated(new GeodatabaseStatusInfo(total, downloadedBytes, startSyncStatus != null ? startSyncStatus.getJobId() : null));
                            }

                        });
                    }

                    // The delta itself is downloaded into the geodatabase's folder, and the
                    // returned File is its local copy.
                    File downloadedFile = remoteFile.download(gdbFolder);

                    // Applying the delta returns a JSON array of per-edit errors, which is parsed
                    // into the map below.
                    String json = gdb.syncServerDelta(downloadedFile.getAbsolutePath());

                    parser = GeometryJsonUtils.createStringParser(json);

                    editErrors = generateEditErrorsMap(parser);

                    // The downloaded delta is deleted only after it has been applied and parsed;
                    // on an exception it stays on disk.
                    if (downloadedFile.exists()) {
                        downloadedFile.delete();
                    }

                    if (listener != null) {
                        listener.onCallback(editErrors);
                    }
                } catch (IOException ex) {
                    if (listener != null) {
                        ThrowableExtension.printStackTrace(ex);
                        listener.onError(ex);
                    }
                } catch (Exception ex) {
                    if (listener != null) {
                        ThrowableExtension.printStackTrace(ex);
                        listener.onError(ex);
                    }
                } finally {
                    if (parser != null) {
                        parser.close();
                    }
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }

            } catch (MalformedURLException ex) {
                ThrowableExtension.printStackTrace(ex);
                if (listener != null) {
                    listener.onError(ex);
                }
            }
        } else {
            try {
                // With the GEODATABASE sync model there is one server generation for the whole
                // replica. Otherwise each layer present in the response gets its own, and other
                // layers keep theirs. For example, serverGens {0=5} with layers 0 and 1 sets layer
                // 0 to 5 and leaves layer 1 unchanged.
                if (SyncModel.GEODATABASE.equals(currentSyncParams.getSyncModel())) {
                    long serverGen = statusInfo.getReplicaServerGen();
                    currentSyncParams.setGeodatabaseServerGen(serverGen);
                } else {
                    Map<Integer, Long> serverGens = statusInfo.getLayerServerGens();
                    for (LayerSyncInfo syncInfo : currentSyncParams.getSyncLayers()) {
                        Integer layerId = new Integer(syncInfo.getLayerId());
                        if (serverGens.containsKey(layerId)) {
                            long serverGen = serverGens.get(layerId);
                            syncInfo.setServerGen(serverGen);
                        }
                    }
                }
                // Writing the parameters back persists the new generations in the local
                // geodatabase.
                gdb.setSyncParameters(currentSyncParams);
            } catch (IOException iox) {
                if (listener != null) {
                    listener.onError(iox);
                }
            } catch (Exception ex) {
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            if (listener != null) {
                // In the NO_EDITS case the listener gets a null map, even if storing the
                // generations reported an error above.
                listener.onCallback(editErrors);
            }
        }
    }

    return editErrors;
  }

    /**
     * Groups the edit errors from the parser into a map keyed by layer id, splitting attachment
     * errors from feature errors. For example, a feature error and an attachment error on layer 2
     * plus one error on layer 5 give two entries.
     */
    private Map<Integer, GeodatabaseFeatureTableEditErrors> generateEditErrorsMap(JsonParser parser) throws JsonParseException, IOException, Exception {
        Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors = new HashMap<Integer, GeodatabaseFeatureTableEditErrors>();

        while ((parser.b()) != JsonToken.END_ARRAY) {
            if ((parser.e()) == JsonToken.START_OBJECT) {
                GeodatabaseEditError ee = GeodatabaseEditError.fromJson(parser);
                if (ee != null) {
                    int layerId = ee.getLayerId();
                    // A layer's entry is created the first time one of its errors is read, so
                    // layers without errors have no entry.
                    GeodatabaseFeatureTableEditErrors geodatabaseFeatureEditErrors = editErrors.get(layerId);
                    if (geodatabaseFeatureEditErrors == null) {
                        geodatabaseFeatureEditErrors = new GeodatabaseFeatureTableEditErrors();
                        editErrors.put(layerId, geodatabaseFeatureEditErrors);
                    }
                    if (ee.isAttachment()) {
                        geodatabaseFeatureEditErrors.addAttachmentError(ee);
                    } else {
                        if (ee != null) {
                            geodatabaseFeatureEditErrors.addFeatureError(ee);
                        }
                    }
                }
            }
        }

        return editErrors;
    }

  /**
   * True when any changes are to be uploaded. In the GEODATABASE model this is when the single
   * direction is not DOWNLOAD. In other models it is when any layer's direction is not DOWNLOAD,
   * so an empty layer list gives false.
   */
  final boolean isNotDownloadOnly(SyncGeodatabaseParameters params) throws Exception
  {
    if (SyncModel.GEODATABASE != params.getSyncModel()) {
        for (LayerSyncInfo layerInfo : params.getSyncLayers()) {
            if (layerInfo.getSyncDirection() != SyncDirection.DOWNLOAD) {
                return true;
            }
        }
    } else {
        SyncDirection dir = params.getSyncDirection();
        if (dir != SyncDirection.DOWNLOAD) {
            return true;
        }
    }

    return false;
  }

  /**
   * Example: a parameters hash of -12 and a URL hash of 34 give the folder
   * "GenerateGdbRequest/-12_34" under _recoveryDir. Equal parameters for the same service always
   * map to the same folder, which is what lets generate resume a job.
   */
  private File generateRecoveryDirectoryName(GenerateGeodatabaseParameters params) {
      File recoveryDirParent = new File(_recoveryDir, GENERATE_GDB_REQUEST_RECOVERY_INFO_DIR);

      String recoveryDirName = Integer.valueOf(params.hashCode()).toString() + "_" + Integer.valueOf(_serviceUrl.hashCode()).toString();
      File recoveryInfoFilesDir = new File(recoveryDirParent, recoveryDirName);

      return recoveryInfoFilesDir;
  }

  /**
   * Unlike the generate folder, this name has no service URL part; example: hash 77 gives
   * "SyncGdbRequest/77".
   */
  private File generateRecoveryDirectoryName(SyncGeodatabaseParameters params) {
      File recoveryDirParent = new File(_recoveryDir, SYNC_GDB_REQUEST_RECOVERY_INFO_DIR);

      String recoveryDirName = Integer.valueOf(params.hashCode()).toString();
      File recoveryInfoFilesDir = new File(recoveryDirParent, recoveryDirName);

      return recoveryInfoFilesDir;

  }

  /**
   * Writes the three generate recovery files: job status, request parameters and output path.
   * Failures are only printed, so a job that cannot be recorded still continues, but it cannot be
   * resumed.
   */
  final void generateGdbRequestRecoveryInfo(File recoveryInfoFilesDir, GenerateGeodatabaseParameters parms, GeodatabaseStatusInfo syncResponse, String outGdbPath) {
      try {
          if (!recoveryInfoFilesDir.exists()) {
              recoveryInfoFilesDir.mkdirs();
          }

          String syncResponseJson = syncResponse.toJson();

          writeRecoveryFile(recoveryInfoFilesDir, syncResponseJson, GEODATABASE_STATUS_RECOVERY_FILENAME);

          String requestJson = parms.toJson();
          writeRecoveryFile(recoveryInfoFilesDir, requestJson, REQUEST_PARAMETERS_RECOVERY_FILENAME);

          writeRecoveryFile(recoveryInfoFilesDir, outGdbPath, GEODATABASE_PATH_RECOVERY_FILENAME);

      } catch (IOException ex) {
          ThrowableExtension.printStackTrace(ex);
      } catch (Exception ex) {
          ThrowableExtension.printStackTrace(ex);
      }
  }

  /**
   * Overwrites the named file in the folder with the given text, written through a PrintStream in
   * the platform's default charset. A missing folder makes opening fail; that is printed and
   * nothing is written.
   */
  final void writeRecoveryFile(File recoveryInfoFilesDir, String syncResponseJson, String recoveryFileName) {
      PrintStream printStream = null;
      try {
          try {
              printStream = new PrintStream(new File(recoveryInfoFilesDir, recoveryFileName));
              printStream.print(syncResponseJson);
          } catch (FileNotFoundException e) {
              ThrowableExtension.printStackTrace(e);
          }

      } finally {
          if (printStream != null) {
              printStream.close();
          }
      }
  }

  /**
   * Starts a sync recovery folder that holds only the geodatabase path; the stage records are kept
   * by SyncProcessRecoveryInfo.
   */
  final void generateGdbSyncRecoveryInfo(File recoveryInfoFilesDir, SyncGeodatabaseParameters parms, String outGdbPath) {
      try {
          if (!recoveryInfoFilesDir.exists()) {
              recoveryInfoFilesDir.mkdirs();
          }

          writeRecoveryFile(recoveryInfoFilesDir, outGdbPath, GEODATABASE_PATH_RECOVERY_FILENAME);

      } catch (Exception ex) {
          ThrowableExtension.printStackTrace(ex);
      }
  }

  /**
   * Deletes the files in the folder, then the folder, then its parent if that is left empty. For
   * example, removing the last request folder also removes GenerateGdbRequest. Nothing is deleted
   * when the thread is interrupted, so the recovery state survives cancellation.
   */
  final void cleanupRecoveryInfo(File recoveryInfoFilesDir) {
      if ((recoveryInfoFilesDir != null) && recoveryInfoFilesDir.exists()) {
          if (!Thread.currentThread().isInterrupted()) {
              File[] files = recoveryInfoFilesDir.listFiles();
              if (files != null) {
                  for (File file : files) {
                      file.delete();
                  }
              }
              recoveryInfoFilesDir.delete();
              File parentFile = recoveryInfoFilesDir.getParentFile();

              // if the parent folder is empty, delete it as well
              if ((parentFile.listFiles()).length == 0) {
                  parentFile.delete();
              }
          }
      }
  }

  /**
   * Submits the sync job, or rebuilds its status from the stored URL when recovery info says it
   * was already submitted, which avoids a duplicate server job. Returns null when submission
   * throws, and the caller then skips polling.
   */
  final GeodatabaseStatusInfo sumbitSyncJobInternal(String uploadId, SyncGeodatabaseParameters syncGdbParams, final CallbackListener<GeodatabaseStatusInfo> listener, SyncProcessRecoveryInfo recoveryInfo)
  {
    GeodatabaseStatusInfo syncJob = null;
    // The upload id, possibly null, is placed in the parameters before submission so the server
    // job can find the uploaded delta.
    syncGdbParams.setUploadId(uploadId);

    if (recoveryInfo != null && recoveryInfo.syncComplete()) {
        String syncStatusUrl = (recoveryInfo != null) ? recoveryInfo.getSyncStatusUrl() : null;
        syncJob = new GeodatabaseStatusInfo(_serviceUrl, syncStatusUrl);
    } else {
        SyncGeodatabaseTask syncGdbTask = new SyncGeodatabaseTask(syncGdbParams, _serviceUrl, _credentials,
                new TaskListener<String>() {
                    @Override
                    public void onError(Throwable error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onCompletion(short taskID, String jobStatusUrl) {

                    }
                });

        try {
            String result = syncGdbTask.call();
            syncJob = new GeodatabaseStatusInfo(_serviceUrl, result);

            if (listener != null) {
                listener.onCallback(syncJob);
            }

            if (recoveryInfo != null) {
                // The status URL is recorded only after the submission has returned, so an
                // interruption before this point leads to a resubmission on the next run.
                recoveryInfo.setSyncComplete(result);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    return syncJob;
  }
}
