/*
 * Public-field holder for a partner entry: app id, key and sub strings, title, description and
 * image strings, a float award, and int id and partner_id.
 */
package com.dorlavik.moneys.bean;

public class PartnerBean {

    public String app_id;
    public String app_key;
    public float award;
    public String title;
    public String description;
    public String image_url;
    public int id;
    public int partner_id;
    public String app_sub;
}
