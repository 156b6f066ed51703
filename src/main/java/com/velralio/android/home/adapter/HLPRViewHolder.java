package com.velralio.android.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * Row holder of the home price-range list: finds the row's views by id once, and reports a tap on
 * the row with its position.
 */
public class HLPRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnHotelListPirceRangeItemClickListener {
        void onItemClick(View v, int position);
    }

    private final SparseArray<CheckedTextView> mViews = new SparseArray<CheckedTextView>();
    private OnHotelListPirceRangeItemClickListener mListener;

    public HLPRViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public static HLPRViewHolder createViewHolder(View itemView) {
        return new HLPRViewHolder(itemView);
    }

    public CheckedTextView getView(int viewId) {
        CheckedTextView view = mViews.get(viewId);
        if (view == null) {
            view = (CheckedTextView) itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setOnItemClickListener(OnHotelListPirceRangeItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * A tap on a row that is no longer bound (no adapter position) is dropped.
     */
    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(v, position);
        }
    }
}
