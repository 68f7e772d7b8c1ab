/*
 * Holds license JSON that is either supplied as a string or generated on demand. fromJson stores
 * the given string, or "Invalid" when it is null or empty, and toJson returns it unchanged. An
 * instance made from a PortalInfo starts with no JSON and reads expDate through readJson. On the
 * first toJson it builds the JSON from that date and from whether the portal allows access, then
 * caches the result.
 */
package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.runtime.LicenseImpl;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class LicenseInfo {
    private static final String EXP_DATE_KEY = "expDate"; 

    private String cachedJson;
    private LicenseImpl licenseImpl;
    private long expirationDate = 0;
    private PortalInfo portalInfo = null;
    
    LicenseInfo(PortalInfo portalI) {
        portalInfo = portalI;
    }
    
    private LicenseInfo(String jsonStr) {
        if ((jsonStr == null) || (jsonStr.isEmpty())) {
            cachedJson  = "Invalid";
        }
        else {
            cachedJson = jsonStr;
        }
    }

    void readJson(JsonParser jp) throws Exception {
        boolean isStartObjectFound = GeometryJsonUtils.isStartObject(jp);
        if(!isStartObjectFound)
            return;
        // Unquoted control characters and non-numeric number tokens are accepted from here on for
        // this parser.
        jp.a(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
        jp.a(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS);
        while(jp.b() != JsonToken.END_OBJECT) {
            
            String field = jp.g();
            jp.b();
            
            if (field.equals(EXP_DATE_KEY)) {
                // Only expDate is kept, and a missing expDate leaves expirationDate at 0.
                expirationDate = jp.u();
                continue;
            }
            jp.c();
        }
    }

    public String toJson() {
        if (cachedJson == null || cachedJson.length() == 0) {
            cachedJson = getLicenseImpl().createLicenseJson(hasPortalAccess(), expirationDate);
        }
        return cachedJson;
    }

    public static LicenseInfo fromJson(String jsonStr) {
        LicenseInfo info = new LicenseInfo(jsonStr);
        return info;
    }

    private boolean hasPortalAccess() {
        // Without a PortalInfo, access is reported as false.
        if(portalInfo == null)
            return false;
        return portalInfo.isPortalAccessAllowed();
    }
    
    private LicenseImpl getLicenseImpl()    {
        if(licenseImpl == null) {
            licenseImpl = new LicenseImpl();
        }
        return licenseImpl;
    }
}
