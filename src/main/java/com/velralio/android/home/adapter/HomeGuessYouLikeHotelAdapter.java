/*
 * Binds HotelListItem records to recommendation rows, using the same setData, getView and
 * ViewHolder flow as the boutique hotel adapter. The inflater comes from the static
 * RevisionHomeActivity.pluginContext, so that context must be set before the adapter is built.
 * initItem loads the picture and fills the name and star label. It shows either a score with its
 * description or a no-review text. It rounds the lowest price, or the coupon-reduced price when
 * enabled, to a whole number. It hides the address line and icon when there is no business-area
 * name.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.elong.Utils;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.home.hotel.entity.HotelListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeGuessYouLikeHotelAdapter extends BaseAdapter {

    /**
     * Never null: the constructor and setData both substitute an empty list for null.
     */
    private List<HotelListItem> mHotelInfos;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private HomeBoutiqueHotelClickListener mClickListener;
    /**
     * When true, rows show the coupon-reduced lowest price instead of the plain lowest price; it
     * is read only inside initItem.
     */
    private boolean IsShowSubCouponPrice;

    public HomeGuessYouLikeHotelAdapter(Context context, HomeBoutiqueHotelClickListener clickListener) {
        mClickListener = clickListener;
        mContext = context;
        if (mLayoutInflater == null) {
            // Layouts still come from the passed context's resources; only the inflater comes from
            // the plugin context.
            mLayoutInflater = RevisionHomeActivity.pluginContext.getInflater();
        }
        mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(context.getResources().getDrawable(R.drawable.top_ads_default))
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.top_ads_default)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        mHotelInfos = new ArrayList<HotelListItem>();
    }

    public void setData(List<HotelListItem> list) {
        mHotelInfos = list;
        if (mHotelInfos == null) {
            mHotelInfos = new ArrayList<HotelListItem>();
        }
        notifyDataSetChanged();
    }
    
    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old price until
     * they are bound again.
     */
    public void setIsShowSubCouponPrice(boolean isShowSubCouponPrice){
        IsShowSubCouponPrice = isShowSubCouponPrice;
    }

    public List<HotelListItem> getData() {
        return mHotelInfos;
    }

    @Override
    public int getCount() {
        return mHotelInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotelInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            XmlResourceParser xmlPullParser = mContext.getResources().getLayout(R.layout.guessyoulike_hotel_item);
            view = mLayoutInflater.inflate(xmlPullParser, null);
            xmlPullParser.close();
            holder.mHotelPictureV = (ImageView) view.findViewById(R.id.hotel_picture);
            holder.mHotelNameV = (TextView) view.findViewById(R.id.hotel_name);
            holder.mHotelPriceV = (TextView) view.findViewById(R.id.hotel_price);
            holder.mHotelLevel = (TextView) view.findViewById(R.id.hotel_star_level);
            holder.mHotelScore = (TextView) view.findViewById(R.id.hotel_score);
            holder.mHotelScoreDesc = (TextView) view.findViewById(R.id.hotel_score_desc);
            holder.mHotelAddress = (TextView) view.findViewById(R.id.hotel_address_desc);
            holder.mHotelIcon = (ImageView) view.findViewById(R.id.hotel_address_icon);

            View shadow = view.findViewById(R.id.hotel_boutique_shadow);
            // Alpha is set only at inflation; recycled rows keep it.
            shadow.setAlpha(0.2f);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For a position past the list end, the recycled row keeps its previous content.
        if (mHotelInfos != null && mHotelInfos.size() > position) {
            initItem(mHotelInfos.get(position), holder);
        }
        return view;
    }

    public class ViewHolder {
        public ImageView mHotelPictureV;
        public TextView mHotelNameV;
        public TextView mHotelPriceV;
        public TextView mHotelLevel;
        public TextView mHotelScore;
        public TextView mHotelScoreDesc;
        public TextView mHotelAddress;
        public ImageView mHotelIcon;
    }

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;

    private void initItem(final HotelListItem hotelInfo, final ViewHolder holder) {
        if (hotelInfo != null) {
            mImageLoader.displayImage(hotelInfo.getPicUrl(), holder.mHotelPictureV, mOptions);
            // Starts from the plain lowest price and switches to the coupon price only when the
            // flag is on.
            double priceWithSubCoupon = hotelInfo.getLowestPrice();
            if(IsShowSubCouponPrice){
                priceWithSubCoupon = hotelInfo.getLowestPriceSubCoupon();
            }
            holder.mHotelNameV.setText(hotelInfo.getHotelName());
            // The star text comes from Utils, using the apartment flag and the new star code.
            String sstar = Utils.getStarLevelByCode(hotelInfo.isApartment(), hotelInfo.getNewStarCode());
            holder.mHotelLevel.setText(sstar);
            // The no-review text is shown when the score or its description is missing, or when
            // the score equals BigDecimal.ZERO. The description view is hidden in that case.
            if (hotelInfo.getCommentScore() == null || hotelInfo.getCommentDes() == null || hotelInfo.getCommentScore().equals(BigDecimal.ZERO)) {
                holder.mHotelScore.setText("暂无点评");
                holder.mHotelScoreDesc.setVisibility(View.GONE);
            } else {
                String score_source = ""+hotelInfo.getCommentScoreString();
                holder.mHotelScore.setText(score_source + "分");
                // Visibility is set in both branches so a recycled row does not keep the previous
                // item's state.
                holder.mHotelScoreDesc.setVisibility(View.VISIBLE);
                holder.mHotelScoreDesc.setText(hotelInfo.getCommentDes());
            }
            // Math.round rounds half up to a long, so 299.5 shows as 300 and 299.4 as 299. The
            // text is the bare number with no currency sign.
            holder.mHotelPriceV.setText("" + Math.round(priceWithSubCoupon));
            // TextUtils.isEmpty treats null and "" alike; either one hides both the address text
            // and its icon.
            if (TextUtils.isEmpty(hotelInfo.getBusinessAreaName())) {
                holder.mHotelAddress.setVisibility(View.GONE);
                holder.mHotelIcon.setVisibility(View.GONE);
            } else {
                holder.mHotelIcon.setVisibility(View.VISIBLE);
                holder.mHotelAddress.setVisibility(View.VISIBLE);
                holder.mHotelAddress.setText(hotelInfo.getBusinessAreaName());
            }
        }
    }

    /**
     * Declares the same callback shape as the boutique adapter's listener interface.
     */
    public interface HomeBoutiqueHotelClickListener {
        void onClickHotelTheme(DiscoveryHotelInfo hotelInfo);
    }
}
