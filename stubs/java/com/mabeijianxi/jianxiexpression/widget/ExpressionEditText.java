// Stand-in for jianxiexpression (com.mabeijianxi.jianxiexpression, not served): the text field
// that takes expressions (emoji text here, see ExpressionShowFragment).
package com.mabeijianxi.jianxiexpression.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ExpressionEditText extends AppCompatEditText {
    public ExpressionEditText(Context context) {
        super(context);
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
