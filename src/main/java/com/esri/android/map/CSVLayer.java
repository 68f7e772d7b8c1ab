package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.AbstractServiceRequest;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.map.GraphicsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The CSVLayer class allows parsing the CSV file and rendering each record as a feature in the Map. The CSV
 * file can be a local file or an online file. User can specify the CSV file URI url, which column contains the
 * latitude data, which column contains the longitude data and which column delimiter is used.
 *
 */
class CSVLayer extends ArcGISFeatureLayer {
	/**
	 * Comma separated value file parser configurations.
	 */
	public static class CSVConfig {
		/**
		 * The URI of the CSV file. It can use the file, http or https scheme.
		 */
		public String url = null;
		/**
		 * The name of the column that contains the latitude data.
		 */
		public String latitudeField = null;
		/**
		 * The name of the column that contains the longitude data.
		 */
		public String longitudeField = null;
		/**
		 * The column delimiter separates the column. The typical ones are comma ",", tab "\t", blank space " ", colon
		 * ":", semicolon ";". User can also specify any other String pattern that is used in the Csv file.
		 */
		public String columnDelimiter = null;

	}

	final CSVConfig config = new CSVConfig();
	boolean isLocalFile = false;
	File csvFile;
	/**
	 * Collects the projected location of every added record. getFullExtent hands out this same
	 * instance, not a copy.
	 */
	private final Envelope pointExtent = new Envelope();

	/**
	 * Initialize CSVLayer
	 *
	 * @param url
	 * @param config
	 * @param initializeLayer
	 */
	public CSVLayer(String url, CSVConfig config, boolean initializeLayer) {
		super(url, null, null, null, false);

		// The four settings are copied one by one, so later edits to the caller's CSVConfig do not
		// reach this layer. Initialization starts only with a non-null config and initializeLayer
		// set.
		if (config != null) {
			this.config.url = config.url;
			this.config.latitudeField = config.latitudeField;
			this.config.longitudeField = config.longitudeField;
			this.config.columnDelimiter = config.columnDelimiter;
			if (initializeLayer) {
				((Layer) this).startInitialization();
			}
		} else {
			Log.e("ArcGIS", "Failed to initialize the ArcGISFeatureLayer. CSVConfig instance is null");
			// This is the same status code initLayer sets for any failure that is not a security
			// exception.
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
		}
	}

	/**
	 * Gets the geometry that represents the visible extent of the CSVLayer. For both local and remote CSV file,
	 * this method returns valid Envelope once the CSV file is fully loaded.
	 */
	@Override
	public Envelope getFullExtent() {
		Envelope fullExtent = super.getFullExtent();
		// The superclass extent is merged in only when not already covered, so repeated calls
		// leave pointExtent unchanged.
		synchronized (pointExtent) {
			if (fullExtent != null && !pointExtent.contains(fullExtent)) {
				pointExtent.merge(fullExtent);
			}
		}
		return pointExtent;
	}

