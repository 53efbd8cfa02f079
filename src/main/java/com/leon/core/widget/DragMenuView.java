/*
 * A round text button that can be dragged inside its parent or tapped. On down it records the
 * finger's raw position and its own position; once either axis moves past the system touch slop
 * the gesture becomes a drag, and moveTo places the view at its start position plus the finger
 * offset, clamped to the parent. A release without a drag goes through performClick, which hands
 * the view's current position to the custom listener.
 */
package com.leon.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/******************************************************************
 * 类描述:  可拖动的悬浮按钮（评论去广告），点击通过 OnClickListener.onClick(x, y) 回调
 ******************************************************************/
public class DragMenuView extends TextView {

    public interface OnClickListener {
        /**
         * x、y 为点击时按钮在父布局中的位置
         */
        void onClick(int x, int y);
    }

    private OnClickListener onClickListener;

    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view moves under the finger, which would throw
     * off view-relative coordinates.
     */
    private float downRawX, downRawY;
    private float downX, downY;
    private boolean isDrag;

    public DragMenuView(Context context) {
        this(context, null);
    }

    public DragMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default label is set only when none came from the XML attributes.
        if (getText() == null || getText().length() == 0) {
            setText("好评\n去广告");
        }
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int size = dp(56);
        setMinWidth(size);
        setMinHeight(size);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#FB7B38"));
        setBackground(background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                isDrag = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, a move of 10 px right and 20 px down starts a
                // drag, and the view goes to its down position plus (10, 20), not just the part
                // beyond the slop.
                if (!isDrag && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    moveTo(downX + dx, downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Routing a tap through performClick also runs the View click listener and the
                // accessibility click handling.
                if (!isDrag) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 移动到 (x, y)，不超出父布局
     */
    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Example: parent 1080 wide, button 168 wide, requested x 1000 gives min(1000, 912) =
            // 912; a negative x gives 0, and a parent narrower than the button also pins x to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (onClickListener != null) {
            onClickListener.onClick((int) getX(), (int) getY());
        }
        return true;
    }
}
