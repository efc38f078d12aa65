/*
 * Shows a swipeable full-screen gallery of images passed in the launching intent, lets the user
 * download the image on screen, and supports dragging the gallery away to close it. onCreate reads
 * the extras, seeds the current-image fields through initDot, and fills the ViewPager with one
 * ImageDetailFragment per URL; the page listener then keeps pagerPosition, current_img_surl,
 * current_img_url and current_sizeinfo in step with the visible page. The save button's click
 * handler and the drag interceptor both read these shared fields. Each onResume restarts a timer;
 * the next onPause stores the elapsed viewing time as a TemporaryAwardInfo row and posts a sticky
 * event when enough time has passed. Every touch goes to DragCloseHelper before the normal view
 * hierarchy sees it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.toolutil.DownLoadImage;
import com.belrara.tuitui.util.DownManagerUtil;
import com.belrara.tuitui.util.DragCloseHelper;
import com.hjq.toast.ToastUtils;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MoneyImagePagerActivity extends FragmentActivity implements View.OnClickListener, FragmentView {

    /**
     * Intent extra keys; callers must use these names for onCreate to find the URL lists, start
     * index and size list.
     */
    public static final String S_EXTRA_IMAGE_URLS = "s_image_urls";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String HAS_CHOOSED_IMGS = "has_choosed_imgs";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_SIZE = "image_sizes";

    private DragCloseHelper dragCloseHelper;

    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Index of the page on screen; written by onCreate, initDot's callers and onPageSelected, and
     * used to index all three intent lists.
     */
    private DragHackyViewPager mPager;
    private int pagerPosition;
    private TextView tv_page_num;
    private TextView tv_save_loc;

    /**
     * The URL passed to the download when the save button is tapped; kept equal to the
     * S_EXTRA_IMAGE_URLS entry of the visible page.
     */
    private String current_img_surl = "";
    private String current_img_url = "";
    /**
     * Width and height of the visible image, read by the drag interceptor to decide whether a drag
     * should close the screen.
     */
    private SizeInfo current_sizeinfo;
    private ArrayList<String> haschoosedimgs = new ArrayList<>();
    private boolean hasaddcurrentimg = false;

    private void saveImage(final Activity context, String url) {
        new DownLoadImage(url).loadBitmap(new DownLoadImage.BitmapCallBack() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    if (ImageUtil.saveImageToGalleryWithComPress(context, bitmap)) {
                        ToastUtils.show("保存图片成功");
                    } else {
                        ToastUtils.show("保存图片失败，请稍后重试");
                    }
                } else {
                    ToastUtils.show("保存图片失败，请稍后重试");
                }
            }
        });
    }

    private String isshowsave = "";
    private String circle_id = "";
    private String en_code = "";
    /**
     * Start of the current visible stretch; onResume resets it, so time spent in the background is
     * never counted by onPause.
     */
    private long start_time;
    private long end_time;
    private int from;//来源
    private int article_type;//文章类型

    private int is_egg = 0;
    private int db_type = 2;
    private float raw_x;
    private float raw_y;
    private int position;//文章在列表中的位置
    private ConstraintLayout ivPreviewCl;
    private Activity activity;
    private TemporaryAwardInfoDao temporaryAwardInfoDao;

    /**
     * The orientation reset has to run before super.onCreate, because that is where Android 8.0
     * rejects a fixed orientation on a translucent or floating activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Android 8.0 透明或浮动主题下重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drag_image_detail_pager);
        activity = MoneyImagePagerActivity.this;
        temporaryAwardInfoDao = QunApplication.getInstance().getTemporaryRewardDao();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        final ArrayList<String> sUrls = getIntent().getStringArrayListExtra(S_EXTRA_IMAGE_URLS);
        final ArrayList<SizeInfo> imgs_size = (ArrayList<SizeInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_SIZE);
        haschoosedimgs = getIntent().getStringArrayListExtra(HAS_CHOOSED_IMGS);


        tv_save_loc = findViewById(R.id.save_loc);
        tv_page_num = findViewById(R.id.page_num);
        ivPreviewCl = findViewById(R.id.iv_preview_cl);
        tv_save_loc.setOnClickListener(this);
        start_time = System.currentTimeMillis();
        circle_id = getIntent().getStringExtra("circle_id");
        en_code = getIntent().getStringExtra("en_code");
        from = getIntent().getIntExtra("from", 0);
        article_type = getIntent().getIntExtra("article_type", 0);
        is_egg = getIntent().getIntExtra("is_egg", 0);
        isshowsave = getIntent().getStringExtra("isshowsave");
        // Defaults to 2 when the extra is absent; the value is copied unchanged into the stored
        // record's type.
        db_type = getIntent().getIntExtra("db_type", 2);
        raw_x = getIntent().getFloatExtra("raw_x", 0f);
        raw_y = getIntent().getFloatExtra("raw_y", 0f);
        // Stays -1 when the caller passes no list position, and onPause then leaves raw_p unset.
        position = getIntent().getIntExtra("position", -1);

        // The save button is hidden only for the exact value "0"; a missing or empty extra leaves
        // it visible.
        if (!StringUtils.isNullOrEmpty(isshowsave) && isshowsave.equals("0")) {
            tv_save_loc.setVisibility(View.GONE);
        } else {
            tv_save_loc.setVisibility(View.VISIBLE);
        }
        ll_container = findViewById(R.id.ll_container);
        // The two URL lists are passed in swapped order on purpose, matching initDot's parameter
        // names, so its urls parameter receives sUrls.
        initDot(sUrls, imgs_size, urls);
        mPager = findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, sUrls, imgs_size);
        mPager.setAdapter(mAdapter);
        // Keeps one page per size entry alive off screen, so for 5 images no fragment is destroyed
        // while swiping.
        mPager.setOffscreenPageLimit(imgs_size.size());
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                current_img_surl = sUrls.get(position);
                current_img_url = urls.get(position);
                if (imgs_size != null && imgs_size.size() > position) {
                    current_sizeinfo = imgs_size.get(position);
                }
                // Label is one-based, so position 0 of 4 images reads "1/4".
                tv_page_num.setText((pagerPosition + 1) + "/" + sUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After recreation, the saved index replaces the intent's start index and the
        // current-image fields are refreshed from it before the pager is moved there.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
            if (sUrls != null && sUrls.size() > pagerPosition) {
                current_img_surl = sUrls.get(pagerPosition);
                current_img_url = urls.get(pagerPosition);
                if (imgs_size != null && imgs_size.size() > pagerPosition) {
                    current_sizeinfo = imgs_size.get(pagerPosition);
                }
            }
        }

        mPager.setCurrentItem(pagerPosition);

        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);//共享元素模式
        dragCloseHelper.setDragCloseViews(ivPreviewCl, mPager);//设置拖动关闭视图

        //拖动监听
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                //当图片过长时，拦截下拖动关闭事件，采用默认的手势事件
                if (current_sizeinfo != null) {
                    // Example: a 100×301 image gives 301 > 300 and returns true; a 100×300 image
                    // returns false.
                    int w = current_sizeinfo.getW();
                    int h = current_sizeinfo.getH();
                    return h > w * 3;
                } else {
                    return false;
                }
            }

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
            public void dragClose(boolean clickClose) {
                // When clickClose is false this listener does nothing.
                if (clickClose) {
                    MoneyImagePagerActivity.this.onBackPressed();
                }
            }
        });
        // 设置手势单击事件监听
        dragCloseHelper.setClickListener((view, isLongClick) -> {
            // Only logs the page index; taps and long presses trigger no other action here.
            int index = ((ViewPager) view).getCurrentItem();
            Log.d("test", index + (isLongClick ? "被长按" : "被点击"));
        });

//        5.0+设置共享元素的回调监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every callback only logs and then defers to the default SharedElementCallback
            // behaviour.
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
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, final OnSharedElementsReadyListener listener) {
                    Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }
    }

    private LinearLayout ll_container;

    /**
     * Seeds the page label and current-image fields for the start page before any page change
     * fires. Because of the argument swap in onCreate, current_img_surl comes from the first list
     * and current_img_url from the third. Size info is set only when the list is long enough, e.g.
     * index 2 needs at least 3 entries.
     */
    public void initDot(ArrayList<String> urls, ArrayList<SizeInfo> imgs_size, ArrayList<String> surls) {
        if (urls != null && urls.size() > 0) {
            tv_page_num.setText((pagerPosition + 1) + "/" + urls.size());
            current_img_surl = urls.get(pagerPosition);
        }
        if (surls != null && surls.size() > 0) {
            current_img_url = surls.get(pagerPosition);
        }
        if (imgs_size != null && imgs_size.size() > pagerPosition) {
            current_sizeinfo = imgs_size.get(pagerPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible page so a recreated activity reopens on the same image.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_loc:
                // Nothing is downloaded while current_img_surl is empty.
                if (!StringUtils.isNullOrEmpty(current_img_surl)) {
                    List<String> list = new ArrayList<>();
                    list.add(current_img_surl);
                    new DownManagerUtil(activity).downLoad(list, "2");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds pages from three index-aligned lists: fileList decides the page count, and sFileList
     * must hold at least as many entries because getItem reads the same index from it.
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
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            String surl = sFileList.get(position);
            String size = "";
            String type = "";
            // Size info is optional per page; without it the fragment receives empty size and type
            // strings.
            if (imgs_size != null && imgs_size.size() > position) {
                SizeInfo info = imgs_size.get(position);
                if (info != null) {
                    // Encodes the dimensions as width_height, e.g. 640 by 1280 becomes "640_1280".
                    size = info.getW() + "_" + info.getH();
                    type = info.getF();
                }
            }

            return ImageDetailFragment.newInstance(url, surl, size, type);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the default window transition when the activity
        // closes.
        overridePendingTransition(0, 0);
    }

    /**
     * 将屏幕方向重置为未指定
     */
    private boolean fixOrientation() {
        try {
            // Rewriting this field affects only this activity instance's copy of its manifest
            // info.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the platform's internal Window styleable array through reflection, resolves it against
     * this activity's theme, and passes it to the hidden static
     * ActivityInfo.isTranslucentOrFloating. Any reflection failure is logged and the method
     * answers false, so the orientation reset is skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled on both success and failure; ta stays null only if the
            // styleable lookup failed first.
            if (ta != null) {
                ta.recycle();
            }
        }
        return result;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A viewing record is written only when both circle_id and en_code were supplied.
        if (StringUtils.isNullOrEmpty(circle_id) || StringUtils.isNullOrEmpty(en_code)) {
            return;
        }
        LogUtil.e("onPause-----开始插入");
        end_time = System.currentTimeMillis();
        TemporaryAwardInfo info = new TemporaryAwardInfo();
        info.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""));
        info.setArticle_type(article_type);
        // Types 1 and 4 map to article_from 2, and types 5, 6 and 7 map to 1; any other type
        // leaves article_from unset.
        if (article_type == 1 || article_type == 4) {
            info.setArticle_from(2);
        } else if (article_type == 5 || article_type == 6 || article_type == 7) {
            info.setArticle_from(1);
        }
        info.setCircle_id(circle_id);
        info.setDate(System.currentTimeMillis());
        info.setTime(end_time - start_time);
        info.setEncode(en_code);
        info.setIs_egg(is_egg);
        info.setInfo_from(from);
        info.setLook_type(2);
        info.setType(db_type);
        info.setRaw_x(raw_x + "");
        info.setRaw_y(raw_y + "");
        if (position > -1) {
            // Stored one-based, so list position 3 is saved as 4.
            info.setRaw_p(position + 1);
        }
        // Only stretches longer than two seconds are kept: start 10000 and end 12500 gives 2500
        // and is stored, while exactly 2000 is dropped. The sticky post lets a subscriber
        // registered later still receive this record.
        if (info.getTime() > 2 * 1000) {
            temporaryAwardInfoDao.insert(info);
            LogUtil.e("onPause-----插入完毕");
            EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(info));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the timer means each resume-to-pause stretch is measured and stored
        // separately.
        start_time = System.currentTimeMillis();
    }


    /**
     * The FragmentView callbacks below have empty bodies, so this screen ignores every one of
     * them.
     */
    @Override
    public void succGetRecList(List<ArticleInfo> articleInfo, boolean isLastPage, String min_uuid, String max_uuid, int getwaylist, String gettype, int sort, int search_type, List<AdLocationInfo> ad_info, int flag) {
    }

    @Override
    public void dealNoNet() {
    }

    @Override
    public void errorDealWith(Exception arg1) {
    }

    @Override
    public void errorDealCode(int arg0, String arg1) {
    }

    @Override
    public void onError(int operationType) {
    }

    @Override
    public void succGetHotList(List<ArticleInfo> articleInfo, boolean isLastPage) {
    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> articleInfo, boolean isLastPage) {
    }

    @Override
    public void succGetFindList(List<ArticleInfo> articleInfo, boolean isLastPage) {
    }

    @Override
    public void succReadReward(int articleType, int readtime, TaskCard taskCard, TaskRedBag taskRedBag, String time) {
    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> rlist, boolean isLastPage, String min_uuid, String max_uuid, int getwaylist, String gettype, int sort, int search_type, List<AdLocationInfo> ad_info) {
    }

    @Override
    public void succgetredpacketStatus(int status, String time, String money, String number) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String money, String time, String chat_id, String subuid) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject redBagDetail, boolean isUpdate) {

    }

    @Override
    public void succopenRedpacket(String money, String number, JSONObject result, String id) {

    }

    @Override
    public void groupfull(String msg) {
    }

    @Override
    public void hasingroup(String msg) {
    }

    @Override
    public void succAddChatRoom(String msg, String roomid) {
    }


    /**
     * When the helper consumes the event, neither the pager nor any other child view sees it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //分发事件给dragCloseHelper
        if (dragCloseHelper.handleEvent(event)) {
            return true;
        } else {
            //intercept by child view,such as viewpager
            return super.dispatchTouchEvent(event);
        }

    }
}
