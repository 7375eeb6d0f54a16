/*
 * Shows a paged product list. initEvent requests page 1 with a page size of 10 at start,
 * pull-to-refresh resets page to 1 and requests again, and load-more increments page and requests
 * the next one. Every reply arrives in getPlatformListSuccess or getPlatformListFailure, which
 * read the page field to decide whether to replace or append, so page must be set before each
 * request goes out. The list field is the same list the adapter holds, so it is filled in place
 * and never reassigned.
 */
package com.jalrotro.dsx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.activity.DetailsActivity;
import com.jalrotro.dsx.adapter.PlatformAdapter;
import com.jalrotro.dsx.beans.LoansListBody;
import com.jalrotro.dsx.listener.PlatformListener;
import com.jalrotro.dsx.request.ActionRequest;
import com.jalrotro.dsx.request.GetPlatformRequest;
import com.jalrotro.dsx.utils.ToastUtil;
import com.jalrotro.dsx.view.GlideApp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */

public class AllPlatFormFragment extends Fragment implements PlatformListener {

    private ListView mAllPlatformList;
    private List<LoansListBody.DataBean.ProductBean> listBeans;
    private View mNetError;
    private RefreshLayout refreshLayout;
    private ImageView gif;
    private RelativeLayout mLoading;
    private GetPlatformRequest getPlatformRequest;
    /**
     * Current page, counted from 1; it is advanced before a load-more request and rolled back when
     * that request fails.
     */
    private int page = 1;
    private int pagesize = 10;
    private PlatformAdapter platformAdapter;
    private View platNetError;

    public AllPlatFormFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_plat_form, container, false);

        // initViews must run first, because initEvent and setListener use the views and the
        // adapter it creates; initEvent also creates the request object that the listeners call.
        initViews(view);
        initEvent();
        setListener();

        return view;
    }


    private void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only a refresh shows the loading overlay again; load-more does not touch it.
                mLoading.setVisibility(View.VISIBLE);
                page = 1;
                getPlatformRequest.getPlatformListMethod(getActivity(), "7", page, pagesize, AllPlatFormFragment.this);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the callbacks see the page being loaded; for
                // example, after page 1 the first load-more asks for page 2.
                page++;
                getPlatformRequest.getPlatformListMethod(getActivity(), "7", page, pagesize, AllPlatFormFragment.this);
            }
        });
        mAllPlatformList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // This list view has no header rows, so position indexes listBeans directly.
                String pid = listBeans.get(position).getId();
                String url = listBeans.get(position).getUrl();
                intent.putExtra("URL", url);
                intent.putExtra("PID", pid);

                ActionRequest actionRequest = new ActionRequest();
                // Sends position + 1, so the first row reports 1.
                actionRequest.actionRequestMethod(getActivity(), "id", pid, 2, position + 1, 2, "/home/index");
                startActivity(intent);

            }
        });
    }

    private void initViews(View view) {
        mAllPlatformList = view.findViewById(R.id.allPlatform_listview);
        mNetError = view.findViewById(R.id.myaccount_include);
        refreshLayout = view.findViewById(R.id.invitation_refresh01);
        gif = view.findViewById(R.id.invitation_iv03);
        mLoading = view.findViewById(R.id.invitation_loading);
        platNetError = view.findViewById(R.id.platform_net_error);
        GlideApp.with(this).asGif().load(R.mipmap.loading).into(gif);

        // Created once and handed to the adapter; every later update changes this same list.
        listBeans = new ArrayList<>();
        platformAdapter = new PlatformAdapter(getActivity(), listBeans);
        mAllPlatformList.setAdapter(platformAdapter);
    }

    private void initEvent() {

        getPlatformRequest = new GetPlatformRequest();
        // The first load runs with page still at 1, so its result replaces the empty list and can
        // show the empty-state view.
        getPlatformRequest.getPlatformListMethod(getActivity(), "7", page, pagesize, this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    }

    @Override
    public void getPlatformListSuccess(List<LoansListBody.DataBean.ProductBean> productBeans) {
        mNetError.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mAllPlatformList.setVisibility(View.VISIBLE);
        // The first page shows the empty-state view only when it is empty, and clears the list.
        if (page == 1) {
            platNetError.setVisibility(productBeans.size() == 0 ? View.VISIBLE : View.GONE);
            listBeans.clear();
        }
        listBeans.addAll(productBeans);
        // The adapter is notified when the list was cleared or items arrived.
        if (page == 1 || productBeans.size() > 0) {
            platformAdapter.notifyDataSetChanged();
        }
        // Both finish calls are made whichever gesture started the load, so neither indicator is
        // left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();


    }

    @Override
    public void getPlatformListFailure() {
        // Rolls the page back so the next load-more asks for the same page again; for example, a
        // failed page 3 leaves page at 2, and the retry increments it back to 3. Page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(getActivity(), "网络异常，请稍后重试");
        // On failure the whole list is hidden behind the network error view, even when earlier
        // pages had loaded.
        mNetError.setVisibility(View.VISIBLE);
        mAllPlatformList.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }
}
