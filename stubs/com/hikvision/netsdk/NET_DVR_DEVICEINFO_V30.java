// Stand-in for the HCNetSDK device information filled by sign-in (native SDK of a video device, not
// served); its callers read no field.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
