package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Loads a single web map resource synchronously and lets the listener decide
 * how to handle load errors.
 */
class WebMapLoader<V> implements Callable {
  
  final ServiceTask<V> task;
  final OnWebMapLoadListener listener;
  final WebMap webMap;
  final MapView mapView;
  final WebMapLayer layer;
  
  /**
   * Callback listener event result.
   */
  static class LoadResult<V> {
    V value;
    UserCredentials credentials;
    
    LoadResult(V value, UserCredentials credentials) {
      this.value = value;
      this.credentials = credentials;
    }
  }
  
  @Override
  public Object call() throws Exception {
    return load();
  }
  
  public WebMapLoader(ServiceTask<V> task,
                      WebMap webMap,
                      MapView mapView,
                      WebMapLayer layer,
                      OnWebMapLoadListener listener) {
    this.task = task;
    this.listener = listener;
    this.webMap = webMap;
    this.mapView = mapView;
    this.layer = layer;
  }
  
  /**
   * The listener must be non-null. A null action, or an action without a type, is handled like a
   * cancel. The map view is only told about the error when no web map is involved.
   */
  LoadResult<V> handleLoadError(Exception e) {
    MapLoadAction<UserCredentials> action;
    
    // delegate error to listener for resolution
    action = listener.onWebMapLoadError(mapView, webMap, layer, null, e, task.getCredentials());

    // if no action, just complete with the error
    if (action == null || action.getAction() == null) {
      if (webMap == null) {
        mapView.handleLoadError(e);
      }
      return null;
    }
    
    switch (action.getAction()) {
    case CONTINUE_OPEN_AND_SKIP_CURRENT_LAYER:
      Log.i("ArcGIS", "WebMap Action: CONTINUE_OPEN_AND_SKIP_CURRENT_LAYER");
      return null;
    case CONTINUE_OPEN_WITH_THE_PARAMETER:
      Log.i("ArcGIS", "WebMap Action: CONTINUE_OPEN_WITH_THE_PARAMETER");
      task.setCredentials(action.getParameter());
      // A retry calls load again, and each new failure asks the listener again. This repeats for
      // as long as the listener keeps supplying new credentials.
      return load();
    default:
      Log.i("ArcGIS", "WebMap Action: CANCEL_OPEN");
      if (webMap == null) {
        mapView.handleLoadError(e);
      }
      return null;
    }
  }
  
  /**
   * Loads the task and returns the value wrapped in a convenience structure;
   * handles possible exceptions here.
   *
   * @return a 'load result' with the output of the task on success
   */
  public LoadResult<V> load() {
    
    try {
      // The credentials are read after execute, so they are the ones in effect once the task has
      // finished.
      return new LoadResult<V>(task.execute(), task.getCredentials());
    } catch (ExecutionException e) {
      return null;
    } catch (InterruptedException e) {
      return null;
    } catch (InterruptedIOException e) {
      return null;
    } catch (Exception e) {
      // Ignore failures after the thread was interrupted
      if (!Thread.currentThread().isInterrupted()) {
        
        if (listener != null) {
          // let the listener decide how to proceed
          return handleLoadError(e);
        } else {
          if (webMap == null) {
            mapView.handleLoadError(e);
          }
        }
        
      }
      // Every failure path returns null, so callers get no result rather than an exception.
      return null;
    }
  }
  
}
