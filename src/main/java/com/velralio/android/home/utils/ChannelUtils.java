/*
 * Reads the package's channel id from PackerNg and treats it as global when it exactly matches an
 * entry of GLOBAL_CHANNELID or starts with "ihotel"; a null or empty channel is never global.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.packer.helper.PackerNg;

/**
 * 处理平台相关数据
 * 
 */
public class ChannelUtils {

	static final String[] GLOBAL_CHANNELID={
		"eg-ihotel-android",
	};
	/**
	 * 获取当前安装包的ChannelId
	 * 
	 */
	public final static String getChannelID(Context context) {
		return PackerNg.getChannel();
	}

	/**
	 * 返回true，代表是国际渠道
	 */
	public static final boolean isGlobalChannel(Context context) {
		String channel = getChannelID(context);
		if (!TextUtils.isEmpty(channel)) {
			//查表法。
			for(String ch : GLOBAL_CHANNELID){
				if (ch != null && ch.equals(channel)) {
					return true;
					}
			}
			if(channel.startsWith("ihotel")){
				//以ihotel开头的渠道
				return true;
			}
		}
		return false;
	}
}
