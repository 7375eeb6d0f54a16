/* Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a line of text shown while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新…");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFEEEEEE);
    }
}
