/*
 * Adapts GeodatabaseStatusInfo to PollingHelper's status callback: it fetches a status object from
 * a URL, reads its Status, decides whether that Status is terminal, and turns an exception into an
 * EXCEPTION status.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.geodatabase.StatusFetcher;
import com.esri.core.io.UserCredentials;

/**
 * The definition of the helper class for GeodatabaseStatusInfo status.
 */
final class GeodatabaseStatusPollHelper implements
    PollingHelper.StatusCallback<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> {

    @Override
    public final GeodatabaseStatusInfo getStatusObject(String url, UserCredentials credentials) throws Exception {
        // A null URL skips the fetch and yields an instance that is already FAILED with an error,
        // which isComplete treats as finished.
        return (url != null) ? new StatusFetcher(url, credentials).getStatusInfo() : new GeodatabaseStatusInfo(url);
    }

    @Override
    public final GeodatabaseStatusInfo.Status getStatus(GeodatabaseStatusInfo reference) {
        return reference.getStatus();
    }

    @Override
    public final boolean isComplete(GeodatabaseStatusInfo.Status status) {
        // COMPLETED, COMPLETED_WITH_ERRORS, FAILED and EXCEPTION are terminal; every other state
        // returns false, as does the null left by an unknown status string.
        return GeodatabaseStatusInfo.Status.COMPLETED.equals(status)
            || GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS.equals(status)
            || GeodatabaseStatusInfo.Status.FAILED.equals(status)
            || GeodatabaseStatusInfo.Status.EXCEPTION.equals(status);
    }

    @Override
    public final GeodatabaseStatusInfo determineFailedStatus(Exception exception) {
        return new GeodatabaseStatusInfo(exception);
    }
}
