/*
 * Popup for choosing how many adults and children travel, with plus and minus buttons for each
 * count. The constructor restores the counts and button states from a person-count entity. Each
 * button press in onViewClick changes a count, recomputes the four enable flags through checkNum,
 * may roll the change back against those flags, and redraws the buttons through
 * setAddorMinuPersonNumImg. Confirm packs the counts and flags into a new entity for the listener,
 * so passing that entity to a later window restores the same state.
 */
package com.velralio.android.home.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.CtripIFlightPersonNum;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.utils.MVTTools;

import java.util.Locale;

/**
 * 航班选择人数 dialog
 */
public class PeopleSelectWindow extends PopupWindow {

	@Bind (R.id.global_hotel_restruct_select_person_adult_minus)
	ImageView adultNumMinus;
	@Bind (R.id.global_hotel_restruct_select_person_adultnum)
	TextView adultNum;
	@Bind (R.id.global_hotel_restruct_select_person_adult_add)
	ImageView adultNumAdd;
	@Bind (R.id.global_hotel_restruct_select_person_children_minus)
	ImageView childrenNumMinus;
	@Bind (R.id.global_hotel_restruct_select_person_childrennum)
	TextView childrenNum;
	@Bind (R.id.global_hotel_restruct_select_person_children_add)
	ImageView childrenNumAdd;
	/**
	 * Receives the confirmed selection; it may be null, in which case confirm only dismisses the
	 * window.
	 */
	private PeopleSelectedListener peopleSelectedListener;

	public interface PeopleSelectedListener {
		void onPeopleSelected(CtripIFlightPersonNum personType);
	}

	/**
	 * These four flags are the shared state: checkNum writes them, onViewClick reads them for its
	 * rollbacks and setAddorMinuPersonNumImg displays them.
	 */
	private boolean adultNumAdd_button = true; // 成人加法按钮
	private boolean adultNumMinus_button = false;// 成人减法按钮
	private boolean childrenNumAdd_button = true; // 儿童加法按钮
	private boolean childrenNumMinus_button = false; // 儿童减法按钮

	/**
	 * Adults range from 1 to 9, and checkNum also caps adults plus children together at
	 * MAX_ADULT_NUM.
	 */
	private static final int MIN_NUM_ADULT = 1; // 最小人数
	private static final int MAX_ADULT_NUM = 9;

	/**
	 * Children range from 0 to 6, and checkNum further limits them to twice the adult count.
	 */
	private static final int MIN_NUM_CHILDREN = 0;// 最小人数
	private static final int MAX_CHILDREN_NUM = 6;

	private int currentAdultNum;// 成人数量
	private int currentChildrenNum;// 儿童数量

