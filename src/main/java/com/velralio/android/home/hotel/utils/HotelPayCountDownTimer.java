/*
 * Android CountDownTimer that forwards each tick and the final finish to an optional
 * PayCountDownListener, skipping both when no listener was given; counting begins only once
 * start() is called.
 */
package com.velralio.android.home.hotel.utils;

import android.os.CountDownTimer;

public class HotelPayCountDownTimer extends CountDownTimer {

	public interface PayCountDownListener {
		void onTick(long millisUntilFinished);

		void onFinish();
	}

	public HotelPayCountDownTimer(long millisInFuture, long countDownInterval,PayCountDownListener payCountDownListener) {
		super(millisInFuture, countDownInterval);
		this.payCountDownListener = payCountDownListener;
	}

	private PayCountDownListener payCountDownListener;

	@Override
	public void onTick(long millisUntilFinished) {
		if (payCountDownListener != null) {
			payCountDownListener.onTick(millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		if (payCountDownListener != null) {
			payCountDownListener.onFinish();
		}

	}

}
