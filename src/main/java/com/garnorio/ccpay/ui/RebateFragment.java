/*
 * Shows a game's rebate details from a RebateInfoBean. setRebateInfo must be called before views
 * are bound, because bindViews and loadData read it without a null check. bindViews styles and
 * wires the apply button from openState. loadData then fills the notice text, turning each URL
 * ended by # into a tappable link, and adds the beta schedule rows. setNoticeText and addBetaItems
 * return early while their target views are unbound.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RebateInfoBean;
import com.garnorio.ccpay.bean.BetaItem;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.util.DisplayUtil;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

public class RebateFragment extends LoadingFragment {
	protected RebateInfoBean rebateInfo;

	private ViewGroup betaContainer;
	private TextView applyButton;
	private TextView noticeView;

	public void setRebateInfo(RebateInfoBean rebateInfo) {
		this.rebateInfo = rebateInfo;
	}

	@Override
	protected void bindViews(View contentView) {
		betaContainer = contentView.findViewById(R.id.lion_fragment_rebate_beta);
		noticeView = contentView.findViewById(R.id.lion_fragment_rebate_crack_notice);
		applyButton = contentView.findViewById(R.id.lion_fragment_rebate_apply_btn);

		// The open state gets the selector background and a white color list; any other state gets
		// a disabled red frame with plain white text. The click listener is set either way and
		// checks openState again itself.
		if (rebateInfo.openState == 1) {
			applyButton.setBackgroundResource(R.drawable.lion_selector_rebate_apply_btn);

			ColorStateList colorList = createTextColors(
					getResources().getColor(R.color.lion_common_white),
					getResources().getColor(R.color.lion_common_white),
					getResources().getColor(R.color.lion_common_white),
					getResources().getColor(R.color.lion_common_white));
			applyButton.setTextColor(colorList);
		} else {
			applyButton
					.setBackgroundResource(R.drawable.lion_common_red_frame_round_disabled);
			applyButton.setTextColor(getResources().getColor(
					R.color.lion_common_white));
		}

		// 设置点击事件
		applyButton.setOnClickListener(new RebateApplyListener(this));
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		setNoticeText(rebateInfo.noticeText, rebateInfo.crackEnabled
				|| rebateInfo.isCrackable());
		addBetaItems(rebateInfo.betaList);
	}

	/**
	 * Builds a ColorStateList whose six state sets are checked in order, first match wins:
	 * pressed+enabled, enabled+focused, enabled, focused, window-focused, then the empty default
	 * set. These map to pressed, focused, normal, focused, windowFocused, normal. The order
	 * matters, because enabled alone placed earlier would shadow the pressed entry.
	 */
	private ColorStateList createTextColors(int normal, int pressed,
			int focused, int windowFocused) {
		int[] colors = new int[] { pressed, focused, normal, focused,
				windowFocused, normal };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * 处理文本，将其中的url转成可点击的链接
	 * 
	 * @param notice
	 *            文本信息
	 */
	public void setNoticeText(String notice, boolean crackable) {
		// notice must be non-null once the view is bound, since indexOf is called on it directly.
		if (noticeView == null) {
			return;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String original = notice;
		while (true) {
			int httpIndex = notice.indexOf("http://");
			if (httpIndex == -1)
				httpIndex = notice.indexOf("https://");
			if (httpIndex == -1) {
				ssb.append(notice);
				break;
			}

			// Only the first # in the remaining text counts, and it must come after the URL start
			// for a link to be made.
			int end = notice.indexOf("#");
			if (end > httpIndex) {
				ssb.append(notice.substring(0, httpIndex));
				SpannableString link = new SpannableString("点击查看");
				String target = notice.substring(httpIndex, end);
				link.setSpan(new ViewDetailSpan(this, target), 0, link.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append(link);
				ssb.append(" ");

				// When # is the last character nothing remains, so notice becomes empty and the
				// next pass ends the loop.
				if (end + 1 <= notice.length() - 1) {
					notice = notice.substring(end + 1);
				} else {
					notice = "";
				}
			} else {
				ssb.append(notice.substring(0, httpIndex + 1));
				notice = notice.substring(httpIndex + 1);
			}
		}
		noticeView.setText(ssb);
		// ClickableSpan needs this movement method to receive taps, and it is set only when the
		// output differs from the input, meaning at least one link was made.
		if (!original.contentEquals(ssb.toString()))
			noticeView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Adds one inflated row per BetaItem, with a 28dp-wide, zero-height spacer between rows, so
	 * three items make five children. The container is not cleared first, so each call appends. A
	 * null or empty list hides the container.
	 */
	protected void addBetaItems(List betaList) {
		if (betaContainer == null) {
			return;
		}
		if (betaList == null || betaList.isEmpty()) {
			betaContainer.setVisibility(View.GONE);
			return;
		}
		int betaCount = betaList.size();
		for (int i = 0; i < betaCount; i++) {
			View betaItem = LayoutUtils.inflate(activity,
					R.layout.lion_fragment_reabte_beta_item);

			TextView name = betaItem.findViewById(R.id.lion_fragment_reabte_beta_item_name);
			ImageView point = betaItem.findViewById(R.id.lion_fragment_reabte_beta_item_point);
			TextView time = betaItem.findViewById(R.id.lion_fragment_reabte_beta_item_time);

			BetaItem betaItemInfo = (BetaItem) betaList.get(i);
			name.setText(betaItemInfo.name);
			time.setText(betaItemInfo.time);
			// Selection is only ever set here, never cleared, because each row is freshly
			// inflated.
			if (betaItemInfo.selected) {
				name.setSelected(true);
				point.setSelected(true);
				time.setSelected(true);
			}

			betaContainer.addView(betaItem);

			if (i < betaCount - 1) {
				View fixedDivider = new View(betaContainer.getContext());
				fixedDivider
						.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(
								activity, 28.0f), 0));
				betaContainer.addView(fixedDivider);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_rebate;
	}

	@Override
	protected void releaseViews() {
	}

}
