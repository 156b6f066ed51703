package com.velralio.android.home.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimatorUtil {

	/**
	 * Animate the view back and forth.
	 *
	 * @param target
	 *            The view to animate.
	 */
	public static ObjectAnimator sway(final View target) {
		return sway(target, 1);
	}

	/**
	 * Animate the view back and forth.
	 *
	 * @param target
	 *            The view to animate
	 * @param swayFactor
	 *            Amount to sway; use range [0..1] to reduce effect (such as
	 *            square root) or <code>float &gt; 1</code> to expand effect
	 *            (like squaring)
	 */
	public static ObjectAnimator sway(final View target, final float swayFactor) {
		// Rotation is in degrees, so a factor of 1 swings ±4° and 0.5 swings ±2°.
		final float x = 4 * swayFactor;

		// The first and last keyframes are 0, so the view ends back at rest.
		PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
				Keyframe.ofFloat(0f, 0),
				Keyframe.ofFloat(.1f, -x),
				Keyframe.ofFloat(.2f, -x),
				Keyframe.ofFloat(.3f, -x),
				Keyframe.ofFloat(.4f, x),
				Keyframe.ofFloat(.5f, -x),
				Keyframe.ofFloat(.6f, x),
				Keyframe.ofFloat(.7f, -x),
				Keyframe.ofFloat(.8f, x),
				Keyframe.ofFloat(.9f, -x),
				Keyframe.ofFloat(1f, 0)
		);
		// Returned unstarted. The caller must call start().
		return ObjectAnimator.ofPropertyValuesHolder(target, pvhRotate).setDuration(1000);
	}

	/**
	 * Shake the view horizontally.
	 *
	 */
	public static ObjectAnimator shake(final View target) {
		// Translation in pixels. The keyframes alternate ±16 every 0.16 of the 750 ms and end at
		// 0.
		final float x = 16;

		PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
				Keyframe.ofFloat(.0f, 0),
				Keyframe.ofFloat(.1f, -x),
				Keyframe.ofFloat(.26f, x),
				Keyframe.ofFloat(.42f, -x),
				Keyframe.ofFloat(.58f, x),
				Keyframe.ofFloat(.74f, -x),
				Keyframe.ofFloat(.9f, x),
				Keyframe.ofFloat(1f, 0)
		);
		return ObjectAnimator.ofPropertyValuesHolder(target, pvhTranslateX).setDuration(750);
	}

}
