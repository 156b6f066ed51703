/*
 * Feeds a horizontal home-screen list of hotel orders. getView inflates or reuses a row, sizes it
 * by its position, binds the order fields and then attaches click handlers that forward to the
 * fragment's listener. A row that shows a payment countdown gets a HotelPayCountDownTimer, stored
 * in payCountDownTimerMap under that row's tip view, so a recycled row can cancel its old timer
 * before it is rebound. Transfer (resale) status can override the status text and color sent by
 * the server. cancelAndClearCountDownTimer stops every stored timer and empties the map.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dp.android.elong.Utils;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.entity.HomepageOrderListDetailResp;
import com.velralio.android.home.fragment.HomeOrderFastOperateFragment;
import com.velralio.android.home.hotel.utils.HotelPayCountDownTimer;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.ui.HorizontalListView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.android.home.utils.NetUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页：订单快速操作适配器
 * 
 */
public class HomeOrderFastOperateAdapter extends BaseAdapter {

    /**
     * Action codes compared against each order's BtnType in the action button's click handler; a
     * BtnType outside 0 to 4 makes the button do nothing.
     */
    private static final int ORDER_ACTION_GO_PAY = 0; // 立即支付
    private static final int ORDER_ACTION_GO_URGE = 1; // 催确认
    private static final int ORDER_ACTION_GO_DETAIL = 2; // 查看详情
    private static final int ORDER_ACTION_GO_VOUCH = 3; // 确认担保
    private static final int ORDER_ACTION_GO_COMMENT = 4; // 去点评

    /**
     * Compared against OrderType, not BtnType; it shares the value 4 with ORDER_ACTION_GO_COMMENT
     * but belongs to a different field.
     */
    private static final int ORDER_TYPE_COMMENT = 4; // 点评

    private LayoutInflater inflater;
    private List<HomepageOrderListDetailResp> vaildOrderList;

    private HomeOrderFastOperateFragment.OrderFastOperateListenerImpl operateListener;
    private Context context;

    /**
     * Values of resellInfo.statusId; only these two let the transfer status replace the normal
     * order status.
     */
    private static final int ORDER_TRANSFER_ING = 1; // 转让中
    private static final int ORDER_TRANSFER_SUCCESS = 2; // 转让成功

    /**
     * Keyed by each row's orderStateTip view, so one recycled row view holds at most one timer,
     * and rebinding that row replaces the entry instead of adding a new one.
     */
    private HashMap<View, HotelPayCountDownTimer> payCountDownTimerMap; // 订单状态栏的计时器

    public HomeOrderFastOperateAdapter(
            List<HomepageOrderListDetailResp> vaildOrderList, Context context,
            HomeOrderFastOperateFragment.OrderFastOperateListenerImpl operateListener) {
        super();
        this.vaildOrderList = vaildOrderList;
        this.context = context;
        this.operateListener = operateListener;

        // A plugin context supplies its own inflater, so plugin layouts resolve against the
        // plugin's resources; any other context uses the standard inflater.
        if (context instanceof EPluginContextWrapper) {
            EPluginContextWrapper contextWrapper = (EPluginContextWrapper) context;
            inflater = contextWrapper.getInflater();
        } else {
            inflater = LayoutInflater.from(context);
        }

        payCountDownTimerMap = new HashMap<View, HotelPayCountDownTimer>();
    }

    /**
     * Callbacks keyed by order id. onCommentOrder is the one that receives the whole order item.
     * In this adapter, onOrderDetail gets isGotoDetail false from a tap on the info area and true
     * from the detail action button.
     */
    public interface OrderFastOperateListener {
        public void onPay(long orderId);

        public void onOrderDetail(long orderId, int OrderType, boolean isGotoDetail);

        public void onVouch(long orderId);

        public void onUrgeOrder(long orderId);

        public void onCommentOrder(HomepageOrderListDetailResp orderItem);

