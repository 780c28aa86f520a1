/*
 * Generic message dialog that copies its title, content, button texts, visibility flags, cancel
 * behavior and listeners from a DialogBuilder in the constructor, then applies them to the views
 * in initView. The close and confirm buttons get click listeners that receive this dialog, and the
 * content text can carry clickable link spans.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.util.span.SpanLinkMovement;

public class CommonDialog extends BaseDialog {
	View.OnClickListener positiveListener;
	View.OnClickListener negativeListener;

	private boolean mCancelable;
	private boolean cancelOnTouchOutside;
	private DialogInterface.OnCancelListener cancelListener;


	private String title;
	private CharSequence content;
	private String sureText;
	private String closeText;
	public boolean keepOnSure;
	public boolean closeHidden;
	public boolean sureHidden;
	public int gravity;

	private TextView sureButton;
	private View gapView;

	CommonDialog(DialogBuilder builder) {
		super(builder.mContext);
		this.title = builder.title;
		this.content = builder.message;
		this.sureText = builder.positiveText;
		this.closeText = builder.negativeText;
		this.mCancelable = builder.mCancelable;
		this.cancelOnTouchOutside = builder.canceledOnTouchOutside;
		this.closeHidden = builder.closeHidden;
		this.sureHidden = builder.sureHidden;
		this.keepOnSure = builder.keepOnSure;
		this.gravity = builder.gravity;
		this.positiveListener = builder.positiveListener;
		this.negativeListener = builder.negativeListener;
		this.cancelListener = builder.cancelListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_common;
	}

	@Override
	protected void initView(View rootView) {
		TextView titleView = rootView.findViewById(R.id.lion_dlg_title);
		TextView contentView = rootView.findViewById(R.id.lion_dlg_content);
		TextView lionClose = rootView.findViewById(R.id.lion_dlg_close);
		sureButton = rootView.findViewById(R.id.lion_dlg_sure);
		gapView = rootView.findViewById(R.id.lion_dlg_gap);
		// Hiding either button also hides the gap view between them, so no gap is left beside the
		// remaining button.
		if (closeHidden) {
			lionClose.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}
		if (sureHidden) {
			sureButton.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}
		titleView.setText(title);
		contentView.setGravity(gravity);

		contentView.setMovementMethod(SpanLinkMovement.getInstance());// 实现文字中链接的跳转
		// A transparent highlight color keeps tapped link spans from being tinted.
		contentView.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
		contentView.setText(content);
		lionClose.setText(closeText);
		sureButton.setText(sureText);

		// The cancel settings taken from the builder only reach the dialog here, when the view is
		// set up.
		setCancelable(mCancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		setOnCancelListener(cancelListener);


		lionClose.setOnClickListener(new CommonCloseClickListener(this));
		sureButton.setOnClickListener(new DialogClickListener(this));
	}

	/**
	 * 是否隐藏确定按钮
	 *
	 * @param hide true为隐藏
	 */
	public void setHideSure(boolean hide) {
		// sureButton and gapView are assigned only in initView, so this must run after the view is
		// built; passing false records the flag but does not make a hidden button visible again.
		this.sureHidden = hide;
		if (hide) {
			sureButton.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}
	}

}
