/*
 * Keeps feature edit errors and attachment edit errors in two separate lists. The getters return
 * the live lists, so errors added later also appear in a list already returned.
 */
package com.esri.core.geodatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Holds the lists of feature and attachment edit errors.
 * 
 *
 */
public class GeodatabaseFeatureTableEditErrors {

	private List<GeodatabaseEditError> featureErrors = new ArrayList<GeodatabaseEditError>();
	private List<GeodatabaseEditError> attachmentErrors = new ArrayList<GeodatabaseEditError>();

	public List<GeodatabaseEditError> getFeatureEditResults(){
		return featureErrors;
	}
	
	public List<GeodatabaseEditError> getAttachmentEditResults(){
		return attachmentErrors;
	}
	
	public void addAttachmentError(GeodatabaseEditError error)
	{
		attachmentErrors.add(error);
	}
	
	public void addFeatureError(GeodatabaseEditError error)
	{
		featureErrors.add(error);
	}
}
