// Stand-in for jianxiexpression (com.mabeijianxi.jianxiexpression, not served): the expression
// panel, a grid of emoji (text; the library's expression images are not available) ending in a
// delete key. A click goes to the hosting activity's ExpressionGridFragment listeners; input and
// delete edit the text field.
package com.mabeijianxi.jianxiexpression;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ExpressionShowFragment extends Fragment {
    private static final int FIRST_FACE = 0x1F600;
    private static final int LAST_FACE = 0x1F64F;
    private static final String DELETE_KEY = "\u232B";

    public static ExpressionShowFragment newInstance() {
        return new ExpressionShowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<String> keys = new ArrayList<>();
        for (int codePoint = FIRST_FACE; codePoint <= LAST_FACE; codePoint++) {
            keys.add(new String(Character.toChars(codePoint)));
        }
        keys.add(DELETE_KEY);
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == keys.size() - 1) {
                    if (getActivity() instanceof ExpressionGridFragment.ExpressionDeleteClickListener) {
                        ((ExpressionGridFragment.ExpressionDeleteClickListener) getActivity()).expressionDeleteClick(view);
                    }
                } else if (getActivity() instanceof ExpressionGridFragment.ExpressionClickListener) {
                    ((ExpressionGridFragment.ExpressionClickListener) getActivity()).expressionClick(keys.get(position));
                }
            }
        });
        return grid;
    }

    /** Puts the expression in place of the selection (at the cursor). */
    public static void input(EditText editText, String expression) {
        if (editText == null || expression == null) return;
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, expression);
    }

    /** Deletes the selection, or the one character (emoji included) before the cursor. */
    public static void delete(EditText editText) {
        if (editText == null) return;
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(text, end, -1);
        }
        text.delete(start, end);
    }
}
