/*
 * Builds a one-row search bar in code: a horizontal RecyclerView on the left that takes its
 * content's width, and a single-line EditText filling the rest. Three listeners on the EditText
 * forward events to two optional callbacks: each text change, the keyboard's search action, and
 * each delete key press. The chosen items come from whatever adapter is passed to setAdapter; this
 * view never adds or removes them itself.
 */
package com.belrara.tuitui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Search box with the already chosen items (a horizontal list, setAdapter) in front of the input.
 * Typing reports onQueryTextChange, the keyboard's search key onQueryTextSubmit, and each delete
 * key onDelText with the text as it was before the delete (empty when only chosen items remain).
 */
public class SearchView extends LinearLayout {
    private final RecyclerView mRecyclerView;
    private final EditText mEditText;
    private OnQueryTextListener mOnQueryTextListener;
    private OnActionListener mOnActionListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(mRecyclerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setHint("搜索");
        // Makes the keyboard show a search action, which is the only action id the editor listener
        // passes on.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the input all the space the chosen-items list leaves over.
        addView(mEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    // Fires on every change, including text set from code, with the full new text
                    // rather than only the changed part.
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mOnQueryTextListener != null) {
                    // The callback's result becomes the editor's return value, so true tells the
                    // editor the action was handled.
                    return mOnQueryTextListener.onQueryTextSubmit(v.getText().toString());
                }
                return false;
            }
        });
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event counts, so one press reports once; the text is read before
                // the delete applies, so an empty string means the box was already empty.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && mOnActionListener != null) {
                    mOnActionListener.onDelText(mEditText.getText().toString());
                }
                // False lets the EditText still perform the delete itself.
                return false;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        mEditText.clearFocus();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnActionListener {
        void onDelText(String newText);
    }
}
