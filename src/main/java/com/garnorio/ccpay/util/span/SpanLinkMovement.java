/*
 * Touch handling for text that holds ClickableUserSpan ranges. Each touch is mapped to a character
 * offset. The span found there is marked pressed during down and move and clicked on up. Moving
 * off a span or a cancel ends the press without a click. The pressed state is also stored as a
 * Boolean tag on the TextView, and touches that hit no span while none is pressed fall through to
 * LinkMovementMethod.
 */
package com.garnorio.ccpay.util.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义 MovementMethod，处理 ClickableUserSpan 的按下状态和点击事件，并把按下状态记录到 textView 的 tag 中
 *
 */
public class SpanLinkMovement extends LinkMovementMethod {
    /**
     * One instance serves every TextView that uses it, so pressedSpan is shared across them.
     */
    private static SpanLinkMovement instance;

    /**
     * 获取单例对象
     */
    public static SpanLinkMovement getInstance() {
        if (null == instance) {
            instance = new SpanLinkMovement();
        }
        return instance;
    }

    private ClickableUserSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_CANCEL) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: a touch at x 50 with a left padding
            // of 10 and no scroll lands at layout x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // The closest offset is used, so a touch past the end of a line still maps to a
            // character on that line.
            int off = layout.getOffsetForHorizontal(line, x);
            // An empty range at the offset finds the spans covering it; when spans overlap, only
            // the first one returned is used.
            ClickableUserSpan[] link = spannable.getSpans(off, off, ClickableUserSpan.class);
            if (link.length != 0) {
                ClickableUserSpan span = link[0];
                // ClickableUserSpan does not override equals, so this compares instances; a
                // previously pressed, different span is released first.
                if (!span.equals(pressedSpan)) {
                    if (null != pressedSpan) {
                        // 当span改变时，之前保存的pressedSpan需要重置
                        pressedSpan.setPressed(false);
                    }
                }
                pressedSpan = span;
                pressedSpan.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
                // The tag is Boolean true during down and move and false on up and cancel.
                widget.setTag(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
                if(action == MotionEvent.ACTION_UP){
                    pressedSpan.onClick(widget);
                }
                // Clearing after up or cancel lets the next gesture start with no pressed span.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressedSpan = null;
                }
                widget.invalidate();
                return true;
            }else{
                // Dragging off a span releases it without a click and consumes the event.
                if(null != pressedSpan){
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    widget.invalidate();
                    return true;
                }
            }
        }
        // Also reached for actions other than the four above, such as extra-pointer events, which
        // leave pressedSpan unchanged.
        return super.onTouchEvent(widget, spannable, event);
    }
}
