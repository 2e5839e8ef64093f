/*
 * Public-field holder for one link entry: int position, type, status, id and award, plus title,
 * description, image, URL and package strings.
 */
package com.dorlavik.moneys.bean;

public class LinkBean {

    public int position;
    public int type;
    public String title;
    public String desc;
    public String imgurl;
    public String url;
    public int status;
    public int id;
    public int award;
    public String packageName;
}
