package com.esri.core.tasks.query;

/**
 * Ascending or descending spatial query order
 */
public enum Order { /** Ascending order */
	/**
	 * ASC sorts smallest values first and DESC sorts largest first.
	 */
	ASC,
	/** Descending order */
	DESC 
}
