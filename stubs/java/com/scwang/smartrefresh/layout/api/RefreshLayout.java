/* Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: the calls this app makes. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * Takes a ClassicsHeader here; the library takes any RefreshHeader.
     */
    void setRefreshHeader(ClassicsHeader header);

    void finishRefresh();

    void finishLoadmore();
}
