package com.esri.core.symbol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.webkit.URLUtil;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Fill drawn with a picture taken from a drawable, from embedded base64 image data, or from a URL.
 * Size and offset are kept here, apart from the color and outline in FillSymbol.
 */
public final class PictureFillSymbol extends FillSymbol {

	public final static String TYPE = "esriPFS";
	private static final String URL_KEY = "url";
	private static final String HEIGHT_KEY = "height";
	private static final String WIDTH_KEY = "width";
	private static final String XOFFSET_KEY = "xoffset";
	private static final String YOFFSET_KEY = "yoffset";
	private static final String CONTENT_TYPE_KEY = "contentType";
	private static final String IMAGE_DATA_KEY = "imageData";	
	private static final long serialVersionUID = 1L;
	private float offsetX;
	private float offsetY;
	private Drawable drawable;
	private float width;
	private float height;
	private String url;
	private String contentType;

	/**
	 * Creates a new picture fill symbol from an existing picture symbol.
	 * 
	 * @param input
	 *            {@link PictureFillSymbol}
	 * @throws Exception
	 */
	public PictureFillSymbol(PictureFillSymbol input) throws Exception {
		// Copies color, size, drawable and outline. Offsets, url and contentType keep their
		// defaults, and the drawable instance is shared with the source.
		super();
		color = input.color;
		width = input.width;
		height = input.height;
		drawable = input.getDrawable();
		if( input.outline != null )
			outline = (LineSymbol) input.getOutline().copy();
		else
			outline = null;
	}

	/**
	 * Creates picture fill symbol from a drawable. Use
	 * <code>setColor/setAlpha</code> to apply a color tint.
	 * 
	 * @param drawable
	 *            the picture to fill with
	 */
	public PictureFillSymbol(Drawable drawable) {
		this.drawable = drawable;
		// Opaque white is the default color; setColor or setAlpha applies a tint.
		this.color = android.graphics.Color.argb(255, 255, 255, 255);
	}

	/**
	 * Creates picture fill symbol from a drawable and simple line symbol.
	 * 
	 * @param drawable
	 *            the picture to fill with
	 * @param outline
	 *            SimpleLineSymbol
	 */	
	public PictureFillSymbol(Drawable drawable, SimpleLineSymbol outline) {
		this(drawable);
		this.outline = outline;
	}	

