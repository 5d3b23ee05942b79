// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout); the app only passes it around.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
