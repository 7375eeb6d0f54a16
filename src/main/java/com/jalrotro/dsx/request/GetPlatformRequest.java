/*
 * Fetches one page of products of a type from /product/list the way FindRequest fetches banners:
 * background GET and parse, then on the main thread getPlatformListSuccess with the list, or
 * getPlatformListFailure when any error, including a reply without data or list, left null.
 */
package com.jalrotro.dsx.request;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.beans.LoansListBody;
import com.jalrotro.dsx.beans.LoansListBody.DataBean.ProductBean;
import com.jalrotro.dsx.listener.PlatformListener;

import java.util.List;

public class GetPlatformRequest {

    public void getPlatformListMethod(Context context, String type, int page, int pagesize, final PlatformListener listener) {
        // Only type is URL-encoded; page and pagesize are ints, so type "2", page 1 and pagesize
        // 10 add "?type=2&page=1&pagesize=10".
        final String url = context.getString(R.string.base_url) + "/product/list?type=" + Uri.encode(type)
                + "&page=" + page + "&pagesize=" + pagesize;
        new AsyncTask<Void, Void, List<ProductBean>>() {
            @Override
            protected List<ProductBean> doInBackground(Void... voids) {
                try {
                    return ActionRequest.get(url, LoansListBody.class).getData().getList();
                } catch (Exception e) {
                    Log.e("GetPlatformRequest", url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<ProductBean> productBeans) {
                if (productBeans == null) {
                    listener.getPlatformListFailure();
                } else {
                    listener.getPlatformListSuccess(productBeans);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
