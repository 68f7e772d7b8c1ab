/*
 * Holds the state of a geodatabase replica job as it is polled. An instance can be parsed from a
 * JSON status payload, built from a status URL or a URL and job id, wrapped around an exception,
 * or built to report download progress. fromJson and updateFromResult both feed fromJsonInternal,
 * which overwrites only the fields whose keys appear. Absent keys therefore keep the defaults:
 * PENDING, NORMAL, a server generation of -1 and an empty layer map. updateFromResult is only
 * useful after a status with the RegisterData response type has supplied a result URL. toJson
 * writes the replica fields using the same key names that fromJsonInternal reads.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.io.handler.AuthHeaders;
import com.esri.core.internal.io.handler.RequestHandler;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.ServerError;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GeodatabaseStatusInfo {

    /**
     * Job states as the server spells them; getValue and toString return the wire string, not the
     * constant name, so IN_PROGRESS prints as InProgress.
     */
    public enum Status {
        PENDING("Pending"), // The geodatabase replica job has not yet started.
        IN_PROGRESS("InProgress"), // The geodatabase replica job is executing.
        COMPLETED("Completed"), // The operation has completed.
        FAILED("Failed"), // The operation has failed.
        IMPORT_CHANGES("ImportChanges"),
        EXPORT_CHANGES("ExportChanges"),
        EXPORTING_DATA("ExportingData"),
        EXPORTING_SNAPSHOT("ExportingSnapshot"),
        EXPORT_ATTACHMENTS("ExportAttachments"),
        IMPORT_ATTACHMENTS("ImportAttachments"),
        PROVISIONING("ProvisioningReplica"),
        UNREGISTERING("UnRegisteringReplica"),
        COMPLETED_WITH_ERRORS("CompletedWithErrors"), // The operation has completed with errors.
        EXCEPTION("Exception");

        private String _value;

        Status(String value) {
            _value = value;
        }

        public final String getValue() {
            return _value;
        }

        /**
         * Matches the exact, case-sensitive wire string; any other input, null included, prints a
         * message to standard output and returns null, which fromJsonInternal then stores as the
         * status.
         */
        public static Status fromString(String value) {
            Status status = null;

            if ("Pending".equals(value))
                status = PENDING;
            else if ("InProgress".equals(value))
                status = IN_PROGRESS;
            else if ("Completed".equals(value))
                status = COMPLETED;
            else if ("Failed".equals(value))
                status = FAILED;
            else if ("ImportChanges".equals(value))
                status = IMPORT_CHANGES;
            else if ("ExportChanges".equals(value))
                status = EXPORT_CHANGES;
            else if ("ExportingData".equals(value))
                status = EXPORTING_DATA;
            else if ("ExportingSnapshot".equals(value))
                status = EXPORTING_SNAPSHOT;
            else if ("ExportAttachments".equals(value))
                status = EXPORT_ATTACHMENTS;
            else if ("ImportAttachments".equals(value))
                status = IMPORT_ATTACHMENTS;
            else if ("ProvisioningReplica".equals(value))
                status = PROVISIONING;
            else if ("UnRegisteringReplica".equals(value))
                status = UNREGISTERING;
            else if ("CompletedWithErrors".equals(value))
                status = COMPLETED_WITH_ERRORS;
            else if ("Exception".equals(value))
                status = EXCEPTION;
            else {
                // print an error
                System.out.println("Unknown status: " + value);
            }

            return status;
        }

        @Override
        public final String toString() {
            return _value;
        }
    }

    /**
     * Only REGISTER_DATA triggers the extra fetch in updateFromResult, and only NO_EDITS makes
     * hasNoEdits return true.
     */
    enum ResponseType {
        NO_EDITS("esriReplicaResponseTypeNoEdits"),
        REGISTER_DATA("esriReplicaResponseTypeRegisterData"),
        INFO("esriReplicaResponseTypeInfo"),
        NORMAL("");

        private String _value;

        ResponseType(String value) {
            _value = value;
        }

        public final String getValue() {
            return _value;
        }

        /**
         * Only the NoEdits, RegisterData and Info strings are recognized. Any other value,
         * including null, yields NORMAL.
         */
        public static ResponseType fromString(String value) {
            ResponseType type = NORMAL;

            if ("esriReplicaResponseTypeNoEdits".equals(value))
                type = NO_EDITS;
            else if ("esriReplicaResponseTypeRegisterData".equals(value))
                type = REGISTER_DATA;
            else if ("esriReplicaResponseTypeInfo".equals(value))
                type = INFO;

            return type;
        }

        @Override
        public final String toString() {
            return _value;
        }
    }

    /**
     * Key names shared by fromJsonInternal when reading and toJson when writing, so renaming one
     * changes both directions; the error key is only read, never written.
     */
    private static final String ERROR_FIELD = "error";
    private static final String REPLICA_NAME_FIELD = "replicaName";
    private static final String REPLICA_ID_FIELD = "replicaID";
    private static final String REPLICA_SERVER_GEN_FIELD = "replicaServerGen";
    private static final String LAYER_SERVER_GENS_FIELD = "layerServerGens";
    private static final String SUBMISSION_TIME_FIELD = "submissionTime";
    private static final String LAST_UPDATED_TIME_FIELD = "lastUpdatedTime";
    private static final String STATUS_FIELD = "status";
    private static final String RESULT_URL_FIELD = "resultUrl";
    private static final String UPDATE_URL_FIELD = "updateUrl";
    private static final String RESPONSE_TYPE_FIELD = "responseType";

    /**
     * These defaults survive when the matching key is absent from the payload; -1 marks the
     * replica server generation as unknown, and toJson omits it then.
     */
    private Status _status = Status.PENDING;
    private ResponseType _responseType = ResponseType.NORMAL;
    private String _resultUrl;
    private String _updateUrl;
    private String _replicaName;
    private String _replicaId;
    private long _replicaServerGen = -1;
    /**
     * Maps each layer id to that layer's server generation; parseLayerInfo fills it, and
     * getLayerServerGens hands out this same map.
     */
    private HashMap<Integer, Long> _layerServerGens = new HashMap<Integer, Long>();
    private long _submissionTime;
    private long _lastUpdateTime;
    private ServerError _error;

    /**
     * The JSON payload does not set this; it comes from the job-id constructor, the progress
     * constructor or the fromJson overload that takes it.
     */
    private String _jobId;

    private GeodatabaseStatusInfo() {
    }

    /**
     * A null status URL leaves nothing to poll, so the object starts out FAILED with an
     * explanatory error; GeodatabaseStatusPollHelper uses this when it is given a null URL.
     */
    GeodatabaseStatusInfo(String updateUrl) {
        _updateUrl = updateUrl;
        if (_updateUrl == null) {
            _error = new ServerError("Part of the request or sync. process has failed and no status url is available.");
            _status = Status.FAILED;
        }
    }

    /**
     * Builds the status URL by plain concatenation, e.g. url base and jobId 42 give base/jobs/42;
     * the result is never null, so the failure branch of the delegated constructor does not fire,
     * even for a null url.
     */
    GeodatabaseStatusInfo(String url, String jobId) {
        this(url + "/jobs/" + jobId);
        _jobId = jobId;
    }

    /**
     * EXCEPTION is one of the states GeodatabaseStatusPollHelper.isComplete treats as finished.
     */
    public GeodatabaseStatusInfo(Exception e) {
        _error = new ServerError(e);
        _status = Status.EXCEPTION;
    }

    /**
     * 
     * @param jsonParser
     * @return properly constructed {@link GeodatabaseStatusInfo} or <code>null</code> if the
     *         parser does not point to the start of an object.
     * @throws Exception
     */
    public static GeodatabaseStatusInfo fromJson(JsonParser jsonParser) throws Exception {
        // Delegates with an empty job id, so getJobId on the result gives an empty string rather
        // than null.
        return fromJson(jsonParser, "");
    }

    /**
     * This method can be used to create {@link GeodatabaseStatusInfo}
     * from JSON payload. The {@link JsonParser} must already point to the
     * {@link JsonToken#START_OBJECT} token. If it is not then the method will
     * return <code>null</code>.
     * 
     * @param jsonParser
     * @param jobId
     * @return properly constructed {@link GeodatabaseStatusInfo} or
     *         <code>null</code> if the parser does not point to the start of an object.
     * @throws Exception
     */
    public static GeodatabaseStatusInfo fromJson(JsonParser jsonParser, String jobId) throws Exception {
        if (!GeometryJsonUtils.isStartObject(jsonParser)) {
            return null;
        }
        // The private constructor leaves the defaults in place for keys missing from the payload;
        // the job id is set afterwards because fromJsonInternal reads none.
        GeodatabaseStatusInfo info = new GeodatabaseStatusInfo();
        fromJsonInternal(jsonParser, info);
        info._jobId = jobId;
        return info;
    }

    public String getGeodatabaseName() {
        return _replicaName;
    }

    public String getGeodatabaseId() {
        return _replicaId;
    }

    long getReplicaServerGen() {
        return _replicaServerGen;
    }

    /**
     * Returns the live map, so code in this package sees and can change the stored generations.
     */
    Map<Integer, Long> getLayerServerGens() {
        return _layerServerGens;
    }

    public long getSubmissionTime() {
        return _submissionTime;
    }

    public long getLastUpdatedTime() {
        return _lastUpdateTime;
    }

    public Status getStatus() {
        return _status;
    }

    public String getResultUrl() {
        return _resultUrl;
    }

    public String getUpdateUrl() {
        return _updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        _updateUrl = updateUrl;
    }

    public String getJobId() {
        return _jobId;
    }

    ResponseType getResponseType() {
        return _responseType;
    }

    /**
     * True only when the server reported the NoEdits response type; NORMAL and the other types
     * give false.
     */
    public boolean hasNoEdits() {
        return _responseType == ResponseType.NO_EDITS;
    }

    public ServerError getError() {
        return _error;
    }

    /**
     * Only the progress constructor sets these; every other way of building an instance leaves
     * isDownloading false and both counts at zero.
     */
    private boolean _isDownloading;
    private long _totalRead;
    private long _downloadSize;

    /** Internal for progress information */
    GeodatabaseStatusInfo(long totalRead, long downloadSize, String jobId) {
        _jobId = jobId;
        _isDownloading = true;
        _totalRead = totalRead;
        _downloadSize = downloadSize;
    }

    public boolean isDownloading() {
        return _isDownloading;
    }

    public long getTotalBytesDownloaded() {
        return _totalRead;
    }

    public long getDownloadSize() {
        return _downloadSize;
    }

    /**
     * Only COMPLETED counts; COMPLETED_WITH_ERRORS, FAILED and EXCEPTION all return false, even
     * though the poll helper treats them as finished.
     */
    boolean succeeded() {
        return (Status.COMPLETED == _status);
    }

    /**
     * For a RegisterData response, the result URL holds a further JSON object, which is parsed
     * into this same instance and overwrites any field whose key it contains. Other response types
     * return without a request. The finally block closes the parser even when parsing throws.
     */
    public void updateFromResult(UserCredentials credentials) throws Exception {
        if (_responseType == ResponseType.REGISTER_DATA) {
            JsonParser parser = RequestHandler.openParser(_resultUrl, null,
                    AuthHeaders.buildHeaders(_resultUrl, credentials));
            try {
                if (parser != null && GeometryJsonUtils.isStartObject(parser)) {
                    fromJsonInternal(parser, this);
                }
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
        }
    }

    /**
     * Emits responseType first, then replicaServerGen only when it is not the -1 default, and
     * layerServerGens only when the map has entries, as id and serverGen pairs in HashMap
     * iteration order. The remaining string and time fields follow, and a null status is written
     * as null. The error, job id and download progress are not written, so reading the output back
     * with fromJson loses them.
     */
    public String toJson() throws IOException {

        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(writer);

        jsonGenerator.c();
        jsonGenerator.a(RESPONSE_TYPE_FIELD, _responseType.getValue());
        if (_replicaServerGen > -1)
            jsonGenerator.a(REPLICA_SERVER_GEN_FIELD, _replicaServerGen);
        if (!_layerServerGens.isEmpty()) {
            jsonGenerator.a(LAYER_SERVER_GENS_FIELD);
            jsonGenerator.a();
            for (Integer layerId : _layerServerGens.keySet()) {
                jsonGenerator.c();
                jsonGenerator.a("id", layerId.intValue());
                jsonGenerator.a("serverGen", _layerServerGens.get(layerId).longValue());
                jsonGenerator.d();
            }
            jsonGenerator.b();
        }

        jsonGenerator.a(RESULT_URL_FIELD, _resultUrl);
        jsonGenerator.a(REPLICA_NAME_FIELD, _replicaName);
        jsonGenerator.a(REPLICA_ID_FIELD, _replicaId);
        jsonGenerator.a(SUBMISSION_TIME_FIELD, _submissionTime);
        jsonGenerator.a(LAST_UPDATED_TIME_FIELD, _lastUpdateTime);
        jsonGenerator.a(STATUS_FIELD, _status == null ? null : _status.getValue());
        jsonGenerator.a(UPDATE_URL_FIELD, _updateUrl);
        jsonGenerator.d();

        jsonGenerator.close();

        return writer.toString();
    }

    /**
     * Reads name and value pairs until the end of the current object, dispatching on the key and
     * passing over unknown keys. Keys are applied in arrival order, so an error key sets FAILED,
     * but a status key that comes after it replaces that status.
     */
    private static void fromJsonInternal(JsonParser jsonParser, GeodatabaseStatusInfo info) throws Exception {
        while (jsonParser.b() != JsonToken.END_OBJECT) {
            String name = jsonParser.g();
            jsonParser.b();

            if (name.equals(REPLICA_NAME_FIELD)) {
                info._replicaName = jsonParser.k();
            } else if (name.equals(REPLICA_SERVER_GEN_FIELD)) {
                info._replicaServerGen = jsonParser.u();
            } else if (name.equals(LAYER_SERVER_GENS_FIELD)) {
                // Accepts the generations either as an inline array or as a string holding one;
                // any other value type leaves the map unchanged.
                if (jsonParser.e() == JsonToken.START_ARRAY) {
                    parseLayerInfo(jsonParser, info);
                } else if (jsonParser.e() == JsonToken.VALUE_STRING) {
                    // the layer generations may also arrive as a JSON array encoded in a string
                    JsonParser stringParser = GeometryJsonUtils.createStringParser(jsonParser.k());
                    stringParser.b();
                    if (stringParser.e() == JsonToken.START_ARRAY) {
                        parseLayerInfo(stringParser, info);
                    }
                    stringParser.close();
                }
            } else if (name.equals(SUBMISSION_TIME_FIELD)) {
                info._submissionTime = jsonParser.u();
            } else if (name.equals(LAST_UPDATED_TIME_FIELD)) {
                info._lastUpdateTime = jsonParser.u();
            } else if (name.equals(STATUS_FIELD)) {
                info._status = Status.fromString(jsonParser.k());
            } else if (name.equals(RESULT_URL_FIELD)) {
                info._resultUrl = jsonParser.k();
            } else if (name.equals(UPDATE_URL_FIELD)) {
                info._updateUrl = jsonParser.k();
            } else if (name.equals(RESPONSE_TYPE_FIELD)) {
                info._responseType = ResponseType.fromString(jsonParser.k());
            } else if (name.equals(ERROR_FIELD)) {
                info._error = ServerError.fromJson(jsonParser);
                info._status = Status.FAILED;
            } else if (name.equals(REPLICA_ID_FIELD)) {
                info._replicaId = jsonParser.k();
            } else {
                jsonParser.c();
            }
        }
    }

    /**
     * Records one generation per object in the array; a missing id or serverGen is stored as -1, a
     * repeated id replaces the earlier entry, and entries that are not objects are not recorded.
     * For example, entries with id 0 and serverGen 5, then id 0 and serverGen 7, leave a single
     * mapping from 0 to 7.
     */
    private static void parseLayerInfo(JsonParser jsonParser, GeodatabaseStatusInfo info)
            throws IOException, JsonParseException {
        while (jsonParser.b() != JsonToken.END_ARRAY) {
            if (jsonParser.e() == JsonToken.START_OBJECT) {
                int layerId = -1;
                long layerServerGen = -1;
                while (jsonParser.b() != JsonToken.END_OBJECT) {
                    String keyName = jsonParser.g();
                    jsonParser.b();
                    if ("id".equals(keyName)) {
                        layerId = jsonParser.t();
                    } else if ("serverGen".equals(keyName)) {
                        layerServerGen = jsonParser.u();
                    } else {
                        jsonParser.c();
                    }
                }
                info.getLayerServerGens().put(new Integer(layerId), new Long(layerServerGen));
            }
        }
    }
}
