// Stand-in for mutiimgloader (com.abbott.mutiimgloader, not served): how JImageLoader joins the
// loaded pictures into one square picture of the given size.
package com.abbott.mutiimgloader.call;

import android.graphics.Bitmap;

import java.util.List;

public interface MergeCallBack {
    Bitmap merge(List<Bitmap> bitmaps, int size);
}
