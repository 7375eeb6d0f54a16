/*
 * Callbacks FindRequest makes on the main thread: the banner list, or failure on any error.
 */
package com.jalrotro.dsx.listener;

import com.jalrotro.dsx.beans.BannerBody;

import java.util.List;

public interface BannerListener {

    void getBannerSuccess(List<BannerBody.DataBean.BannerBean> bannerLists);

    void getBannerFailure();
}
