/*
 * Contract that maps a field, given as a String, to an Object.
 */
package com.we.wfc.common.annotation;

public interface NullExchager {
	Object exchage(String varField);
}
