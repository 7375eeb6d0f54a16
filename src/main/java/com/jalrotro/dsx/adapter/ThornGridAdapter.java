/*
 * Binds a grid whose first two cells are fixed entries with built-in titles and icons, while every
 * later cell shows a product name and logo from the shared list. Clicks route through the adapter
 * itself: each item view stores its bound position in its tag, and onClick forwards that position
 * to the registered listener.
 */
package com.jalrotro.dsx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.dsx.R;
import com.jalrotro.dsx.activity.MyApplication;
import com.jalrotro.dsx.beans.LoansListBody;
import com.jalrotro.dsx.utils.GlideRoundTransform;
import com.jalrotro.dsx.view.GlideApp;

import java.util.List;

public class ThornGridAdapter extends RecyclerView.Adapter<ThornGridAdapter.ThornHodler> implements View.OnClickListener {

    private Context context;
    private List<LoansListBody.DataBean.ProductBean> lists;
    private OnItemClickListener mItemClickListener;


    public ThornGridAdapter(Context context, List<LoansListBody.DataBean.ProductBean> picture) {
        this.context = context;
        this.lists = picture;
    }


    /**
     * Can be set or replaced at any time, because onClick reads the field on each tap.
     */
    public void setItemClickListener(final OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ThornHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridlist_item, null);
        // Every inflated cell gets this adapter as its click listener, so one handler serves all
        // cells.
        view.setOnClickListener(this);
        return new ThornHodler(view);

    }


    @Override
    public void onBindViewHolder(ThornHodler holder, int i) {
        // Set on every bind rather than at creation, because recycled views move to new positions;
        // onClick reads this value back.
        holder.itemView.setTag(i);
        // Positions 0 and 1 never read lists, so those entries may be null; from position 2 on,
        // the list index equals the adapter position.
        if (i == 0) {
            holder.albumTitle.setText("热门推荐");
            holder.albumFace.setImageResource(R.mipmap.hot);
        } else if (i == 1) {
            holder.albumTitle.setText("新上平台");
            holder.albumFace.setImageResource(R.mipmap.find);
        } else {
            LoansListBody.DataBean.ProductBean dataBean = lists.get(i);
            String imageUrl = MyApplication.baseImgUrl + dataBean.getLogo();
            holder.albumTitle.setText(dataBean.getName());
            GlideApp.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, 10))
                    .into(holder.albumFace);
        }
    }

    @Override
    public int getItemCount() {

        // Counts the whole list, placeholders included; for example, two placeholder slots plus 5
        // products give 7 cells.
        return lists.size();
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag holds the Integer set in onBindViewHolder and is unboxed here; with no
            // listener set, a tap does nothing.
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }


    public class ThornHodler extends RecyclerView.ViewHolder {
        ImageView albumFace;
        TextView albumTitle;

        public ThornHodler(View itemView) {
            super(itemView);
            albumFace = itemView.findViewById(R.id.list_img);
            albumTitle = itemView.findViewById(R.id.list_title);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
