/*
 * Public-field holder of six strings describing a country, all null until assigned.
 */
package com.dorlavik.moneys.bean;

public class CountryBean {

    public String id;
    public String area;
    public String en;
    public String chinese;
    public String area_code;
    public String status;
}
