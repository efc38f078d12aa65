/*
 * Composes a post from a title and a grid of media items (videos, pictures or a link). It restores
 * a saved draft when it opens and saves the draft again on pause or on leaving. Picked or recorded
 * videos are downscaled with FFmpeg when their long side exceeds 720, MD5-hashed and put at the
 * front of the adapter. Tapping next asks the presenter for an upload token. succGetQiNiuToken
 * then either uploads the items and registers the video md5, or reuses a video the server already
 * holds, and both paths end in AddTuiTui. Publishing also needs an AMap location fix in
 * loc_object, obtained after checking the location service and runtime permissions, with settings
 * screens coming back under request codes 700, 800 and 900.
 */
package com.belrara.tuitui.modules.post.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.post.adapter.GridImageAdapter;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.AudioVideoUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.LocationUtils;
import com.belrara.tuitui.util.MyCallBack;
import com.belrara.tuitui.util.QiNiuUtils;
import com.belrara.tuitui.util.RxFFmpegUtils;
import com.belrara.tuitui.util.video_edit.Utils;
import com.belrara.tuitui.view.LinearLayoutforTouch;
import com.belrara.tuitui.view.LoadingDailog;
import com.belrara.tuitui.view.MyGridView;
import com.belrara.tuitui.view.OnRecyclerItemClickListener;
import com.belrara.tuitui.view.StaggerGrdLayoutManagerNoScroll;
import com.belrara.tuitui.web.NewWebActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.mabeijianxi.jianxiexpression.widget.ExpressionEditText;
import com.toolutil.ActivityManager;
import com.toolutil.FileUtils;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the PostView, this activity receives the presenter's callbacks. Only the quota, upload-token,
 * md5-registration, publish-success and error callbacks below do anything; the others are empty.
 */
public class PostCircleActivity extends BaseActivityWithOutTitle<PostView, PostPresenter> implements PostView {

    Activity activity;

    /**
     * Request code for PostLinkActivity, used both when an existing link item is tapped and when
     * the add-link dialog option is chosen.
     */
    private final int GET_LINKINFO_REQUEST = 890;

