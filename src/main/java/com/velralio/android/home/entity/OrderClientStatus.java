/*
 * Carries one reservation's client status text, its description, a time string and an operation
 * code that tells the client what to do next.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class OrderClientStatus implements Serializable{
	  public int reserNo;
      public String clientStatus; //订单调整说明,用于前台订单列表显示，如：订单保留至20:00（或24:00）
      public String promiseTime; //时间（临时）
      public int clientOperate; //客户端操作调整(1:需要调整状态,客户端重新调用受理单接口,2:执行倒计时操作,到0的时候需要调整一下按钮状态..)
      public String clientStatusDes;
}
