/*
 * Overlay that wraps a target view. attachToView moves the target inside this layout, under a
 * panel found at inflation. The panel shows a progress indicator, or an optional image, a message
 * and an optional button. The button's tap goes to the LoadingAction. hide and showContent remove
 * the panel so the wrapped content shows. The panel views are looked up in onFinishInflate, so the
 * layout must be inflated from XML before any other call.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * Overlay over a target view: loading, message or the content itself.
 */
public class LoadingLayout extends FrameLayout implements View.OnClickListener {
    /**
     * The wrapped target view, set by attachToView; null until then.
     */
    private View content;
    private View panel;
    private View progress;
    private ImageView image;
    private TextView message;
    private TextView button;
    private LoadingAction action;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        panel = findViewById(R.id.lion_layout_loading_panel);
        progress = findViewById(R.id.lion_layout_loading_progress);
        image = findViewById(R.id.lion_layout_loading_image);
        message = findViewById(R.id.lion_layout_loading_message);
        button = findViewById(R.id.lion_layout_loading_button);
        // The only click source, so onClick always means the retry button.
        button.setOnClickListener(this);
    }

    /**
     * Puts this layout where the target view was and the target inside it, below the overlay.
     */
    public void attachToView(View root, int targetId) {
        // The root itself may be the target; otherwise it is looked up among the root's
        // descendants, and a missing id leaves everything as it was.
        View target = root.getId() == targetId ? root : root.findViewById(targetId);
        if (target == null) return;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // Takes the target's index and layout params so this layout fills the same slot in the
            // parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(this, index, params);
        }
        content = target;
        // Index 0 puts the target below the panel, which the frame then draws on top of it.
        addView(target, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The panel starts in the loading state as soon as the target is wrapped.
        setState(0);
    }

    public void setOnLoadingAction(LoadingAction action) {
        this.action = action;
    }

    /**
     * 0 = loading.
     */
    public void setState(int state) {
        // Any other value changes nothing.
        if (state == 0) {
            panel.setVisibility(VISIBLE);
            progress.setVisibility(VISIBLE);
            image.setVisibility(GONE);
            message.setVisibility(GONE);
            button.setVisibility(GONE);
        }
    }

    public void hide() {
        // Only the panel is hidden; the content's own visibility is left as it was.
        panel.setVisibility(GONE);
    }

    /**
     * -1 leaves out the image, its height or the button.
     */
    public void showMessage(int imageResId, int imageHeight, String text, int buttonResId) {
        panel.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        // The tests are > 0, so 0 also leaves out the image, height or button.
        image.setVisibility(imageResId > 0 ? VISIBLE : GONE);
        if (imageResId > 0) {
            image.setImageResource(imageResId);
            // Changes the existing layout params in place; the height is in pixels.
            if (imageHeight > 0) image.getLayoutParams().height = imageHeight;
        }
        message.setVisibility(VISIBLE);
        message.setText(text);
        button.setVisibility(buttonResId > 0 ? VISIBLE : GONE);
        if (buttonResId > 0) button.setText(buttonResId);
    }

    /**
     * Reveals the content, whatever it holds.
     */
    public void showContent() {
        panel.setVisibility(GONE);
        // Also makes the content visible, undoing any earlier hiding of it.
        if (content != null) content.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (action != null) action.onRetry();
    }
}