	/**
	 * {@inheritDoc}
	 * Downloads the CSV file if it is a online file.
	 *
	 * @see Layer#initLayer()
	 */
	@Override
	protected void initLayer() {
		// Any failure below, including the validation, only changes the status. super.initLayer
		// still runs afterwards.
		try {
			//parameter validation
			if (config.url == null || config.url.trim().equals("") || config.latitudeField == null
					|| config.latitudeField.trim().equals("") || config.longitudeField == null
					|| config.longitudeField.trim().equals("") || config.columnDelimiter == null
					|| !config.columnDelimiter.equals("\t") && config.columnDelimiter.trim().equals("")) {
				// A delimiter made only of whitespace passes only when it is exactly a tab, so a
				// single blank space is rejected here.
				Log.w("ArcGIS", "Some property in CSVConfig object is missing! The CSV records will not be rendered!");
				throw new IllegalArgumentException("CSV Configuration parameter is mssing.");
			}

			// A URI without a scheme leaves scheme null. The resulting exception is caught below
			// as a generic failure.
			URI csvUri = new URI(config.url);
			String scheme = csvUri.getScheme();
			// Records are read as WGS84 latitude/longitude, and RecordBatch projects them into the
			// map's spatial reference.
			setDefaultSpatialReference(SpatialReference.create(SpatialReference.WKID_WGS84));
			if (scheme.equals("file")) {
				csvFile = new File(csvUri);
				isLocalFile = true;
			} else if (scheme.equals("http") || scheme.equals("https")) {
				downloadToTempFile(config.url);
				// With false, the parser deletes the downloaded copy after parsing.
				isLocalFile = false;
			} else {
				throw new UnsupportedOperationException("The CSV file scheme " + scheme + " is not supported!");
			}
		} catch (InterruptedException ie) {
			// Cancellation only logs. The status is not changed.
			Log.i("ArcGIS", "The operation is cancelled.");
		} catch (Exception e) {
			Log.e("ArcGIS", "Failed to initialize the CSV Layer.", e);
			if (e instanceof EsriSecurityException) {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(((EsriSecurityException) e).getCode()));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
			}
		}
		super.initLayer();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see Layer#initialUpdate()
	 */
	@Override
	protected void initialUpdate() {
		super.initialUpdate();
		// Parsing runs on the pool executor, and rows are added in batches of 1000 while the rest
		// of the file is read. If initLayer failed, csvFile may be null, and parseCsv then fails
		// on opening it without adding graphics.
		getPoolExecutor().submit(new Runnable() {
			@Override
			public void run() {
				try {
					parseCsv(csvFile, getFields(), config.latitudeField, config.longitudeField, config.columnDelimiter,
							new RecordBatch(1000), !isLocalFile);
				} catch (Exception e) {
					Log.w("ArcGIS", "Failed to parse the CSV file.", e);
				}
			}
		});
	}

