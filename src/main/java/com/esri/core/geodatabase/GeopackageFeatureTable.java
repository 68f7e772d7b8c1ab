package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutor;
import com.esri.core.internal.tasks.features.FeatureResultParser;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;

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
import org.codehaus.jackson.map.v;

/**
 * GeopackageFeatureTable presents data from a geopackage.
 * 
 */
public final class GeopackageFeatureTable extends FeatureTable {

	private final String tableName;

	private final Geopackage geopackage;

	/**
	 * Index of this table inside the geopackage as resolved by native code. The constructor
	 * refuses -1, so a built instance never holds it. Together with the geopackage, this index
	 * defines equals and hashCode.
	 */
	int tableIndex = -1;

	/**
	 * Filled on the first getFields call that gets JSON back. It stays null while native code
	 * returns none, so the lookup is tried again on the next call.
	 */
	private List<Field> fields = null;

	/**
	 * Every instance reports WGS84. getFeature projects from this reference and toJson writes
	 * geometry against it.
	 */
	private final SpatialReference spatialReference = SpatialReference
			.create(SpatialReference.WKID_WGS84);

	private static final String notSupportedMessage = "Not supported yet.";

	/**
	 * Package-private constructor.
	 * 
	 * @param tableName
	 *            name of the table/feature
	 * @param gpkg
	 *            geopackage instance.
	 */
	GeopackageFeatureTable(String tableName, Geopackage gpkg) {
		// Validate input parameters
		if (gpkg == null || gpkg.getHandle() == 0)
			throw new NullPointerException("Input geopackage is not valid.");

		// The index is resolved before any field is assigned, so a bad table name throws before
		// the instance is built.
		tableIndex = nativeGetTableIndex(gpkg.getHandle(), tableName);
		if (tableIndex == -1)
			throw new IllegalArgumentException("Input table name is not valid.");

		this.tableName = tableName;
		this.geopackage = gpkg;
	}

	/**
	 * Create an empty feature. Applications can add geometry and attributes and
	 * then append to the table.
	 * 
	 * @return a new Feature instance.
	 * @throws TableException
	 */
	final public GeopackageFeature createNewFeature() throws TableException {
		return new GeopackageFeature(null, null, this);
	}

	/**
	 * Create a feature with attributes and geometry. Applications may choose to
	 * pass null for attributes or geometry in order to prepare for append
	 * operation.
	 * 
	 * @param attributes
	 *            attributes values to be included in the feature to be created.
	 * @param geometry
	 *            geometry value to be included in the feature to be created.
	 * 
	 * @return a new Feature instance.
	 * @throws TableException
	 */
	final public GeopackageFeature createNewFeature(
			Map<String, Object> attributes, Geometry geometry)
			throws TableException {
		return new GeopackageFeature(attributes, geometry, this);
	}

	protected final int getTableIndex() {
		return tableIndex;
	}

	/**
	 * The handle is read from the geopackage on every call. Each method treats 0 as a closed
	 * geopackage and returns its failure value without calling native code.
	 */
	protected final long getHandle() {
		return geopackage.getHandle();
	}

