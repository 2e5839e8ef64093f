/*
 * Implements IEmpety without adding any fields or methods, so instances carry no data.
 */
package com.dorlavik.moneys.bean;

import com.dorlavik.moneys.iface.IEmpety;

public class EmptyBean implements IEmpety {
}
