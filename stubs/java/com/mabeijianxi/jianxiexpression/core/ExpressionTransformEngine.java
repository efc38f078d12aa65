// Stand-in for jianxiexpression (com.mabeijianxi.jianxiexpression, not served): the library turns
// expression names in a text into expression images. No expression images are available here:
// the expressions offered (ExpressionShowFragment) are emoji characters, which are already text,
// so there is nothing to replace and the text stays as it is.
package com.mabeijianxi.jianxiexpression.core;

import android.content.Context;
import android.text.Spannable;

public class ExpressionTransformEngine {

    public static void transformExoression(Context context, Spannable spannable, int expressionSize,
                                           int expressionAlignment, int textSize) {
    }
}
