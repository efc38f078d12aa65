/*
 * An editable text field that puts a mention (an optional prefix, a name and a space) at the start
 * of its content and marks that range with three spans: a marker span that holds the inserted
 * text, a color span and a click span. Each text change, and each change of expression size, hands
 * the current text and the stored size, alignment and text size to ExpressionTransformEngine. When
 * a single character is deleted, the marker spans are checked so that a mention left partly erased
 * is removed whole, and a public flag records that this happened. The addAtSpan methods build the
 * text, call makeSpan and then setText.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mabeijianxi.jianxiexpression.R;
import com.mabeijianxi.jianxiexpression.core.ExpressionTransformEngine;
import com.toolutil.LogUtil;

public class ContentEditText extends AppCompatEditText {
    /**
     * Size and alignment passed to the expression engine; the one-argument constructor leaves
     * alignment at 0, while the styled constructors default it to 1.
     */
    private int mExpressionSize;
    private int mExpressionAlignment;
    private int mExpressionTextSize;
    /**
     * Set to true in onTextChanged when a single-character deletion leaves the text not ending
     * with some marker span's text.
     */
    public boolean ifhasdelete = false;

    public ContentEditText(Context context) {
        super(context);
        mExpressionSize = (int) getTextSize();
        mExpressionTextSize = (int) getTextSize();
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {

        TypedArray types = getContext().obtainStyledAttributes(attributeSet, R.styleable.Expression);
        // index 1: expression size, index 0: expression alignment
        mExpressionSize = (int) types.getDimension(1, getTextSize());
        mExpressionAlignment = types.getInt(0, 1);
        types.recycle();
        mExpressionTextSize = (int) getTextSize();

        // Re-sets the current text so it goes through onTextChanged, and so through the expression
        // engine, with the sizes just read.
        setText(getText());
    }

    /**
     * Stores the new size and reprocesses the current text with it at once.
     */
    public void setExpressionSize(int expressionSize) {
        mExpressionSize = expressionSize;
        updateText();
    }

    private void updateText() {
        ExpressionTransformEngine.transformExoression(getContext(), getText(), mExpressionSize, mExpressionAlignment, mExpressionTextSize);
    }

    public boolean GetIfhasdelete() {
        return ifhasdelete;
    }


    /**
     * Inserts the built text before the existing content and spans only the inserted part; for
     * example, empty atAllTxt, atName "ab" and existing text "hi" give "ab hi", the span [0, 3)
     * and the cursor at 3.
     */
    public void addAtSpan(String atAllTxt, String atName) {
        StringBuilder mAtText = new StringBuilder();
        mAtText.delete(0, mAtText.length());
        if (!TextUtils.isEmpty(atAllTxt)) {
            mAtText.append(atAllTxt);
            mAtText.append(atName);
            mAtText.append(" ");
        } else {
            mAtText.append(atName);
            mAtText.append(" ");
        }
        getText().insert(0, mAtText.toString());

        // The copy holds the inserted text and whatever follows it, and goes back in through
        // setText so the new spans take effect.
        SpannableString spannableString = new SpannableString(getText());
        String returnText;
        int end;
        int start;
        returnText = mAtText.toString();
        end = returnText.length();
        start = 0;


        UnSpanText txt = new UnSpanText(start, end, returnText);
        makeSpan(spannableString, txt);
        setText(spannableString);
        setSelection(end);
        mAtText.setLength(0);
    }

    /**
     * Unlike the two-argument form, this replaces the whole content with the built text plus
     * topicContent instead of inserting before what was there.
     */
    public void addAtSpan(String atAllTxt, String atName, String topicContent) {
        StringBuilder mAtText = new StringBuilder();
        mAtText.delete(0, mAtText.length());
        if (!TextUtils.isEmpty(atAllTxt)) {
            mAtText.append(atAllTxt);
            mAtText.append(atName);
            mAtText.append(" ");
        } else {
            mAtText.append(atName);
            mAtText.append(" ");
        }
        int mentionEnd = mAtText.length();
        mAtText.append(topicContent);

        SpannableString spannableString = new SpannableString(mAtText);
        String returnText;
        int end;
        int start;
        returnText = mAtText.toString();
        end = returnText.length();
        start = 0;
        // The span covers atAllTxt, atName and the trailing space. For example, empty atAllTxt,
        // atName "cd" and topicContent "xyz" give "cd xyz", the span [0, 3) and the cursor at 6.
        UnSpanText mAtSpan = new UnSpanText(start, mentionEnd, returnText.substring(start, mentionEnd));
        makeSpan(spannableString, mAtSpan);
        setText(spannableString);
        setSelection(end);
        mAtText.setLength(0);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Acts only when exactly one character is removed and nothing is typed in its place, as
        // with a single backspace; pastes, replacements and inserts go straight to updateText.
        if (lengthBefore == 1 && lengthAfter == 0) {
            Editable editable = getText();
            int len = editable.length();

            PublishContentTextSpan[] spans = editable.getSpans(0, len, PublishContentTextSpan.class);
            for (PublishContentTextSpan span : spans) {
                LogUtil.e(getText().getSpanEnd(span) + "------" + start);
                // For example, with "cd xyz" and the span [0, 3), a backspace that removes the
                // space leaves "cdxyz"; the span shrinks to [0, 2) and start is 2, and because
                // "cd" differs from "cd ", the remaining "cd" is deleted, leaving "xyz".
                if (!text.toString().endsWith(span.getShowText())) {
                    ifhasdelete = true;
                    // Only a span ending exactly at the deletion point and missing part of its
                    // text is removed; the loop stops after one delete because the collected span
                    // array no longer matches the text.
                    if (getText().getSpanEnd(span) == start
                            && !TextUtils.equals(getText().subSequence(getText().getSpanStart(span), start), span.getShowText())) {
                        getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                        break;
                    }
                }
            }
        }

        // Runs on every change, including the ones the deletion check above ignores.
        updateText();
    }

    /**
     * Puts the marker, color and click spans on the same range; SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * characters typed right at either edge outside the spans, so they don't become part of the
     * mention.
     */
    private void makeSpan(Spannable spannable, UnSpanText unSpanText) {
        MetricAffectingSpan publishContentTextSpan = new PublishContentTextSpan(unSpanText.returnText);
        PublishContentTextColorSpan colorSpan = new PublishContentTextColorSpan(
                ContextCompat.getColor(getContext(), com.belrara.tuitui.R.color.color_5181BD));
        PublishContentTextClickSpan clickSpan = new PublishContentTextClickSpan(getContext());
        int start = unSpanText.start;
        int end = unSpanText.end;
        spannable.setSpan(publishContentTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Holds the range to span and the text to store in the marker span.
     */
    private class UnSpanText {
        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }

    public class PublishContentTextColorSpan extends ForegroundColorSpan {
        public PublishContentTextColorSpan(@ColorInt int color) {
            super(color);
        }
    }


    /**
     * Shows a fixed short toast when clicked.
     */
    public class PublishContentTextClickSpan extends ClickableSpan {
        private Context mContext;

        public PublishContentTextClickSpan(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(mContext, "点了可点击链接", Toast.LENGTH_SHORT).show();
        }

        /**
         * Overrides without calling super, so no underline is drawn and ClickableSpan's default
         * link coloring is not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Both paint hooks are empty, so the span changes neither measuring nor drawing; it only
     * carries showText, which onTextChanged looks up with getSpans and compares against the text.
     */
    public class PublishContentTextSpan extends MetricAffectingSpan {
        private String showText;
        private long userId;

        public PublishContentTextSpan(String showText) {
            this.showText = showText;
        }

        public String getShowText() {
            return showText;
        }


        @Override
        public void updateMeasureState(TextPaint p) {

        }

        @Override
        public void updateDrawState(TextPaint tp) {
        }
    }
}
