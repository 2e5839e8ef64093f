/*
 * Public-field holder for a video entry with a float award and a boolean availability flag, which
 * is false by default.
 */
package com.dorlavik.moneys.bean;

public class VideoBean {
    public String title;
    public int id;
    public String imageUrl;
    public float award;
    public boolean isAvailable;
}
