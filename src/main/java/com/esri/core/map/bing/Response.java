/*
 * Parses one JSON response object into status fields and a list of typed results. fromJson walks
 * the top-level members, copies the known status members into fields and skips the rest. For the
 * resourceSets array, it creates one result of the class given to the constructor for each entry
 * of every nested resources array. It passes each result the parser and the current outSR, so
 * setOutSR must be called before fromJson if a value other than -1 is wanted.
 */
package com.esri.core.map.bing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class Response<V extends Result> {

	private String copyright;
	private URL brandLogoUri;
	private String statusDescription;
	private String authenticationResultCode;
	private String traceId;
	private int statusCode;
	private List<V> results;
	/**
	 * Instances are made through newInstance, so the class needs an accessible no-argument
	 * constructor; otherwise fromJson throws.
	 */
	private Class<V> resultClass;
	/**
	 * Stays -1 unless setOutSR is called, and is handed unchanged to every result at parse time.
	 */
	private int outSR = -1;

	public Response(Class<V> resultClass) {
		this.resultClass = resultClass;
	}
	public String getAuthenticationResultCode() {
		return authenticationResultCode;
	}
	public URL getBrandLogoUri() {
		return brandLogoUri;
	}
	public String getCopyright() {
		return copyright;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public String getStatusDescription() {
		return statusDescription;
	}
	public String getTraceId() {
		return traceId;
	}
	
	/**
	 * Null until a resourceSets member is parsed; the resources from all resource sets end up
	 * together in this one list.
	 */
	public List<V> getResults() {
		return results;
	}
	
	public int getOutSR() {
		return outSR;
	}
	public void setOutSR(int outSR) {
		this.outSR = outSR;
	}
	
	public void fromJson(JsonParser parser) throws Exception {
		// Each pass of the loop below matches one member name against the known names; any
		// unmatched name falls to the final else branch.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}
		while (parser.b() != JsonToken.END_OBJECT) {
			String name = parser.g();
			parser.b();
			if ("authenticationResultCode".equals(name)) {
				this.authenticationResultCode = parser.k();
			} else if ("brandLogoUri".equals(name)) {
				// A malformed string makes the URL constructor throw MalformedURLException, which
				// leaves fromJson with the remaining members unread.
				this.brandLogoUri = new URL(parser.k());
			} else if ("copyright".equals(name)) {
				this.copyright = parser.k();
			} else if ("statusCode".equals(name)) {
				this.statusCode = parser.t();
			} else if ("statusDescription".equals(name)) {
				this.statusDescription = parser.k();
			} else if ("traceId".equals(name)) {
				this.traceId = parser.k();
			} else if ("resourceSets".equals(name)) {
				// A second resourceSets member would replace this list and drop the results
				// gathered so far.
				this.results = new ArrayList<V>();
				while (parser.b() != JsonToken.END_ARRAY) {
					while (parser.b() != JsonToken.END_OBJECT) {
						String name2 = parser.g();
						parser.b();
						if ("resources".equals(name2)) {
							while (parser.b() != JsonToken.END_ARRAY) {
								// One new result per entry, filled by its own fromJson with the
								// outSR set on this response.
								V r = resultClass.newInstance();
								r.fromJson(parser, outSR);
								this.results.add(r);
							}
						} else {
							parser.c();
						}
					}
				}
			} else {
				parser.c();
			}
		}
	}
}