	/**
	 * Creates picture fill symbol from a json node.
	 * 
	 * @param json
	 *            the JSON node to read the symbol from
	 * @throws Exception
	 */
	public PictureFillSymbol(JsonNode json) throws Exception {
		super(json);
		// Each value is truncated to a whole number before storing; for example, width 12.7
		// becomes 12.0.
		setWidth((int) GeometryJsonUtils.getFloatValue(json, WIDTH_KEY, 0f));
		setHeight((int) GeometryJsonUtils.getFloatValue(json, HEIGHT_KEY, 0f));
		setOffsetX((int) GeometryJsonUtils.getFloatValue(json, XOFFSET_KEY, 0f));
		setOffsetY((int) GeometryJsonUtils.getFloatValue(json, YOFFSET_KEY, 0f));
		url = GeometryJsonUtils.getStringValue(json, URL_KEY);
		url = URLUtil.isValidUrl(url) ? url : null;
		drawable = null;
		try {
			byte[] bytes = GeometryJsonUtils.getBytesValue(json,
					IMAGE_DATA_KEY);
			if (bytes != null) {
				// The image data is base64 text. Drawable.createFromStream returns null when it
				// cannot decode the bytes.
				bytes = Base64.decode(bytes, Base64.DEFAULT);
				// Without a url, System.nanoTime gives a distinct source name for the stream.
				String sourceName = url == null ? "PFS" + System.nanoTime() : url;
				ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
				drawable = Drawable.createFromStream(bis, sourceName);
				bis.close();
			}
			// The URL is used only when embedded data was absent or did not decode.
			if (url != null) {
				if (drawable == null) {
					try {
						loadFromUrl(url);
					} catch (MalformedURLException e) {
						if( drawable == null )
							throw e;
					}
				}
			}
			contentType = GeometryJsonUtils.getStringValue(json, CONTENT_TYPE_KEY);
		} catch (Exception e) {
			// Errors are printed, not thrown, so the symbol is still built with whatever was set
			// before the failure. That may leave a null drawable or contentType.
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Get the width of the picture fill.
	 * 
	 * @return width
	 */
	public final float getWidth() {
		return width;
	}

	/**
	 * Set the width of the picture fill.
	 * 
	 * @param width
	 *            the width to set
	 */
	final void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Get the height of the picture fill.
	 * 
	 * @return height
	 */
	public final float getHeight() {
		return height;
	}

	/**
	 * Set the height of the picture fill.
	 * 
	 * @param height
	 *            the height to set
	 */
	final void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Sets the width and height of the picture fill.
	 * 
	 * @param width
	 *            the width to set
	 * @param height
	 *            the height to set
	 */
	public final PictureFillSymbol setSize(int width, int height) {
		// The int arguments widen to float for storage.
		this.setWidth(width);
		this.setHeight(height);
		return this;
	}

	/**
	 * Get the horizontal offset of the surface with that of the x, y location.
	 * Default value is zero.
	 * 
	 * @return offset in x direction
	 */
	public final float getOffsetX() {
		return offsetX;
	}

	/**
	 * Set the horizontal offset of the surface with respect to the x, y
	 * location. Default value is zero.
	 * 
	 * @param offset
	 *            in x direction
	 */
	public final PictureFillSymbol setOffsetX(float offset) {
		this.offsetX = offset;
		return this;
	}

	/**
	 * Get the vertical offset of the surface with that of the x, y location.
	 * Default value is zero.
	 * 
	 * @return offset in y direction
	 */
	public final float getOffsetY() {
		return offsetY;
	}

	/**
	 * Set the vertical offset of the surface with respect to the x, y location.
	 * Default value is zero.
	 * 
	 * @param offset
	 *            in y direction
	 */
	public final PictureFillSymbol setOffsetY(float offset) {
		this.offsetY = offset;
		return this;
	}

	/**
	 * Gets the picture drawable.
	 * 
	 * @return the drawable
	 */
	public final Drawable getDrawable() {
		return drawable;
	}

	@Override
	public final String toJson() throws Exception {
		java.io.StringWriter sw = new java.io.StringWriter();
		JsonGenerator jg = GeometryJsonUtils.createGenerator(sw);
		jg.c();
		jg.a("type", TYPE);
		// With no url, the drawable is embedded as image data. With a url, only contentType and
		// url are written and the drawable is not.
		if( url == null || url.length() == 0 ) {
			if( drawable != null ) {
				if( drawable instanceof BitmapDrawable)
					writeBitmap(jg, (BitmapDrawable) drawable );
				else
					writeBitmap(jg, toBitmapDrawable() );
			}
		}
		else {
			jg.a(CONTENT_TYPE_KEY, contentType);
			jg.a(URL_KEY, url);			
		}
		GeometryJsonUtils.writeFloatField(jg, WIDTH_KEY, width);
		GeometryJsonUtils.writeFloatField(jg, HEIGHT_KEY, height);		
		GeometryJsonUtils.writeFloatField(jg, XOFFSET_KEY, offsetX);
		GeometryJsonUtils.writeFloatField(jg, YOFFSET_KEY, offsetY);
		// Color and outline are written after the picture and size fields.
		super.writeJson(jg);
		jg.d();
		jg.close();
		return sw.toString();
	}

	private final BitmapDrawable toBitmapDrawable() {
		Bitmap bitmap = null;
		BitmapDrawable bitmapDrawable = null;
		if (drawable != null) {
			// The bitmap takes its size from width and height. Bitmap.createBitmap throws
			// IllegalArgumentException when either is 0 or less, as with the default 0.
			bitmap = Bitmap.createBitmap((int) getWidth(), (int) getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(canvas);
			bitmapDrawable = new BitmapDrawable(bitmap);
			return bitmapDrawable;
		}
		return null;
	}

	/**
	 * Writes the bitmap as PNG image data with its content type.
	 */
	static void writeBitmap(JsonGenerator generator, BitmapDrawable bmpDrawable)
			throws IOException, Exception {
		if (bmpDrawable != null) {
			Bitmap bitmap = bmpDrawable.getBitmap();
			if (bitmap != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// PNG is lossless, so Bitmap.compress ignores the quality value 70.
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
				bos.flush();
				GeometryJsonUtils.writeBytesField(generator, IMAGE_DATA_KEY, bos.toByteArray());
				GeometryJsonUtils.writeStringField(generator, CONTENT_TYPE_KEY, "image/png");
				bos.close();
			}
		}
	}

	/**
	 * Loads the drawable from the given URL.
	 * 
	 * @param pathToPicture
	 *            the picture URL
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	private void loadFromUrl(String pathToPicture) throws MalformedURLException, IOException {
		if (pathToPicture != null) {
			URL url = new URL(pathToPicture);
			// Reads synchronously on the calling thread, and the URL's file part is used as the
			// source name.
			java.io.InputStream is = url.openStream();
			try {
				drawable = Drawable.createFromStream(is, url.getFile());
			} finally {
				is.close();
			}
		}
	}

	/**
	 * Creates a new picture fill symbol from an existing picture symbol.
	 * 
	 * @return {@link PictureFillSymbol}
	 */
	@Override
	public final Symbol copy() throws Exception {
		// Behaves as the copy constructor, including its defaults for offsets, url and
		// contentType.
		return new PictureFillSymbol(this);
	}
}
