/*
 * Guide prompt data held in public fields. Unlike its sibling entities, it is not Serializable.
 */
package com.velralio.android.home.entity;

public class FunctionGuide {
	public int type;
	public String iconUrl;
	/**关闭按钮的说明**/
	public String closeText;
	/**显示文字**/
	public String showText;
	/**共享username key**/
	public String key;
}
