package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

/**
 * Default Raster renderer to stretch satellite imagery.
 */
public class StretchRenderer implements RasterRenderer {

	private static final long serialVersionUID = 1L;

	private static final String RENDERER_TYPE = "stretch";

	/**
	 * Null until set. toJson then writes only the type.
	 */
	private StretchParameters stretchParameters;

	/**
	 * Sets the stretch parameters that has type of StretchParameters.
	 */
	public void setStretchParameters(StretchParameters stretchParameters) {
		this.stretchParameters = stretchParameters;
	}

	/**
	 * Gets the stretch parameters that has type of StretchParameters.
	 */
	public StretchParameters getStretchParameters() {
		return stretchParameters;
	}

	@Override
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = GeometryJsonUtils
				.createGenerator(writer);
		jsonGenerator.c();
		toJson(jsonGenerator);
		jsonGenerator.d();
		// Closing flushes the generator's buffer into the writer before its text is read.
		jsonGenerator.close();
		return writer.toString();
	}

	/**
	 * Fields are written flat: "type" first, then stretchType, gamma and any subclass fields.
	 */
	protected void toJson(JsonGenerator jsonGenerator) throws Exception {
		GeometryJsonUtils.writeStringField(jsonGenerator, "type",
				RENDERER_TYPE);
		if (stretchParameters != null) {
			stretchParameters.writeJson(jsonGenerator);
		}
	}
}
