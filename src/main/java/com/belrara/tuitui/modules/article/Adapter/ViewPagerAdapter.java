/*
 * Pages through images for ImageActivity. Each entry of viewLists is a map that holds a prebuilt
 * ImageView under "view" and its image address under "url". instantiateItem loads the URL into
 * that view with Glide, adds it to the pager and returns the view itself as the page object, which
 * is why isViewFromObject compares by identity; destroyItem removes the same view. A tap finishes
 * the activity. A long press opens a save dialog; confirming downloads the bitmap, writes it to
 * the gallery and shows a toast for the outcome.
 */
package com.belrara.tuitui.modules.article.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrara.tuitui.modules.article.activity.ImageActivity;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.toolutil.DownLoadImage;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends PagerAdapter {
    List<Map<String,Object>> viewLists;
    Context context;
    private ImageActivity activity;

    /**
     * 构造函数
     * @param viewLists
     * @param activity
     */

    public ViewPagerAdapter(List<Map<String,Object>> viewLists, Activity activity){
        this.viewLists = viewLists;
        this.context = activity;
        // The cast requires the passed Activity to be an ImageActivity; any other activity throws
        // ClassCastException here.
        this.activity = (ImageActivity) activity;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) viewLists.get(position).get("view");
        // Resets the scale type as the view leaves the pager, matching the setting instantiateItem
        // applies when the page is shown again.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.removeView(imageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) viewLists.get(position).get("view");
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(viewLists.get(position).get("url").toString()).into(imageView);
        // The same ImageView object is added each time its page is created, so destroyItem must
        // have removed it first; Android throws IllegalStateException when a view that still has a
        // parent is added.
        container.addView(imageView, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogHelper.showSaveImagePopupWindow(activity, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // The URL is read from the map again when the dialog confirms, and a null
                        // or empty address skips the download with no message.
                        String uri = viewLists.get(position).get("url").toString();
                        if (!StringUtils.isNullOrEmpty(uri)) {
                            // context holds the same activity passed to the constructor, cast back
                            // to Activity for the save call.
                            saveImage((Activity) context,uri);
                        }
                    }
                });
                // consume the long press so the click listener does not also close the page
                return true;
            }
        });
        return viewLists.get(position).get("view");
    }

    private void saveImage(final Activity activity,String url){
        DownLoadImage downLoadImage = new DownLoadImage(url);
        downLoadImage.loadBitmap(new DownLoadImage.BitmapCallBack() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    // A save is tried only for a non-null bitmap; a failed download and a failed
                    // gallery write show the same retry toast.
                    if(ImageUtil.saveImageToGalleryWithComPress(activity,bitmap)){
                        ToastUtils.show("保存图片成功");
                    }else
                        ToastUtils.show("保存图片失败，请稍后重试");
                }else{
                    ToastUtils.show("保存图片失败，请稍后重试");
                }
            }
        });
    }
}
