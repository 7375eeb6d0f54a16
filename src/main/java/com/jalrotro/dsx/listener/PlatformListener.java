/*
 * Callbacks GetPlatformRequest makes on the main thread: one page of products, or failure on any
 * error.
 */
package com.jalrotro.dsx.listener;

import com.jalrotro.dsx.beans.LoansListBody;

import java.util.List;

public interface PlatformListener {

    void getPlatformListSuccess(List<LoansListBody.DataBean.ProductBean> productBeans);

    void getPlatformListFailure();
}
