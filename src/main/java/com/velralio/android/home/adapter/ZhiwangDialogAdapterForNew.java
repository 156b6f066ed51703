/*
 * Lists hongbao (red-envelope) offers in a dialog. Each row shows either a "newest" style with the
 * highest discount or the regular style with a price and a type name, chosen by the item's
 * recharge type. Rows are display-only: isEnabled returns false for every position. The inflater
 * and the layout both come from the static RevisionHomeActivity.pluginContext, which must be set
 * before this adapter is built or used.
 */
package com.velralio.android.home.adapter;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.ActivityHongBaoDetail;

import java.util.ArrayList;

public class ZhiwangDialogAdapterForNew extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private ArrayList<ActivityHongBaoDetail> mHongbaoList;

    public ZhiwangDialogAdapterForNew(ArrayList<ActivityHongBaoDetail> list) {
        if (mLayoutInflater == null) {
            // The inflater is taken from the plugin context, so the row layout inflates against
            // the plugin's resources.
            mLayoutInflater = RevisionHomeActivity.pluginContext.getInflater();
        }
        // A null list becomes an empty list, so getCount, getItem and getView never deal with
        // null.
        mHongbaoList = list != null ? list : new ArrayList<ActivityHongBaoDetail>();
    }

    @Override
    public int getCount() {
        return mHongbaoList.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes rows non-clickable and non-selectable in the
        // dialog's list.
        return false;
    }

    @Override
    public Object getItem(int position) {
        return mHongbaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            XmlResourceParser parser = RevisionHomeActivity.pluginContext.getResources()
                    .getLayout(R.layout.zhiwang_hongbao_item);
            // The try/finally closes the parser even if inflation throws.
            try {
                convertView = mLayoutInflater.inflate(parser, null);
            } finally {
                parser.close();
            }
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_zhichong_item_name);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_zhichong_item_price);
            holder.viewNew = (TextView) convertView.findViewById(R.id.view_zhichong_item_new);
            holder.viewSub = convertView.findViewById(R.id.view_zhichong_item_sub);
            holder.viewPrice = convertView.findViewById(R.id.view_zhichong_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置数据
        ActivityHongBaoDetail detail = mHongbaoList.get(position);
        // Recharge type -1 switches the row to the "new" style: the price area is hidden and the
        // face value is shown in the name text. The (int) cast truncates, so a face value of 50.9
        // shows as "最高优惠￥50".
        if (detail.getRechargeType() == -1) { // 标记为最新的产品
            holder.viewNew.setVisibility(View.VISIBLE);
            holder.viewPrice.setVisibility(View.GONE);
            holder.txtName.setText("最高优惠￥" + (int) detail.getFaceValue());
            holder.viewSub.setVisibility(View.VISIBLE);
        } else { // 显示原来的样式
            holder.viewNew.setVisibility(View.GONE);
            holder.viewPrice.setVisibility(View.VISIBLE);
            // The same truncation applies to the regular style: a face value of 30.5 shows as
            // "30".
            holder.txtPrice.setText("" + (int) detail.getFaceValue());
            holder.txtName.setText(detail.getRechargeTypeName());
            holder.viewSub.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView viewNew;

        public TextView txtName;

        public TextView txtPrice;

        public View viewSub;

        public View viewPrice;
    }
}