        public void onIgnoreComment(long orderId);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also stops getView from binding any data.
        return vaildOrderList == null ? 0 : vaildOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return vaildOrderList == null ? null : vaildOrderList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The layout is inflated from an XmlResourceParser taken from the context's resources and
        // passed to the inflater chosen in the constructor; the parser is closed once the view
        // exists.
        if (null == convertView) {
            XmlResourceParser parser = context.getResources().getLayout(R.layout.home_order_fast_operate_item);
            convertView = inflater.inflate(parser, null);
            parser.close();

            holder = new ViewHolder();
            holder.orderState = (TextView) convertView.findViewById(R.id.home_fast_operate_order_state);
            // The status text's colors are captured once, at inflation, so bindDataToView can
            // restore them after a transfer color has been applied to a reused row.
            holder.orderStateDefaultColors = holder.orderState.getTextColors();
            holder.orderStateTip = (TextView) convertView
                    .findViewById(R.id.home_fast_operate_order_state_tip);
            holder.roomName = (TextView) convertView
                    .findViewById(R.id.home_fast_operate_order_roomname);
            holder.checkInOutDate = (TextView) convertView
                    .findViewById(R.id.home_fast_operate_order_checkin_out_date);
            holder.checkInNights = (TextView) convertView
                    .findViewById(R.id.home_fast_operate_order_checkin_nights);
            holder.orderAction = (TextView) convertView.findViewById(R.id.home_fast_operate_order_action);
            holder.orderSecondAction = (TextView) convertView
                    .findViewById(R.id.home_fast_operate_order_second_action);
            holder.orderActionDivider = (View) convertView
                    .findViewById(R.id.home_fast_operate_order_action_vertical_devider);
            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.home_fast_operate_order_root_layout);
            holder.orderDividerLeft = (View) convertView
                    .findViewById(R.id.home_fast_operate_order_divider_left);
            holder.orderDividerRight = (View) convertView
                    .findViewById(R.id.home_fast_operate_order_divider_right);
            holder.orderInfoArea = (LinearLayout) convertView
                    .findViewById(R.id.home_fast_operate_order_info_area);
            holder.img = (ImageView) convertView.findViewById(R.id.home_fast_operate_order_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sizing, binding and listeners run only when the list has orders; otherwise the row is
        // returned unbound.
        if (getCount() != 0) {
            // 为Item设置对应宽度
            setListItemWidth(holder, position);

            // 获得对应positon的订单对象
            HomepageOrderListDetailResp itemOrderData = vaildOrderList.get(position);

            // 将Item数据绑定到对应view
            bindDataToView(holder, itemOrderData);

            // 设置点击监听
            setListenerForView(holder, itemOrderData);
        }

        return convertView;
    }

