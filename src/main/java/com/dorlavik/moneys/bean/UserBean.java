/*
 * Holds an int point count, two promo-code strings, a token and two int fields, is_toast and
 * isshow, behind getters and setters that store and return values with no checks. The ints default
 * to 0 and the strings to null until their setters run.
 */
package com.dorlavik.moneys.bean;

public class UserBean {

    private int point;
    private String first_promo_code;
    private String second_promo_code;
    private String token;
    private int is_toast;
    private int isshow;

    public String getFirst_promo_code() {
        return first_promo_code;
    }

    public int getIs_toast() {
        return is_toast;
    }

    public int getIsshow() {
        return isshow;
    }

    public int getPoint() {
        return point;
    }

    public String getSecond_promo_code() {
        return second_promo_code;
    }

    public String getToken() {
        return token;
    }

    public void setFirst_promo_code(String first_promo_code) {
        this.first_promo_code = first_promo_code;
    }

    public void setIs_toast(int is_toast) {
        this.is_toast = is_toast;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSecond_promo_code(String second_promo_code) {
        this.second_promo_code = second_promo_code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
