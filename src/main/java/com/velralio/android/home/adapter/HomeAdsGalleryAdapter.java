/*
 * Feeds an endlessly scrolling banner gallery from a list of Info items. It reports
 * Integer.MAX_VALUE rows and folds every position back into the list with a modulo. getView
 * inflates one row per recycled view and sizes its image from the display width captured in the
 * constructor. It then loads the picture through the shared image loader, showing a default
 * placeholder. Items whose jump link is "gotoperson" and that carry a PersonalInfo also get a text
 * overlay. addViewByType inflates that overlay and centres it in the row. Its price text is built
 * with a coloured span, and its star codes are mapped to labels by matchStar.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.entity.PersonalInfo;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeAdsGalleryAdapter extends BaseAdapter
{
	protected ImageLoader	m_imageLoader	= ImageLoader.getInstance();
	/**
	 * Kept by reference. When it is null or empty, getItem returns null, getItemId returns 0 and
	 * getView returns an unbound row.
	 */
	private List<Info>	mAdsListForAdapter;
	private LayoutInflater	inflater		= null;

	private DisplayImageOptions	m_options;

	/**
	 * Display width in pixels, read only once in the constructor. Later display changes are not
	 * picked up, so every row height follows the width at construction time.
	 */
	private int			width;
	private Context contextPlugin;

	public HomeAdsGalleryAdapter(List<Info> dataList, Context ctx)
	{
		this.mAdsListForAdapter = dataList;
		this.contextPlugin = ctx;
		WindowManager wm = (WindowManager) contextPlugin.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();

		// The same placeholder drawable is shown for an empty URI and while loading. Images are
		// stretched to the view bounds and cached both in memory and on disk.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(contextPlugin.getResources().getDrawable(R.drawable.top_ads_default))
				.showImageOnLoading(contextPlugin.getResources().getDrawable(R.drawable.top_ads_default)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true).build();

		// A plugin context wrapper supplies its own inflater; any other context falls back to the
		// standard inflater for that context.
		if (ctx instanceof EPluginContextWrapper) {
			inflater = ((EPluginContextWrapper) ctx).getInflater();
		}
		else {
			inflater = LayoutInflater.from(ctx);
		}
	}

	@Override
	public int getCount()
	{
		// The unbounded count lets the gallery scroll indefinitely. The other methods map each
		// position with position % size, so a list of 3 at position 7 uses index 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position)
	{
		Object obj = null;
		if (mAdsListForAdapter == null || mAdsListForAdapter.size() < 1)
		{
			return obj;
		}
		else
		{
			position = position % mAdsListForAdapter.size();
			obj = mAdsListForAdapter.get(position);
			return obj;
		}
	}

	@Override
	public long getItemId(int position)
	{
		long returnId = 0l;
		if (mAdsListForAdapter == null || mAdsListForAdapter.size() < 1)
		{
			return returnId;
		}
		else
		{
			// The id repeats every size positions: with three items, positions 1 and 4 both get id
			// 1.
			returnId = position % mAdsListForAdapter.size();
			return returnId;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			// Layouts are read from contextPlugin's resources and inflated without a parent. The
			// parser is closed once inflation has consumed it.
			XmlResourceParser xmlPullParser=contextPlugin.getResources().getLayout(R.layout.home_ads_item);
			convertView = inflater.inflate(xmlPullParser, null);
			xmlPullParser.close();
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			// The layout params are edited in place before the row is attached. A 1080-pixel
			// display gives 1080 * 464 / 1242 = 403 after integer division.
			ViewGroup.LayoutParams ll = viewHolder.imageView.getLayoutParams();
			// Keep the banner at a 1242:464 aspect ratio
			ll.height = width * 464 / 1242;
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (mAdsListForAdapter == null || mAdsListForAdapter.size() < 1)
		{
			// With no data, the row is returned without any text or image request.
			return convertView;
		}
		Info pb = mAdsListForAdapter.get(position % mAdsListForAdapter.size());
		// Only "gotoperson" items that have a personal-trait record get an overlay; all other
		// items just get the banner image.
		if ("gotoperson".equals(pb.getJumpLink()) && (pb.getPersonaltrait() != null))
		{
			PersonalInfo pi = pb.getPersonaltrait();
			View adv_layer;
			int type = pi.getTemplatetype();
			switch (type)
			{
				// Templates 1 and 3 share one overlay layout and the same three text views. A
				// template value other than 1, 2 or 3 adds no overlay.
				case 1:
				case 3:
					adv_layer = addViewByType(type, convertView);
					TextView tv_adv_price_layer_1 = (TextView) adv_layer.findViewById(R.id.tv_adv_price_layer_1);
					TextView tv_adv_city_layer_1 = (TextView) adv_layer.findViewById(R.id.tv_adv_city_layer_1);
					TextView tv_adv_business_layer_1 = (TextView) adv_layer.findViewById(R.id.tv_adv_business_layer_1);
					SpannableString styledText = null;
					if (type == 1)
					{
						// Take star code "3" and min price "199". The text is the two-character
						// mapped label, the two-character hotel literal, the price, then a
						// two-character suffix. The span then runs from index 4 to 8, colouring
						// "199" and the first suffix character.
						String starcode = matchStar(pi.getStarcode().getValue());
						styledText = new SpannableString(starcode + "酒店" + pi.getMinprice().getValue() + "元起");
						String minPrice = "" + pi.getMinprice().getValue();
						int strIndex_end = starcode.length() + 2 + minPrice.length();
						int strIndex = strIndex_end + 1;
						styledText.setSpan(new ForegroundColorSpan(0xffffc600), starcode.length() + 2, strIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						if (type == 3)
						{
							// The fixed prefix is four characters, so the span always starts at 4.
							// A price of "88" gives the range 4 to 7, which covers the price and
							// one more character.
							styledText = new SpannableString("热门酒店" + pi.getMinprice().getValue() + "元起");
							int strIndex_end = 4 + pi.getMinprice().getValue().length();
							int strIndex = strIndex_end + 1;
							styledText.setSpan(new ForegroundColorSpan(0xffffc600), 4, strIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					tv_adv_price_layer_1.setText(styledText);
					tv_adv_city_layer_1.setText(pi.getCityname().getValue());

					tv_adv_business_layer_1.setText(pi.getAreaname().getValue());

					break;
				case 2:
					// The star label is computed up front with a null guard; matchStar maps null
					// to its default label.
					String starcode = matchStar(pi.getStarcode() != null ? pi.getStarcode().getValue() : null);
					adv_layer = addViewByType(type, convertView);
					// The template-2 layout is looked up with the same view ids as the template-1
					// layout.
					TextView tv_adv_price_layer_3 = (TextView) adv_layer.findViewById(R.id.tv_adv_price_layer_1);
					TextView tv_adv_city_layer_3 = (TextView) adv_layer.findViewById(R.id.tv_adv_city_layer_1);
					SpannableString styledText3 = null;
					// A brand name whose purpose is neither 1 nor 4 takes priority. Otherwise a
					// star code with such a purpose is used. If neither qualifies, styledText3
					// stays null and the price view is given null text.
					if (pi.getBrandname() != null && pi.getBrandname().getPurpose() != 1 && pi.getBrandname().getPurpose() != 4)
					{
						styledText3 = new SpannableString(pi.getBrandname().getValue() + "酒店" + pi.getMinprice().getValue() + "元起");
						int strIndex_end = pi.getBrandname().getValue().length() + 2 + pi.getMinprice().getValue().length();
						int strIndex = strIndex_end + 1;
						styledText3.setSpan(new ForegroundColorSpan(0xffffc600), pi.getBrandname().getValue().length() + 2, strIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					}
					else
					{
						if (pi.getStarcode() != null && pi.getStarcode().getPurpose() != 1 && pi.getStarcode().getPurpose() != 4)
						{
							styledText3 = new SpannableString(starcode + "酒店" + pi.getMinprice().getValue() + "元起");
							String minPrice = "" + pi.getMinprice().getValue();
							int strIndex_end = starcode.length() + 2 + minPrice.length();
							int strIndex = strIndex_end + 1;
							styledText3.setSpan(new ForegroundColorSpan(0xffffc600), starcode.length() + 2, strIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					tv_adv_price_layer_3.setText(styledText3);

					tv_adv_city_layer_3.setText(pi.getCityname().getValue());

					break;
			}
		}
		// The image is requested on every bind, so a recycled row is pointed at this item's
		// picture.
		m_imageLoader.displayImage(pb.getPicUrl(), viewHolder.imageView, m_options);
		// Device-specific delay for the Moto X Pro
		if (Build.MODEL.contains("Moto X Pro"))
		{
			// The sleep runs on the thread that calls getView and adds 100 ms to every bind on
			// matching devices.
			SystemClock.sleep(100);
		}
		return convertView;
	}

	/**
	 * Caches only the banner image; overlay text views are looked up fresh on each bind.
	 */
	private class ViewHolder
	{
		public ImageView	imageView;
	}

	private String matchStar(String star)
	{
		// Any unrecognised code, including null, gives the same default label as "12". Every label
		// returned is two characters long, so the template-1 span always starts at 4.
		String match = "经济";
		if ("12".equals(star))
		{
			match = "经济";
		}
		else if ("3".equals(star))
		{
			match = "三星";
		}
		else if ("4".equals(star))
		{
			match = "四星";
		}
		else if ("5".equals(star))
		{
			match = "五星";
		}
		return match;
	}

	private View addViewByType(int type, View parent)
	{
		View view = null;
		// Types 1 and 3 share one layout and type 2 uses another; any other type leaves view null.
		if (type == 1 || type == 3)
		{
			XmlResourceParser xmlPullParser=contextPlugin.getResources().getLayout(R.layout.home_adv_layer_filter_1);
			view = inflater.inflate(xmlPullParser, null);
			xmlPullParser.close();
		}
		else if (type == 2)
		{
			XmlResourceParser xmlPullParser=contextPlugin.getResources().getLayout(R.layout.home_adv_layer_filter_3);
			view = inflater.inflate(xmlPullParser, null);
			xmlPullParser.close();
		}
		RelativeLayout relativeLayout = null;
		// The overlay is attached only when the row root is a RelativeLayout. Otherwise the
		// inflated view stays detached, though getView still fills its text views.
		if (parent instanceof RelativeLayout)
		{
			relativeLayout = (RelativeLayout) parent;
		}
		if (relativeLayout != null)
		{
			relativeLayout.addView(view);
			// addView without params gives the child the RelativeLayout's default params. That is
			// why this cast holds and the centring rule can be added.
			RelativeLayout.LayoutParams viewlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			viewlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			view.setLayoutParams(viewlp);
		}
		return view;
	}

}