    /**
     * 为每个Item设置对应宽度 X Y 轴处的分割线显示
     * 
     * @param holder
     */
    private void setListItemWidth(ViewHolder holder, int position) {
        // Example with a 1080 px screen, where 16 dp converts to 48 px and 24 dp to 72 px: a
        // single order is 1080 px wide, the first of several is 1032 px and each later one is 1008
        // px. Later items also hide their left divider.
        int itemWidth = 0;
        if (getCount() == 1) {
            // 只有一个订单时：占满屏幕宽度
            itemWidth = Utils.getScreenWidth(context);
            holder.orderDividerLeft.setVisibility(View.VISIBLE);
            holder.orderDividerRight.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            // 第一个订单：屏幕宽度减去16dp
            itemWidth = Utils.getScreenWidth(context) - Utils.dip2px(context, 16);
            holder.orderDividerLeft.setVisibility(View.VISIBLE);
            holder.orderDividerRight.setVisibility(View.VISIBLE);
        } else {
            // 其余订单：屏幕宽度减去24dp，隐藏左侧分割线
            itemWidth = Utils.getScreenWidth(context) - Utils.dip2px(context, 24);
            holder.orderDividerLeft.setVisibility(View.GONE);
            holder.orderDividerRight.setVisibility(View.VISIBLE);
        }

        // The params are HorizontalListView's own type, with a fixed width and a height that wraps
        // content.
        HorizontalListView.LayoutParams llp = new HorizontalListView.LayoutParams(itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rootLayout.setLayoutParams(llp);
    }

    private void bindDataToView(ViewHolder holder, HomepageOrderListDetailResp orderItemData) {
        // 订单状态
        if (!HotelUtils.isEmptyString(orderItemData.ClientStatusDes)) {
            holder.orderState.setText(orderItemData.ClientStatusDes);
        } else {
            holder.orderState.setText("");
        }

        // Resets the color before coverOriginalStateByTransfer runs, so a transfer color left on a
        // recycled row does not carry over to an order that has no transfer.
        holder.orderState.setTextColor(holder.orderStateDefaultColors);

        // 覆盖转让订单状态
        coverOriginalStateByTransfer(holder, orderItemData);

        // 订单分类type：点评 or 行程
        if (orderItemData.OrderType.shortValue() == ORDER_TYPE_COMMENT) {
            holder.img.setImageResource(R.drawable.home_hotel_uncomment_icon);
            holder.orderActionDivider.setVisibility(View.VISIBLE);
            holder.orderSecondAction.setVisibility(View.VISIBLE);
        } else {
            holder.img.setImageResource(R.drawable.home_hotel_untrip_icon);
            holder.orderActionDivider.setVisibility(View.GONE);
            holder.orderSecondAction.setVisibility(View.GONE);
        }

        // 取消对应状态栏的状态变化计时器
        if (payCountDownTimerMap != null && payCountDownTimerMap.get(holder.orderStateTip) != null) {
            payCountDownTimerMap.get(holder.orderStateTip).cancel();
        }

        // 更新状态栏计时器及描述文字
        if (!HotelUtils.isEmptyString(orderItemData.countDownTips)) {
            // 订单状态栏倒计时处理
            setOrderPayCountDownTimer(holder, orderItemData);
        } else if (!HotelUtils.isEmptyString(orderItemData.Tips)) {
            // 非倒计时状态描述，直接显示
            holder.orderStateTip.setText(orderItemData.Tips);
        } else {
            holder.orderStateTip.setText("");
        }

        holder.roomName.setText(orderItemData.HotelName);

        // 入住时间
        String checkInOut = null;
        // With CheckInDate "X" and an empty CheckOutDate the text is "X入住"; with a CheckOutDate
        // "Y" it is "X入住/Y离店".
        if (HotelUtils.isEmptyString(orderItemData.CheckOutDate)) {
            checkInOut = orderItemData.CheckInDate + "入住";
        } else {
            checkInOut = orderItemData.CheckInDate + "入住/" + orderItemData.CheckOutDate + "离店";
        }

        holder.checkInOutDate.setText(checkInOut);

        // 总晚数
        if (orderItemData.NightCount != 0) {
            holder.checkInNights.setText(orderItemData.NightCount + "晚");
        } else {
            holder.checkInNights.setText("");
        }

        // 操作项名称
        holder.orderAction.setText(orderItemData.BtnName);
    }

    /**
     * 设置订单状态栏的计时器信息及描述信息
     * 
     * @param holder
     * @param orderItemData
     */
    private void setOrderPayCountDownTimer(ViewHolder holder, HomepageOrderListDetailResp orderItemData) {
        // 状态栏描述文字
        final String countDownTip = orderItemData.countDownTips;

        // 订单剩余支付毫秒数
        final long leftTime = orderItemData.countDown
                - (SystemClock.elapsedRealtime() - orderItemData.orderParseTime);

        // 更新前得到对应计时器的引用，若存在则停止
        HotelPayCountDownTimer payCountDownTimer = payCountDownTimerMap.get(holder.orderStateTip);
        // Also cancelled here because this method starts a fresh timer for the same tip view.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }

        // 创建计时器并启动
        final ViewHolder tempHolder = holder;

        // Remaining time is countDown minus the time elapsed since orderParseTime, both on the
        // elapsedRealtime clock. Example: with countDown 600000 ms and parsing done 120000 ms ago,
        // the timer starts at 480000 ms and ticks every 1000 ms.
        HotelPayCountDownTimer newPayCountDownTimer = (HotelPayCountDownTimer) new HotelPayCountDownTimer(
                leftTime, 1000, new HotelPayCountDownTimer.PayCountDownListener() {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 描述文字 + 计时器状态结合
                        String formatTime = HotelUtils.formatMillisecond("mm分ss秒", millisUntilFinished);
                        // Fills the first "%s" placeholder with the remaining time in the "mm分ss秒"
                        // pattern. Example: a tip of "剩余%s" with 125000 ms left reads "剩余02分05秒".
                        tempHolder.orderStateTip.setText(countDownTip.replace("%s", formatTime));
                    }

                    @Override
                    public void onFinish() {
                        // 描述文字 + "00分00秒"
                        tempHolder.orderStateTip.setText(countDownTip.replace("%s", "00分00秒"));
                    }
                }).start();

        // 加入计时器状态集合中，以便取消
        payCountDownTimerMap.put(holder.orderStateTip, newPayCountDownTimer);
    }

