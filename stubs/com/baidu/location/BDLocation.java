// Stand-in for the Baidu Location SDK fix (native, online location service): a position with its
// address parts and the kind of fix (the SDK's codes 61, 161, 66).
package com.baidu.location;

/**
 * Holds one fix's type code, coordinates and address parts, all set by the constructor; unlike the
 * SDK class, which has setters, none can be changed afterwards.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private int locType;
    private double latitude, longitude;
    private String city, district, street, streetNumber, addrStr;

    public BDLocation(int locType, double latitude, double longitude, String city, String district,
                      String street, String streetNumber, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
