// Stand-in for the Hikvision VMS platform sign-in answer (proprietary video-platform client, not
// served). The stand-in sign-in reports no servers, so these stay empty.
package com.hikvision.vmsnetsdk;

public class ServInfo {

    public String picServerInfo;
    public String ptzProxyInfo;
    public String vmsList;
    public String vtduInfo;
    public String webAppList;
}
