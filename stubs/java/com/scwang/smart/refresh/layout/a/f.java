/*
 * Stand-in for the refresh layout interface of SmartRefreshLayout (shrunk name): what a listener
 * is handed back.
 */
package com.scwang.smart.refresh.layout.a;

public interface f {
}
