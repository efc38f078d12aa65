/*
 * Shows a full-screen, swipeable viewer for a list of images passed in the launching Intent: large
 * URLs, matching small URLs, optional size records and a start index. A FragmentStatePagerAdapter
 * builds one ImageDetailFragment per page from the entries at that index. onPageSelected, initDot
 * and the saved-state restore keep the current small URL, large URL and size record in step with
 * the visible page. The save button downloads the current small URL. Every touch passes first
 * through DragCloseHelper, which can close the screen by drag unless the current image is very
 * tall.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.toolutil.DownLoadImage;
import com.belrara.tuitui.util.DownManagerUtil;
import com.belrara.tuitui.util.DragCloseHelper;
import com.hjq.toast.ToastUtils;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every FragmentView callback in this class has an empty body, so results delivered through that
 * interface change nothing on this screen.
 */
public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener,FragmentView {


    public static final String EXTRA_IMAGE_INDEX = "image_index";   // 当前位置 index
    public static final String EXTRA_IMAGE_URLS = "image_urls";      //所有图片url
    public static final String S_EXTRA_IMAGE_URLS = "s_image_urls";  //所有小图url
    public static final String HAS_CHOOSED_IMGS = "has_choosed_imgs"; //已选择的图片列表
    /**
     * Read as a Serializable ArrayList<SizeInfo> where entry i describes page i; the extra may be
     * absent or shorter than the URL lists, and each read checks its length first.
     */
    public static final String EXTRA_IMAGE_SIZE = "image_sizes";    //图片大小信息列表


    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item, read back in
     * onCreate after the Intent index.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private DragHackyViewPager mPager;
    /**
     * Index of the visible page: first taken from the Intent, replaced by saved state on
     * re-creation, then kept current by onPageSelected.
     */
    private int pagerPosition;
    private TextView tv_save_loc,tv_page_num;

    /**
     * Only this small URL, not the large one, is handed to the downloader when the save button is
     * pressed.
     */
    private String current_img_surl = "";
    private String current_img_url = "";

    private Activity activity;
    private ArrayList<String> haschoosedimgs = new ArrayList<String>();

    private boolean hasaddcurrentimg = false;
    /**
     * Only the exact value "0" hides the save button; null, empty or any other value shows it.
     */
    private String isshowsave = ""; // 是否显示保存按钮
    private DragCloseHelper dragCloseHelper;
    private ConstraintLayout ivPreviewCl;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate because on API 26 the platform rejects a fixed orientation
        // for translucent or floating activities during that call; clearing it first avoids the
        // crash.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) { // 8.0
            fixOrientation();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drag_image_detail_pager);


        activity = this;
        StatusBarUtil.setStatusBarColor(this, R.color.color_000000);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Defaults to 0 when the extra is missing, so the pager opens on the first page.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> downs_url = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        ArrayList<String> sdowns_url = getIntent().getStringArrayListExtra(S_EXTRA_IMAGE_URLS);
        ArrayList<SizeInfo> imgs_size = (ArrayList<SizeInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_SIZE);
        haschoosedimgs = getIntent().getStringArrayListExtra(HAS_CHOOSED_IMGS);

        tv_save_loc = (TextView) findViewById(R.id.save_loc);
        tv_page_num = (TextView) findViewById(R.id.page_num);
        ivPreviewCl = (ConstraintLayout)findViewById(R.id.iv_preview_cl);

        tv_save_loc.setOnClickListener(this);
        isshowsave = getIntent().getStringExtra("isshowsave");
        // StringUtils.isNullOrEmpty is checked first so equals is never called on a null value.
        if (!StringUtils.isNullOrEmpty(isshowsave) && isshowsave.equals("0")) {
            tv_save_loc.setVisibility(View.GONE);
        } else {
            tv_save_loc.setVisibility(View.VISIBLE);
        }
        ll_container = (LinearLayout) findViewById(R.id.ll_container);

        // Must come after tv_page_num is looked up, since initDot writes the counter text into it.
        initDot(sdowns_url,imgs_size,downs_url);

        mPager = (DragHackyViewPager) findViewById(R.id.pager);
        // The adapter takes its page count from the large URL list but reads the small list at the
        // same index, so both lists need an entry for every page.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), downs_url,sdowns_url,imgs_size);
        mPager.setAdapter(mAdapter);
        // With the limit equal to the number of size records, the pager keeps that many
        // neighbouring pages alive; without a size list it keeps its default limit.
        if (imgs_size != null) {
            mPager.setOffscreenPageLimit(imgs_size.size());
        }

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                // Indexes both URL lists directly, so a small or large list shorter than the page
                // count throws here.
                current_img_surl = sdowns_url.get(position);
                current_img_url = downs_url.get(position);
                if(imgs_size != null && imgs_size.size() > position){
                    current_sizeinfo = imgs_size.get(position);
                }

                // The total shown is the small list's size, e.g. selecting index 4 of 12 shows
                // "5/12".
                tv_page_num.setText((pagerPosition + 1) + "/" + sdowns_url.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // On re-creation the saved index replaces the Intent index; the small list's length guards
        // the reads, and the size list is checked on its own.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
            if(sdowns_url != null && sdowns_url.size() > pagerPosition){
                current_img_surl = sdowns_url.get(pagerPosition);
                current_img_url = downs_url.get(pagerPosition);
                if(imgs_size != null && imgs_size.size() > pagerPosition){
                    current_sizeinfo = imgs_size.get(pagerPosition);
                }
            }
        }

        // The current URLs and size were already set by initDot and the restore block, so they do
        // not depend on this call firing onPageSelected.
        mPager.setCurrentItem(pagerPosition);

        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);//是否是共享元素的动画
        dragCloseHelper.setDragCloseViews(ivPreviewCl, mPager);
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragStart() {

            }

            @Override
            public void dragging(float percent) {

            }

            @Override
            public void dragCancel() {
            }

            @Override
            public boolean intercept() {
                // Returns true only for images more than three times taller than wide: 400 by 1500
                // gives 1500 > 1200, so true; 400 by 1200 gives false because the test is strict.
                // With no size record it returns false.
                if(current_sizeinfo != null){
                    int w = current_sizeinfo.getW();
                    int h = current_sizeinfo.getH();
                    if (h > 3 * w) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void dragClose(boolean isclose) {
                // Closing goes through onBackPressed rather than finish directly, so the normal
                // back handling runs first.
                if (isclose) {//选择关闭动画方式
                    onBackPressed();
                }
            }
        });
        // Click and long-click only write the pager's current index to the log.
        dragCloseHelper.setClickListener((v, isLongClick) -> {
            int item = ((ViewPager) v).getCurrentItem();
            Log.d("test", item + (isLongClick ? "被长按" : "被点击"));
        });

        // Each shared-element callback logs its name and then defers to the default behaviour, so
        // the enter transition is unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementStart");
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementEnd");
                }

                @Override
                public void onRejectSharedElements(List<View> rejectedSharedElements) {
                    super.onRejectSharedElements(rejectedSharedElements);
                    Log.d("test enter b", "onRejectSharedElements");
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    Log.d("test enter b", "onMapSharedElements");
                }

                @Override
                public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                    Log.d("test enter b", "onCreateSnapshotView");
                    return super.onCreateSnapshotView(context, snapshot);
                }

                @Override
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                    Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });

        }


    }

    /**
     * Fills the counter and the current URLs and size for the starting page, before any
     * page-change callback has run. Each non-empty URL list must have more than pagerPosition entries.
     * For example, position 2 with 10 small URLs shows "3/10".
     */
    public void initDot(ArrayList<String> sdowns_url,ArrayList<SizeInfo> imgs_size,ArrayList<String> downs_url)
    {
        // The counter and small URL are set only for a non-empty list; an empty or null list
        // leaves the counter text as laid out.
        if(sdowns_url != null && sdowns_url.size() > 0){
            tv_page_num.setText((pagerPosition + 1) + "/" + sdowns_url.size());
            current_img_surl = sdowns_url.get(pagerPosition);
        }

        if(downs_url != null && downs_url.size() > 0) {
            current_img_url = downs_url.get(pagerPosition);
        }

        // Unlike the URL reads, the size read is guarded by length, so a short or missing size
        // list leaves current_sizeinfo unset.
        if(imgs_size != null && imgs_size.size() > pagerPosition){
            current_sizeinfo = imgs_size.get(pagerPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's own current item, which onCreate reads back under STATE_POSITION.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }
    private LinearLayout ll_container;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_loc:
                // With no current small URL, pressing save does nothing.
                if (!StringUtils.isNullOrEmpty(current_img_surl)) {
                    List<String> downurls = new ArrayList<String>();
                    downurls.add(current_img_surl);
                    new DownManagerUtil(activity).downLoad(downurls,"2");
                }
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void succgetRedBagDetail(JSONObject jsondata, boolean is_share) {

    }

    @Override
    public void succopenRedpacket(String money, String aid, JSONObject jsondata, String status) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> blist, boolean has_more, String feedType, String info_flow, int article_idx, String batch_id, int backshorttime, int register_time, List<AdLocationInfo> ad_loc) {

    }

    @Override
    public void succReadReward(int rewardType, int rewardAmount, TaskCard taskCard, TaskRedBag redPack, String showDate) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> blist, boolean has_more) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> blist, boolean has_more, String feedType, String info_flow,
                               int article_idx, String batch_id, int backshorttime, int register_time, List<AdLocationInfo> ad_loc,
                               int freeFetch) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String nickname, String money, String coins, String aid) {

    }

    @Override
    public void succgetredpacketStatus(int status, String coins, String amount, String txt) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> blist, boolean has_more) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> blist, boolean has_more) {

    }

    @Override
    public void succAddChatRoom(String channelField, String groupChatIds) {

    }

    @Override
    public void hasingroup(String channelField) {

    }

    @Override
    public void groupfull(String channelField) {

    }

    @Override
    public void onError(int errCode) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    /**
     * FragmentStatePagerAdapter may destroy pages that fall outside the offscreen limit and save
     * their state, rebuilding them through getItem when they return.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;
        public ArrayList<String> sFileList;
        public ArrayList<SizeInfo> imgs_size;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, ArrayList<String> sFileList, ArrayList<SizeInfo> imgs_size) {
            super(fm);
            this.fileList = fileList;
            this.sFileList = sFileList;
            this.imgs_size = imgs_size;
        }

        @Override
        public int getCount() {
            // A null large URL list gives zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // Indexed without a bounds check, so sFileList must be at least as long as fileList.
            String url_s = sFileList.get(position);
            String sizeinfo = "";
            String f = "";
            if(imgs_size != null && imgs_size.size() > position){
                SizeInfo sizeinfo_new = imgs_size.get(position);
                if(sizeinfo_new != null){
                    // Size is passed as "width_height", e.g. 720 and 1280 give "720_1280"; a
                    // missing or null record leaves both the size and f as empty strings.
                    sizeinfo = sizeinfo_new.getW()+"_"+sizeinfo_new.getH();
                    f = sizeinfo_new.getF();
                }

            }
            return ImageDetailFragment.newInstance(url, url_s,sizeinfo,f);
        }

    }


    /**
     * Loads the bitmap from filepath asynchronously, then writes a compressed copy to the gallery;
     * a null bitmap and a failed save both show the same failure toast.
     */
    private void saveImage(final Activity activity,String filepath) {
        new DownLoadImage(filepath).loadBitmap(new DownLoadImage.BitmapCallBack() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    final boolean result = ImageUtil.saveImageToGalleryWithComPress(activity, bitmap);
                    if(result) {
                        ToastUtils.show("保存图片成功");
                    }else {
                        LogUtil.e("saveImage     2222222");
                        ToastUtils.show( "保存图片失败，请稍后重试");
                    }
                } else {
                    LogUtil.e("saveImage     1111111");
                    ToastUtils.show( "保存图片失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the drag helper first; events it consumes never reach the pager or
        // its child views.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set only when a size record exists at the shown index, so after a page with no record it
     * keeps the previous page's value.
     */
    private SizeInfo current_sizeinfo;


    @Override
    public void finish() {
        super.finish();
        // Called right after finish so the default close animation is replaced by none.
        overridePendingTransition(0, 0);
    }


    /**
     * 通过反射把 mActivityInfo 的 screenOrientation 复原为未指定，
     * 用于 Android 8.0 下透明或浮动主题的 Activity。
     */
    private boolean fixOrientation() {
        try {
            // mActivityInfo is a private field of Activity, so it must be made accessible before
            // reading; any reflective failure is caught and false returned, which onCreate does
            // not check.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过反射判断当前主题是否为透明或浮动窗口。
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array and invokes the hidden static
            // ActivityInfo.isTranslucentOrFloating on the theme's attributes; any failure leaves
            // the result false, so fixOrientation is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            // The TypedArray from obtainStyledAttributes is recycled once its value has been read.
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

}
