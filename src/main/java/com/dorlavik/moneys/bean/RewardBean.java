/*
 * Pairs an int status with a float balance, both 0 until assigned.
 */
package com.dorlavik.moneys.bean;

public class RewardBean {

    public int status;
    public float balance;
}
