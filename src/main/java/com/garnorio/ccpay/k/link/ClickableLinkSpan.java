package com.garnorio.ccpay.k.link;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan {

	private Context mContext;
	private int mTextColor;
	private LinkAction action;
	private boolean underlined;

	public ClickableLinkSpan(Context context, LinkAction action, int linkColor, boolean isUnderline) {
		mContext = context;
		mTextColor = linkColor;
		this.action = action;
		underlined = isUnderline;
	}

	@Override
	public void onClick(View widget) {
		if (action != null)
			action.execute(mContext);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(mTextColor);
		ds.setUnderlineText(underlined);
	}

}
