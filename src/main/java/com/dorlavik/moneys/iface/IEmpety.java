/*
 * Declares no members, so implementing it adds no methods.
 */
package com.dorlavik.moneys.iface;

public interface IEmpety {
}