	/**
	 * Adds a feature/row to the table.
	 * 
	 * @param feature
	 *            The new feature to be added.
	 * @return -1 if the operation failed, otherwise the objectId of the newly
	 *         added feature.
	 */
	@Override
	final public long addFeature(Feature feature)
			throws TableException {
		// A closed geopackage and a null feature both report failure as -1 rather than throwing.
		if (getHandle() == 0)
			return -1;

		if (feature == null)
			return -1;

		String json = null;
		try {
			// Attributes and geometry are both included, wrapped as { "features": [ ... ] }.
			json = toJson(new Feature[] { feature }, true, true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		long[] oids = nativeAddFeature(getHandle(), tableIndex, json);
		// Only one feature was sent, so only the first returned id is read.
		if (oids != null)
			return oids[0];
		return -1;
	}

	/**
	 * Adds a list of features/rows to the table.
	 * 
	 * @param features
	 *            The new features to be added
	 * @return null if the operation failed, otherwise the objectIds of the
	 *         newly added features
	 */
	@Override
	final public long[] addFeatures(List<Feature> features)
			throws TableException {
		if (getHandle() == 0)
			return null;

		String json = null;
		try {
			// Null entries in the list are dropped by toJson before the native call.
			json = toJson(features.toArray(new Feature[0]), true, true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return nativeAddFeature(getHandle(), tableIndex, json);
	}

	/**
	 * Deletes a feature from the table.
	 * 
	 * @param objectId
	 *            The objectId of the feature to be deleted
	 */
	@Override
	final public void deleteFeature(long objectId) {
		if (getHandle() == 0)
			return;
		// A one-element array lets single and bulk deletes share nativeDeleteRows.
		nativeDeleteRows(getHandle(), tableIndex, new long[] { objectId });
	}

	/**
	 * Deletes a list of features from the table.
	 * 
	 * @param objectIds
	 *            The objectIds of the features to be deleted
	 */
	@Override
	final public void deleteFeatures(long[] objectIds) {
		if (getHandle() == 0)
			return;
		nativeDeleteRows(getHandle(), tableIndex, objectIds);
	}

	/**
	 * Updates attribute values of the feature identified by feature id.
	 * Attribute values have to comply with the schema of the table.
	 * <p>
	 * 
	 * @param objectId
	 *            The ObjectId of the feature to be updated
	 * @param attributes
	 *            Attribute values that should be used to update field values of
	 *            the feature
	 * @throws TableException
	 */
	final public void updateFeature(long objectId,
			Map<String, Object> attributes) throws TableException {
		// Geometry is null, so updateFeature(long, Feature) skips the geometry write and only
		// attributes are sent.
		updateFeature(objectId, new GeopackageFeature(attributes, null, this));
	}

	/**
	 * Updates geometry of a feature.
	 * <p>
	 * 
	 * @param objectId
	 *            The ObjectId of the feature to be updated
	 * @param geometry
	 *            New geometry value for the feature
	 * 
	 * @throws TableException
	 */
	final public void updateFeature(long objectId, Geometry geometry)
			throws TableException {
		updateFeature(objectId, new GeopackageFeature(null, geometry, this));
	}

	/**
	 * updateFeature - update attributes and geometry of an existing feature
	 * 
	 * @param objectId
	 * @param attributes
	 * @param geometry
	 * @throws TableException
	 * 
	 */
	final public void updateFeature(long objectId,
			Map<String, Object> attributes, Geometry geometry)
			throws TableException {
		updateFeature(objectId,
				new GeopackageFeature(attributes, geometry, this));
	}

	/**
	 * Updates the geometry and attribute values of the feature identified by
	 * objectId. Attribute values have to comply with the schema of the table.
	 * <p>
	 * 
	 * @param objectId
	 *            The ObjectId of the feature to be updated
	 * @param feature
	 *            Feature whose geometry and attribute values should be used to
	 *            update the feature
	 * @throws TableException
	 */
	@Override
	final public void updateFeature(long objectId, Feature feature)
			throws TableException {
		if (getHandle() == 0)
			return;

		// Geometry update
		if (feature.getGeometry() != null) {
			// Geometry is written as an Esri shape buffer without any projection from the caller's
			// reference. It is written before attributes, so an exception in the attribute step
			// leaves the new geometry in place.
			byte[] hGeom = GeometryEngine.geometryToEsriShape(feature
					.getGeometry());
			nativeUpdateGeometry(getHandle(), tableIndex, objectId, hGeom);
		}

		// Update attributes
		String json = null;
		try {
			// Geometry is excluded here because it was already written above. The features wrapper
			// is still added.
			json = toJson(new Feature[] { feature }, false, true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		nativeUpdateAttributes(getHandle(), tableIndex, objectId, json);
	}

	/**
	 * Updates a list of features in the table. Attribute values have to comply
	 * with the schema of the table.
	 * 
	 * @param objectIds
	 *            ObjectIds of the features to be updated.
	 * @param features
	 *            Features to be updated.
	 * @throws TableException
	 */
	@Override
	final public void updateFeatures(long[] objectIds,
			List<Feature> features) throws TableException {
		if (getHandle() == 0)
			return;

		// The loop runs over objectIds and pairs objectIds[i] with features.get(i), so features
		// must have at least as many entries. Rows are written one at a time, so an exception part
		// way leaves earlier rows updated.
		for (int i = 0; i != objectIds.length; ++i) {
			Geometry geometry = features.get(i).getGeometry();
			// Geometry update
			if (geometry != null) {
				byte[] hGeom = GeometryEngine.geometryToEsriShape(geometry);
				nativeUpdateGeometry(getHandle(), tableIndex, objectIds[i],
						hGeom);
			}

			// Update attributes
			String json = null;
			try {
				json = toJson(new Feature[] { features.get(i) }, false, true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			nativeUpdateAttributes(getHandle(), tableIndex, objectIds[i], json);
		}
	}

	/**
	 * 
	 * Get a feature with a given objectId.
	 * 
	 * @param objectId
	 *            the feature objectId.
	 * @return the feature instance with the given objectId.
	 * @throws TableException
	 */
	@Override
	final public Feature getFeature(long objectId) throws TableException {
		return getFeature(objectId, null);
	}

	/**
	 * 
	 * Get a feature with a given objectId.
	 * 
	 * @param objectId
	 *            the feature objectId.
	 * @param outSpatialReference
	 *            calling this api with this argument is useful when dealing
	 *            with a feature with geometry, to specify how to project the
	 *            geometry to.
	 * @return the feature instance with the given objectId.
	 * @throws TableException
	 */
	final public Feature getFeature(long objectId,
			SpatialReference outSpatialReference) throws TableException {
		if (getHandle() == 0)
			return null;

		Geometry geom = null;
		// A null buffer means no geometry for this id. The feature can still be returned from its
		// attributes alone.
		byte[] buffer = nativeGetGeometry(getHandle(), tableIndex, objectId);
		if (buffer != null) {
			geom = GeometryEngine.geometryFromEsriShape(buffer,
					Geometry.Type.UNKNOWN);
			// Stored geometry is taken to be in this table's WGS84 reference. It is projected only
			// when an output reference is given.
			if (outSpatialReference != null) {
				geom = GeometryEngine.project(geom, this.getSpatialReference(),
						outSpatialReference);
			}
		}
		String json = nativeGetAttributes(getHandle(), tableIndex, objectId);

		Map<String, Object> attributes = GeometryJsonUtils
				.parseTypedMap(json);
		// Finding neither geometry nor attributes is treated as a missing row and reported as
		// null, not as an exception.
		if (attributes.isEmpty() && geom == null) {
			return null;
		}
		return new GeopackageFeature(objectId, attributes, geom, this);
	}

	/**
	 * check if a feature exists in this table.
	 * 
	 * @param objectId
	 *            the objectid to check for existence.
	 * @return true when the feature exists in the table; false, otherwise.
	 */
	public final boolean checkFeatureExists(long objectId) {

		long[] ids = new long[] { objectId };
		FeatureResult result = getFeatures(ids);
		return result != null && result.iterator().hasNext();

	}

	/**
	 * Get a feature set with a given list of objectIds. A feature cannot be
	 * removed through the iterator.
	 * 
	 * To iterate through the feature set, the application should use the
	 * standard pattern for an ArrayList.
	 * 
	 * <code>
	 * Iterator<Object> iterator = fs.iterator();
	 * while (iterator.hasNext()) {
	 *     Feature f = (Feature) iterator.next();
	 * }
	 * </code>
	 * 
	 * 
	 * @param objectIDS
	 *            the feature objectIDS.
	 * @return the feature result for the given objectIds.
	 * 
	 */
	@Override
	final public FeatureResult getFeatures(long[] objectIDS) {
		if (getHandle() == 0)
			return null;

		// The display field name is always empty here. No output reference is passed, so
		// geometries stay in WGS84.
		return new GeopackageFeatureResult(this, objectIDS, null,
				getDisplayFieldName(), getObjectIdField(), getFields());
	}

	/**
	 * Gets the geometry type of the table.
	 * 
	 * @return Geometry type of the table, or UNKNOWN if the geopackage is not
	 *         open.
	 */
	final public Geometry.Type getGeometryType() {
		if (getHandle() == 0)
			return Geometry.Type.UNKNOWN;

		// Native code returns the geometry type as a name, which is mapped to the enum here.
		return GeometryJsonUtils
				.geometryTypeFromName(nativeGetGeometryType(getHandle(),
						tableIndex));
	}

	/**
	 * Returns the number of features in this table.
	 * 
	 * @return Number of features in the FeatureTable or -1 if failed to access
	 *         the number.
	 */
	@Override
	final public long getNumberOfFeatures() {
		if (getHandle() == 0)
			return -1;

		return (nativeGetRowCount(getHandle(), tableIndex));
	}

	/**
	 * Gets field name of attribute in the table that contains unique objectId
	 * for features.
	 * 
	 * @return Feature ID of the feature table
	 */
	final public String getObjectIdField() {
		if (getHandle() == 0)
			return null;

		return nativeGetRowId(getHandle(), tableIndex);
	}

	/**
	 * SpatialReference The spatial reference that the geometries in the feature
	 * set use according to the table.
	 * 
	 * @return the spatial reference that the geometries in the feature set use
	 *         according to the table.
	 * 
	 */
	@Override
	final public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Returns true if table can be edited; otherwise false.
	 * 
	 * This feature table is editable if the geometry type is not UNKNOWN.
	 * 
	 * @return Returns true of the dataset can be edited.
	 * @see #getGeometryType()
	 */
	@Override
	final public boolean isEditable() {

		Geometry.Type type = getGeometryType();
		// Editability follows from the geometry type alone. A closed geopackage reports UNKNOWN
		// and so is not editable.
		return !((type == null) || (type == Geometry.Type.UNKNOWN));
	}

	/**
	 * Builds a JSON array of feature objects, optionally wrapped as { "features": [ ... ] }. Null
	 * features are skipped. A comma is written only after a feature has actually been appended, so
	 * [a, null, b] gives [a,b] with no empty slot. With no usable features the result is [] or the
	 * wrapper around [].
	 */
	protected final String toJson(Feature[] features,
			boolean includeGeometryForEach, boolean addExtraGeometry)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		if (addExtraGeometry)
			sb.append("{ \"features\": ");
		sb.append('[');
		boolean first = true;
		for (Feature feature : features) {
			if (feature == null) {
				continue;
			}
			if (first) {
				String json = featureToJson(feature, getSpatialReference(),
						includeGeometryForEach);
				if (json != null) {
					sb.append(json);
					first = false;
				}
			} else {
				String json = featureToJson(feature, getSpatialReference(),
						includeGeometryForEach);
				if (json != null)
					sb.append(',').append(json);
			}
		}
		sb.append(']');
		if (addExtraGeometry)
			sb.append("}");
		return sb.toString();
	}

	/**
	 * An "attributes" member is written only when the map is non-empty. A "geometry" member is
	 * written only when geometry exists and writeGeomerty is true, serialized against sr.
	 */
	private final static String featureToJson(Feature feature,
			SpatialReference sr, boolean writeGeomerty) throws Exception {
		StringWriter writer = new StringWriter();
		v mapper = new v();
		JsonGenerator jg = mapper.a(writer);
		jg.c();
		if (!feature.getAttributes().isEmpty()) {

			Map<String, Object> jmap = feature.getAttributes();
			jg.a("attributes");
			jg.d(GeometryJsonUtils.writeTypedMap(jmap));
		}
		if (feature.getGeometry() != null && writeGeomerty) {

			Geometry geometry = feature.getGeometry();
			jg.a("geometry");
			jg.d(GeometryEngine.geometryToJson(sr, geometry));
		}
		jg.d();
		jg.close();
		return writer.getBuffer().toString();
	}

	/**
	 * Gets the field with the given name.
	 * 
	 * @param fieldName
	 *            of the Field to be returned
	 * @return Field instance corresponding to the fieldName
	 */
	@Override
	final public Field getField(String fieldName) {

		if (getHandle() == 0)
			return null;

		List<Field> fieldList = getFields();
		if (fieldList == null)
			return null;

		for (Field field : fieldList) {
			// The name match ignores case, and the first matching field is returned.
			if (field.getName().equalsIgnoreCase(fieldName)) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Gets collection of fields in this table
	 * 
	 * @return Fields supported by this table
	 */
	@Override
	final public List<Field> getFields() {
		if (getHandle() == 0)
			return Collections.emptyList();

		// Once loaded, the field list is never reloaded for this instance.
		if (fields != null)
			return fields;
		try {
			String json = nativeGetFields(getHandle(), tableIndex);
			// Null JSON leaves the cache null, and this call then returns null rather than an
			// empty list.
			if (json != null) {
				fields = Field.fromJson(json);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return fields;
	}

	/**
	 * Always empty. GeopackageFeatureResult receives it as the display field name.
	 */
	final String getDisplayFieldName() {
		return "";
	}

	@Override
	final public String getCopyright() {
		return null;
	}

	/**
	 * Returns boolean value indicating whether the table has geometry.
	 * 
	 * @return Returns true indicating whether the table has geometry.
	 */
	@Override
	final public boolean hasGeometry() {

		// Reported as true for every table, whatever getGeometryType returns.
		return true;
	}

	/**
	 * Returns the name of the table.
	 * 
	 * @return Name of the table
	 */
	@Override
	final public String getTableName() {
		return tableName;
	}

	public final Geopackage getGeopackage() {
		return geopackage;
	}

	/**
	 * get table's extent
	 * 
	 * @return Envelope
	 */
	@Override
	final public Envelope getExtent() {

		if (getHandle() == 0)
			return null;

		// The four values go to the Envelope constructor as xmin, ymin, xmax, ymax. Any other
		// length gives null.
		double[] bbox = nativeGetExtent(getHandle(), tableIndex);
		if (bbox != null && bbox.length == 4) {
			return new Envelope(bbox[0], bbox[1], bbox[2], bbox[3]);
		}
		return null;
	}

	/**
	 * Queries the table using the specified queryParameters. If out statistics
	 * are set, an aggregate query is run; otherwise the features matching the
	 * query are returned.
	 * 
	 * @param queryParameters
	 *            The parameters of the query
	 * @param callback
	 *            To receive a FeatureResult when the query completes
	 * @return Future, call get on the returned Future instance to wait for the
	 *         operation to complete and return a FeatureResult.
	 */
	@Override
	final public Future<FeatureResult> queryFeatures(
			final QueryParameters queryParameters,
			final CallbackListener<FeatureResult> callback) {
		// Runs on the shared TaskExecutor. Only a non-empty out statistics array takes the
		// aggregate path. Null or empty statistics query ids and wrap them.
		return TaskExecutor.executor.submit(new Callable<FeatureResult>() {

			@Override
			public FeatureResult call() throws Exception {
				if (queryParameters.getOutStatistics() != null
						&& queryParameters.getOutStatistics().length > 0) {
					return queryStatistics(queryParameters, callback);
				}
				return queryFeaturesByIds(queryParameters, callback);
			}
		});

	}

	/**
	 * With a callback, errors go to onError, and onCallback still runs in finally, receiving null
	 * on failure. Without a callback, errors surface as RuntimeException through the Future. On
	 * success the callback gets the result before the Future completes.
	 */
	final FeatureResult queryStatistics(QueryParameters queryParameters,
			CallbackListener<FeatureResult> callback) {
		FeatureResult result = null;
		try {
			String json = LocalGDBUtil.nativeQueryAggregateTableIdx(
					getHandle(), tableIndex, queryParameters.toJSON());
			result = FeatureResultParser.parseFeatures(json);

			return result;

		} catch (Exception e) {
			if (callback != null) {
				callback.onError(e);
			} else {
				throw new RuntimeException(e);
			}
		} finally {
			if (callback != null)
				callback.onCallback(result);
		}
		return result;
	}

	/**
	 * Queries the table using the the specified queryParameters and returns an
	 * array of IDs
	 * 
	 * @param queryParameters
	 *            object representing the query to execute
	 * @param callback
	 *            to receive the IDs when operation completes
	 * @return a Future whose value is an array of the object IDs
	 */
	@Override
	final public Future<long[]> queryIds(
			final QueryParameters queryParameters,
			final CallbackListener<long[]> callback) {
		return TaskExecutor.executor.submit(new Callable<long[]>() {

			@Override
			public long[] call() {
				long[] ids = null;
				try {
					// Same error handling as queryStatistics. The callback receives null ids when
					// the query throws.
					ids = LocalGDBUtil.nativeQueryIdsTableIdx(getHandle(),
							tableIndex, queryParameters.toJSON());
				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
					} else {
						throw new RuntimeException(e);
					}
				} finally {
					if (callback != null)
						callback.onCallback(ids);
				}
				return ids;
			}
		});
	}

	final FeatureResult queryFeaturesByIds(QueryParameters queryParameters,
			CallbackListener<FeatureResult> callback) {

		GeopackageFeatureResult result = null;
		try {
			long[] ids = LocalGDBUtil.nativeQueryIdsTableIdx(getHandle(),
					tableIndex, queryParameters.toJSON());
			// No feature is read here. The result holds only ids and loads each feature through
			// its iterator, projected to the query's output reference. Fields are passed as null.
			result = new GeopackageFeatureResult(this, ids,
					queryParameters.getOutSpatialReference(), "",
					getObjectIdField(), null);
			return result;
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(e);
			} else {
				throw new RuntimeException(e);
			}
		} finally {
			if (callback != null)
				callback.onCallback(result);
		}
		return result;
	}

	@Override
	public final String toString() {
		return "GeopackageFeatureTable [" + "Name=" + getTableName()
				+ ", geopackage=" + geopackage + "]";
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Matches equals: the same geopackage and table index give the same hash, whatever the
		// table name.
		result = prime * result + ((geopackage == null) ? 0 : geopackage.hashCode());
		result = prime * result + tableIndex;
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GeopackageFeatureTable other = (GeopackageFeatureTable) obj;
		if (geopackage == null) {
			if (other.geopackage != null)
				return false;
		} else if (!geopackage.equals(other.geopackage))
			return false;
		if (tableIndex != other.tableIndex)
			return false;
		return true;
	}
	
	/**
	 * Loads one feature per next() call through getFeature. Removal is unsupported.
	 */
	class GeopackageFeatureIterator implements Iterator<Object> {

		AtomicInteger position = new AtomicInteger(0);

		private long[] objectIds;

		GeopackageFeatureTable table;
		SpatialReference spatialReference;

		@Override
		public Object next() {
			return nextFeature();
		}

		public GeopackageFeatureIterator(GeopackageFeatureTable table,
				long[] objectIds, SpatialReference spatialReference) {
			if (table == null)
				throw new RuntimeException("table cannot be null");
			if (objectIds == null)
				throw new RuntimeException("oids cannot be null");

			// Ids go through nativeCheckIDs once, when the iterator is created. Only the array it
			// returns is iterated.
			this.objectIds = GeopackageFeatureTable.this.nativeCheckIDs(
					GeopackageFeatureTable.this.getHandle(), table.tableIndex,
					objectIds);

			this.table = table;
			this.spatialReference = spatialReference;
		}

		public int size() {
			return objectIds.length;
		}

		@Override
		public boolean hasNext() {
			return position.get() < size();
		}

		public Feature nextFeature() {
			try {
				// The position advances only after getFeature returns, so a failed load leaves the
				// same id for the next call. getFeature can return null for an id with no geometry
				// and no attributes. Running past the end turns the index error into
				// NoSuchElementException, as Iterator requires.
				long oid = objectIds[position.get()];
				Feature feature = table.getFeature(oid, spatialReference);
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
			throw new UnsupportedOperationException();
		}
	}

	class GeopackageFeatureResult extends FeatureResult {

		long[] objectIds = null;
		SpatialReference outSpatialReference = null;
		GeopackageFeatureTable table = null;

		GeopackageFeatureResult(GeopackageFeatureTable table, long[] objectIds,
				SpatialReference outSpatialReference, String displayFieldName,
				String objectIdFieldName, List<Field> fields) {
			// Null ids become an empty array, so featureCount and iteration give zero instead of
			// failing.
			this.objectIds = (objectIds == null) ? new long[0] : objectIds;
			this.outSpatialReference = outSpatialReference;
			this.table = table;
			setDisplayFieldName(displayFieldName);
			setObjectIdFieldName(objectIdFieldName);
			setFields(fields);
		}

		/**
		 * Each call builds a new iterator and so runs the native id check again.
		 */
		@Override
		public Iterator<Object> iterator() {
			return new GeopackageFeatureIterator(table, objectIds,
					outSpatialReference);
		}

		@Override
		public long featureCount() {
			// Counts the ids handed in, before the native check applied by the iterator.
			return objectIds.length;
		}
	}

	final native int nativeGetSpatialReference(long handler, int tableIdx);

	final native int nativeGetTableIndex(long handler, String tableName);

	final native String nativeGetFields(long handler, int tableIdx);

	final native String nativeGetSchema(long handler, int tableIdx);

	final native String nativeGetRowId(long handler, int tableIdx);

	final native String nativeGetGlobalId(long handler, int tableIdx);

	final native long nativeGetRowCount(long handler, int tableIdx);

	final native double[] nativeGetExtent(long handler, int tabldIdx);

	final native String nativeGetGeometryType(long handler, int tableIdx);

	final native boolean nativeIsTable(long handler, int tableIdx);

	final native long[] nativeCheckIDs(long handler, int tableIdx, long[] oids);

	final native byte[] nativeGetGeometry(long handler, int tableIdx, long oid);

	final native String nativeGetAttributes(long handler, int tableIdx, long oid);

	final native long nativeGetAddCount(long handler, int tableIdx);

	final native long nativeGetDeleteCount(long handler, int tableIdx);

	final native long nativeGetUpdateCount(long handler, int tableIdx);

	final native String nativeGetInsertedRows(long handler, int tableIdx,
			boolean oidListOnly, long sinceEdits);

	final native String nativeGetDeletedRows(long handler, int tableIdx,
			boolean oidListOnly, long sinceEdits);

	final native String nativeGetChangedRows(long handler, int tableIdx,
			boolean oidListOnly, long sinceEdits);

	final native void nativeUpdateGeometry(long handler, int tableIdx,
			long objectId, byte[] graphicsGeomBuffer) throws TableException;

	final native void nativeUpdateAttributes(long handler, int tableIdx,
			long objectId, String attrJson) throws TableException;

	final native long[] nativeAddFeature(long handler, int tableIdx,
			String json) throws TableException;

	final native void nativeDeleteRows(long handler, int tableIdx, long[] oids);

	final native long nativeAddAttachment(long handler, int tableIdx,
			long objectId, String name, String contentType, String filePath);

	final native String nativeQueryAttachmentInfos(long handler, int tableIdx,
			long objectId);

	final native byte[] nativeRetrieveAttachment(long handler, int tableIdx,
			long objectId, long attachmentInfoId);

	final native void nativeDeleteAttachment(long handler, int tableIdx,
			long objectId, long attachmentInfoId);

	final native void nativeUpdateAttachment(long handler, int tableIdx,
			long objectId, long attachmentInfoId, String newName,
			String newContentType, String newFilePath);

	final native boolean nativeAttachmentsEnabled(long handler, int tableIdx);
}