    /**
     * 状态栏计时器资源处理：取消并清空所有计时器
     */
    public void cancelAndClearCountDownTimer() {
        // Afterward a timer exists again only once getView binds an order that has countDownTips.
        if (payCountDownTimerMap != null) {
            final Set<Map.Entry<View, HotelPayCountDownTimer>> set = payCountDownTimerMap.entrySet();
            if (set != null) {
                HotelPayCountDownTimer payCountDownTimer = null;
                for (Iterator<Map.Entry<View, HotelPayCountDownTimer>> it = set.iterator(); it.hasNext();) {
                    payCountDownTimer = (HotelPayCountDownTimer) it.next().getValue();
                    payCountDownTimer.cancel();
                }

                payCountDownTimerMap.clear();
            }
        }
    }

    /**
     * 如果是转让中的订单，将Home接口返回的状态描述及状态颜色做覆盖处理
     * 
     * @param holder
     * @param orderItemData
     */
    private void coverOriginalStateByTransfer(ViewHolder holder, HomepageOrderListDetailResp orderItemData) {
        // The override needs a non-null resellInfo with a non-empty status and a statusId of 1 or
        // 2; any other statusId leaves the server status as it is.
        if (orderItemData.resellInfo != null && !HotelUtils.isEmptyString(orderItemData.resellInfo.status)) {
            // 转让相关状态
            if (ORDER_TRANSFER_ING == orderItemData.resellInfo.statusId
                    || ORDER_TRANSFER_SUCCESS == orderItemData.resellInfo.statusId) {
                // 转让中订单
                holder.orderState.setText(orderItemData.resellInfo.status);

                // parseColor throws on a null or malformed color. The exception is caught so the
                // status text still shows, with the default color.
                try {
                    holder.orderState.setTextColor(android.graphics.Color
                            .parseColor(orderItemData.resellInfo.color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 为列表Item内部元素添加监听
     * 
     * @param holder
     * @param itemOrderData
     */
    private void setListenerForView(ViewHolder holder, final HomepageOrderListDetailResp itemOrderData) {
        // 点击订单信息区域，跳转到订单详情
        View infoArea = holder.orderInfoArea;

        // OrderId is parsed with Long.parseLong, so a non-numeric id throws NumberFormatException
        // when the row is tapped. This tap does not check the network.
        View.OnClickListener infoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    operateListener.onOrderDetail(Long.parseLong(itemOrderData.OrderId),
                            itemOrderData.OrderType.shortValue(), false);
                }
            }
        };

        if (infoClickListener instanceof View.OnClickListener) {
            // The listener is wrapped in OnClickListenerAgent together with the module's package
            // name before it is attached.
            infoArea.setOnClickListener(new OnClickListenerAgent(infoClickListener,
                    "com.velralio.android.home"));
        } else {
            infoArea.setOnClickListener(infoClickListener);
        }

        // 根据按钮类型，点击操作区域执行相应操作
        View actionView = holder.orderAction;

        View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    // When the network is not ready, a dialog is shown on the home activity and
                    // the order action is not dispatched.
                    if (!NetUtils.isNetworkReady(context)) {
                        DialogUtils.showNetworkUnavailableDialog(
                                RevisionHomeActivity.homeActivity, context);
                        return;
                    }

                    // BtnType picks the callback. Only the comment case passes the whole order;
                    // the detail case opens the detail page with isGotoDetail set to true.
                    switch (itemOrderData.BtnType) {
                        case ORDER_ACTION_GO_PAY:
                            // 跳转支付页面
                            operateListener.onPay(Long.parseLong(itemOrderData.OrderId));
                            break;
                        case ORDER_ACTION_GO_URGE:
                            operateListener.onUrgeOrder(Long.parseLong(itemOrderData.OrderId));
                            break;
                        case ORDER_ACTION_GO_DETAIL:
                            operateListener.onOrderDetail(Long.parseLong(itemOrderData.OrderId),
                                    itemOrderData.OrderType.shortValue(), true);
                            break;
                        case ORDER_ACTION_GO_VOUCH:
                            operateListener.onVouch(Long.parseLong(itemOrderData.OrderId));
                            break;
                        case ORDER_ACTION_GO_COMMENT:
                            operateListener.onCommentOrder(itemOrderData);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        if (actionClickListener instanceof View.OnClickListener) {
            actionView.setOnClickListener(new OnClickListenerAgent(actionClickListener,
                    "com.velralio.android.home"));
        } else {
            actionView.setOnClickListener(actionClickListener);
        }

        // 当为点评订单时，才需要忽略按钮
        View secondActionView = holder.orderSecondAction;
        // A listener is attached to every row, but the button is visible only on comment orders,
        // as set in bindDataToView. Like the main action, it checks the network before
        // dispatching.
        View.OnClickListener secondActionClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    if (!NetUtils.isNetworkReady(context)) {
                        DialogUtils.showNetworkUnavailableDialog(
                                RevisionHomeActivity.homeActivity, context);
                        return;
                    }
                    operateListener.onIgnoreComment(Long.parseLong(itemOrderData.OrderId));
                }
            }
        };

        if (secondActionClickListener instanceof View.OnClickListener) {
            secondActionView.setOnClickListener(new OnClickListenerAgent(secondActionClickListener,
                    "com.velralio.android.home"));
        } else {
            secondActionView.setOnClickListener(secondActionClickListener);
        }
    }

    /**
     * ViewHolder
     * 
     */
    public class ViewHolder {

        // 订单状态
        private TextView orderState;
        // 订单状态默认颜色
        private ColorStateList orderStateDefaultColors;
        // 订单状态备注
        private TextView orderStateTip;
        // 订单所属入住酒店名称
        private TextView roomName;
        // 入住时间
        private TextView checkInOutDate;
        // 入住晚数
        private TextView checkInNights;
        // 操作项
        private TextView orderAction;
        // 第二操作项（忽略按钮）
        private TextView orderSecondAction;
        // 操作项竖向分割线
        private View orderActionDivider;
        // 根布局
        private RelativeLayout rootLayout;
        // 根布局左
        private View orderDividerLeft;
        // 根布局右
        private View orderDividerRight;
        // 订单信息区域
        private LinearLayout orderInfoArea;
        // 订单类型图示（点评 or 行程）
        private ImageView img;
    }
}
