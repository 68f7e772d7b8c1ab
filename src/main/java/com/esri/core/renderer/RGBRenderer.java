package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;
import java.util.Arrays;

import org.codehaus.jackson.JsonGenerator;

/**
 * Default Raster renderer to show RGB band data.
 * 
 */
public class RGBRenderer implements RasterRenderer {

	private static final long serialVersionUID = -1034759416674605085L;

	private static final String RENDERER_TYPE = "rgb";

	private StretchParameters stretchParameters = null;

	private int[] bandIds = new int[0];

	/**
	 * Sets which bands the raster layer is rendered with. The given array is
	 * copied.
	 * 
	 * @param bandIds
	 *            representing band IDs for RGB.
	 */
	public void setBandIds(int[] bandIds) {
		if (bandIds == null) {
			throw new IllegalArgumentException("Input bandIds cannot be null.");
		}
		// Copying keeps later changes to the caller's array out of this renderer. Null is rejected
		// above, so bandIds is never null here.
		this.bandIds = Arrays.copyOf(bandIds, bandIds.length);
	}

	/**
	 * Gets which bands the raster layer is rendered with.
	 * 
	 * @return A copy of the band IDs for RGB. It can be empty.
	 */
	public int[] getBandIds() {
		// Returns a copy, so callers cannot change the renderer's bands through the result.
		return Arrays.copyOf(bandIds, bandIds.length);
	}

	/**
	 * Gets the stretch parameters that has type of StretchParameters.
	 */
	public StretchParameters getStretchParameters() {
		return stretchParameters;
	}

	/**
	 * Sets the stretch parameters that has type of StretchParameters.
	 */
	public void setStretchParameters(StretchParameters stretchParameters) {
		this.stretchParameters = stretchParameters;
	}

	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = GeometryJsonUtils
				.createGenerator(writer);
		jsonGenerator.c();
		toJson(jsonGenerator);
		jsonGenerator.d();
		// Closing the generator flushes its buffered output into the writer; reading the writer
		// before this could return partial JSON.
		jsonGenerator.close();
		return writer.toString();
	}

	protected void toJson(JsonGenerator jsonGenerator) throws Exception {
		GeometryJsonUtils.writeStringField(jsonGenerator, "type",
				RENDERER_TYPE);
		// An empty band list writes no "bandIds" field, leaving only the type and any stretch
		// fields.
		if (bandIds != null && bandIds.length > 0) {
			GeometryJsonUtils.writeIntArrayField(jsonGenerator, "bandIds",
					bandIds);
		}
		// Stretch fields are written flat, beside "type", not under a key of their own.
		if (stretchParameters != null) {
			stretchParameters.writeJson(jsonGenerator);
		}
	}

}
