// Stand-in for jianxiexpression (com.mabeijianxi.jianxiexpression, not served): the listeners that
// the hosting activity implements to receive the expression panel's clicks (see
// ExpressionShowFragment, which shows the panel).
package com.mabeijianxi.jianxiexpression;

import android.view.View;

public class ExpressionGridFragment {

    public interface ExpressionClickListener {
        void expressionClick(String str);
    }

    public interface ExpressionDeleteClickListener {
        void expressionDeleteClick(View v);
    }
}
