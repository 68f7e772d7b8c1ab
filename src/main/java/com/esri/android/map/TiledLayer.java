package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.popup.PopupLayer;
import com.esri.core.map.Feature;

/**
 * A layer that displays tiled imagery.
 * <p>
 * Tiled layers cannot host features, so popups on them can neither be edited
 * nor deleted.
 */
public abstract class TiledLayer extends Layer implements PopupLayer {

	/**
	 * The maximum pixels-per-inch used when tiles are not rendered at native
	 * resolution.
	 */
	static float maxRenderDpi = 192.0f;

	/**
	 * Buffer factor argument passed to native layer
	 */
	protected float bufferExpansionFactor = 1.0f;

	/**
	 * Creates a tiled layer for the given URL.
	 * 
	 * @param url
	 *            the URL of the Tiled Service.
	 * @param networkUsed
	 *            If true, this layer will use network access.
	 */
	public TiledLayer(String url, boolean networkUsed) {
		super(networkUsed);
		setUrl(url);
	}

	/**
	 * @param networkUsed
	 *            If true, this layer will use network access.
	 */
	public TiledLayer(boolean networkUsed) {
		super(networkUsed);
	}

	/**
	 * Returns brightness value of this tiled layer.
	 * 
	 * @return the brightness value of this tiled layer, or Float.NaN if the
	 *         native layer has not been created.
	 */
	public float getBrightness() {
		// A handle of 0 means no native layer exists yet. NaN lets callers tell that case apart
		// from any real brightness value.
		if (nativeHandle != 0) {
			return nativeGetBrightness(nativeHandle);
		}
		return Float.NaN;
	}

	/**
	 * Sets brightness of this tiled layer. Does nothing if the native layer
	 * has not been created.
	 * 
	 * @param value
	 *            the desired brightness value of the tiled layer.
	 */
	public void setBrightness(float value) {
		// Before the native layer exists the value is dropped, not remembered, so it has to be set
		// again once the layer is created.
		if (nativeHandle != 0) {
			nativeSetBrightness(nativeHandle, value);
		}
	}

	native float nativeGetBrightness(long nativeHandle);

	native void nativeSetBrightness(long nativeHandle, float brightness);

	/**
	 * Returns contrast value of this tiled layer.
	 * 
	 * @return the contrast value of this tiled layer, or Float.NaN if the
	 *         native layer has not been created.
	 */
	public float getContrast() {
		if (nativeHandle != 0) {
			return nativeGetContrast(nativeHandle);
		}
		return Float.NaN;
	}

	/**
	 * Sets contrast of this tiled layer. Does nothing if the native layer has
	 * not been created.
	 * 
	 * @param value
	 *            the desired contrast value of the tiled layer.
	 */
	public void setContrast(float value) {
		if (nativeHandle != 0) {
			nativeSetContrast(nativeHandle, value);
		}
	}

	native float nativeGetContrast(long nativeHandle);

	native void nativeSetContrast(long nativeHandle, float contrast);

	/**
	 * Returns gamma value of this tiled layer.
	 * 
	 * @return the gamma value of this tiled layer, or Float.NaN if the native
	 *         layer has not been created.
	 */
	public float getGamma() {
		if (nativeHandle != 0) {
			return nativeGetGamma(nativeHandle);
		}
		return Float.NaN;
	}

	/**
	 * Sets gamma of this tiled layer. Does nothing if the native layer has not
	 * been created.
	 * 
	 * @param value
	 *            the desired gamma value of the tiled layer.
	 */
	public void setGamma(float value) {
		if (nativeHandle != 0) {
			nativeSetGamma(nativeHandle, value);
		}
	}

	native float nativeGetGamma(long nativeHandle);

	native void nativeSetGamma(long nativeHandle, float gamma);

	/**
	 * Clears all current tiles of this tiled layer.
	 */
	public void clearTiles() {
		// With no native layer there are no tiles, so this does nothing.
		if (nativeHandle != 0) {
			clearTiles(nativeHandle);
		}
	}

	native void clearTiles(long nativeHandle);

