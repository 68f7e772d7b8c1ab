package com.esri.core.tasks.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.QueryParams;
import com.esri.core.tasks.SpatialRelationship;

import java.util.Map;

/**
 * The set of parameters which constitutes a query task.
 */
public class QueryParameters {

	/**
	 * All state lives in this backing object. Every accessor in this class reads or writes it
	 * directly and applies no validation or defaults.
	 */
	private QueryParams _params;

	public QueryParameters() {
		// Each instance owns its own backing params, so two QueryParameters never share settings.
		_params = new QueryParams();
	}

	/**
	 * Package-private so that QueryTask can hand the backing params to QueryCommand. Changes made
	 * through this class are seen by any command that holds the same object.
	 */
	QueryParams getParams() {
		return _params;
	}

	/**
	 * Returns where clause to filter the items
	 * 
	 * @return the where part
	 */
	public String getWhere() {
		return _params.getWhere();
	}

	/**
	 * Sets the where clause to filter the results. If the where clause relates
	 * to a column of type date you can use the following syntax in the
	 * expression: date 'value'
	 * Examples of valid where clauses are: catfood1 = 'Acme' population < 10000
	 * population > 5000 population >= 5000 population >= 5000 AND population <=
	 * 10000 landuse IS NULL landuse IS NOT NULL name = 'Smith' name <> 'Smith'
	 * landuse = 'Residential' and name = 'Ryan' student_id > 2000 AND
	 * student_id < 3000 landuse = 'Light Manufacturing' OR landuse = 'Heavy
	 * Manufacturing' somedate <= date '2012-11-05' somedate <= date
	 * '2013-01-11 00:00:00' somedate >= date '2012-05-13 09:05:00' landuse !
	 * ('Light Manufacturing' or landuse = 'Heavy Manufacturing')
	 * 
	 * @param where
	 *            the where clause to filter the results
	 */
	public void setWhere(String where) {
		// The clause is passed through unchanged. Its syntax is checked only where the query is
		// executed.
		_params.setWhere(where);
	}

	/**
	 * Determines whether output results includes geometry.
	 * 
	 * @param returnGeometry
	 *            the flag whether result should include geometry.
	 */
	public void setReturnGeometry(boolean returnGeometry) {
		_params.setReturnGeometry(returnGeometry);
	}

	/**
	 * Determines whether output results includes geometry.
	 * 
	 * @return the flag whether result should include geometry.
	 */
	public boolean isReturnGeometry() {
		return _params.isReturnGeometry();
	}

	/**
	 * String array of field names for which values need to be returned.
	 * 
	 * @param outFields
	 *            the fields to set
	 */
	public void setOutFields(String[] outFields) {
		// Field names are stored as given. The result contents depend on how QueryParams
		// serialises the array.
		_params.setOutFields(outFields);
	}

	/**
	 * String array of field names for which values need to be returned.
	 * 
	 * @return the outFields
	 */
	public String[] getOutFields() {
		return _params.getOutFields();
	}

	/**
	 * Sets the IDs of the geometry features to be returned in the query result.
	 * 
	 * @param objectIds
	 *            the objectIds to set
	 */
	public void setObjectIds(long[] objectIds) {
		_params.setObjectIds(objectIds);
	}

	/**
	 * Gets the IDs of the geometry features to be returned in the query result.
	 * 
	 * @return the objectIds
	 */
	public long[] getObjectIds() {
		return _params.getObjectIds();
	}

	/**
	 * Returns whether query invoker needs geometry object or just object id.
	 * 
	 * @return true if just object id is needed by query invoker, otherwise
	 *         false.
	 */
	public boolean isReturnIdsOnly() {
		return _params.isReturnIdsOnly();
	}

	/**
	 * Set to true if query invoker needs geometry object or just object id.
	 * 
	 * @param returnIdsOnly
	 *            true if just object id is needed by query invoker, otherwise
	 *            false.
	 */
	public void setReturnIdsOnly(boolean returnIdsOnly) {
		_params.setReturnIdsOnly(returnIdsOnly);
	}

	/**
	 * Gets the max number of features in the result.
	 * 
	 * @return max number of features in the result.
	 */
	public int getMaxFeatures() {
		return _params.getMaxFeatures();
	}

	/**
	 * Sets the max number of features in the result.
	 * 
	 * @param maxFeatures
	 *            max number of features in the result.
	 */
	public void setMaxFeatures(int maxFeatures) {
		_params.setMaxFeatures(maxFeatures);
	}

	/**
	 * Sets the fields and orders used to order the features within the
	 * response.
	 * 
	 * @param orderByFields
	 *            The field names and orders.
	 */
	public void setOrderByFields(Map<String, Order> orderByFields) {
		// Keys are field names and values give the direction. This class has no getter for the
		// map.
		_params.setOrderByFields(orderByFields);
	}

	/**
	 * Return the text to search the features' attribute value.
	 * 
	 * @return the text to be searched.
	 */
	public String getText() {
		return _params.getText();
	}

