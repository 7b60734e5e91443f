/*
 * Both methods receive the request code and, from ApiClient, a String.
 */
package com.rsung.dhbplugin.network;

/**
 * 网络请求回调，在主线程调用；retCode 为请求时给出的代码
 */
public interface NetworkCallback {
	void networkSuccess(int retCode, Object resultObj);

	void networkFailure(int retCode, Object resultObj);
}
