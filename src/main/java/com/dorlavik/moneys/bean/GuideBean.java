/*
 * Public-field holder that mixes int fields with string URLs, package names and push content. The
 * ints default to 0 and the strings to null until assigned.
 */
package com.dorlavik.moneys.bean;

public class GuideBean {

    public int id;
    public int is_down;
    public int is_contact;
    public int is_h5;
    public String h5url;
    public int is_push;
    public int push_type;
    public String push_url;
    public String push_package;
    public String push_content;
    public int show_count;
    public String contact_package;
    public int is_wall;
    public String contact_url;
}
