package com.esri.core.map;

/**
 * Defines the api for time aware layers
 */
public interface TimeAwareLayer {

    /**
     * Gets the time aware state of the layer.
     * 
     * @return The time aware state of the layer
     */
    boolean isTimeAware();

    /**
     * Gets the time extent of the layer.
     * 
     * @return The time extent of the layer
     */
    TimeExtent getTimeExtent();

    /**
     * Gets the time info of the layer.
     * 
     * @return The time info of the layer
     */
    TimeInfo getTimeInfo();

    /**
     * Gets the time interval used by this layer to display data.
     * 
     * @return interval That is being used to display map service data.
     */
    TimeExtent getTimeInterval();

    /**
     * Sets the time interval that will be used by this layer to display
     * data.
     * 
     * @param timeInterval the interval to use to display map service data.
     */
    void setTimeInterval(TimeExtent timeInterval);

}
