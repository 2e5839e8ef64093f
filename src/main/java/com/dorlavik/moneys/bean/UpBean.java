/*
 * Pairs an int status, 0 by default, with a message string.
 */
package com.dorlavik.moneys.bean;

public class UpBean {

    public int status;
    public String msg;
}
