/*
 * Builds a discovery screen with a banner header above a four-column grid: two fixed shortcut
 * cells come first, then the products. initEvent sends the banner request and the product request
 * (page 1, size 30), and each reply rebuilds its own part. A banner reply appends to datalist and
 * restarts the banner, while a product reply prepends two null slots, appends to data and installs
 * a fresh ThornGridAdapter wrapped with the header. Pull-to-refresh sends both requests again and
 * swaps in new empty lists for the replies to fill. Taps on the two fixed cells switch the host
 * activity's tab; other taps open the details screen.
 */
package com.jalrotro.dsx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.activity.DetailsActivity;
import com.jalrotro.dsx.activity.HomeActivity;
import com.jalrotro.dsx.activity.MyApplication;
import com.jalrotro.dsx.adapter.ThornGridAdapter;
import com.jalrotro.dsx.adapter.WrapAdapter;
import com.jalrotro.dsx.beans.BannerBody;
import com.jalrotro.dsx.beans.LoansListBody;
import com.jalrotro.dsx.listener.BannerListener;
import com.jalrotro.dsx.listener.PlatformListener;
import com.jalrotro.dsx.request.ActionRequest;
import com.jalrotro.dsx.request.FindRequest;
import com.jalrotro.dsx.request.GetPlatformRequest;
import com.jalrotro.dsx.utils.GlideImageLoader;
import com.jalrotro.dsx.view.GlideApp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FindFragment extends Fragment implements BannerListener, PlatformListener {

    private RecyclerView thornrecy;
    private WrapAdapter wrapAdapter;
    private GridLayoutManager manager;
    private ThornGridAdapter adapter;
    private FindRequest findRequest;
    private GetPlatformRequest getPlatformRequest;
    private ImageView gif;
    private RelativeLayout mLoading;
    private Banner banner;
    private View headview;
    private View mNetError;
    private RefreshLayout refreshLayout;
    private RelativeLayout rl;
    /**
     * Host used for tab switching; onCreateView replaces whatever newInstance set with the
     * fragment's current activity cast to HomeActivity.
     */
    private HomeActivity activity;
    private List<LoansListBody.DataBean.ProductBean> data;
    private List<BannerBody.DataBean.BannerBean> datalist;

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * The fixed grid entries call back into activity to switch tabs; onCreateView sets it too.
     */
    public static FindFragment newInstance(HomeActivity activity) {
        FindFragment fragment = new FindFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = (HomeActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Inflated with no parent because it is later attached as the grid header through
        // WrapAdapter; the banner lives inside it.
        headview = inflater.inflate(R.layout.find_header, null);
        // initViews must come first, since initEvent and the callbacks use refreshLayout, the
        // banner and the loading views it looks up.
        initViews(view);
        initEvent();

        return view;
    }


    /**
     * Runs at start and on every list success, so each load gets a new ThornGridAdapter over the current data
     * list. Taps read that list, as a refresh points data at a new one.
     */
    private void setListener() {
        // Captures the list as it is now, so this handler keeps indexing the list its adapter was
        // built on.
        final List<LoansListBody.DataBean.ProductBean> items = data;
        adapter = new ThornGridAdapter(getActivity(), data);
        adapter.setItemClickListener(new ThornGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position == 0) {
                    // Cells 0 and 1 both select the home tab, passing their own cell index as the
                    // second argument, and then check the home radio button.
                    activity.setIndexSelected(0, 0);
                    activity.radioGroup.check(R.id.homePage);
                } else if (position == 1) {
                    activity.setIndexSelected(0, 1);
                    activity.radioGroup.check(R.id.homePage);

                } else {
                    // items also carries the two null slots, so position here is already a real
                    // product index.
                    String pid = items.get(position).getId();
                    String url = items.get(position).getUrl();
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("PID", pid);
                    startActivity(intent);

                    ActionRequest actionRequest = new ActionRequest();
                    // Sends position + 1; for example, the first product, at position 2, reports
                    // 3.
                    actionRequest.actionRequestMethod(getActivity(), "id", pid, 3, position + 1, 2, "/index/list");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Uses the same arguments as the first load; the lists below are replaced after
                // both requests are sent, and the success callbacks append to whichever lists the
                // fields hold when they run.
                getPlatformRequest.getPlatformListMethod(getActivity(), "7", 1, 30, FindFragment.this);
                findRequest.getBannerPic(getActivity(), FindFragment.this);
                datalist = new ArrayList<>();
                data = new ArrayList<>();

            }
        });
    }

    private void initEvent() {
        findRequest = new FindRequest();
        findRequest.getBannerPic(getActivity(), this);
        getPlatformRequest = new GetPlatformRequest();
        getPlatformRequest.getPlatformListMethod(getActivity(), "7", 1, 30, this);
        datalist = new ArrayList<>();
        data = new ArrayList<>();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Called after data is created, so the first adapter is built over a list rather than
        // null.
        setListener();
    }

    private void initViews(View view) {
        rl = view.findViewById(R.id.find_rl02);
        thornrecy = view.findViewById(R.id.find_ry);
        banner = headview.findViewById(R.id.banner);
        mNetError = view.findViewById(R.id.myaccount_include);
        refreshLayout = view.findViewById(R.id.invitation_refresh01);
        gif = view.findViewById(R.id.invitation_iv03);
        mLoading = view.findViewById(R.id.invitation_loading);
        GlideApp.with(this).asGif().load(R.mipmap.loading).into(gif);
    }

    List<String> bannerdatas;

    @Override
    public void getBannerSuccess(List<BannerBody.DataBean.BannerBean> bannerLists) {
        mNetError.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        // Appends rather than replaces, so a clean banner set depends on datalist having been
        // swapped for an empty list before the reply arrives.
        datalist.addAll(bannerLists);
        setBanner();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void setBanner() {
        bannerdatas = new ArrayList<>();
        // Captured so that clicks index the same list the banner images were built from.
        final List<BannerBody.DataBean.BannerBean> banners = datalist;
        // Image order follows datalist order, so the position a banner click reports matches the
        // entry at that index.
        for (int i = 0; i < datalist.size(); i++) {
            String imageUrl = MyApplication.baseImgUrl + datalist.get(i).getPicture();
            Log.e("AAA", "URL=" + imageUrl);
            bannerdatas.add(imageUrl);
        }
        this.banner.setImageLoader(new GlideImageLoader());
        // 设置图片集合
        this.banner.setImages(bannerdatas);
        this.banner.start();
        this.banner.setDelayTime(3000);
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent bannerIntent = new Intent(getActivity(), DetailsActivity.class);
                // Only the URL extra is set here; unlike product taps, no PID extra is passed.
                bannerIntent.putExtra("URL", banners.get(position).getUrl());

                ActionRequest actionRequest = new ActionRequest();
                actionRequest.actionRequestMethod(getActivity(), position + "1", "productId", 1, 0, 2, "/index/list");

                startActivity(bannerIntent);
            }
        });

    }

    @Override
    public void getBannerFailure() {
        rl.setVisibility(View.GONE);
        mNetError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();


    }

    @Override
    public void getPlatformListSuccess(List<LoansListBody.DataBean.ProductBean> productBeans) {
        mNetError.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        // Placeholders for the two fixed grid entries shown before the products
        productBeans.add(0, null);
        productBeans.add(1, null);
        data.addAll(productBeans);
        // A new layout manager, adapter and wrapper are built on every success instead of
        // notifying the existing adapter.
        manager = new GridLayoutManager(getActivity(), 4);
        thornrecy.setLayoutManager(manager);

        // Must run after data is filled and before the wrapper is built, because the wrapper takes
        // the adapter that this call creates.
        setListener();

        wrapAdapter = new WrapAdapter<ThornGridAdapter>(adapter);
        wrapAdapter.adjustSpanSize(thornrecy);
        wrapAdapter.addHeaderView(headview);

        thornrecy.setAdapter(wrapAdapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();


    }

    @Override
    public void getPlatformListFailure() {
        // A failure of either request hides the whole content area and shows the network error
        // view.
        rl.setVisibility(View.GONE);
        mNetError.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }
}
