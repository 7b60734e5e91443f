/*
 * Receives a result code and an untyped result object.
 */
package com.rs.dhb.base.callback;

/**
 * 数据回调
 */
public interface DataCallback {
	void callBack(int code, Object result);
}