	public PeopleSelectWindow(Context context, CtripIFlightPersonNum personNum, PeopleSelectedListener peopleSelectedListener) {
		// context must be an EPluginContextWrapper because it is cast without a check, and
		// RevisionHomeActivity.pluginContext must already be set.
		View peopleSelectView = ((EPluginContextWrapper) context).getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.people_num_select_dialog), null);
		ButterKnife.bind(this, peopleSelectView);
		// A tap on the root view that no control consumes closes the window and records the same
		// event as cancel.
		peopleSelectView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PeopleSelectWindow.this.dismiss();
				recordMvtEvent("dismiss-gplane-passenger");
			}
		}, "com.velralio.android.home"));
		this.peopleSelectedListener = peopleSelectedListener;
		// Restoring must come after binding because it writes the count labels, and before drawing
		// the buttons because that reads the restored flags.
		initRoomPersonData(personNum);
		setAddorMinuPersonNumImg();
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(peopleSelectView);
	}

	/**
	 * personType must not be null; its flags are taken as stored rather than recomputed, so the
	 * buttons match the state at the last confirm.
	 */
	private void initRoomPersonData(CtripIFlightPersonNum personType) {
		adultNumAdd_button = personType.adultNumAdd_button;
		adultNumMinus_button = personType.adultNumMinus_button;
		childrenNumAdd_button = personType.childrenNumAdd_button;
		childrenNumMinus_button = personType.childrenNumMinus_button;

		currentAdultNum = personType.adultNum;
		currentChildrenNum = personType.childNum;
		adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
		childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
	}

	/**
	 * Sets fixed channel values and then records the click under homePage; cancel and the
	 * root-view tap use it, but confirm does not.
	 */
	private void recordMvtEvent(String click) {
		MVTTools.setCH("flight");
		MVTTools.setIF("10000");
		MVTTools.recordClickEvent("homePage", click);
	}

	@OnClick ({R.id.top_bar_cancel, R.id.top_bar_confirm,
			R.id.global_hotel_restruct_select_person_adult_minus,
			R.id.global_hotel_restruct_select_person_adult_add,
			R.id.global_hotel_restruct_select_person_children_minus,
			R.id.global_hotel_restruct_select_person_children_add
	}) void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.top_bar_cancel:
				dismiss();
				recordMvtEvent("dismiss-gplane-passenger");
				break;
			case R.id.top_bar_confirm:
				getCheckinResult();
				break;
			case R.id.global_hotel_restruct_select_person_adult_minus:// 成人人数 -
				if (currentAdultNum > MIN_NUM_ADULT) {
					currentAdultNum--;
				}
				// checkNum runs on the already changed counts, so the rollback check below sees
				// the new state.
				checkNum(currentAdultNum, currentChildrenNum);
				if(!adultNumMinus_button){
					if(currentAdultNum > MIN_NUM_ADULT){
						if(currentAdultNum * 2 > (currentChildrenNum + 1)){
							currentAdultNum++;
						}
					}
				}
				adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
				break;
			// Example: with 4 adults and 5 children, plus makes 5 and 5, and checkNum sees a total
			// of 10 and clears adultNumAdd_button. Since 5 is not 9 and 10 exceeds 9, the count
			// drops back to 4.
			case R.id.global_hotel_restruct_select_person_adult_add:// 成人人数 +
				if (currentAdultNum < MAX_ADULT_NUM) {
					currentAdultNum++;
				}
				checkNum(currentAdultNum, currentChildrenNum);
				if(!adultNumAdd_button){
					if(currentAdultNum != MAX_ADULT_NUM){
						if((currentAdultNum + currentChildrenNum) > MAX_ADULT_NUM){
							currentAdultNum--;
						}
					}
				}
				adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
				break;
			case R.id.global_hotel_restruct_select_person_children_minus:// 儿童人数 -
				if (currentChildrenNum > MIN_NUM_CHILDREN) {
					currentChildrenNum--;
				}
				checkNum(currentAdultNum, currentChildrenNum);
				if(!childrenNumMinus_button){
					if(currentChildrenNum != MIN_NUM_CHILDREN){
						currentChildrenNum++;
					}
				}
				childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
				break;
			// Example: with 2 adults and 4 children, plus makes 5 children and checkNum clears
			// childrenNumAdd_button because 5 is at least 4. The total of 7 passes the first
			// check, but 5 exceeds twice 2, so the count returns to 4.
			case R.id.global_hotel_restruct_select_person_children_add:// 儿童人数 +
				if (currentChildrenNum < MAX_CHILDREN_NUM) {
					currentChildrenNum++;
				}

				checkNum(currentAdultNum, currentChildrenNum);
				if(!childrenNumAdd_button){
					if((currentAdultNum + currentChildrenNum) > MAX_ADULT_NUM){
						currentChildrenNum--;
					}

					if(currentChildrenNum > (currentAdultNum * 2)){
						currentChildrenNum--;
					}
				}
				childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
				break;
			default:
				break;
		}
		// This runs after every click, cancel and confirm included, so the button images always
		// follow the flags.
		setAddorMinuPersonNumImg();
	}

	/**
	 * 检查数据是否在 最大 最小人数之间
	 */
	private void checkNum(int currentAdultNum, int currentChildrenNum) {
		// All four flags start enabled and each rule below can only clear them, so a single
		// matching rule is enough to disable a button.
		adultNumAdd_button = true;
		adultNumMinus_button = true;
		childrenNumAdd_button = true;
		childrenNumMinus_button = true;

		if(currentAdultNum >= MAX_ADULT_NUM){
			adultNumAdd_button = false;
			childrenNumAdd_button = false;
		}

		// Example: 2 adults and 3 children miss this rule, since 4 is more than 3, but hit the
		// next one because 4 is at most 4 and 3 % 2 is 1, so the adult count cannot drop to 1.
		if((currentAdultNum * 2) <= currentChildrenNum ) {//儿童按钮 允许用户先添加儿童数量，然后调整成人的数量
			adultNumMinus_button = false;
		}
		if(currentChildrenNum > 1 && (currentAdultNum * 2) <= (currentChildrenNum + 1)){//儿童按钮 允许用户先添加儿童数量，然后调整成人的数量
			if(currentChildrenNum % currentAdultNum > 0){
				adultNumMinus_button = false;
			}
		}

		if(currentAdultNum <= MIN_NUM_ADULT){
			adultNumMinus_button = false;
		}
		if(currentChildrenNum <= MIN_NUM_CHILDREN){
			childrenNumMinus_button = false;
		}
		if(currentChildrenNum >= (currentAdultNum * 2)){
			childrenNumAdd_button = false;
		}

		// This total cap of 9 on adults and children together overrides the separate limits on
		// each count.
		if((currentAdultNum + currentChildrenNum) >= MAX_ADULT_NUM){
			adultNumAdd_button = false;
			childrenNumAdd_button = false;
		}
	}

	/**
	 * 设置每位的图片显示
	 */
	private void setAddorMinuPersonNumImg() {
		// The enabled state and the image come from the same flag, so a disabled button also shows
		// its _disable drawable.
		adultNumAdd.setEnabled(adultNumAdd_button);
		adultNumMinus.setEnabled(adultNumMinus_button);
		childrenNumMinus.setEnabled(childrenNumMinus_button);
		childrenNumAdd.setEnabled(childrenNumAdd_button);

		if (adultNumAdd_button) {
			adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
		} else {
			adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
		}
		if (adultNumMinus_button) {
			adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
		} else {
			adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
		}
		if (childrenNumMinus_button) {
			childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
		} else {
			childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
		}
		if (childrenNumAdd_button) {
			childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
		} else {
			childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
		}
	}


	/**
	 * 确定按钮
	 */
	private void getCheckinResult() {
		// A new entity is built on each confirm, holding the flags as checkNum last left them, so
		// the constructor can restore them later.
		CtripIFlightPersonNum personNum = new CtripIFlightPersonNum();
		personNum.adultNum = currentAdultNum;
		personNum.childNum = currentChildrenNum;
		personNum.adultNumAdd_button = adultNumAdd_button;
		personNum.adultNumMinus_button = adultNumMinus_button;
		personNum.childrenNumAdd_button = childrenNumAdd_button;
		personNum.childrenNumMinus_button = childrenNumMinus_button;
		if(peopleSelectedListener != null){
			peopleSelectedListener.onPeopleSelected(personNum);
		}
		dismiss();
	}
}
