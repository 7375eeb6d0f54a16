/*
 * Feeds a ListView with product rows taken from a list it shares with its caller, so changes the
 * caller makes to that list show up after notifyDataSetChanged. getView reuses recycled row views
 * through a holder kept in each view's tag. It then loads the product logo with Glide and fills
 * the text fields from the product at that position.
 */
package com.jalrotro.dsx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.activity.MyApplication;
import com.jalrotro.dsx.beans.LoansListBody;
import com.jalrotro.dsx.utils.GlideRoundTransform;
import com.jalrotro.dsx.view.GlideApp;
import com.jalrotro.dsx.view.ImageViewPlus;

import java.util.List;

public class PlatformAdapter extends BaseAdapter {

    private Context context;
    private List<LoansListBody.DataBean.ProductBean> dataList;
    /**
     * Overwritten on every getView call, so it is only meaningful during the current call and
     * never describes any other row.
     */
    private AllPlatformHolder holder;

    public PlatformAdapter(Context context, List<LoansListBody.DataBean.ProductBean> listBeans) {
        // Kept by reference, not copied, so the adapter always reflects the caller's current
        // contents of this list.
        this.dataList = listBeans;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Counts whatever the shared list holds at the moment of the call; an empty list gives
        // zero rows.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // earlier in the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available; the row is inflated once and its child
        // lookups are cached in the tag, so later calls with that view skip findViewById.
        if (view == null) {
            holder = new AllPlatformHolder();
            view = LayoutInflater.from(context).inflate(R.layout.platform_item, null);
            holder.mHeader = view.findViewById(R.id.loans_lab);
            holder.mName = view.findViewById(R.id.loans_name);
            holder.mTip = view.findViewById(R.id.text_money);
            holder.mLimit = view.findViewById(R.id.allPlatform_money);
            holder.mDeadLine = view.findViewById(R.id.limit);
            holder.mInterest = view.findViewById(R.id.interest_tv);

            view.setTag(holder);
        } else {
            holder = (AllPlatformHolder) view.getTag();
        }
        LoansListBody.DataBean.ProductBean productBean = dataList.get(i);
        // The product's logo path is appended to the shared image base URL to form the address
        // Glide loads.
        String imageUrl = MyApplication.baseImgUrl + productBean.getLogo();
        GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 10))
                .into(holder.mHeader);
        holder.mName.setText(productBean.getName());
        holder.mLimit.setText(productBean.getMoney_from_to());
        holder.mDeadLine.setText(productBean.getTerm());
        holder.mInterest.setText(productBean.getInterest());
        holder.mTip.setText(productBean.getLabel());

        return view;
    }

    class AllPlatformHolder {
        ImageViewPlus mHeader;
        TextView mName, mTip, mLimit, mDeadLine, mInterest;
    }
}