	/**
	 * Download the online CSV file to a temporary file so that we can use
	 * the unified CSV file parser.
	 * 
	 * @param url
	 * @throws Exception
	 */
	private void downloadToTempFile(String url) throws Exception {
		if (url != null) {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				// csvFile points at the temp file before the request runs, so it is set even when
				// the download fails.
				csvFile = File.createTempFile("csv", null);
				out = new FileOutputStream(csvFile);

				in = AbstractServiceRequest.execute(url, new ArrayList<>(), null).getEntity().getContent();
				final byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) >= 0) {
					out.write(buf, 0, n);
				}
				out.flush();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ioe) {
						Log.w("ArcGIS", "Failed to close input stream", ioe);
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException ioe) {
						Log.w("ArcGIS", "Failed to close output stream", ioe);
					}
				}
			}
		}
	}

	/**
	 * The method to parse the CSV file.
	 * 
	 * @param csvFile
	 *            the CSV file.
	 * @param layerFields
	 *            fields of the Feature layer.
	 * @param latitudeField
	 *            field name of the column contains the latitude data.
	 * @param longitudeField
	 *            field name of the column contains the longitude data.
	 * @param columnDelimiter
	 *            the field delimiter. It can not be null.
	 * @param batch
	 *            is a RecordBatch instance. The method will batch insert the graphics into the graphics layer so that
	 *            the user can see the record in the CSV file is gradually loaded if the batch size is set properly. If
	 *            the batch size is smaller than 1, all graphics will not be added to the graphic layer unless it is
	 *            parsed completely. It can be set to null if user just want to simply parse the CSV file.
	 * @param deleteInputFile
	 *            set it to true if the CSV file needs to be deleted after the parsing. This is used to delete the
	 *            downloaded temporary CSV file.
	 */
	void parseCsv(final File csvFile, final Field[] layerFields, String latitudeField, String longitudeField,
			String columnDelimiter, RecordBatch batch, boolean deleteInputFile) {

		// A tab is kept untouched because trim would reduce it to an empty string.
		String pattern = columnDelimiter.equals("\t") ? columnDelimiter : columnDelimiter.trim();
		// Group 1 is a quoted field followed by the delimiter. Group 2 is a quoted field at line
		// end. Group 3 is an unquoted field after the delimiter or line start. The delimiter goes
		// in unescaped, so it is read as regex syntax, and inside [^...] as a set of characters.
		// With ",", the line a,"b,c",d yields a, b,c and d; the line a, yields a and an empty
		// field.
		String splitPattern = "(?:\\s*\")(.*?)(?:\"" + pattern + ")|(?:\\s*\")(.*?)(?:\"$)|(?<=" + pattern + "|^)(?:\\s*)([^" + pattern
				+ "]*)(?:" + pattern + "|$)";
		List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
		List<Point> graphicsLocations = new ArrayList<Point>();
		// A value of -1 disables intermediate flushes, so all records are added once at the end.
		int batchSize = -1;
		if (batch != null && batch.getBatchSize() > 0) {
			batchSize = batch.getBatchSize();
		}
		BufferedReader bufferedReader = null;
		try {
			Pattern splitter = Pattern.compile(splitPattern);
			FileInputStream inputStream = new FileInputStream(csvFile);
			String line;
			StringBuilder rawCsvLine = new StringBuilder();
			String[] fieldAliases = null;
			int numOfColumns = -1;
			boolean isHeader = true;
			int quotesCount = 0;
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8192);
			while ((line = bufferedReader.readLine()) != null) {
				// readLine drops the line terminator, so a quoted value spanning lines is joined
				// without its line break.
				rawCsvLine.append(line);
				//In order to process the double quotes inside the quoted field value, we should find 
				//the double quotes that indicate the begin or end of the quoted field value. So we 
				//should check if the occurrence of the double quotes is odd.
				int index = 0;
				int result = -1;
				// The count carries across physical lines. An escaped "" adds two and leaves the
				// parity unchanged.
				while ((result = line.indexOf('"', index)) >= 0) {
					quotesCount++;
					index = result + 1;
				}

				if (quotesCount % 2 == 1) {
					//continue reading to find the end of the CSV record
					continue;
				} else {
					quotesCount = 0;
				}

				String rawLine = rawCsvLine.toString();
				rawCsvLine = new StringBuilder();

				if (rawLine == null || rawLine.trim().equals("")) {
					continue;
				}

				if (isHeader) {
					//deal with the first line describing all the field name.
					fieldAliases = splitCsvLine(rawLine, splitter);
					// The first non-blank record sets the column count every data row must match.
					numOfColumns = fieldAliases.length;
					isHeader = false;
				} else if (fieldAliases == null || numOfColumns <= 0) {
					// without a usable field list the record can not be matched to fields
					continue;
				} else {
					String[] fieldValues = splitCsvLine(rawLine, splitter);
					//check the values in each line and make sure it conforms to the field list.
					int valuesCount = fieldValues.length;
					// A row with a different field count is dropped whole, not padded or
					// truncated.
					if (valuesCount != numOfColumns) {
						Log.w("ArcGIS", "The record in CSV file has incorrect number of fields");
						continue;
					}
					Map<String, Object> fieldsAndValues = new HashMap<String, Object>();
					double latitude = Double.NaN;
					double longitude = Double.NaN;
					for (int i = 0; i < numOfColumns; i++) {
						String value = fieldValues[i];
						String alias = fieldAliases[i];

						Object convertValue;
						try {
							// A value that fails numeric conversion drops only that column. The
							// record is kept if both coordinates still parse.
							convertValue = GraphicsUtil.convertStringFieldValue(value, alias, layerFields);
						} catch (NumberFormatException e) {
							Log.w("ArcGIS", "Failed to parse the property of one CSV record", e);
							continue;
						}
						if (convertValue == null) {
							continue;
						}

						try {
							// Header names must equal the configured field names exactly, case
							// included.
							if (alias.equals(latitudeField)) {
								latitude = (Double) convertValue;
							} else if (alias.equals(longitudeField)) {
								longitude = (Double) convertValue;
							}
						} catch (ClassCastException e) {
							Log.w("ArcGIS", "Failed to parse latiude/longitude of one CSV record", e);
							// A non-Double coordinate stays NaN and stops reading the row, so the
							// check below drops the record.
							break;
						}
						fieldsAndValues.put(alias, convertValue);
					}

					if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
						continue;
					}

					// Point takes x first, so longitude comes before latitude.
					graphicsLocations.add(new Point(longitude, latitude));
					records.add(fieldsAndValues);

					// The full lists go to the batch and fresh ones are started, so the batch
					// keeps the lists it received.
					if (batch != null && batchSize > 0 && records.size() == batchSize) {
						batch.addRecords(graphicsLocations, records);
						graphicsLocations = new ArrayList<Point>();
						records = new ArrayList<Map<String, Object>>();
					}
				}
			}
		} catch (Exception e) {
			Log.e("ArcGIS", "Failed to parse the CSV file", e);
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				Log.w("ArcGIS", "Failed to close the input stream!");
			}
			if (deleteInputFile && csvFile != null) {
				//delete the downloaded file
				csvFile.delete();
			}
		}

		// This flushes the remainder, including records parsed before an exception ended the loop.
		if (batch != null) {
			batch.addRecords(graphicsLocations, records);
		}
	}

	/**
	 * Split a raw CSV string into multiple fields.
	 * @param line the string contains the CSV record.
	 * @param splitter
	 * @return the String array fields resides in the CSV record. 
	 */
	private String[] splitCsvLine(String line, Pattern splitter) {
		Matcher matcher = splitter.matcher(line);
		List<String> fields = new ArrayList<String>();

		while (matcher.find()) {
			String field = null;

			if (matcher.group(1) != null) {
				field = matcher.group(1);
			} else if (matcher.group(3) != null) {
				field = matcher.group(3);
			} else {
				field = matcher.group(2);
			}

			//process the doubled double quotes
			if (field.contains("\"\"")) {
				field = field.replace("\"\"", "\"");
			}

			fields.add(field);
		}

		// For an empty list this returns a one-element array holding null.
		return fields.toArray(new String[1]);
	}

	class RecordBatch {
		int batchSize = -1;

		RecordBatch(int batchSize) {
			this.batchSize = batchSize;
		}

		int getBatchSize() {
			return batchSize;
		}

		/**
		 * Add graphics to the graphic layer
		 * 
		 * @param locations
		 *            the list contains the location of each record.
		 * @param records
		 *            the list contains the fields and attribute values of each record.
		 */
		void addRecords(List<Point> locations, List<Map<String, Object>> records) {
			// An empty batch makes no addGraphics call.
			if (locations.isEmpty()) {
				return;
			}

			SpatialReference mapSR = getSpatialReference();
			List<Graphic> validGraphics = new ArrayList<Graphic>();

			for (int i = 0; i < locations.size(); i++) {
				Point locationWGS84 = locations.get(i);
				// project the coordinate to map's SR.
				Point locationMapSR = GeometryEngine.project(locationWGS84.getX(), locationWGS84.getY(), mapSR);
				synchronized (pointExtent) {
					pointExtent.merge(locationMapSR);
				}
				if (locationMapSR.isEmpty()) {
					Log.i("ArcGIS", "The location of the CSV record can not be projected into map's SR.");
				} else {
					// The index i matches because parseCsv appends a location and its record
					// together.
					validGraphics.add(new Graphic(locationMapSR, null, records.get(i)));
				}
			}
			addGraphics(validGraphics.toArray(new Graphic[0]));
		}

	}

}
