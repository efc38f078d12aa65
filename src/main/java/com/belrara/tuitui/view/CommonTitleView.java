/*
 * Title bar inflated from view_common_title, with a back button on the left, a centred title, and
 * a right slot that shows either a text or an icon. The click listeners are installed once in the
 * constructor and read the current leftListener and rightListener on each click, so the setters
 * can swap them at any time. The right text and icon share one listener. With no left listener,
 * the back button finishes the activity when the view's context is one.
 */
package com.belrara.tuitui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;

/**
 * 通用标题栏: back on the left, the title in the middle, and a text or an icon action on the
 * right. Without a left listener the back button finishes the hosting activity.
 */
public class CommonTitleView extends RelativeLayout {
    private TextView leftText;
    private TextView titleText;
    public TextView rightText;
    public ImageView rightIcon;

    private OnTitleClickListener leftListener;
    private OnTitleClickListener rightListener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        leftText = findViewById(R.id.common_title_left);
        titleText = findViewById(R.id.common_title_text);
        rightText = findViewById(R.id.common_title_right_text);
        rightIcon = findViewById(R.id.common_title_right_icon);
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        };
        rightText.setOnClickListener(right);
        rightIcon.setOnClickListener(right);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Title text size in sp.
     */
    public void setTextSize(int size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Showing the text hides the icon, so the right slot shows one of the two at a time. The right
     * listener stays as it was.
     */
    public void setRightString(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
    }

    public void setRightString(String text, OnTitleClickListener listener) {
        setRightString(text);
        rightListener = listener;
    }

    public void setRightIcon(int resId, OnTitleClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightListener = listener;
    }

    public void setOnRightClick(OnTitleClickListener listener) {
        rightListener = listener;
    }

    /**
     * Does the same as setLeftClickListener. Both set the single left listener, and the later call
     * wins.
     */
    public void setOnLiftClick(OnTitleClickListener listener) {
        leftListener = listener;
    }

    public void setLeftClickListener(OnTitleClickListener listener) {
        leftListener = listener;
    }

    public interface OnTitleClickListener {
        void onClick(View v);
    }
}
