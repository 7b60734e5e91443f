/*
 * Receives an input result as a code and an untyped value.
 */
package com.rs.dhb.base.callback;

/**
 * 输入结果回调
 */
public interface InputCallback {
	void callBack(int code, Object result);
}
