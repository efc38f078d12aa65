// Stand-in for mutiimgloader (com.abbott.mutiimgloader, not served): a group picture as in QQ,
// the members' pictures side by side in a square grid (2 in a row, up to 4 in 2x2, up to 9 in
// 3x3), centred, on a light grey square.
package com.abbott.mutiimgloader.qq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.abbott.mutiimgloader.call.MergeCallBack;

import java.util.List;

public class QqMerge implements MergeCallBack {

    @Override
    public Bitmap merge(List<Bitmap> bitmaps, int size) {
        Bitmap merged = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        int count = bitmaps.size();
        if (count == 0) return merged;
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        int gap = Math.max(1, size / 40);
        int cell = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // the last row, when not full, is centred
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2;
            int x = left + (i % columns) * (cell + gap);
            int y = top + row * (cell + gap);
            canvas.drawBitmap(bitmaps.get(i), null, new Rect(x, y, x + cell, y + cell), paint);
        }
        return merged;
    }
}
