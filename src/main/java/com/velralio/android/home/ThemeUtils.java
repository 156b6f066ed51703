/*
 * Loads density-specific PNG images from the decoration folder of the plugin context's assets and
 * installs them as view backgrounds. Each public method builds an asset path from an area number
 * through getFileName or getPressFileName, decodes it, wraps it in a BitmapDrawable and applies it
 * through setBG. Every method reads RevisionHomeActivity.pluginContext, so that static field must
 * be set before any call.
 */
package com.velralio.android.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 主题工具类
 */
public class ThemeUtils {
	public static class Result {
		public boolean result = false;
		public int sheight = -1;
		public int swidth = -1;
	}
	/**
	 * set背景图片
	 * @param v
	 * @param d
	 */
	private static void setBG(View v, Drawable d) {
		// setBackground exists only from API 16, so older versions fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			v.setBackground(d);
		} else {
			v.setBackgroundDrawable(d);
		}
	}
	/**
	 * @Description: 设置button背景图片（含按下状态）
	 */
	public static void setButtonTheme(View v, Resources res, int area) {
		// Both the normal and pressed images must load before the view is changed; if either asset
		// cannot be opened, the exception is swallowed and the view keeps its background and
		// listener.
		try {
			InputStream input = RevisionHomeActivity.pluginContext.getAssets()
					.open(getFileName(area));
			final Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			final BitmapDrawable drawable = new BitmapDrawable(res, bitmap);

			input = RevisionHomeActivity.pluginContext.getAssets().open(
					getPressFileName(area));
			final Bitmap bitmapp = BitmapFactory.decodeStream(input);
			input.close();
			final BitmapDrawable drawablep = new BitmapDrawable(res, bitmapp);

			if (v != null && drawable != null && drawablep != null) {
				v.setVisibility(View.VISIBLE);
				// The listener shows the pressed drawable on ACTION_DOWN and restores the normal
				// one on ACTION_UP or ACTION_CANCEL, so a gesture cancelled by a parent does not
				// leave the button pressed.
				v.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							setBG(v, drawablep);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							setBG(v, drawable);
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							setBG(v, drawable);
						}
						// Returning false leaves the event unconsumed, so the view's own click and
						// press handling still runs.
						return false;
					}
				});
				setBG(v, drawable);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * @Description: 主题，设置view背景图
	 * @return 是否设置成功
	 */
	public static boolean setTheme(View v, Resources res, int area) {
		// Becomes true only after the background is applied; an asset that cannot be opened yields
		// false.
		boolean result = false;
		try {
			InputStream input = RevisionHomeActivity.pluginContext.getAssets()
					.open(getFileName(area));
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
			if (v != null && drawable != null) {
				v.setVisibility(View.VISIBLE);
				setBG(v, drawable);
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * @Description: 设置背景 截取图片底部与目标宽高比一致的部分
	 * @return 是否设置成功
	 */
	public static boolean setTheme(View v , int area, int bgwidth, int bgheight) {
		boolean result = false;
		try {
			InputStream input = RevisionHomeActivity.pluginContext.getAssets()
					.open(getFileName(area));
			Bitmap b = BitmapFactory.decodeStream(input);
			input.close();
			// Scale maps the target width onto the image width and hscale is the matching image
			// height: a 720x1600 image for a 360x640 target gives scale 2.0 and hscale 1280,
			// keeping rows 320 to 1599.
			float scale = (float) b.getWidth()/bgwidth;
			float hscale = scale * bgheight;
			// If the target is proportionally taller than the image, the start row goes negative,
			// createBitmap throws and the method returns false.
			Bitmap bitmap = Bitmap.createBitmap(b,0,b.getHeight()-(int)hscale,b.getWidth(),(int)hscale);
			BitmapDrawable drawable = new BitmapDrawable(RevisionHomeActivity.pluginContext.getResources(), bitmap);
			if (v != null && drawable != null) {
				v.setVisibility(View.VISIBLE);
				setBG(v, drawable);
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * @Description: 判断插件里面有没有这个文件
	 */
	public static boolean isHasThisArea(int area) {
		// Only the normal file name for the current density is matched, so a pressed image is not
		// checked; an IOException leaves the result false.
		boolean result = false;
		try {
			String[] items = RevisionHomeActivity.pluginContext.getAssets()
					.list(getFilePath());
			for (String i : items) {
				if (i.equals(getAreaName(area))) {
					result = true;
					break;
				}
			}
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * @Description: 获取路径
	 */
	private static String getFilePath() {
			return "decoration";
	}

	/**
	 * @Description: 按屏幕密度获取文件名
	 */
	private static String getAreaName(int area, boolean isPress) {
		String filename = "";
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		String p = "";
		if (isPress) {
			p = "p";
		}

		// Only high, xhigh and xxhigh densities get their own file; any other density uses the
		// hdpi image. For example, area 3 pressed on an xhdpi screen gives a3p_xhdpi.png.
		switch (dm.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:
			filename = "a" + area + p + "_hdpi.png";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			filename = "a" + area + p + "_xhdpi.png";
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			filename = "a" + area + p + "_xxhdpi.png";
			break;
		default:
			filename = "a" + area + p + "_hdpi.png";
			break;
		}
		return filename;
	}

	/**
	 * @Description: 获取文件名
	 */
	private static String getAreaName(int area) {
		return getAreaName(area, false);
	}

	/**
	 * @Description: 获取文件的资源路径
	 */
	private static String getFileName(int area) {
		// Paths are relative to the assets root, such as decoration/a3_hdpi.png.
		return getFilePath() + "/" + getAreaName(area);
	}

	/**
	 * @Description: 获取按下状态文件的资源路径
	 */
	private static String getPressFileName(int area) {
		return getFilePath() + "/" + getAreaName(area, true);
	}
}