	/**
	 * Returns the current level being displayed in the MapView associated to
	 * this tiled layer; returns -1 when the layer is not created or not
	 * attached to a map surface.
	 * 
	 * @return The current level being displayed.
	 */
	public int getCurrentLevel() {
		// The level depends on both the layer and the surface it is drawn on. If either is
		// missing, -1 is returned instead.
		if (nativeHandle != 0 && mapSurface != null) {
			return nativeComputeLOD(nativeHandle, mapSurface.nativeHandle);
		} else {
			return -1;
		}
	}

	native int nativeComputeLOD(long nativeHandle, long MapSurface_nativeHandle);

	/**
	 * Controls whether tiles are rendered at the same resolution as the
	 * underlying tile data.
	 * 
	 * @param render
	 *            If true, tiles are rendered at the dpi of the layer;
	 *            otherwise the dpi is capped at 192.
	 */
	@Override
	public void setRenderNativeResolution(boolean render) {
		// The base setting is applied first, and the render dpi is then worked out from getDpi().
		// For example, with render false a dpi of 320 renders at 192 and a dpi of 160 stays 160.
		// With render true the dpi is used as is. A dpi of 0 leaves the render dpi unchanged.
		super.setRenderNativeResolution(render);
		// If render is disabled, cap the dpi at the upper bound
		if (getDpi() != 0) {
			float dpi = getDpi();
			if (!render && dpi >= maxRenderDpi) {
				setRenderPixelsPerInch(maxRenderDpi);
			} else {
				setRenderPixelsPerInch(dpi);
			}
		}
	}

	/**
	 * Returns buffer factor. This method will return default value if buffer
	 * expansion factor is not set.
	 * 
	 * @return buffer expansion factor
	 */
	public float getBufferExpansionFactor() {
		return this.bufferExpansionFactor;
	}
	
	/**
	 * Sets buffer expansion factor. The valid range is between [1,2]. When the 
	 * provided value is out of range, it will be reset as the closest bound of
	 * the range.<br>
	 * <p>
	 * This parameter specifies how much the area covered by tiles is extended.
	 * Default value is 1 meaning no extension.
	 * 
	 * @param bufferFactor
	 *            the buffer factor
	 */
	public void setBufferExpansionFactor(float bufferFactor) {
		// NaN fails both comparisons and is not greater than 2, so it becomes 1. Examples: 2.5
		// becomes 2, 0.5 becomes 1, and 1.5 is kept.
		if (bufferFactor >= 1 && bufferFactor <= 2) {
			this.bufferExpansionFactor = bufferFactor;
		} else {
			// reset to the closest bound of the range
			this.bufferExpansionFactor = bufferFactor > 2 ? 2 : 1;
			Log.w("ArcGIS", "buffer factor is not valid, it is reset as "
							+ this.bufferExpansionFactor);
		}
		// The native layer always receives the value after it has been clamped, never the raw
		// argument.
		nativeSetBufferExpansionFactor(nativeHandle, this.bufferExpansionFactor);
	}
	
	native void nativeSetBufferExpansionFactor(long nativeHandle, float bufferExpansionFactor);
		
	/**
	 * Returns whether offscreen buffer is enabled for downloading tiles.
	 *
	 * @return true if offscreen buffering is enabled
	 */
	public boolean isBufferEnabled() {
		return nativeIsBufferEnabled(nativeHandle);
	}

	native boolean nativeIsBufferEnabled(long nativeHandle);
	
	/**
	 * Enables/disables preemptive offscreen buffer for overlay tiles.
	 *
	 * @param enable
	 *            pass true to enable ,pass false to disable
	 */
	public void setBufferEnabled(boolean enable) {
		nativeSetBufferEnabled(nativeHandle, enable);

	}
	
	native void nativeSetBufferEnabled(long nativeHandle, boolean enable);
	
	/**
	 * All three popup checks return false for any argument, including null.
	 */
	@Override
	public boolean isPopupAllowGeometryUpdate(Feature graphic) {
		// TiledLayer cannot host graphics
		return false;
	}

	@Override
	public boolean isPopupDeletable(Feature feature) {
		// TiledLayer cannot host graphics
		return false;
	}

	@Override
	public boolean isPopupEditable(Feature feature) {
		// TiledLayer cannot host graphics
		return false;
	}
}
