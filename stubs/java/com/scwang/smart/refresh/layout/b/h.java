/*
 * Stand-in for SmartRefreshLayout's refresh and load-more listener (shrunk names): b is a
 * refresh, a is a request for the next page.
 */
package com.scwang.smart.refresh.layout.b;

import com.scwang.smart.refresh.layout.a.f;

public interface h {
	void b(f refreshLayout);

	void a(f refreshLayout);
}
