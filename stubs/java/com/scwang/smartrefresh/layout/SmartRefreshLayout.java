/* Stand-in for SmartRefreshLayout 1.0.x: a pull down at the content's top refreshes, a pull up at its end loads more. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private View header = new View(getContext());
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header.setVisibility(GONE);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Takes a ClassicsHeader here; the library accepts any RefreshHeader.
     */
    @Override
    public void setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hides the header at once; the library instead animates it closed.
     */
    @Override
    public void finishRefresh() {
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on release once the pull passes the touch slop, where the library needs the header
        // dragged past its trigger height.
        int pull = event.getActionMasked() == MotionEvent.ACTION_UP ? pull(event) : 0;
        if (pull > 0 && refreshListener != null && header.getVisibility() != VISIBLE) {
            header.setVisibility(VISIBLE);
            refreshListener.onRefresh(this);
        } else if (pull < 0 && loadmoreListener != null && !loading) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    /** 1 for a pull down with the content at its top, -1 for a pull up at its end, else 0. */
    private int pull(MotionEvent event) {
        float dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && !canScroll(getChildAt(0), -1)) {
            return 1;
        }
        return dy < -slop && !canScroll(getChildAt(0), 1) ? -1 : 0;
    }

    private static boolean canScroll(View view, int direction) {
        boolean can = view.canScrollVertically(direction);
        for (int i = 0; !can && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            can = canScroll(((ViewGroup) view).getChildAt(i), direction);
        }
        return can;
    }
}