    /**
     * Shared by the storage/audio/camera runtime permission request and the CameraActivity launch;
     * onRequestPermissionsResult and onActivityResult each handle this value.
     */
    private final int GET_CIRCLE_PERMISSION_REQUEST = 100;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ll_open_per)
    LinearLayoutforTouch ll_open_per;

    private View head_view;

    private View footer_view;

    private GridImageAdapter adapter;

    /**
     * Limit handed to the adapter; choosevideos also uses it to work out how many more videos the
     * picker may return.
     */
    private int maxSelectNum = 9;

    @BindView(R.id.tv_read)
    TextView tv_read;

    @BindView(R.id.tv_open_per)
    TextView tv_open_per;

    @BindView(R.id.set_back)
    TextView set_back;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.viewloaderload)
    LinearLayout viewloaderload;

    @BindView(R.id.img_drag)
    ImageView img_drag;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tv_timesout_content)
    TextView tv_timesout_content;

    @BindView(R.id.tv_timeout_desc)
    TextView tv_timeout_desc;

    @BindView(R.id.tv_notimes_content)
    TextView tv_notimes_content;
    @BindView(R.id.tv_help_link)
    TextView tv_help_link;

    /**
     * Written by the drag listener's dragState while an item is held.
     */
    private boolean isdraging = false;


    /**
     * 拖拽用的ItemTouchHelper
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * RecyclerView布局View
     */
    FooterViewHolder footerViewHolder;

    HeaderViewHolder headerViewHolder;

    /**
     * start_video_time and end_video_time bracket the upload. use_time is their difference in
     * milliseconds and is sent with addTuitui; the reuse path sets it to 0.
     */
    private long start_video_time = 0;
    private long end_video_time = 0;
    private long use_time = 0;

    /**
     * Items whose getQiniuInfo JSON AddTuiTui sends. It is refilled from the upload result, or set
     * to the single reused item when the server already has the video.
     */
    private List<PostInfo> picUrl_tui = new ArrayList<>();

    /**
     * Sent to addTuitui. It starts at 1 and becomes 0 once QiNiuUtils reports a successful upload;
     * the reuse-by-md5 path leaves it unchanged.
     */
    private int is_existing_video_url = 1;

    private int is_existing_egg_video_url = 1;


    /**
     * True when the screen is being left on purpose (back, preview, picker, camera or publish).
     * onPause then skips saving the draft, and onResume resets the flag to false.
     */
    private boolean back = false;

    /**
     * Shown only while an FFmpeg job runs. showloading replaces it with a new dialog on each call.
     */
    private LoadingDailog loadingDailog;
    /**
     * Time of the last click accepted by isFastClick, in epoch milliseconds.
     */
    private long lastClickTime;
    private boolean has_get_user_nums = false;
    private long startTime;
    private long endTime;
    @BindView(R.id.ll_times_out)
    LinearLayoutforTouch ll_times_out;
    @BindView(R.id.ll_notimes)
    LinearLayoutforTouch ll_notimes;


    /**
     * Only adapter.isHasvideo() decides the state, so a post with a title but no video keeps next
     * disabled, even though the title text watcher calls this method.
     */
    public void UpdateBtnBg() {
        if (adapter.isHasvideo()) {
            tv_next.setEnabled(true);
            tv_next.setBackground(activity.getResources().getDrawable(R.drawable.navbg_13dp));
        } else {
            tv_next.setEnabled(false);
            tv_next.setBackground(activity.getResources().getDrawable(R.drawable.ff9e98bg_13dp));
        }
    }


    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_postcircle);
    }

    @Override
    protected void init() {
        super.init();
        // activity must be set first, because StatusBarUtil, the adapter, the inflations and most
        // later helpers take it as their context.
        activity = this;
        StatusBarUtil.setStatusBarMode(activity, true, R.color.white);

        // Binding has to happen before recycler, tv, img_drag and the other bound fields are used
        // below.
        ButterKnife.bind(this);

        recycler.setLayoutManager(new StaggerGrdLayoutManagerNoScroll(3, StaggeredGridLayoutManager.VERTICAL));

        adapter = new GridImageAdapter(activity);

        // Header and footer are inflated without a parent and handed to the adapter, so adapter
        // position 0 is the header and data index equals adapter position minus one.
        head_view = View.inflate(activity, R.layout.headview_postcircle, null);

        footer_view = View.inflate(activity, R.layout.footerview_postcircle, null);

        headerViewHolder = new HeaderViewHolder(head_view);

        footerViewHolder = new FooterViewHolder(footer_view);

        // The list starts with one blank PostInfo. Tapping an item that has no link, image or
        // video opens the add-media dialog, so this entry serves as the add tile.
        List<PostInfo> list = new ArrayList<>();
        list.add(new PostInfo());

        adapter.setSelectMax(maxSelectNum);


        recycler.setAdapter(adapter);

        adapter.addHeaderView(head_view);
        adapter.addFooterView(footer_view);

        // This initial list is set after the header and footer are added; CheckLocData may replace
        // it straight away with a saved draft.
        adapter.setNewData(list);

        // Needs the adapter and headerViewHolder created above, because it fills both from stored
        // draft values.
        CheckLocData();

        // This local is named back and hides the boolean field back for the rest of init. The
        // listener code below therefore writes PostCircleActivity.this.back, and
        // back.setDragListener refers to this callback object.
        MyCallBack back = new MyCallBack(adapter, activity, img_drag);
        //创建ItemTouchHelper
        itemTouchHelper = new ItemTouchHelper(back);
        //绑定到RecyclerView上
        itemTouchHelper.attachToRecyclerView(recycler);

        // Keeps the recycler from stealing touches from the title field while a finger is down.
        headerViewHolder.editText.setOnTouchListener(onTouchListener);

        recycler.addOnItemTouchListener(new OnRecyclerItemClickListener(recycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                // With an empty data list every tap is ignored, header and footer included.
                if (adapter != null && adapter.getData().size() > 0) {

                    // Position 0 is the header, so it is skipped; for a data item the position
                    // minus one is its index in adapter.getData().
                    if (vh.getAdapterPosition() > 0) {
                        PostInfo postInfo = (PostInfo) adapter.getItem(vh.getAdapterPosition() - 1);

                        if (postInfo == null) {
                            return;
                        }

                        // Checked in order: an item with both link title and URL opens the link
                        // editor, one with an image opens the image pager, one with a video path
                        // plays the video, and anything else (the blank add tile) starts the
                        // permission check and the add-media dialog.
                        if (!StringUtils.isNullOrEmpty(postInfo.getLink_title()) && !StringUtils.isNullOrEmpty(postInfo.getLink_url())) {
                            Intent intent = new Intent(activity, PostLinkActivity.class);
                            intent.putExtra("link_data", postInfo);
                            startActivityForResult(intent, GET_LINKINFO_REQUEST);
                        } else if (!StringUtils.isNullOrEmpty(postInfo.getImg_show())) {
                            //预览图片
                            ArrayList<String> imgs = new ArrayList<>();
                            ArrayList<String> s_imgs = new ArrayList<>();
                            ArrayList<SizeInfo> sizes = new ArrayList<>();

                            // Every item with an image preview adds its full image and preview
                            // URLs. A size entry is added only when both width and height are
                            // positive, so sizes can end up with fewer entries than imgs.
                            for (int j = 0; j < adapter.getData().size(); j++) {

                                PostInfo info = adapter.getData().get(j);
                                if (info != null && !StringUtils.isNullOrEmpty(info.getImg_show())) {

                                    imgs.add(info.getImg());
                                    s_imgs.add(info.getImg_show());
                                    if (info.getInfo() != null && info.getInfo().getW() > 0 && info.getInfo().getH() > 0) {
                                        sizes.add(new SizeInfo(info.getInfo().getH(), info.getInfo().getW(), info.getInfo().getF()));
                                    }
                                }
                            }

                            // The qualified name is needed because the local MyCallBack named back
                            // hides the field; setting it keeps onPause from saving a draft while
                            // the viewer is open.
                            PostCircleActivity.this.back = true;
                            Intent intent = new Intent(activity, ImagePagerActivity.class);
                            // The extra is the adapter data index of the tapped item.
                            intent.putExtra("image_index", vh.getAdapterPosition() - 1);
                            intent.putExtra("isshowsave", "0");
                            intent.putStringArrayListExtra("image_urls", imgs);
                            intent.putStringArrayListExtra("s_image_urls", s_imgs);
                            intent.putParcelableArrayListExtra("image_sizes", sizes);
                            intent.putStringArrayListExtra("has_choosed_imgs", null);

                            startActivity(intent);

                        } else if (!StringUtils.isNullOrEmpty(postInfo.getVideo_path())) {
                            //预览视频
                            PostCircleActivity.this.back = true;
                            // The picker library plays the video at the local path stored on the
                            // item.
                            PictureSelector.create(activity).externalPictureVideo(postInfo.getVideo_path());
                        } else {
                            // true lets getPermissions request the missing storage, audio and
                            // camera permissions instead of doing nothing.
                            getPermissions(true);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

                // With n data items, positions 1 to n hold data and n+1 is the footer. The checks
                // exclude the header (0), the last data item (n, the add tile) and the footer, and
                // no drag starts at all while the adapter holds a link. Example: with 3 data items
                // only positions 1 and 2 can be dragged.
                if (viewHolder.getLayoutPosition() != adapter.getData().size() && viewHolder.getLayoutPosition() != adapter.getData().size() + 1
                        && viewHolder.getLayoutPosition() != 0 && !adapter.isHaslink()) {
                    /**开始拖动*/
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });


        // Drag feedback from the ItemTouchHelper callback: the delete-zone label changes, dragging
        // shows or hides the zone, and each move repositions img_drag.
        back.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                // true while the dragged item is over the delete zone; label, colour and top icon
                // switch between the open and closed trash can.
                if (delete) {
                    tv.setText("松手即可删除");
                    tv.setBackgroundColor(getResources().getColor(R.color.color_e6ce3d39));
                    Drawable topDrawable = getResources().getDrawable(R.drawable.trash_can_open);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from the drawable's minimum size.
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    tv.setCompoundDrawables(null, topDrawable,
                            null, null);
                } else {
                    tv.setText("拖动到此处删除");
                    tv.setBackgroundColor(getResources().getColor(R.color.color_e6f7514d));
                    Drawable topDrawable = getResources().getDrawable(R.drawable.trash_can_close);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    tv.setCompoundDrawables(null, topDrawable,
                            null, null);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start) {
                    // The zone is shown only during a drag, and img_drag is raised so it draws
                    // above the recycler.
                    isdraging = true;
                    tv.setVisibility(View.VISIBLE);
                    img_drag.bringToFront();
                } else {
                    isdraging = false;
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
                // A drag may have deleted the video item, so the next button is recomputed when
                // the drag view is released.
                UpdateBtnBg();
            }

            @Override
            public void updateXY(float dx, float dy) {

                // Moves img_drag so its screen position follows (dx, dy). The gap between the
                // target point and img_drag's current screen location is added to its layout left
                // and top, and the result is applied as margins. Example: at screen (100, 200)
                // with target (130, 250), ddx = 30 and ddy = 50, so left grows by 30 and top by
                // 50.
                int[] location = new int[2];
                img_drag.getLocationOnScreen(location);
                LogUtil.e("getLocationOnScreen   " + location[0] + "   " + location[1]);

                int ddx = (int) (dx - location[0]);
                int ddy = (int) (dy - location[1]);
                int left = img_drag.getLeft() + ddx;
                int bottom = img_drag.getBottom() + ddy;
                int right = img_drag.getRight() + ddx;
                int top = img_drag.getTop() + ddy;
                LogUtil.e("updateXY    " + ddx + "     " + ddy + "    " + left + "     " + bottom + "     " + right + "     " + top);
                StringUtils.setMargins(img_drag, left, top, 0, 0);

            }
        });

        // Recomputes the next button after each title edit.
        headerViewHolder.editText.addTextChangedListener(watcher);

        // The answer arrives in succgetUserChannelNum, which sets the footer and quota panels and
        // may start location.
        presenter.getUserChannelNum();

        UpdateBtnBg();

    }

    /**
     * Restores a draft written by SaveContent: the title, the item list and the posttui_type flag.
     * All four draft keys are then cleared whether or not parsing worked, so a stored draft is
     * read only on this load.
     */
    private void CheckLocData() {

        String title = SpUtils.getInstance(activity).getKeyString("posttui_title", "");
        String content = SpUtils.getInstance(activity).getKeyString("posttui_content", "");
        LogUtil.e("put22222        " + content);
        if (!StringUtils.isNullOrEmpty(title)) {
            headerViewHolder.editText.setText(title);
        }

        if (!StringUtils.isNullOrEmpty(content)) {

            try {
                // A malformed array throws here and is caught below, which leaves the initial
                // single-item list in place.
                JSONArray arr = new JSONArray(content);
                if (arr != null && arr.length() > 0) {

                    List<PostInfo> string_list = new ArrayList<>();
                    for (int k = 0; k < arr.length(); k++) {
                        // An entry that is not a JSON object is skipped on its own; the other
                        // entries are still restored.
                        try {
                            JSONObject obj = (JSONObject) arr.get(k);
                            string_list.add(QunApplication.getGson().fromJson(obj.toString(), PostInfo.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // SaveContent writes every adapter item, the blank add tile included, so the
                    // restored list keeps that tile.
                    adapter.setNewData(string_list);

                    int hasvideo = SpUtils.getInstance(activity).getKeyInt("posttui_type", 0);
                    String md5 = SpUtils.getInstance(activity).getKeyString("posttui_video_md5", "");

                    // 1 marks pictures, 2 a video with its md5, and 3 a link. SaveContent only
                    // ever writes 2; any other value leaves the adapter flags unchanged.
                    if (hasvideo == 1) {
                        adapter.setHaspic(true);
                    } else if (hasvideo == 2) {
                        adapter.setHasvideo(true);
                        adapter.setVideo_md5(md5);
                    } else if (hasvideo == 3) {
                        adapter.setHaslink(true);
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        SpUtils.getInstance(activity).putKeyString("posttui_title", "");
        SpUtils.getInstance(activity).putKeyString("posttui_content", "");
        SpUtils.getInstance(activity).putKeyInt("posttui_type", 0);
        SpUtils.getInstance(activity).putKeyString("posttui_video_md5", "");

        UpdateBtnBg();
    }

    @OnClick({
            R.id.tv_read,
            R.id.tv_open_per,
            R.id.set_back,
            R.id.tv_next,
            R.id.tv_help_link
    })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_help_link:
                // The help page opens only when a non-empty get_help URL has been stored;
                // otherwise the tap does nothing.
                String get_help = SpUtils.getInstance(activity).getKeyString("get_help", "");
                if (!StringUtils.isNullOrEmpty(get_help)) {
                    Intent intent = new Intent(activity, NewWebActivity.class);

                    intent.putExtra("urlString", get_help);

                    startActivity(intent);
                }
                break;
            case R.id.set_back:
                // While the upload overlay is visible, leaving is blocked so a publish in progress
                // is not interrupted.
                if(viewloaderload.getVisibility() == View.VISIBLE){
                   return;
                }
                back = true;
                checkContent();
                break;
            case R.id.tv_next:
                // Shares the 3 s window with tv_open_per, so a tap on either one also blocks the
                // other.
                if (isFastClick()) {
                    return;
                }
                if(viewloaderload.getVisibility() == View.VISIBLE){
                   return;
                }
                hideKeyboard(activity);
                // Without a video nothing happens, which matches the button UpdateBtnBg disables.
                if (!adapter.isHasvideo()) {
                    return;
                }
                // The overlay shown here is hidden again by the error callbacks, the upload
                // onError and the no-location branch of AddTuiTui, and by succAddTuitui on
                // success.
                viewloaderload.setVisibility(View.VISIBLE);
                if (adapter.getData().size() > 0) {
                    // The md5 lets the server recognise a video it already has. succGetQiNiuToken
                    // handles the reply and acts only when type is 1; its reuse branch also needs
                    // post_type 2.
                    presenter.getQiNiuToken(1, 2, 1, adapter.getVideo_md5());
                }

                break;
            case R.id.tv_read:
                // A sticky event still reaches a subscriber that registers later; the other
                // activities are then finished.
                EventBus.getDefault().postSticky(new RefreshEvent.SetCurrentPos(0));
                ActivityManager.getInstance().finishAllExceptActivity();
                break;

            case R.id.tv_open_per:

                if (isFastClick()) {
                    return;
                }
                // Starts location or walks the user through enabling the service and permissions.
                initLocation();

                break;

            default:
                break;
        }
    }


    /**
     * 按下时禁止父布局拦截触摸事件，抬起时恢复
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the EditText, so only interception by the parent
            // is turned off, from press to release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        }
    };

    /**
     * Returns true for any call within 3000 ms of the last accepted one. Only accepted calls move
     * lastClickTime, so rejected taps don't extend the window. Example: taps at t, t+2000 and
     * t+3500 are accepted, rejected and accepted.
     */
    public synchronized boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    /**
     * The title is stored only when it is not blank, so an empty title keeps any title already
     * stored. Items and type are stored only when the adapter holds a video, always as type 2
     * together with its md5.
     */
    private void SaveContent() {
        if (!StringUtils.isNullOrEmpty(headerViewHolder.editText.getText().toString().trim())) {
            SpUtils.getInstance(activity).putKeyString("posttui_title", headerViewHolder.editText.getText().toString().trim());
        }
        if (adapter.isHasvideo()) {

            JSONArray localList = new JSONArray();
            if (adapter.getData().size() > 0) {

                // Every item is written, the blank add tile included.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PostInfo info = adapter.getData().get(i);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // These keys must match the names Gson reads for PostInfo, because
                        // CheckLocData turns each object back into a PostInfo with Gson.
                        jsonObject.put("content", info.getContent());
                        jsonObject.put("img_show", info.getImg_show());
                        jsonObject.put("img", info.getImg());
                        jsonObject.put("base64", info.getBase64());
                        jsonObject.put("video_path", info.getVideo_path());
                        jsonObject.put("video_framepath", info.getVideo_framepath());
                        jsonObject.put("is_shot", info.getIs_shot());
                        jsonObject.put("needupload", info.isNeedupload());

                        if (info.getInfo() != null) {
                            // The size info goes through Gson and then into a JSONObject, so it
                            // nests as an object instead of a quoted string.
                            String g = QunApplication.getGson().toJson(info.getInfo());
                            JSONObject json_info = new JSONObject(g);
                            jsonObject.put("info", json_info);
                        }
                        jsonObject.put("link_title", info.getLink_title());
                        jsonObject.put("link_url", info.getLink_url());

                        localList.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // An empty array is not written, so any list stored earlier stays.
            if (localList.length() > 0) {
                LogUtil.e("save1111111    " + localList.toString());
                SpUtils.getInstance(activity).putKeyString("posttui_content", localList.toString());
            }

            if (adapter.isHasvideo()) {
                SpUtils.getInstance(activity).putKeyInt("posttui_type", 2);
                SpUtils.getInstance(activity).putKeyString("posttui_video_md5", adapter.getVideo_md5());
            }
        }
    }

    private boolean checkBooleanHasContent() {
        // By De Morgan this is true when the title is not blank or the adapter has a video, the
        // same test checkContent uses.
        return !(StringUtils.isNullOrEmpty(headerViewHolder.editText.getText().toString().trim()) && !adapter.isHasvideo());
    }

    private void checkContent() {
        // With no title and no video the screen simply closes. Otherwise a dialog offers to save
        // the draft or to discard it, and both choices finish the activity.
        if (!StringUtils.isNullOrEmpty(headerViewHolder.editText.getText().toString().trim()) || adapter.isHasvideo()) {

            DialogHelper.showBooleanSave(getSupportFragmentManager(), activity, new DialogListener() {
                @Override
                public void handleMessage() {

                    SaveContent();
                    ToastUtils.show("已为您保存");
                    finish();
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    // Discarding resets the same four keys CheckLocData reads.
                    SpUtils.getInstance(activity).putKeyString("posttui_title", "");
                    SpUtils.getInstance(activity).putKeyString("posttui_content", "");
                    SpUtils.getInstance(activity).putKeyInt("posttui_type", 0);
                    SpUtils.getInstance(activity).putKeyString("posttui_video_md5", "");
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    public void AddTuiTui() {

        String title = headerViewHolder.editText.getText().toString().trim();
        JSONArray localList = new JSONArray();

        // is_shot ends up 1 only when the list is non-empty and no item has is_shot 0. Example: a
        // camera recording (1) plus a picked file (0) gives 0, and an empty list gives 0.
        int is_shot = 0;
        if (picUrl_tui != null && picUrl_tui.size() > 0) {
            is_shot = 1;
            for (int k = 0; k < picUrl_tui.size(); k++) {
                PostInfo info = picUrl_tui.get(k);
                if (info.getIs_shot() == 0) {
                    is_shot = 0;
                }
                try {
                    // An item whose stored upload info is not valid JSON is left out of the array.
                    localList.put(new JSONObject(info.getQiniuInfo()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        LogUtil.e("post is_shot    " + is_shot);

        // Publishing needs a location fix. Without one the overlay is hidden and the dialog only
        // starts location, so the user has to tap next again to publish.
        if (loc_object != null) {
            // The result arrives in succAddTuitui, or in the error callbacks, which hide the
            // overlay.
            presenter.addTuitui(title, null, localList, adapter.getVideo_md5(), use_time,
                    0, "", 0, "", null, null,
                    "", is_shot, "", "",
                    null, "", "",
                    null, is_existing_video_url, is_existing_egg_video_url, loc_object);
        } else {
            if (viewloaderload != null) {
                viewloaderload.setVisibility(View.GONE);
            }
            DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                @Override
                public void handleMessage() {
                    initLocation();
                }
            });
        }

    }

    /**
     * Creates the AMap client once, then acts on location service state and permission. Below API
     * 23 with a target below 23, permissions count as granted. Both ready: locate. Both missing:
     * request permission, then prompt for the service. Only the service off: open system location
     * settings (800). Only the permission missing: request it without the service prompt.
     */
    private void initLocation() {

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        }
        boolean locaion = LocationUtils.isLocationEnabled(activity);
        boolean permissions = false;
        if (Build.VERSION.SDK_INT < 23
                && getApplicationInfo().targetSdkVersion < 23) {
            permissions = true;
        } else {
            permissions = AndPermission.hasPermissions(activity, loc_per);
        }

        if (locaion && permissions) {
            startLocation();
        } else {

            if (!locaion && !permissions) {
                open_location(true);
            } else if (!locaion) {
                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(enableGpsIntent, 800);
            } else if (!permissions) {
                open_location(false);
            }

        }
    }

    /**
     * Same checks as initLocation, but it returns at once until initLocation has created the
     * client; onResume uses it to retry when there is no fix yet.
     */
    public void JustLocation() {

        if (locationClient == null) {
            return;
        }
        boolean locaion = LocationUtils.isLocationEnabled(activity);
        boolean permissions = false;
        if (Build.VERSION.SDK_INT < 23
                && getApplicationInfo().targetSdkVersion < 23) {
            permissions = true;
        } else {
            permissions = AndPermission.hasPermissions(activity, loc_per);
        }

        if (locaion && permissions) {
            startLocation();
        } else {

            if (!locaion && !permissions) {
                open_location(true);
            } else if (!locaion) {
                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(enableGpsIntent, 800);
            } else if (!permissions) {
                open_location(false);
            }

        }
    }


    /**
     * Both coarse and fine location must be granted for hasPermissions to report true.
     */
    private String[] loc_per = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,

    };

    /**
     * Requests the location permissions. On grant it locates if the service is already on;
     * otherwise, when location is true, it shows the dialog that opens system location settings
     * (result 900). On denial it acts only if a permission was denied for good, and then opens the
     * app's settings page (result 700).
     */
    public void open_location(boolean location) {

        AndPermission.with(activity).runtime().permission(loc_per).
                onGranted(permissions -> {

                    // Granting the permission doesn't turn on the location service, so both are
                    // checked again before locating.
                    if (LocationUtils.isLocationEnabled(activity) &&
                            AndPermission.hasPermissions(activity, loc_per)) {
                        startLocation();

                        return;
                    }
                    if (location) {
                        DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                //跳往系统设置完成定位开启
                                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(enableGpsIntent, 900);
                            }
                        });
                    }

                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permission) {
                //权限拒绝回调
                boolean has_alway_deny = AndPermission.hasAlwaysDeniedPermission(activity, loc_per);
                if (has_alway_deny) {
                    LogUtil.e("hasAlwaysDeniedPermission");
                    Intent intent = new Intent();   //系统权限设置页
                    // On API 9 and up the app details screen is opened by package URI; the other
                    // branch names the settings component directly for older releases.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                    }

                    activity.startActivityForResult(intent, 700);
                }
            }

        }).start();
    }

    /**
     * Created lazily by initLocation; startLocation and stopLocation need it to exist.
     */
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    /**
     * Null until the first successful fix; AddTuiTui refuses to publish while it is null.
     */
    private JSONObject loc_object;

    /**
     * Needs locationClient from initLocation. The listener is unregistered and then set again so
     * the same listener is not registered twice across repeated starts.
     */
    private void startLocation() {
        if (ll_open_per != null) {
            ll_open_per.setVisibility(View.GONE);
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 重新注册定位监听
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * setLocationListener(null) detaches the listener after the client is stopped.
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
        // 移除定位监听
        locationClient.setLocationListener(null);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Only the first successful fix is kept; while loc_object is set, later results are
            // ignored.
            if (null != loc && loc.getErrorCode() == 0 && loc_object == null) {
                loc_object = loc.toJson(1);
                // Both branches store the fix under current_loc; only when nothing was stored
                // before is the sticky refresh event also posted.
                if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(activity).
                        getKeyString("current_loc", ""))) {

                    SpUtils.getInstance(activity).putKeyString("current_loc",
                            loc.toJson(1).toString());
                } else {
                    SpUtils.getInstance(activity).putKeyString("current_loc",
                            loc.toJson(1).toString());

                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("4", null));
                }
                LogUtil.e("onLocationChanged   " + LocationUtils.getLocationStr(loc));
            } else {
                LogUtil.e("onLocationChanged   定位失败，loc is null");
            }

            // The option asks for continuous updates every 2 s, but the client is stopped after
            // any callback, success or failure, so each start gives one result.
            stopLocation();
            locationClient.unRegisterLocationListener(this);
        }
    };


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            UpdateBtnBg();
        }
    };


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy mode with GPS first, a 30 s network timeout, reverse-geocoded
        // addresses and cached fixes allowed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式

        mOption.setGpsFirst(true);//可选，设置是否gps优先

        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间

        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息

        mOption.setOnceLocation(false);//可选，设置是否单次定位

        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is a static setter, so it applies to the client class as a whole,
        // not to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议

        mOption.setSensorEnable(false);//可选，设置是否使用传感器

        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描

        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    @Override
    public void onBackPressed() {
        // Blocked while the upload overlay is visible, like set_back.
        if(viewloaderload.getVisibility() == View.VISIBLE){
           return;
        }
        back = true;
        checkContent();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to this screen clears the flag, so an onPause that isn't triggered on
        // purpose saves the draft.
        back = false;
        // need_go_post is set to 1 by onPause when a draft is saved and cleared here once the
        // screen shows again.
        int go_post = SpUtils.getInstance(activity).getKeyInt("need_go_post", 0);
        if (go_post == 1) {
            SpUtils.getInstance(activity).putKeyInt("need_go_post", 0);
        }

        boolean locaion = LocationUtils.isLocationEnabled(activity);
        boolean permissions = false;
        if (Build.VERSION.SDK_INT < 23
                && getApplicationInfo().targetSdkVersion < 23) {
            permissions = true;
        } else {
            permissions = AndPermission.hasPermissions(activity, loc_per);
        }

        LogUtil.e("ll_open_per----" + locaion + "    " + permissions + "    ");
        // The open-permission banner is shown whenever the service or permission is off; with both
        // on, location is retried only while there is no fix yet.
        if (locaion && permissions) {
            if (loc_object == null) {
                JustLocation();
            }
            ll_open_per.setVisibility(View.GONE);
        } else {
            ll_open_per.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard before the screen is covered.
        hideKeyboard(this);
        LogUtil.e("PostCircleActivity     onPause      " + back);
        // Leaving without back set (for example through the home button) saves the draft and marks
        // need_go_post.
        if (!back && checkBooleanHasContent()) {
            SpUtils.getInstance(activity).putKeyInt("need_go_post", 1);
            SaveContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("PostCircleActivity     onDestroy      " + back);
        // The client exists only if initLocation ran, so it may still be null here.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
        }
    }

    private void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView returns null when the window has no decor yet, and then there is no token
        // to hide the keyboard with.
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null && decorView.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Holds the header's title field. init builds it over head_view and reads editText for draft
     * restore, touch handling, the text watcher and publishing.
     */
    class HeaderViewHolder {

        @BindView(R.id.et_posttitle)
        ExpressionEditText editText;


        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Empty body; the binding attaches a debouncing click listener to et_posttitle that calls
         * this method.
         */
        @OnClick({R.id.et_posttitle})
        public void onViewClicked() {
        }
    }

    class EggsHeaderViewHolder {

        @BindView(R.id.et_egg_title)
        EditText et_egg_title;
        @BindView(R.id.et_egg_content)
        EditText et_egg_content;


        public EggsHeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Empty body that the binding calls when et_egg_content is clicked.
         */
        @OnClick({R.id.et_egg_content
        })
        public void onViewClicked() {
        }

    }

    /**
     * Footer holder; succgetUserChannelNum writes the remaining-times text into tv_timesleft.
     */
    class FooterViewHolder {
        @BindView(R.id.tv_timesleft)
        TextView tv_timesleft;

        public FooterViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    class EggsFooterViewHolder {
        @BindView(R.id.grid_prices)
        MyGridView grid_prices;
        @BindView(R.id.tv_price_caidan)
        TextView tv_price_caidan;

        public EggsFooterViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Location state is read first because the 700, 800 and 900 branches decide from it.
        boolean locaion = LocationUtils.isLocationEnabled(activity);
        boolean permissions = false;
        if (Build.VERSION.SDK_INT < 23
                && getApplicationInfo().targetSdkVersion < 23) {
            permissions = true;
        } else {
            permissions = AndPermission.hasPermissions(activity, loc_per);
        }

        LogUtil.e("onActivityResult   " + requestCode + "    " + resultCode);
        // Settings screens don't return RESULT_OK, so for these three codes the result is forced
        // to OK and the branches below check state themselves.
        if (requestCode == 700 || requestCode == 800 || requestCode == 900) {
            //去定位设置
            resultCode = RESULT_OK;
        }
        // Any other request that was cancelled ends here, including a camera session left without
        // output.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_CIRCLE_PERMISSION_REQUEST:
                String output_type = data.getStringExtra("output_type");
                String output_videopath = data.getStringExtra("output_videopath");
                String output_picpath = data.getStringExtra("output_picpath");
                // output_type "1" is a recorded video with a frame image, and "2" is a picture.
                // Both are marked as shot on the camera, flagged for upload and put at index 0.
                if (!StringUtils.isNullOrEmpty(output_type)) {
                    PostInfo content = new PostInfo();
                    content.setIs_shot(1);
                    if (output_type.equals("1")) {
                        adapter.setHasvideo(true);
                        content.setVideo_path(output_videopath);
                        content.setVideo_framepath(output_picpath);

                        //获取MD5
                        if (!StringUtils.isNullOrEmpty(output_videopath)) {
                            // The file's MD5 is what tv_next sends with the token request, so the
                            // server can spot a video it already holds.
                            String md5 = Md5Utils.getFileMD5(new File(output_videopath));
                            LogUtil.e("Md5Utils------" + md5);
                            adapter.setVideo_md5(md5);
                        }

                    } else if (output_type.equals("2")) {
                        adapter.setHaspic(true);
                        content.setImg_show(output_picpath);
                    }
                    content.setNeedupload(true);
                    adapter.addData(0, content);
                    adapter.notifyDataSetChanged();
                    UpdateBtnBg();
                }

                break;

            case PictureConfig.CHOOSE_REQUEST:

                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // The picker's image cache is cleared before its result is read.
                    deletecache();
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        //遍历刷新界面
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media = selectList.get(i);
                            if (media == null) {
                                // A null entry returns from the whole method, so entries after it
                                // in the list are not added.
                                return;
                            }
                            int type = PictureMimeType.getMimeType(media.getMimeType());
                            switch (type) {
                                // 图片
                                case PictureConfig.TYPE_IMAGE:

                                    PostInfo content = new PostInfo();
                                    content.setImg_show(media.getCompressPath());
                                    content.setIs_shot(0);
                                    content.setNeedupload(true);
                                    LogUtil.e("CHOOSE_REQUEST   " + media.getPath());
                                    // A picture goes just before the last item (the add tile), or
                                    // at 0 when the list has at most one item. Example: with 3
                                    // items it is inserted at index 2.
                                    adapter.addData(adapter.getData().size() - 1 > 0 ? adapter.getData().size() - 1 : 0, content);
                                    adapter.setHaspic(true);
                                    adapter.notifyDataSetChanged();
                                    UpdateBtnBg();
                                    break;
                                // 视频
                                case PictureConfig.TYPE_VIDEO:

                                    if (StringUtils.isNullOrEmpty(media.getPath())) {
                                        return;
                                    }

                                    long time = FileUtils.getVideoLength(activity, media.getPath());
                                    // Videos longer than 180 s are sent to VideoEditActivity,
                                    // whose result returns under request code 103. Example: 200000
                                    // ms gives 200 > 180.
                                    if ((time / 1000) > 60 * 3) {

                                        String input = media.getPath();

                                        Intent intent = new Intent(activity, VideoEditActivity.class);
                                        intent.putExtra("video_path", input);

                                        startActivityForResult(intent, 103);
                                    } else {
                                        String input = media.getPath();
                                        // A timestamped name keeps each output distinct. On
                                        // Android Q the path comes from FileUtils, otherwise it is
                                        // in external storage.
                                        String file_name = "video_" + System.currentTimeMillis() + ".mp4";
                                        String out_put = null;
                                        if (SdkVersionUtils.isQ()) {
                                            out_put = FileUtils.getAndroidQVideoFilePath(activity, file_name);
                                        } else {
                                            out_put = Environment.getExternalStorageDirectory().getPath() + File.separator + file_name;
                                        }
                                        LogUtil.e("PostCircle1111111    " + input + "      " + out_put);
                                        LogUtil.e("pppppppppppp    " + media.getHeight() + "     " + media.getWidth());
                                        int w = FileUtils.getVideoWidth(activity, input);
                                        int h = FileUtils.getVideoHeight(activity, input);
                                        boolean isLandscape = AudioVideoUtils.isHorizontalVideo(input);
                                        int maxhight = 720;
                                        int max = Math.max(w, h);
                                        int min = Math.min(w, h);

                                        // When the longer side exceeds 720, the video goes through
                                        // FFmpeg; otherwise the file is used as it is.
                                        if (max > maxhight) {
                                            if (isLandscape) {

                                                // Integer arithmetic: a 1920x1080 landscape video
                                                // gives 1080*720/1920 = 405; when Utils.isJiShu
                                                // holds for the value it is raised by one.
                                                int target_w = min * maxhight / max;
                                                if (Utils.isJiShu(target_w)) {
                                                    target_w = target_w + 1;
                                                }
                                                // The output path is passed as both video and frame
                                                // path, so the item added by onFinish uses the video
                                                // file as its frame.
                                                runFFmpegRxJava(RxFFmpegUtils.getBoxblur(input, target_w, out_put),
                                                        out_put, out_put);

                                            } else {
                                                // Integer arithmetic: a 1080x1920 portrait video
                                                // gives 1920*720/1080 = 1280, which is then checked
                                                // with Utils.isJiShu as above.
                                                int target_h = max * maxhight / min;
                                                if (Utils.isJiShu(target_h)) {
                                                    target_h = target_h + 1;
                                                }

                                                runFFmpegRxJava(RxFFmpegUtils.getBoxblur(input, target_h, out_put),
                                                        out_put, out_put);

                                            }
                                        } else {
                                            if (loadingDailog != null) {
                                                loadingDailog.dismiss();
                                            }
                                            // Unconverted videos also use the source path as the
                                            // frame path. need_delete stays unset, so the user's
                                            // file is never deleted.
                                            PostInfo info = new PostInfo();

                                            info.setVideo_framepath(input);
                                            info.setVideo_path(input);
                                            info.setIs_shot(0);
                                            info.setNeedupload(true);

                                            // Videos go to index 0, which the token callback
                                            // depends on when it reads the first item.
                                            adapter.addData(0, info);
                                            adapter.setHasvideo(true);

                                            //获取MD5
                                            if (!StringUtils.isNullOrEmpty(input)) {
                                                String md5 = Md5Utils.getFileMD5(new File(input));
                                                LogUtil.e("Md5Utils------" + md5);
                                                adapter.setVideo_md5(md5);
                                            }

                                            adapter.notifyDataSetChanged();
                                            UpdateBtnBg();
                                        }
                                    }

                                    break;
                            }


                        }

                    }
                }
                break;
            case 700:
                // Back from the app settings page: with permission still missing nothing happens.
                // With permission but the service off, the dialog sends the user to location
                // settings under 900.
                if (!permissions) {

                } else {
                    if (locaion) {
                        startLocation();

                    } else {
                        DialogHelper.showLocationDialog(activity, "定位服务未开启", "请在系统设置中开启定位服务\n推荐离你最近的内容", "暂不", "去开启", null, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                //跳往系统设置完成定位开启
                                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(enableGpsIntent, 900);
                            }
                        });
                    }
                }
                break;
            case 800:
            case 900:

                // Back from location settings: locate only when both the service and permission
                // are now on.
                if (locaion && permissions) {
                    startLocation();
                }


                break;
            case 103:
                // VideoEditActivity result for videos over 180 s; the edited video is added at
                // index 0 like any other video.
                String videoPath = data.getStringExtra("output_videopath");
                String videoFramePath = data.getStringExtra("output_picpath");

                PostInfo info = new PostInfo();

                info.setIs_shot(0);
                info.setNeedupload(true);

                info.setVideo_framepath(videoFramePath);
                info.setVideo_path(videoPath);

                adapter.addData(0, info);
                adapter.setHasvideo(true);


                //获取MD5
                if (!StringUtils.isNullOrEmpty(videoPath)) {
                    String md5 = Md5Utils.getFileMD5(new File(videoPath));
                    LogUtil.e("Md5Utils------" + md5);
                    adapter.setVideo_md5(md5);
                }
                adapter.notifyDataSetChanged();
                UpdateBtnBg();
                break;

            default:

                break;
        }


    }


    private void showloading() {
        // Neither the back key nor an outside touch dismisses it; only the FFmpeg callbacks do.
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage("正在处理...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        loadingDailog.show();
    }


    private void runFFmpegRxJava(String[] commandLine, String video_path, String video_pic_path) {

        // Empty paths stop before the dialog opens, so no spinner is left behind.
        if (StringUtils.isNullOrEmpty(video_path) || StringUtils.isNullOrEmpty(video_pic_path)) {
            ToastUtils.show("视频地址无效");
            return;
        }
        showloading();
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandLine)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if (loadingDailog != null) {
                            loadingDailog.dismiss();
                        }

                        PostInfo info = new PostInfo();

                        info.setVideo_framepath(video_pic_path);
                        info.setVideo_path(video_path);
                        info.setIs_shot(0);
                        info.setNeedupload(true);
                        // Marks the transcoded copy as a temporary file, so it is deleted if the
                        // server already has this video (see succGetQiNiuToken).
                        info.setNeed_delete(true);

                        adapter.addData(0, info);
                        adapter.setHasvideo(true);


                        //获取MD5
                        if (!StringUtils.isNullOrEmpty(video_path)) {
                            String md5 = Md5Utils.getFileMD5(new File(video_path));
                            LogUtil.e("Md5Utils------" + video_path + "-------" + md5);
                            adapter.setVideo_md5(md5);
                        }
                        adapter.notifyDataSetChanged();
                        UpdateBtnBg();

                    }

                    // Only logs progress; the dialog shows a fixed message.
                    @Override
                    public void onProgress(int progress, long progressTime) {
                        //可根据progress和progressTime计算进度
                        LogUtil.e("onProgress   " + progress + "    " + progressTime);
                    }

                    @Override
                    public void onCancel() {

                        // On cancel or error no item is added and the dialog is closed.
                        if (loadingDailog != null) {
                            loadingDailog.cancel();
                        }
                        ToastUtils.show("已取消");
                    }

                    @Override
                    public void onError(String message) {
                        if (loadingDailog != null) {
                            loadingDailog.cancel();
                        }
                        ToastUtils.show("出错了,请重试");
                    }

                });

    }

    /**
     * Clears PictureSelector's preview and crop cache when write-storage access is granted (the
     * picker asks for it); otherwise only a toast is shown.
     */
    private void deletecache() {
        // just() evaluates the permission check right away and hands the result to onNext on the
        // calling thread.
        io.reactivex.Observable.just(PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // With write access the picture library's image cache is deleted; without
                        // it only the toast appears.
                        if (aBoolean) {
                            // 清除包含预览和裁剪后的缓存图
                            PictureFileUtils.deleteCacheDirFile(PostCircleActivity.this, PictureMimeType.ofImage());
                        } else {
                            ToastUtils.show(getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults == null) {
            return;
        }
        switch (requestCode) {
            case GET_CIRCLE_PERMISSION_REQUEST:
                // Only the first result is tested before retrying. getPermissions(false) checks
                // all three permissions again, and because of false it never asks again, so a
                // denial doesn't loop.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    getPermissions(false);
                } else {
                    ToastUtils.show("获取权限失败");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getPermissions(boolean go_permission) {
        // From API 23 all three permissions must be granted before the dialog appears. Otherwise
        // they are requested only when go_permission is true, and the result returns in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int writeExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (writeExternal == PackageManager.PERMISSION_GRANTED && audio == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {

                // The three actions are: pick videos from the gallery, record with CameraActivity,
                // or add a link. The first two set back so onPause doesn't save a draft; the link
                // option doesn't set it.
                DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, true, false, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        back = true;
                        choosevideos();
                    }
                }, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        back = true;
                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra("bottun_State", 258);
                        startActivityForResult(intent, GET_CIRCLE_PERMISSION_REQUEST);
                    }
                }, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        //外链添加
                        Intent intent = new Intent(activity, PostLinkActivity.class);
                        startActivityForResult(intent, GET_LINKINFO_REQUEST);
                    }
                });

            } else if (go_permission) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_CIRCLE_PERMISSION_REQUEST);
            }
        } else {

            DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, true, false, new DialogListener() {
                @Override
                public void handleMessage() {
                    back = true;
                    choosevideos();
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    back = true;
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("bottun_State", 258);
                    startActivityForResult(intent, GET_CIRCLE_PERMISSION_REQUEST);
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    //外链添加
                    Intent intent = new Intent(activity, PostLinkActivity.class);
                    startActivityForResult(intent, GET_LINKINFO_REQUEST);
                }
            });
        }
    }

    private void choosevideos() {

        // 9 minus the items already present, plus one for the blank add tile. Example: with only
        // the tile (size 1) up to 9 can be picked, and with size 3 up to 7.
        int maxVideo = maxSelectNum;


        if (adapter != null && adapter.getData().size() > 0) {
            maxVideo = maxSelectNum - adapter.getData().size() + 1;
        }

        // Results come back under PictureConfig.CHOOSE_REQUEST in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//只选视频
                .theme(R.style.picture_tuitui_style)//主题样式
                .maxSelectNum(maxVideo)// 最大选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)
                .imageEngine(new com.belrara.tuitui.util.GlideEngine(160, 160))// int glide 加载宽高
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(new ArrayList<>())// 已选媒体 List<LocalMedia> list
                .videoMaxSecond(1000000)//显示多少秒以内的视频
                .videoMinSecond(3)//显示多少秒以上的视频
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(((PictureConfig.CHOOSE_REQUEST)));

    }

    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }


    @Override
    public void succGetUserArticleList(boolean hasmore, List<ManagerInfo> dataArray) {

    }

    @Override
    public void succAddUserArticle(String newid, int code, String message) {

    }

    @Override
    public void succAddUserUrl(int code, String message) {

    }

    @Override
    public void succDelUserArticle(int code, long artid) {

    }

    @Override
    public void succPushArticle(String newid, String doc_url) {

    }

    @Override
    public void succmatchWhiteListUrl(int code, String doc_url) {

    }

    @Override
    public void succaddUrlToArticle(String post_url, String doc_id, int code, String icon, String doc_url) {

    }

    @Override
    public void succGetTransferUrlStatus(int status) {

    }

    @Override
    public void succUploadPic(String url, String static_id, String json, String file_name, int w, int h) {

    }

    @Override
    public void succGetArticleStatus(JSONObject pulishInfo) {

    }

    @Override
    public void succGetArticleHandleInfo(int count, int sourcetype) {

    }

    @Override
    public void succGetUserArticle(JSONObject object) {

    }

    @Override
    public void succAddCircleComments(String comment_id, String article_id) {

    }

    @Override
    public void succgetUserChannelNum(String desc, int msg, String allNums) {
        // msg 1 fills the footer text, hides both blocking panels and starts location when the
        // service and permission allow. msg 0 shows ll_notimes with desc. msg -1 shows
        // ll_times_out with desc and allNums. Any other value leaves the panels as they are.
        has_get_user_nums = true;
        if (msg == 1) {
            footerViewHolder.tv_timesleft.setText(HomeUtil.getHomeUtil().setLeftTimes(activity, desc));
            // A highlight colour of 0 is transparent, so tapping a link span in the text leaves no
            // coloured block.
            footerViewHolder.tv_timesleft.setHighlightColor(0);
            footerViewHolder.tv_timesleft.setMovementMethod(CustomLinkMovementMethod.getInstance());
            ll_notimes.setVisibility(View.GONE);
            ll_times_out.setVisibility(View.GONE);

            boolean locaion = LocationUtils.isLocationEnabled(activity);
            boolean permissions = false;
            if (Build.VERSION.SDK_INT < 23
                    && getApplicationInfo().targetSdkVersion < 23) {
                permissions = true;
            } else {
                permissions = AndPermission.hasPermissions(activity, loc_per);
            }
            if (locaion && permissions) {
                ll_open_per.setVisibility(View.GONE);
                initLocation();
            } else {
                ll_open_per.setVisibility(View.VISIBLE);
            }

        } else if (msg == 0) {
            ll_notimes.setVisibility(View.VISIBLE);
            tv_notimes_content.setText(desc);
            ll_times_out.setVisibility(View.GONE);

        } else if (msg == -1) {
            ll_notimes.setVisibility(View.GONE);
            ll_times_out.setVisibility(View.VISIBLE);
            tv_timesout_content.setText(desc);
            tv_timeout_desc.setText(allNums);

        }

    }


    @Override
    public void succGetQiNiuToken(int type, int post_type, String msg, String imgdomain, int goldNum, JSONObject jAudio, String video_md5) {
        // A non-empty msg is an upload token: all adapter items are uploaded and the md5 is then
        // registered, and its callback calls AddTuiTui. An empty msg with jAudio and post_type 2
        // means the server already has the video, so its stored key is reused and the post is
        // published without uploading.
        if (!StringUtils.isNullOrEmpty(msg)) {

            start_video_time = System.currentTimeMillis();
            if (type == 1) {

                // Every item in adapter.getData() is passed to the uploader, the blank add tile
                // included.
                QiNiuUtils.putImgsTuiTui(msg, imgdomain, adapter.getData(), new QiNiuUtils.QiNiuCallback() {
                    @Override
                    public void onSuccess(List<PostInfo> list) {
                        if (post_type == 2) {
                            end_video_time = System.currentTimeMillis();
                            use_time = end_video_time - start_video_time;
                        }

                        if (post_type == 1 || post_type == 2) {
                            picUrl_tui.clear();
                            picUrl_tui.addAll(list);
                        }

                        is_existing_video_url = 0;
                        if (post_type == 2) {

                            // The first uploaded item is taken as the video, because videos are
                            // always inserted at adapter index 0.
                            PostInfo info = list.get(0);

                            JSONArray localList = new JSONArray();
                            try {

                                localList.put(new JSONObject(info.getQiniuInfo()));

                                // Registers the md5 with the uploaded video's info;
                                // succaddVideoMd5Encode(1) then publishes.
                                presenter.addVideoMd5Encode(1, video_md5, localList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed upload resets the timer and hides the overlay so next can be
                        // tapped again.
                        start_video_time = 0;
                        ToastUtils.show(errorMsg);
                        if (viewloaderload != null) {
                            viewloaderload.setVisibility(View.GONE);
                        }

                    }
                });
            }
        } else if (jAudio != null && post_type == 2) {
            //md5库有此数据，返回消息
            JSONArray video_url_array = jAudio.optJSONArray("video_url");

            if (video_url_array != null && video_url_array.length() > 0) {



                try {
                    // Only the first entry of video_url is used; its key replaces the local path
                    // on the first adapter item.
                    JSONObject jsonObject = (JSONObject) video_url_array.get(0);
                    if (jsonObject != null) {
                        String key = jsonObject.optString("key");

                        if (type == 1) {
                            if (adapter != null && adapter.getData().size() > 0) {
                                PostInfo info = adapter.getData().get(0);
                                if (info != null) {
                                    // A transcoded copy from runFFmpegRxJava is no longer needed
                                    // once the server's copy is reused, so it is deleted here.
                                    if(info.isNeed_delete()){
                                        //删除手机中转码后保存的文件
                                        FileUtils.deleteFolderFile(info.getVideo_path(), true);
                                    }
                                    info.setVideo_path(key);
                                    // needupload false and the reused upload info let AddTuiTui
                                    // send this item without uploading; use_time is 0 because
                                    // nothing was uploaded.
                                    info.setNeedupload(false);
                                    info.setQiniuInfo(jsonObject.toString());
                                    use_time = 0;
                                    picUrl_tui.clear();
                                    picUrl_tui.add(info);
                                    AddTuiTui();
                                }
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void succAddTuitui() {
        // Setting back keeps the onPause that follows from saving a draft again after the keys are
        // cleared below.
        back = true;
        viewloaderload.setVisibility(View.GONE);
        ToastUtils.show("发布成功");
        // Clears the draft keys and the stored post_egg values, so a later visit starts empty.
        SpUtils.getInstance(activity).putKeyString("posttui_title", "");
        SpUtils.getInstance(activity).putKeyString("posttui_content", "");
        SpUtils.getInstance(activity).putKeyInt("posttui_type", 0);
        SpUtils.getInstance(activity).putKeyString("posttui_video_md5", "");
        SpUtils.getInstance(activity).putKeyString("post_egg_theme", "");
        SpUtils.getInstance(activity).putKeyString("post_egg_content", "");
        SpUtils.getInstance(activity).putKeyString("post_egg_video_pic", "");

        SpUtils.getInstance(activity).putKeyInt("post_egg_type", 0);
        SpUtils.getInstance(activity).putKeyString("post_egg_video_md5", "");
        SpUtils.getInstance(activity).putKeyInt("post_egg_coin", 0);

        finish();
    }


    @Override
    public void succaddVideoMd5Encode(int type) {
        // Only type 1, the value this activity sends in addVideoMd5Encode, goes on to publish.
        if (type == 1) {
            AddTuiTui();
        }
    }

    @Override
    public void failSavearticle(String img, int id, String src, JSONArray jvideos) {

    }

    @Override
    public void errorDealWith(Exception s) {
        // Each error path hides the overlay, because tv_next and the back actions stay blocked
        // while it is visible.
        CodeUtil.dealErrcode(this, s);
        if (viewloaderload != null) {
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this, code, msg);
        if (viewloaderload != null) {
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealNoNet() {
        if (viewloaderload != null) {
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int ext) {

    }
}
