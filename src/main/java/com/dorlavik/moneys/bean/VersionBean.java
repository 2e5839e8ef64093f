/*
 * Holds two URL strings and nine int fields, among them sub1 to sub3, open_type and is_must. They
 * sit behind getters and setters that store and return values with no validation or range checks.
 */
package com.dorlavik.moneys.bean;

public class VersionBean {

    /**
     * Both URL strings stay null until set, so reading getGuide_url or getUrl before the matching
     * setter runs returns null.
     */
    private String guide_url;
    /**
     * Every int field starts at 0, so from outside an unset field looks the same as an explicit 0.
     */
    private int is_showguide;
    private String url;
    private int is_update;
    private int down_count;
    private int is_showdown;
    private int sub1;
    private int sub2;
    private int sub3;
    private int is_must;
    private int open_type;

    /**
     * Setters accept any int, negatives included, because no range is enforced.
     */
    public int getDown_count() {
        return down_count;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public int getIs_must() {
        return is_must;
    }

    public int getIs_showdown() {
        return is_showdown;
    }

    public int getIs_showguide() {
        return is_showguide;
    }

    public int getIs_update() {
        return is_update;
    }

    public int getOpen_type() {
        return open_type;
    }

    public int getSub1() {
        return sub1;
    }

    public int getSub2() {
        return sub2;
    }

    public int getSub3() {
        return sub3;
    }

    public String getUrl() {
        return url;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public void setIs_showdown(int is_showdown) {
        this.is_showdown = is_showdown;
    }

    public void setIs_showguide(int is_showguide) {
        this.is_showguide = is_showguide;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setSub1(int sub1) {
        this.sub1 = sub1;
    }

    public void setSub2(int sub2) {
        this.sub2 = sub2;
    }

    public void setSub3(int sub3) {
        this.sub3 = sub3;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
