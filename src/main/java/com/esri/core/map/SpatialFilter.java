package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.tasks.SpatialRelationship;

import java.io.Serializable;

/**
 * The SpatialFilter class describes the spatial parameters for search operation.
 */
public class SpatialFilter implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * Geometry representing the region of interest.
     */
    private Geometry geometry;

    /**
     * Specifies the spatial relationship to be applied for the search
     * operation.
     */
    private SpatialRelationship spatialRelationship;
    
    /**
     * Constructor.
     * 
     */
    public SpatialFilter(Geometry geometry, SpatialRelationship spatialRelationship) {
    	// Both arguments are stored as given, without null checks.
    	this.geometry = geometry;
    	this.spatialRelationship = spatialRelationship;
	}
    
    public Geometry getGeometry() {
		return geometry;
	}

	public SpatialRelationship getSpatialRelationship() {
		return spatialRelationship;
	}
	
	/**
	 * Sets the {@link com.esri.core.geometry.Geometry} geometry.
	 * 
	 * @param geometry - region of interest.
	 */
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * Sets the spatial relationship.
	 * 
	 * @param spatialRelationship - a {@link com.esri.core.tasks.SpatialRelationship}.
	 */
	public void setSpatialRelationship(
			SpatialRelationship spatialRelationship) {
		this.spatialRelationship = spatialRelationship;
	}

	@Override
	public String toString(){
    	// Requires a geometry: with geometry null this throws NullPointerException. A null
    	// relationship prints as null.
    	return "Spatial Filter: [Geometry Type: " + this.geometry.getType()+ ", Spatial Relationship: "
        + spatialRelationship+ "]";
    }

}
