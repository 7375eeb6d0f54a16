/*
 * Fetches the banner list from /banner/list: the GET and parse run in doInBackground on
 * AsyncTask's pool, and onPostExecute reports to the listener on the main thread. Any error,
 * including a reply without data, becomes null and so getBannerFailure.
 */
package com.jalrotro.dsx.request;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.beans.BannerBody;
import com.jalrotro.dsx.beans.BannerBody.DataBean.BannerBean;
import com.jalrotro.dsx.listener.BannerListener;

import java.util.List;

public class FindRequest {

    public void getBannerPic(Context context, final BannerListener listener) {
        final String url = context.getString(R.string.base_url) + "/banner/list";
        new AsyncTask<Void, Void, List<BannerBean>>() {
            @Override
            protected List<BannerBean> doInBackground(Void... voids) {
                try {
                    return ActionRequest.get(url, BannerBody.class).getData().getList();
                } catch (Exception e) {
                    Log.e("FindRequest", url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<BannerBean> bannerBeans) {
                // Only null means failure; a reply with an empty list still goes to
                // getBannerSuccess.
                if (bannerBeans == null) {
                    listener.getBannerFailure();
                } else {
                    listener.getBannerSuccess(bannerBeans);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
