package com.dorlavik.moneys.bean;

/**
 * Reply to the feedback and operation-log calls. No field of it is read: the observers only
 * care that the call ended.
 */
public class AskBean {
}
