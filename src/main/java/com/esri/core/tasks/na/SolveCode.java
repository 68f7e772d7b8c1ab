package com.esri.core.tasks.na;

/**
 * fromInteger maps integers to constants by declaration position, so reordering, inserting or
 * removing constants changes every code after that point. New constants belong at the end.
 */
enum SolveCode {
	//Insufficient number of stops
	INSUFFICIENT_NUMBER_OF_STOPS,
	
	//Stop unlocated
	STOP_UNLOCATED,
	
	//Stop located on a non-traversable element
	STOP_LOCATED_ON_NON_TRAVERSABLE_ELEMENT,
	
	//Stop located on soft restricted element
	STOP_LOCATED_ON_SOFT_RESTRICTED_ELEMENT,
	
	//Point barrier unlocated
	POINT_BARRIER_UNLOCATED,
	
	//Invalid added cost attribute name
	POINT_BARRIER_INVALID_ADDED_COST_ATTRIBUTE_NAME,
	
	// Invalid scaled cost attribute name
	LINE_BARRIER_INVALID_SCALED_COST_ATTRIBUTE_NAME,
	
	//Line barrier does not cover any network elements
	LINE_BARRIER_DOES_NOT_COVER_ANY_NETWORK_ELEMENTS,
	
	//Invalid scaled cost attribute name
	POLYGON_BARRIER_INVALID_SCALED_COST_ATTRIBUTE_NAME,
	
	//Polygon barrier does not cover any network elements
	POLYGON_BARRIER_DOES_NOT_COVER_ANY_NETWORK_ELEMENTS,
	
	//Invalid impedance attribute
	INVALID_IMPEDANCE_ATTRIBUTE,
	
	//Invalid restriction attribute
	INVALID_RESTRICTION_ATTRIBUTE,
	
	//Invalid accumulate attribute
	INVALID_ACCUMULATE_ATTRIBUTE,
	
	//Invalid directions time attribute.
	INVALID_DIRECTIONS_TIME_ATTRIBUTE,
	
	//Invalid directions distance attribute.
	INVALID_DIRECTIONS_DISTANCE_ATTRIBUTE,
	
	//Invalid restriction attribute parameter
	INVALID_ATTRIBUTE_PARAMETERS_ATTRIBUTE_NAME,
	
	//Invalid restriction attribute parameter name
	INVALID_ATRRIBUTE_PARAMETERS_PARAMETER_NAME,
	
	//Invalid restriction attribute parameter value type
	INVALID_ATTRIBUTE_PARAMETERS_VALUE_TYPE,
	
	//Restriction attribute parameter value is not a valid usage factor
	INVALID_ATTRIBUTE_PARAMETERS_RESTRICTION_USAGE_VALUE,
	
	//Restriction attribute parameter value is not a valid usage factor because it has no effect
	NEUTRAL_ATTRIBUTE_PARAMETERS_RESTRICTION_USAGE_VALUE,
	
	//Traversed restricted elements
	TRAVERSED_SOFT_RESTRICTED_ELEMENTS,
	
	//Network has no hierarchy attributes
	NETWORK_HAS_NO_HIERARCHY_ATTRIBUTES,
	
	//No path was found between stops
	NO_PATH_FOUND_BETWEEN_STOPS,
	
	//Undefined input spatial reference
	UNDEFINED_INPUT_SPATIAL_REFERENCE,
	
	//Undefined output spatial reference
	UNDEFINED_OUTPUT_SPATIAL_REFERENCE,
	
	//Invalid directions style
	INVALID_DIRECTIONS_STYLE,
	
	//Invalid directions language
	INVALID_DIRECTIONS_LANGUAGE,
	
	//Directions time attribute not consistent with travel cost on route
	DIRECTIONS_TIME_AND_IMPEDANCE_ATTRIBUTE_MISMATCH,
	
	//Invalid road class attribute to use in directions
	INVALID_DIRECTIONS_ROAD_CLASS_ATTRIBUTE,
	
	//Route local start time before unix epoch
	ROUTE_LOCAL_START_TIME_BEFORE_UNIX_EPOCH,
	
	//Route UTC start time at stop before unix epoch
	ROUTE_UTC_START_TIME_AT_STOP_BEFORE_UNIX_EPOCH,
	
	//Stop local time window starts before unix epoch
	STOP_LOCAL_TIME_WINDOW_STARTS_BEFORE_UNIX_EPOCH,
	
	//Stop UTC time window starts before unix epoch
	STOP_UTC_TIME_WINDOW_STARTS_BEFORE_UNIX_EPOCH,
	
	//Stop time window is inverted
	STOP_TIME_WINDOW_IS_INVERTED;
	
	/**
	 * Maps a zero-based integer code to a constant, for example 0 to INSUFFICIENT_NUMBER_OF_STOPS
	 * and 33 to STOP_TIME_WINDOW_IS_INVERTED. Negative codes and codes of 34 or more return null
	 * instead of throwing.
	 */
	static SolveCode fromInteger(int x) 
	{
	     // values() builds a new array on each call, so this lookup allocates every time.
	     SolveCode[] codes = SolveCode.values();
	     if(x < 0 || x >= codes.length)
	     {
	    	 return null;
	     }
	     else
	     {
	    	  return codes[x];
	     }
	}	
}
