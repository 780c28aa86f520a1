/*
 * Vertical container with a collapsing header. The first child is the header, and the last child
 * is measured tall enough to fill the view once the header has scrolled out. Vertical drags are
 * taken from children while the header can still move, and scrollY is kept between 0 and the
 * header height. An optional ScrollAction can lock the header and hears each new offset.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container whose first child is a header that collapses as the content is pushed up.
 */
public class HoverLayout extends LinearLayout {
    private ScrollAction action;
    /**
     * Y of the last handled touch; set on down, then on each move that this view handles.
     */
    private float lastY;

    public HoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHoverLayoutAction(ScrollAction action) {
        this.action = action;
    }

    private int headerHeight() {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        return header == null ? 0 : header.getHeight();
    }

    /**
     * Open while the header is not fully collapsed.
     */
    public boolean isHoverOpen() {
        // Example: with a 200 px header, scrollY 150 is open and 200 is collapsed.
        return getScrollY() < headerHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content gets the full height, so the header can scroll away above it.
        if (getChildCount() > 1) {
            // Example: height 1000, header 200, a 100 px middle child: the last child gets 900, so
            // content spans 1200 and scrolling up to 200 shows 1000.
            int h = MeasureSpec.getSize(heightMeasureSpec);
            View last = getChildAt(getChildCount() - 1);
            int others = 0;
            // Middle children only; the header is left out, so its height becomes the scroll
            // range.
            for (int i = 1; i < getChildCount() - 1; i++) others += getChildAt(i).getMeasuredHeight();
            last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - others), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        // lastY is not updated while intercepting, so dy is measured from the down point.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canMove(lastY - ev.getY());
    }

    private boolean canMove(float dy) {
        if (action != null && action.isHoverLocked()) return false;
        // Positive dy (finger moving up) collapses while the header is still showing; negative dy
        // reopens while it is partly hidden.
        return (dy > 0 && getScrollY() < headerHeight()) || (dy < 0 && getScrollY() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dy = (int) (lastY - ev.getY());
            lastY = ev.getY();
            // Clamped to the header range, e.g. scrollY 150 plus dy 80 gives 200, not 230.
            int y = Math.max(0, Math.min(headerHeight(), getScrollY() + dy));
            scrollTo(0, y);
            if (action != null) action.onHoverMoved(y, 0);
        }
        // Returns true for every event, so once this view takes the gesture it keeps the rest of
        // it.
        return true;
    }
}