	/**
	 * Sets the text to search the features' attribute value.
	 * 
	 * @param text
	 *            the text to be searched.
	 */
	public void setText(String text) {
		_params.setText(text);
	}

	/**
	 * The search geometry to identify the features.
	 * 
	 * @param geom
	 *            the geometry.
	 */
	public void setGeometry(Geometry geom) {
		_params.setGeometry(geom);
	}

	/**
	 * The search geometry to identify the features.
	 * 
	 * @return the geometry.
	 */
	public Geometry getGeometry() {
		return _params.getGeometry();
	}

	/**
	 * Sets the spatial relationship parameter which is used to performed
	 * spatial query.
	 * 
	 * @param spatialRel
	 *            spatial relationship see
	 *            {@link com.esri.core.tasks.SpatialRelationship}.
	 */
	public void setSpatialRelationship(SpatialRelationship spatialRel) {
		_params.setSpatialRelationship(spatialRel);
	}

	/**
	 * Gets the spatial relationship parameter which is used to performed
	 * spatial query.
	 * 
	 * @return spatial relationship.
	 */
	public SpatialRelationship getSpatialRelationship() {
		return _params.getSpatialRelationship();
	}

	/**
	 * Sets the output (display) spatial reference.
	 * 
	 * @param spref
	 *            the output spatial reference.
	 */
	public void setOutSpatialReference(SpatialReference spref) {
		_params.setOutSpatialReference(spref);
	}

	/**
	 * Gets the output (display) spatial reference.
	 * 
	 * @return the output spatial reference
	 */
	public SpatialReference getOutSpatialReference() {
		return _params.getOutSpatialReference();
	}

	/**
	 * Sets the input spatial reference.
	 * 
	 * @param spref
	 *            the Input spatial reference.
	 */
	public void setInSpatialReference(SpatialReference spref) {
		_params.setInSpatialReference(spref);
	}

	/**
	 * Gets the input spatial reference.
	 * 
	 * @return the Input Spatial Reference.
	 */
	public SpatialReference getInSpatialReference() {
		return _params.getInSpatialReference();
	}

	/**
	 * Sets the factor to simplify the features' geometries.
	 * 
	 * @param offset
	 *            the offset factor.
	 */
	public void setMaxAllowableOffset(double offset) {
		_params.setMaxAllowableOffset(offset);
	}

	/**
	 * Gets the factor to simplify the features' geometries.
	 * 
	 * @return the offset factor.
	 */
	public double getMaxAllowableOffset() {
		return _params.getMaxAllowableOffset();
	}

	/**
	 * Sets the outStatistics for summarized query
	 * 
	 * @param outStatistics
	 *            the outStatistics to set
	 */
	public void setOutStatistics(OutStatistics[] outStatistics) {
		// Used together with setGroupByFieldsForStatistics. An OutStatistics entry with no fields
		// set serialises to null through its own toJson.
		_params.setOutStatistics(outStatistics);
	}

	/**
	 * Gets the output statistics for summarized query
	 * 
	 * @return the outStatistics
	 */
	public OutStatistics[] getOutStatistics() {
		return _params.getOutStatistics();
	}

	/**
	 * Sets the groupByFields parameter to summarize features based on the
	 * specified field
	 * 
	 * @param groupByFields
	 *            the groupByFields to set
	 */
	public void setGroupByFieldsForStatistics(String[] groupByFields) {
		_params.setGroupByFieldsForStatistics(groupByFields);
	}

	/**
	 * Returns the groupByFields parameter to summarize features based on the
	 * specified field
	 * 
	 * @return the groupByFields
	 */
	public String[] getGroupByFieldsForStatistics() {
		return _params.getGroupByFieldsForStatistics();
	}

	/**
	 * Return true if query needs the z values of the features otherwise false.
	 * 
	 * @return the returnZ
	 */
	public boolean isReturnZ() {
		return _params.isReturnZ();
	}

	/**
	 * Set to true if query needs the z values of the features otherwise false.
	 * 
	 * @param returnZ
	 *            the returnZ to set
	 */
	public void setReturnZ(boolean returnZ) {
		_params.setReturnZ(returnZ);
	}

	/**
	 * Returns true if query needs the m values of the features otherwise false.
	 * 
	 * @return the returnM
	 */
	public boolean isReturnM() {
		return _params.isReturnM();
	}

	/**
	 * Set to true if query needs the m values of the features otherwise false.
	 * 
	 * @param returnM
	 *            the returnM to set
	 */
	public void setReturnM(boolean returnM) {
		_params.setReturnM(returnM);
	}

	/**
	 * @return the geodatabaseVersion
	 */
	public String getGeodatabaseVersion() {
		return _params.getGeodatabaseVersion();
	}

	/**
	 * @param geodatabaseVersion
	 *            the geodatabaseVersion to set
	 */
	public void setGeodatabaseVersion(String geodatabaseVersion) {
		_params.setGeodatabaseVersion(geodatabaseVersion);
	}

	/**
	 * Serialisation is handled entirely by QueryParams, so the JSON reflects exactly what the
	 * setters stored.
	 */
	public String toJSON() {
		return _params.toJson();
	}
}
