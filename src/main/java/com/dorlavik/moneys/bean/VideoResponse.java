/*
 * Groups a viewing limit (today's view count and a cap) with a list of video items. Each item
 * carries its own limit and a Pivot holding per-item availability, view counts and earnings.
 */
package com.dorlavik.moneys.bean;

import java.util.List;

public class VideoResponse {

    public VideoLimit video_limit;
    public List<VideoItem> videos;

    public static class VideoLimit {

        public int today_viewed;
        public int limit;
    }

    public static class VideoItem {

        public String title;
        public int available;
        public int limit;
        public String lang;
        public int id;
        public int video_id;
        public int award;
        public String image_url;
        public Pivot pivot;
    }

    public static class Pivot {

        public boolean is_available;
        public int views;
        public int earned;
        public int today_views;
    }
}
