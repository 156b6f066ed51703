/*
 * Binds a list of DiscoveryHotelInfo records to recycled hotel rows. setData swaps in a
 * caller-supplied list, turning null into an empty list, and triggers a redraw. getView inflates
 * each row once, caches its child views in a ViewHolder and passes them to initItem. initItem
 * loads the picture, fills the name, price, description and theme label, and routes label taps to
 * the HomeBoutiqueHotelClickListener given to the constructor.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.ui.XShapeDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class HomeBoutiqueHotelAdapter extends BaseAdapter {

    /**
     * Never null: the constructor starts it empty and setData replaces null with an empty list.
     * That is why getCount and getItem do no null check.
     */
    private List<DiscoveryHotelInfo> mHotelInfos;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional; taps on the label do nothing while it is null.
     */
    private HomeBoutiqueHotelClickListener mClickListener;

    public HomeBoutiqueHotelAdapter(Context context, HomeBoutiqueHotelClickListener clickListener) {
        mClickListener = clickListener;
        mContext = context;
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        // RGB_565 decodes bitmaps at two bytes per pixel with no alpha channel. The placeholder is
        // the same drawable the ad gallery uses.
        mOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(context.getResources().getDrawable(R.drawable.top_ads_default))
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.top_ads_default)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        mHotelInfos = new ArrayList<DiscoveryHotelInfo>();
    }

    public void setData(List<DiscoveryHotelInfo> list) {
        // The caller's list is shared, not copied. Later changes to it need another
        // notifyDataSetChanged to be reflected reliably.
        mHotelInfos = list;
        if (mHotelInfos == null) {
            mHotelInfos = new ArrayList<DiscoveryHotelInfo>();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter.
     */
    public List<DiscoveryHotelInfo> getData() {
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
            XmlResourceParser xmlPullParser = mContext.getResources().getLayout(R.layout.boutique_hotel_item);
            view = mLayoutInflater.inflate(xmlPullParser, null);
            xmlPullParser.close();
            holder.mHotelPictureV = (ImageView) view.findViewById(R.id.hotel_picture);
            holder.mHotelNameV = (TextView) view.findViewById(R.id.hotel_name);
            holder.mHotelPriceV = (TextView) view.findViewById(R.id.hotel_price);
            holder.mHotelDescriptionV = (TextView) view.findViewById(R.id.hotel_description);
            holder.mHotelThemeV = (TextView) view.findViewById(R.id.hotel_theme);

            View shadow = view.findViewById(R.id.hotel_boutique_shadow);
            // Alpha is set only when the row is inflated; a recycled row keeps it.
            shadow.setAlpha(0.2f);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For a position past the current list end, the recycled row keeps whatever content it
        // showed before.
        if (mHotelInfos != null && mHotelInfos.size() > position) {
            initItem(mHotelInfos.get(position), holder);
        }
        return view;
    }

    /**
     * Holds the row's child views so rebinding avoids repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView mHotelPictureV;
        public TextView mHotelNameV;
        public TextView mHotelPriceV;
        public TextView mHotelDescriptionV;
        public TextView mHotelThemeV;
    }

    /**
     * Declared below the methods, but instance initialisers still run before the constructor body,
     * which then assigns mOptions.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mOptions;

    private void initItem(final DiscoveryHotelInfo hotelInfo, final ViewHolder holder) {
        if (hotelInfo != null) {
            mImageLoader.displayImage(hotelInfo.HotelImg, holder.mHotelPictureV, mOptions);
            holder.mHotelThemeV.setText(hotelInfo.HotelLabel);
            // The tag bitmap is decoded from resources on every bind. It is then combined with the
            // item's label colour to form the theme label background.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.discover_theme_tag);
            XShapeDrawable drawable = new XShapeDrawable(icon, hotelInfo.HotelLabelColor);
            holder.mHotelThemeV.setBackgroundDrawable(drawable);
            holder.mHotelNameV.setText(hotelInfo.HotelName);
            holder.mHotelPriceV.setText(hotelInfo.HotelPrice);
            holder.mHotelDescriptionV.setText(hotelInfo.HotelDesc);

            // A new listener is built on each bind and captures this item, so a recycled row
            // reports the hotel it was last bound to. The null check on mClickListener runs at
            // click time, not at bind time.
            android.view.View.OnClickListener clickHotelTheme = new android.view.View.OnClickListener(){
                public void onClick(final View view){
                    if (mClickListener != null)
                        mClickListener.onClickHotelTheme(hotelInfo);
                }
            };
            holder.mHotelThemeV.setOnClickListener(new OnClickListenerAgent(clickHotelTheme, "com.velralio.android.home"));
        }
    }

    /**
     * Callback for taps on a row's theme label, receiving that row's record.
     */
    public interface HomeBoutiqueHotelClickListener {
        void onClickHotelTheme(DiscoveryHotelInfo hotelInfo);
    }
}
