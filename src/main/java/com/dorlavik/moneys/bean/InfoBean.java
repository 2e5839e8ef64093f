/*
 * Public-field holder of place and network details as strings. Latitude and longitude are stored
 * as float, so they default to 0 rather than null.
 */
package com.dorlavik.moneys.bean;

public class InfoBean {

    public String status;
    public String country;
    public String countryCode;
    public String region;
    public String regionName;
    public String city;
    public float lat;
    public float lon;
    public String timezone;
    public String isp;
    public String org;
    public String as;
    public String query;
}
