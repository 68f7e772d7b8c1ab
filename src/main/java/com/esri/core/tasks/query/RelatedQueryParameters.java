package com.esri.core.tasks.query;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.RelatedQueryParams;

/**
 * A thin wrapper: every accessor delegates to the backing RelatedQueryParams without validation or
 * defaults.
 */
public class RelatedQueryParameters {

	/**
	 * Protected so that subclasses can reach the backing params directly. Each instance creates
	 * its own in the constructor.
	 */
	protected RelatedQueryParams _params;

	public RelatedQueryParameters() {
		_params = new RelatedQueryParams();
	}

	/**
	 * Package-private so that QueryTask can pass the backing params to RelatedQueryCommand.
	 */
	RelatedQueryParams getParams() {
		return _params;
	}

	/**
	 * Sets an array of object IDs for the input records to be querie. Only
	 * these records will be queried for related features.
	 * 
	 * @param objectIds
	 *            the objectIds to set
	 */
	public void setObjectIds(long[] objectIds) {
		// Only these records are queried. The results from QueryTask are keyed by these ids.
		_params.setObjectIds(objectIds);
	}

	/**
	 * Gets the array of object IDs of the input records to be querie. Only
	 * these records will be queried for related features.
	 * 
	 * @return the objectIds
	 */
	public long[] getObjectIds() {
		return _params.getObjectIds();
	}

	/**
	 * sets the relationshipId of the relationship to operate on
	 * 
	 * @param relationshipId
	 *            the relationshipId to set
	 */
	public void setRelationshipId(int relationshipId) {
		// Selects which relationship of the layer at the task's URL is followed.
		_params.setRelationshipId(relationshipId);
	}

	/**
	 * relationshipId of the relationship to operate on
	 * 
	 * @return the relationshipId
	 */
	public int getRelationshipId() {
		return _params.getRelationshipId();
	}

	/**
	 * Sets the array of field names to include in the feature set
	 * 
	 * @param outFields
	 *            the outFields to set
	 */
	public void setOutFields(String[] outFields) {
		_params.setOutFields(outFields);
	}

	/**
	 * Gets the array of field names to include in the feature set
	 * 
	 * @return the outFields
	 */
	public String[] getOutFields() {
		return _params.getOutFields();
	}

	/**
	 * Sets whether we need geometry in the response.
	 * 
	 * @param returnGeometry
	 *            the returnGeometry to set
	 */
	public void setReturnGeometry(boolean returnGeometry) {
		_params.setReturnGeometry(returnGeometry);
	}

	/**
	 * Returns true if we need geometry in the response, false otherwise.
	 * 
	 * @return the returnGeometry
	 */
	public boolean isReturnGeometry() {
		return _params.isReturnGeometry();
	}

	/**
	 * Sets the where clause to filter the results. If the where clause relates
	 * to a column of type date you can use the following syntax in the
	 * expression: date 'value'
	 * 
	 * Examples of valid where clauses are:
	 * 
	 * catfood1 = 'Acme' population &lt; 10000 population &gt; 5000 population
	 * &gt;=&lt; 5000 population &gt;= 5000 AND population &lt;= 10000 landuse
	 * IS NULL landuse IS NOT NULL name = 'Smith' name &lt;&gt; 'Smith' landuse
	 * = 'Residential' and name = 'Ryan' student_id &gt; 2000 AND student_id
	 * &lt; 3000 landuse = 'Light Manufacturing' OR landuse = 'Heavy
	 * Manufacturing' somedate &lt;= date '2012-11-05' somedate &lt;= date
	 * '2013-01-11 00:00:00' somedate &gt;= date '2012-05-13 09:05:00' landuse !
	 * ('Light Manufacturing' or landuse = 'Heavy Manufacturing')
	 * 
	 * @param definitionExpression
	 *            the definitionExpression where clause to filter the results
	 */
	public void setDefinitionExpression(String definitionExpression) {
		// The expression is passed through unchanged. Its syntax is checked only where the query
		// is executed.
		_params.setDefinitionExpression(definitionExpression);
	}

	/**
	 * returns the definitionExpression where clause to filter the results
	 * 
	 * @return the definitionExpression
	 */
	public String getDefintionExpression() {
		// Counterpart of setDefinitionExpression. Returns whatever the backing params hold, or
		// null if it was never set there.
		return _params.getDefinitionExpression();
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
	 * Gets the output (display) spatial reference.
	 * 
	 * @return the output spatial reference
	 */
	public SpatialReference getOutSpatialReference() {
		return _params.getOutSpatialReference();
	}

	/**
	 * Sets the output (display) spatial reference.
	 * 
	 * @param sref
	 *            the output spatial reference.
	 */
	public void setOutSpatialReference(SpatialReference sref) {
		_params.setOutSpatialReference(sref);
	}

	/**
	 * Returns true if query needs the z values of the features otherwise false.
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
	 * Serialisation is handled entirely by RelatedQueryParams, so the JSON reflects exactly what
	 * the setters stored.
	 */
	public String toJSON() {
		return _params.toJson();
	}

}
