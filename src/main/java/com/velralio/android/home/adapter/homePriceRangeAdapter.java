/*
 * Shows price ranges in a RecyclerView and checks the row whose minimum and maximum prices match
 * the current selection. The adapter registers itself as each holder's click listener, then
 * forwards every click to the listener set from outside, together with the PriceRangeData at that
 * position. Changing the selection with setCheckedPriceRange rebinds every row.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velralio.android.home.R;
import com.velralio.android.home.hotel.entity.PriceRangeData;

import java.util.List;

public class homePriceRangeAdapter extends RecyclerView.Adapter<HLPRViewHolder>
        implements HLPRViewHolder.OnHotelListPirceRangeItemClickListener {
    private List<PriceRangeData> mPriceRangeDataList;
    private OnHotelListPirceRangeItemClickListener mItemClickListener;
    private PriceRangeData mPriceRange;

    private Context mContext;

    public void setCheckedPriceRange(PriceRangeData priceRange) {
        // Calls notifyDataSetChanged because any row may gain or lose its check mark.
        this.mPriceRange = priceRange;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnHotelListPirceRangeItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public homePriceRangeAdapter(Context context, List<PriceRangeData> priceRangeDataList,
            PriceRangeData priceRange) {
        this.mPriceRangeDataList = priceRangeDataList;
        this.mPriceRange = priceRange;
        this.mContext = context;
    }

    @Override
    public HLPRViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 由布局产生item项的视图
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.home_price_range_item, viewGroup, false);
        HLPRViewHolder holder = HLPRViewHolder.createViewHolder(view);
        // Each holder reports clicks to this adapter, which adds the clicked item's data in
        // onItemClick.
        holder.setOnItemClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(HLPRViewHolder holder, int position) {

        // When the list is null, getItemCount returns 0, so this method is never reached with a
        // null list. A null element skips binding, and the recycled view keeps its previous text
        // and check state.
        final PriceRangeData itemData = mPriceRangeDataList.get(position);
        if (null != itemData) {
            final CheckedTextView priceTv = (CheckedTextView) holder.getView(R.id.home_price_rang_item_tv);
            priceTv.setText(itemData.getPriceRangeTitle());
            priceTv.setGravity(Gravity.CENTER);
            // Background and text color are set on every bind.
            priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.home_price_range_back));
            priceTv.setTextColor(mContext.getResources().getColor(R.color.home_price_range_item_color));
            if (mPriceRange != null) {
                // Both bounds are compared with equals, so the item's min and max prices must be
                // non-null. Example: a selection of 100 to 300 checks only the item whose bounds
                // are also 100 and 300.
                if (itemData.getMinPrice().equals(
                        mPriceRange.getMinPrice())
                        && itemData.getMaxPrice().equals(
                                mPriceRange.getMaxPrice())) {
                    priceTv.setChecked(true);
                } else {
                    priceTv.setChecked(false);
                }
            } else {
                priceTv.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPriceRangeDataList != null ? mPriceRangeDataList.size() : 0;
    }


    public interface OnHotelListPirceRangeItemClickListener {
        void onItemClick(View v, int position, PriceRangeData priceRange);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Clicks are ignored until setOnItemClickListener has been called. The position is used to
        // look up the data passed on with the click.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(v, position, mPriceRangeDataList.get(position));
        }
    }
}
