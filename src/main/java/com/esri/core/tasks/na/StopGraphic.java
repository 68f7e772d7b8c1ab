package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

import java.util.Date;
import java.util.Map;

/**
 * Represents a point graphic to be used for input stops for routing and
 * location-allocation analysis.
 */
public class StopGraphic extends Graphic {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a StopGraphic with supplied point geometry
	 * 
	 * @param geometry
	 *            geometry
	 */
	public StopGraphic(Geometry geometry) {
		super(geometry, null);
	}

	/**
	 * Constructs a StopGraphic with supplied point geometry and attribute
	 * 
	 * @param geometry
	 *            geometry
	 * @param attributes
	 *            attributes
	 */
	public StopGraphic(Geometry geometry, Map<String, Object> attributes) {
		super(geometry, null, attributes);
	}

	/**
	 * Constructs a stop graphic with another graphic.
	 * 
	 * @param sg
	 *            graphic
	 */
	public StopGraphic(Graphic sg) {
		// A null graphic produces a stop with null geometry and null attributes instead of
		// throwing.
		this(sg == null ? null : sg.getGeometry(), sg == null ? null : sg
				.getAttributes());
	}

	/**
	 * Returns name of the stop
	 * 
	 * @return name of the stop.
	 */
	public String getName() {
		// Returns null when no name is set. A stored value that is not a String throws
		// ClassCastException.
		return (String) attributes.get("Name");
	}

	/**
	 * Sets the name of the stop
	 * 
	 * @param name
	 *            name of the stop.
	 */
	public void setName(String name) {
		// A null or empty name removes the key, so "not set" and "empty" read back the same way.
		if (name != null && name.length() > 0)
			attributes.put("Name", name);
		else {
			if (attributes.containsKey("Name")) {
				attributes.remove("Name");
			}
		}
	}

	/**
	 * Returns route name of the stop
	 * 
	 * @return route name of the stop.
	 */
	public String getRouteName() {
		return (String) attributes.get("RouteName");

	}

	/**
	 * Sets the route name of the stop.
	 * 
	 * @param routeName
	 *            route name of the stop.
	 */
	public void setRouteName(String routeName) {
		if (routeName != null && routeName.length() > 0)
			attributes.put("RouteName", routeName);
		else {
			if (attributes.containsKey("RouteName")) {
				attributes.remove("RouteName");
			}
		}
	}

	/**
	 * Returns sequence of the stop in the route
	 * 
	 * @return sequence of the stop in the route
	 */
	public int getSequence() {
		// A missing sequence reads as 0, which is the same state that setSequence produces for
		// values of 0 or below.
		Integer sequence = (Integer) attributes.get("Sequence");
		if (sequence == null)
			return 0;
		else
			return sequence.intValue();

	}

	/**
	 * Sets the sequence of the stop in the route
	 * 
	 * @param sequence
	 *            sequence of the stop in the route.
	 */
	public void setSequence(int sequence) {
		// Only positive sequences are stored. Zero or a negative value clears the attribute.
		if (sequence > 0)
			attributes.put("Sequence", sequence);
		else {
			if (attributes.containsKey("Sequence")) {
				attributes.remove("Sequence");
			}
		}
	}

	/**
	 * Returns time window start date. A stop points will be visited within the
	 * time window.
	 * 
	 * @return time window start date.
	 */
	public Date getTimeWindowStart() {
		// The window start is stored as a Long of epoch milliseconds, and a missing value returns
		// null.
		Long startTime = (Long) attributes.get("TimeWindowStart");
		if (startTime == null)
			return null;
		return new Date(startTime);
	}

	/**
	 * Sets time window start date. A stop point will be visited within the time
	 * window.
	 * 
	 * @param startTime
	 *            time window start date
	 */
	public void setTimeWindowStart(Date startTime) {
		// A null Date throws NullPointerException. A time at or before the epoch, such as new
		// Date(0), removes the attribute instead of storing it.
		if (startTime.getTime() > 0) {
			attributes.put("TimeWindowStart", startTime.getTime());
		} else {
			if (attributes.containsKey("TimeWindowStart")) {
				attributes.remove("TimeWindowStart");
			}
		}
	}

	/**
	 * Returns time window end date. A stop points will be visited within the
	 * time window.
	 * 
	 * @return time window end date.
	 */
	public Date getTimeWindowEnd() {
		Long endTime = (Long) attributes.get("TimeWindowEnd");
		if (endTime == null)
			return null;
		return new Date(endTime);
	}

	/**
	 * Sets time window end date. A stop point will be visited within the time
	 * window.
	 * 
	 * @param endTime
	 *            time window end date
	 */
	public void setTimeWindowEnd(Date endTime) {
		// The same rule applies as for the start: a null Date throws, and a time at or before the
		// epoch clears the end.
		if (endTime.getTime() > 0) {
			attributes.put("TimeWindowEnd", endTime.getTime());
		} else {
			if (attributes.containsKey("TimeWindowEnd")) {
				attributes.remove("TimeWindowEnd");
			}
		}
	}

	/**
	 * Sets the additional cost added to the cost along the network.
	 * 
	 * @param costAttributeName
	 *            cost attribute name.
	 * @param addedCost
	 *            added cost.
	 */
	public void setAddedCost(String costAttributeName, double addedCost) {
		if (costAttributeName == null || costAttributeName.isEmpty())
			return;
		// The key is prefixed, so a cost attribute named "Time" is stored as "Attr_Time". A null
		// or empty name leaves the attributes unchanged.
		String attr = "Attr_" + costAttributeName;
		attributes.put(attr, addedCost);
	}

	/**
	 * Gets the additional cost added to the cost along the network.
	 * 
	 * @param costAttributeName
	 *            cost attribute name.
	 */
	public double getAddedCost(String costAttributeName) {
		// A null name is not rejected here and looks up "Attr_null". A missing value reads as 0.
		Double value = (Double) attributes.get("Attr_" + costAttributeName);
		if (value == null)
			return 0;
		return value;
	}
}
