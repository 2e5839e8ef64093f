/*
 * Single-method contract for showing an initial ad, selected by one string argument.
 */
package com.dorlavik.moneys.iface;

public interface IAdControll {
    void showInitAd(String suk);
}
