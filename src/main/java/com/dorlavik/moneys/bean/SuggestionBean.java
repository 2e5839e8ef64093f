/*
 * Public-field holder of four strings (name, phone number, email and content), all null until set.
 */
package com.dorlavik.moneys.bean;

public class SuggestionBean {

    public String name;
    public String phoneNum;
    public String email;
    public String content;

}
