/*
 * Read-only feature table over one shapefile, backed by a native Geodatabase handle that every
 * native call takes through getHandle. When the handle is 0, most getters return null, -1, an
 * empty list or UNKNOWN. Each add, delete and update method throws UnsupportedOperationException.
 * Queries run on a shared executor and pass the QueryParameters JSON to native id or aggregate
 * queries. An id query yields a ShapefileFeatureResult whose iterator loads each feature lazily
 * through getFeature, projecting it when an output spatial reference was given. The field list is
 * cached after the first successful read, and the spatial reference is read once at construction.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.query.QueryResultParser;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.internal.util.NativePlatform;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;

import java.io.FileNotFoundException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;

public final class ShapefileFeatureTable extends FeatureTable {

	static {
		// init native platform code
		NativePlatform.getInstance().initialize();
	}

	/**
	 * Shared by the edit methods and by the feature iterator's remove.
	 */
	private static final String UNSUPPORTED_MESSAGE = "Shapefile editing is not supported";
	private final Geodatabase geodatabase;
	private SpatialReference spatialReference;
	/**
	 * Filled lazily by getFields; if the native layer returns no field JSON it stays null and the
	 * next call tries again.
	 */
	private List<Field> cachedFields;

	/**
	 * Constructs a Shapefile feature table object.
	 * 
	 * @param path
	 *            full path of a file.
	 * @throws FileNotFoundException 
	 */
	public ShapefileFeatureTable(final String path) throws FileNotFoundException {
		if (null == path) {
			throw new NullPointerException("Path cannot be null.");
		}
		// The geodatabase must be open before the spatial reference lookup, because that native
		// call needs its handle; the reference is built from the integer the native layer returns.
		this.geodatabase = Geodatabase.openShapefile(path);
		this.spatialReference = SpatialReference.create(this
				.nativeGetSpatialReference(getHandle()));
	}
	
	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final long addFeature(Feature feature) throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final long[] addFeatures(List<Feature> features)
			throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final void deleteFeature(long objectId) throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final void deleteFeatures(long[] affectedIds) throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public final Feature getFeature(long objectId) throws TableException {
		// A null spatial reference means the geometry keeps the table's own coordinates.
		return this.getFeature(objectId, null);
	}
	
	/**
	 * The geometry comes from Esri shape bytes, with type UNKNOWN so the bytes decide the type,
	 * and is projected from the table's reference to the requested one. Null is returned when
	 * there is no handle, or when the row has neither attributes nor geometry, which is how an id
	 * with no data shows up here.
	 */
	public final Feature getFeature(long objectId, SpatialReference spatialReference) throws TableException {
		if (0 == this.getHandle()) {
			return null;
		}
		byte[] geometryBlob = this.nativeGetGeometry(getHandle(), objectId);
		Geometry geometry = null;
		if (geometryBlob != null) {
			geometry = GeometryEngine.geometryFromEsriShape(geometryBlob, Geometry.Type.UNKNOWN);
			if (spatialReference != null) {
				// project
				geometry = GeometryEngine.project(geometry, this.getSpatialReference(), spatialReference);
			}
		}
		
		Map<String, Object> attributes = GeometryJsonUtils.parseTypedMap(this.nativeGetAttributes(getHandle(), objectId));
		if (attributes.isEmpty() && geometry == null)
			return null;
		return new ShapefileFeature(objectId, attributes, geometry, this);
	}

	@Override
	public final FeatureResult getFeatures(long[] oids) {
		if (0 == this.getHandle()) {
			return null;
		}
		// No output spatial reference is given, so features come back unprojected; the display
		// field name is always null.
		return new ShapefileFeatureResult(this, oids, null, this.getDisplayFieldName(), this.getObjectIdField(), this.getFields());
	}

	@Override
	public final long getNumberOfFeatures() {
		if (0 == this.getHandle()) {
			return -1;
		}
		return this.nativeGetRowCount(getHandle());
	}

	/**
	 * Not implemented.
	 */
	@Override
	public final String getCopyright() {
		return null;
	}

	@Override
	public final Field getField(String fieldName) {
		if (0 == this.getHandle()) {
			return null;
		}
		final List<Field> fields = getFields();
		if (null == fields) {
			return null;
		}
		for (final Field field : fields) {
			// The first field whose name matches case-insensitively wins, so asking for "NAME"
			// finds a field called "name".
			if (field.getName().equalsIgnoreCase(fieldName))
				return field;
		}
		return null;
	}

	@Override
	public final List<Field> getFields() {
		if (0 == this.getHandle()) {
			return Collections.emptyList();
		}
		// The cached list instance itself is returned to every caller.
		if (null != this.cachedFields) {
			return this.cachedFields;
		}
		try {
			final String fields = this.nativeGetFields(getHandle());
			if (null != fields) {
				this.cachedFields = Field.fromJson(fields);
			}
		} catch (final Exception ex) {
			// Any native or parse failure is rethrown unchecked, keeping only its message.
			throw new RuntimeException(ex.getMessage());
		}
		return this.cachedFields;
	}

	/* (non-Javadoc)
	 * @see com.esri.core.table.FeatureTable#getTableName()
	 */
	@Override
	public final String getTableName() {
		// The table name is taken as the first entry of the geodatabase's table names.
		return (String) this.geodatabase.getTableNames().get(0);
	}

	@Override
	public final boolean hasGeometry() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.table.FeatureTable#queryFeatures(com.esri.core.tasks.query
	 * .QueryParameters, com.esri.core.map.CallbackListener)
	 */
	@Override
	public final Future<FeatureResult> queryFeatures(
			final QueryParameters parameters,
			final CallbackListener<FeatureResult> callback) {
		// Any out-statistics request takes the aggregate path; otherwise only ids are queried and
		// features load later. The callback runs on the executor thread, and the Future yields
		// whatever the helper returned.
		return TaskExecutors.executor
				.submit(new Callable<FeatureResult>() {
					@Override
					public FeatureResult call() throws Exception {
						if (parameters.getOutStatistics() != null
								&& parameters.getOutStatistics().length > 0) {
							return ShapefileFeatureTable.this.queryStatistics(
									parameters, callback);
						} else {
							return ShapefileFeatureTable.this.queryFeatureIds(
									parameters, callback);
						}
					}
				});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.table.FeatureTable#queryIds(com.esri.core.tasks.query.
	 * QueryParameters, com.esri.core.map.CallbackListener)
	 */
	@Override
	public final Future<long[]> queryIds(final QueryParameters parameters,
			final CallbackListener<long[]> callback) {
		return TaskExecutors.executor
				.submit(new Callable<long[]>() {
					@Override
					public long[] call() throws Exception {
						// Stays null on failure. With a callback, onError runs and then
						// onCallback(null) in the finally block, and the Future yields null.
						// Without a callback, the wrapped exception fails the Future.
						long[] longs = null;
						try {
							try {
								// Table index 0 is passed to the native query, the same as in
								// queryStatistics and queryFeatureIds.
								longs = LocalGDBUtil.nativeQueryIdsTableIdx(
										getHandle(), 0, parameters.toJSON());
							} catch (final Exception ex) {
								if (callback != null) {
									callback.onError(ex);
								} else {
									throw new RuntimeException(ex);
								}
							}
						} finally {
							if (null != callback) {
								callback.onCallback(longs);
							}
						}
						return longs;
					}
				});
	}

	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final void updateFeature(long objectId, Feature feature)
			throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * Cannot edit a shapefile.
	 */
	@Override
	public final void updateFeatures(long[] oids, List<Feature> features)
			throws TableException {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	/* (non-Javadoc)
	 * @see com.esri.core.table.FeatureTable#getExtent()
	 */
	@Override
	public final Envelope getExtent() {
		if (0 == this.getHandle()) {
			return null;
		}
		final double[] ext = this.nativeGetExtent(getHandle());
		// Exactly four values are needed; they go in the order the native layer returns them to
		// Envelope's four-coordinate constructor, and any other length gives null.
		if (null == ext || ext.length != 4)
			return null;
		else {
			return new Envelope(ext[0], ext[1], ext[2], ext[3]);
		}
	}

	/* (non-Javadoc)
	 * @see com.esri.core.table.FeatureTable#getSpatialReference()
	 */
	@Override
	public final SpatialReference getSpatialReference() {
		return this.spatialReference;
	}

	/**
	 * finalize also calls this, so disposal may be requested more than once; the geodatabase field
	 * is not cleared.
	 */
	public final void dispose() {
		if(geodatabase!=null)
			geodatabase.dispose();
	}

	@Override
	protected final void finalize() throws Throwable {
		dispose();
	}

	public final Geometry.Type getGeometryType() {
		if (0 == this.getHandle()) {
			return Geometry.Type.UNKNOWN;
		}
		// The native layer returns a type name, which is mapped to Geometry.Type.
		return GeometryJsonUtils.geometryTypeFromName(this
				.nativeGetGeometryType(getHandle()));
	}

	public final String getObjectIdField() {
		if (0 == this.getHandle()) {
			return null;
		}
		return this.nativeGetRowIdFieldName(getHandle());
	}

	@Override
	public final boolean isEditable() {
		return false;
	}

	/**
	 * Returns 0 when there is no geodatabase, which the getters treat as "no table".
	 */
	public final long getHandle() {
		if(this.geodatabase!=null){
			return this.geodatabase.getHandle();
		}
		return 0l;
	}
	
	/**
	 * Parses the native aggregate JSON into a FeatureResult. It follows the same error rules as
	 * queryIds: with a callback it reports the error and then calls back with null; without one it
	 * throws.
	 */
	final FeatureResult queryStatistics(final QueryParameters parameters,
			final CallbackListener<FeatureResult> callback) {
		FeatureResult statsQueryResult = null;
		try {
			try {
				statsQueryResult = QueryResultParser.parse(LocalGDBUtil
						.nativeQueryAggregateTableIdx(this.getHandle(), 0,
								parameters.toJSON()));
			} catch (final Exception ex) {
				if (callback != null) {
					callback.onError(ex);
				} else {
					throw new RuntimeException(ex);
				}
			}
		} finally {
			if (null != callback) {
				callback.onCallback(statsQueryResult);
			}
		}
		return statsQueryResult;
	}
	
	/**
	 * Only ids are fetched here; each feature is read during iteration, projected to the
	 * parameters' output spatial reference. The display field is "" and the field list is null.
	 */
	final FeatureResult queryFeatureIds(final QueryParameters parameters,
			final CallbackListener<FeatureResult> callback) {
		FeatureResult featuresQueryResult = null;
		try {
			try {
				final long[] oids = LocalGDBUtil.nativeQueryIdsTableIdx(
						this.getHandle(), 0, parameters.toJSON());
				featuresQueryResult = new ShapefileFeatureResult(this, oids,
						parameters.getOutSpatialReference(), "",
						getObjectIdField(), null);
			} catch (final Exception ex) {
				if (callback != null) {
					callback.onError(ex);
				} else {
					throw new RuntimeException(ex);
				}
			}
		} finally {
			if (null != callback) {
				callback.onCallback(featuresQueryResult);
			}
		}
		return featuresQueryResult;
	}

	final native long[] nativeAddFeature(long tableID, String json);

	final native long[] nativeCheckIDs(long tableId, long[] oids);

	final native void nativeDeleteRows(long tableId, long[] oids);

	final native String nativeGetAttributes(long tableId, long oid);

	final native double[] nativeGetExtent(long tableId);

	final native String nativeGetFields(long tableId);

	final native byte[] nativeGetGeometry(long tableId, long oid);

	final native String nativeGetGeometryType(long tableId);

	final native long nativeGetRowCount(long tableId);

	final native String nativeGetRowIdFieldName(long tableId);

	final native int nativeGetSpatialReference(long tableId);

	final native void nativeUpdateAttributes(long tableId, long oid, String json_attrs);

	final native void nativeUpdateGeometry(long tableId, long oid, byte[] blob);

	private String getDisplayFieldName() {
		return null;
	}

	/**
	 * Builds a JSON array, wrapped as {"features": [...]} when includeFeatures is set. Null
	 * features, and features whose JSON is null, are skipped. A comma goes before every written
	 * entry after the first, so [A, null, B] becomes [A,B].
	 */
	private String featuresToJson(final Feature[] array,
			final boolean includeGeometry, final boolean includeFeatures)
			throws Exception {
		final StringBuilder b = new StringBuilder();
		if (includeFeatures) {
			b.append("{ \"features\": ");
		}
		b.append('[');
		boolean firstWrite = true;
		for (final Feature feature : array) {
			if (feature != null) {
				if (firstWrite) {
					final String featureToJson = featureToJson(feature,
							this.getSpatialReference(), includeGeometry);
					if (null != featureToJson) {
						b.append(featureToJson);
						firstWrite = false;
					}
				} else {
					final String featureToJson = featureToJson(feature,
							this.getSpatialReference(), includeGeometry);
					if (null != featureToJson) {
						b.append(',');
						b.append(featureToJson);
					}
				}
			}
		}
		b.append(']');
		if (includeFeatures) {
			b.append("}");
		}

		return b.toString();
	}

	/**
	 * Writes through a Jackson generator into a StringWriter. An "attributes" entry, made with
	 * writeTypedMap, appears only for a non-empty map. A "geometry" entry, written against
	 * spatialRef, appears only when a geometry exists and includeGeometry is true. The generator
	 * is closed before the buffer is read.
	 */
	private static String featureToJson(final Feature feature,
			final SpatialReference spatialRef, final boolean includeGeometry)
			throws Exception {

		final StringWriter writer = new StringWriter();
		final JsonGenerator jsonGen = new MappingJsonFactory()
				.createJsonGenerator(writer);

		jsonGen.c();

		if (!feature.getAttributes().isEmpty()) {
			final Map<String, Object> attributes = feature.getAttributes();

			jsonGen.a("attributes");
			jsonGen.d(GeometryJsonUtils
					.writeTypedMap(attributes));
		}

		if (feature.getGeometry() != null && includeGeometry) {
			jsonGen.a("geometry");
			jsonGen.d(GeometryEngine.geometryToJson(
					spatialRef, feature.getGeometry()));
		}

		jsonGen.d();
		jsonGen.close();

		return writer.getBuffer().toString();
	}

	/**
	 * Each iterator() call returns a new iterator that starts at the first id, so the result can
	 * be walked more than once.
	 */
	class ShapefileFeatureResult extends FeatureResult {

			long[] objectIds = null;
			SpatialReference outSpatialReference = null;
			ShapefileFeatureTable table = null;

	    /**
	     * A constructor that accepts an array of all retrieved object ids.
	     *
	     * @param table the table the features are read from
	     * @param ids An array of all retrieved object ids.
	     * @param outSpatialReference the spatial reference features are projected to
	     * @param displayFieldName the name of the display field
	     * @param objectIdFieldName the name of the object id field name
	     * @param fields the list of fields
	     */
	    ShapefileFeatureResult(ShapefileFeatureTable table, long ids[], SpatialReference outSpatialReference, String displayFieldName, String objectIdFieldName, List<Field> fields){
	        // A null id array becomes empty, so featureCount returns 0 and iteration ends at once.
	        this.objectIds = (ids == null) ? new long[0] : ids;
	        this.outSpatialReference = outSpatialReference;
	        this.table = table;
	        setDisplayFieldName(displayFieldName);
	        setObjectIdFieldName(objectIdFieldName);
	        setFields(fields);
	    }

	    @Override
	    public Iterator<Object> iterator() {
	        return new ShapefileFeatureIterator(this.table, this.objectIds, this.outSpatialReference );
	    }

		@Override
		public long featureCount() {
			return this.objectIds.length;
		}
	}

	/**
	 * Walks the ids one at a time, loading each feature through the table when next is called.
	 */
	class ShapefileFeatureIterator implements Iterator<Object> {

		AtomicInteger position = new AtomicInteger(0);
		ShapefileFeatureTable table;
		SpatialReference spatialReference;
		private long[] objectIds;

		public ShapefileFeatureIterator(ShapefileFeatureTable table, long[] oids, SpatialReference spatialReference) {
			if (null == table) {
				throw new RuntimeException("table cannot be null");
			}
			if (null == oids) {
				throw new RuntimeException("oids cannot be null");
			}

			// The ids are filtered through nativeCheckIDs with the outer table's handle, so size
			// reflects the array that call returns, not the input.
			this.objectIds = nativeCheckIDs(ShapefileFeatureTable.this.getHandle(), oids);
			this.table = table;
			this.spatialReference = spatialReference;
		}

		public int size() {
			return this.objectIds.length;
		}

		@Override
		public boolean hasNext() {
			return position.get() < size();
		}

		@Override
		public Object next() {
			return this.nextFeature();
		}

		public Feature nextFeature() {
			try {
				// getFeature may return null for an id with no data. The position moves on only
				// after a read succeeds, so a TableException leaves it in place. Reading past the
				// end turns the array error into NoSuchElementException, as Iterator expects.
				final Feature feature = table.getFeature(this.objectIds[position.get()], spatialReference);
				position.incrementAndGet();
				return feature;
			} catch (TableException e) {
				throw new RuntimeException(e);
			} catch (ArrayIndexOutOfBoundsException e) {
				throw new NoSuchElementException();
			}
		}
		
		@Override
		public void remove() {
			throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
		}
	}
}
