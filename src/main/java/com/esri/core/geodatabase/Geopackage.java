package com.esri.core.geodatabase;

import com.esri.core.internal.util.LibraryInitializer;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a <a href="http://www.geopackage.org/">Geopackage</a>.
 */
public final class Geopackage {
  private final Geodatabase geodatabase;

  static {
    // Runs once when the class loads, before any constructor can create the Geodatabase.
    LibraryInitializer.getInstance().initialize();
  }

  /**
   * Constructs a new instance of the Geopackage object.
   * <p>
   * 
   * You are responsible for calling {@link #dispose()} when finished when using
   * this constructor.
   * <p>
   * 
   * @param path
   *          The path to the Geopackage on disk.
   * @throws
   * FileNotFoundException
   */
  public Geopackage(String path) throws FileNotFoundException {
    // Null is rejected here with a message instead of being passed on to Geodatabase.
    if (path == null) {
      throw new NullPointerException("Path cannot be null.");
    }

    geodatabase = new Geodatabase(path);
  }

  /**
   * Returns a list of {@link GeopackageFeatureTable}s.
   * <p>
   * 
   * @return A list of {@link GeopackageFeatureTable}s.
   */
  public final List<GeopackageFeatureTable> getGeopackageFeatureTables() {
    List<GeopackageFeatureTable> tables = new ArrayList<>();
    // Each call builds new table objects, so two calls return distinct instances for the same
    // names.
    for (String s : geodatabase.getFeatureTableNames()) {
      GeopackageFeatureTable gft = new GeopackageFeatureTable(s, this);
      tables.add(gft);
    }
    return tables;
  }

  /**
   * Returns a {@link GeopackageFeatureTable}.
   * <p>
   * 
   * @return A {@link GeopackageFeatureTable}
   */
  public final GeopackageFeatureTable getGeopackageFeatureTable(
      String geopackageTableName) {
    // Nothing here checks that the name exists in this Geopackage.
    return new GeopackageFeatureTable(geopackageTableName, this);

  }

  /**
   * Returns a list of raster layers present in this Geopackage.
   * 
   * @return A list of raster layers contained by this Geopackage.
   */
  public final List<String> getGeopackageRasterLayers() {
    return geodatabase.getRasterLayerNames();
  }

  /**
   * Closes the Geopackage.
   * <p>
   * 
   * This method disposes the underlying Geodatabase.
   */
  public final void dispose() {
    geodatabase.dispose();
  }

  /**
   * Calls {@link #dispose()}.
   */
  @Override
  protected final void finalize() throws Throwable {
    // Frees native resources if the owner never called dispose; if the owner did, dispose runs a
    // second time on the same object.
    dispose();
  }

  /**
   * Returns the native handle.
   * <p>
   * 
   * @return <code>long</code> that represents the handle of the Geopackage.
   */
  public final long getHandle() {
    return geodatabase.getHandle();
  }

  /**
   * Returns the full path of this Geopackage.
   * <p>
   * 
   * @return The full path of this Geopackage.
   */
  public final String getPath() {
    return geodatabase.getPath();
  }

  /**
   * Returns the underlying Geodatabase object.
   * <p>
   * 
   * @return The Geodatabase of this Geopackage.
   */
  final Geodatabase getGeodatabase() {
    return geodatabase;
  }
}
