/*
 * Adds two cached display values to a gift. The first is its points formatted with the shared
 * number format. The second is a Spannable of its points-plus-price value, left-padded with '#' to
 * the width of the formatted points, with the padding coloured by a colour resource. Each value is
 * built once and stored in a field, so later calls return the stored copy.
 */
package com.zenmeren.smrey.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;
import com.zenmeren.smrey.utils.SMReyStaticResources;

public class Gift extends BaseGift {
	
	private String points;
	private Spannable points_plus_price;
	
	/**
	 * Formats on demand and keeps the result only when it is non-empty, so an empty format result
	 * is recomputed on the next call.
	 */
	public String getPointsFormatted(){
		if (StringUtils.isEmpty(points)){
			points = SMReyStaticResources.getInstance().getNumberFormat().format(getPoints());
		}
		return points;
	}
	
	/**
	 * Built only on the first call; later calls ignore the given context and reuse the stored
	 * span, even if the points have changed since.
	 */
	public Spannable getPoinsPlusPriceFormatted(Context context){
		if (points_plus_price==null){
			int spaces = 0;
			String formattedPoints = getPointsFormatted();
			StringBuilder sb = new StringBuilder();
			sb.append(SMReyStaticResources.getInstance().getNumberFormat().format(getPointsPlusPrice()));
			// Pads on the left so the number lines up with the formatted points. For example,
			// points "1,200" (5 chars) and plus-price "300" give "##300" with spaces = 2. If the
			// value is already as wide, spaces stays 0 and the span is empty.
			while (sb.length()<formattedPoints.length()) {
				sb.insert(0, '#');
				spaces++;
			}
			points_plus_price = new SpannableString(sb.toString());
			// Colours only the padding '#' characters, from index 0 up to but not including
			// spaces.
			points_plus_price.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.default_red_transparent)), 0, spaces, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return points_plus_price;
	}
}
