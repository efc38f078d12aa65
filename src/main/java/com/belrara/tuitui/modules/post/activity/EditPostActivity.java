package com.belrara.tuitui.modules.post.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.greendao.greendao.ArticlesDao;
import com.belrara.tuitui.modules.post.adapter.EditPostAdapter;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.QiNiuUtils;
import com.belrara.tuitui.util.video_edit.Utils;
import com.belrara.tuitui.view.CommonTitleView;
import com.belrara.tuitui.view.LoadingDailog;
import com.belrara.tuitui.view.OnRecyclerItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.toolutil.FileUtils;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.yanzhenjie.permission.AndPermission;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表
 */
public class EditPostActivity extends NewBaseActivity<PostView, PostPresenter> implements View.OnClickListener, PostView {

    /**
     * Same object as this, kept so anonymous listeners and dialogs can use it as the Context.
     */
    private Activity activity;

    /**
     * Set with System.nanoTime() in showDialog and paired with startTime to report how long the
     * FFmpeg run took.
     */
    private long endTime;

    /**
     * greenDAO table of local drafts, filled in init from the application object and read again in
     * failSavearticle before writing.
     */
    private ArticlesDao articlesDao;

    /**
     * Holds a data-list index, not an adapter position: the header occupies adapter position 0, so
     * edit clicks subtract 1. When several gallery images are inserted, it is advanced once per
     * image.
     */
    private int pos;//当前选择要添加或转变内容的位置

    /**
     * A new non-cancelable dialog is built on each showloading call and is closed by the FFmpeg
     * finish, cancel or error callbacks.
     */
    private LoadingDailog loadingDailog;

    /**
     * Nanosecond timestamp taken just before the FFmpeg command starts.
     */
    private long startTime;

    /**
     * True when the next returned result should be inserted as a new paragraph at pos, false when
     * it should overwrite the paragraph already at pos. It is set by whichever click launches the
     * input screen and read when the result comes back.
     */
    private boolean isnew=false;

    private boolean ishasvideo=false;//是否包含视频

    /**
     * Set to true when any paragraph carries an img. uploadtoQiNiu and checkifhascontent then
     * request a QiNiu token and upload before committing, instead of committing directly.
     */
    private boolean ishaspic=false;

    /**
     * Token stored by succGetQiNiuToken when the token is for video (imgorvideo == 2).
     */
    private String video_auth="";

    /**
     * Token stored by succGetQiNiuToken for images (imgorvideo == 1). A non-empty value starts the
     * image upload.
     */
    private String pic_auth="";

    private ImageView btn_add;//显示或隐藏内容类型选择

    private TextView btn_image;//选择图片

    private TextView btn_word;//选择文字


    /**
     * Header panel with the text and image buttons. btn_add toggles it, and it is hidden when an
     * existing article or draft is opened.
     */
    private RelativeLayout rl_choose_type;

    /**
     * Defaults to "0". It is replaced by the intent extra or by the server's "type" field, and
     * sent as the first argument of AddUserArticle.
     */
    private String article_type="0";

    /**
     * Server article id as text. When non-empty, the article is loaded from the server, and
     * exiting with no content deletes it there. It is overwritten with the id returned after a
     * preview save.
     */
    private String id="";

    /**
     * Time of the last accepted title-bar preview press, used by isFastClick.
     */
    private long lastClickTime;

    private EditText et_input;//标题

    private TextView tv_limit_num;//标题限制几个文字

    /**
     * Each entry is PostInfo data; positions are offset by one because of the header view.
     */
    private RecyclerView recycler_post;

    /**
     * Inflated without a parent and added as the adapter header. It carries the title EditText and
     * the type chooser, so it must be set before any code reads et_input.
     */
    private View headView;

    /**
     * Adapter footer. Adapter positions past the data size belong to it, and drags there are
     * ignored.
     */
    private View footerView;

    private LinearLayout ll_bottom;//当标题和推文段落都没有输入时显示

    private List<PostInfo> postInfos;

    /**
     * Its getData() list is the working paragraph list. Drags swap entries in that list in place,
     * and commit and the upload read it directly.
     */
    private EditPostAdapter adapter;

    /**
     * Full-screen loading overlay, shown during uploads and saves. onError, errorDealWith,
     * errorDealCode and dealNoNet all hide it.
     */
    private LinearLayout viewloaderload;

    /**
     * commit sends this as the article id; it stays 0 until the server returns one.
     */
    private int second_id=0;//服务器返回的文章id

    private String db_id="";//本地草稿id

    private ProgressDialog mProgressDialog;

    /**
     * Header link that opens PostUrlActivity.
     */
    private TextView tv_posturl;

    /**
     * Drives drag reordering. Drags are started only from the long-press listener in init, because
     * isLongPressDragEnabled returns false.
     */
    private  ItemTouchHelper mItemTouchHelper;

    /**
     * Message 1 closes the screen. Saves post it with a 500 ms delay, and onDestroy clears pending
     * messages so it cannot fire after destruction.
     */
    private Handler mHandeler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finish();
                    break;
            }
        }
    };



    /**
     * The presenter reports back through the PostView callbacks implemented further down in this
     * class.
     */
    @Override
    public PostPresenter initPresenter() {

        return new PostPresenter();
    }

    /**
     * The left button takes the same save-or-delete path as the back key. The right button
     * validates the content and starts a preview save.
     */
    @Override
    protected void initTitleView(){
        super.initTitleView();
        commonTitleView.setTitle("编辑");
        commonTitleView.setLeftClickListener(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                checkifhascontent();
            }
        });
        commonTitleView.setRightString("预览", new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // Presses within 3000 ms of the last accepted press are ignored, so a slow upload
                // cannot be started twice.
                if(isFastClick()){
                    return;
                }
                if(StringUtils.isNullOrEmpty(et_input.getText().toString().trim())){
                    ToastUtils.show("文章标题不能为空");
                    return;
                }
                // A paragraph with a video frame path is counted as video; only when it has no
                // frame path is its img checked for a picture.
                ishasvideo=false;
                if(adapter.getData().size()>0){
                    for(int i=0;i<adapter.getData().size();i++){
                        PostInfo postInfo = adapter.getItem(i);

                        // A paragraph counts as empty only when img, content, img_show and
                        // video_path are all empty. One empty paragraph blocks the whole preview.
                        if(StringUtils.isNullOrEmpty(postInfo.getImg())&&StringUtils.isNullOrEmpty(postInfo.getContent())&&StringUtils.isNullOrEmpty(postInfo.getImg_show())&&StringUtils.isNullOrEmpty(postInfo.getVideo_path())){
                            ToastUtils.show("文章内容不能为空");
                            return;
                        }
                        if(!StringUtils.isNullOrEmpty(postInfo.getVideo_framepath())){
                            ishasvideo=true;
                        }else if(!StringUtils.isNullOrEmpty(postInfo.getImg())){
                            ishaspic=true;//包含图片
                        }
                    }
                    // Every paragraph passed the emptiness check, so the upload/commit chain
                    // starts here with commit type "1".
                    uploadtoQiNiu();
                }else {
                    ToastUtils.show("文章内容不能为空");
                }
            }
        });
    }

    /**
     * Reads the intent extras, builds the header and footer, wires the adapter callbacks and drag
     * support, then loads any existing content. Header views must be looked up before getDBData
     * runs, because getDBData writes et_input and tv_limit_num at once.
     */
    @Override
    protected void init() {
        super.init();
        activity=this;
        // Asks for storage, camera and audio permissions up front, so the checks in getPermissions
        // usually pass later.
        RequestPermissions();
        if(articlesDao==null){
            articlesDao = QunApplication.getInstance().getArticlesDao();
        }
        id=getIntent().getStringExtra("id");
        // A missing extra gives null, which is turned into "0" just below.
        article_type=getIntent().getStringExtra("article_type");
        if(StringUtils.isNullOrEmpty(article_type)){
            article_type="0";
        }
        db_id=getIntent().getStringExtra("dbId");//本地草稿
        tv_posturl=findViewById(R.id.tv_posturl);
        ll_bottom=findViewById(R.id.ll_bottom);
        tv_posturl.setOnClickListener(this);
        viewloaderload=findViewById(R.id.viewloaderload);
        headView= View.inflate(activity, R.layout.headview_post, null);
        footerView=View.inflate(activity, R.layout.footerview_post, null);

        recycler_post=findViewById(R.id.recycler_post);
        recycler_post.setLayoutManager(new LinearLayoutManager(activity));
        // For ItemClick, current is an adapter position that counts the header. For example, the
        // first paragraph arrives as 1 and becomes data index 0.
        adapter=new EditPostAdapter(activity, new EditPostAdapter.ItemClick() {
            @Override
            public void click(int current, String type, String content) {
                isnew=false;
                // Type codes handled: "1" edit text, "2" replace image, "3" delete, "4" show the
                // drag hint, "5" replace video. Any other code does nothing.
                if(type.equals("1")){
                    Intent inputword = new Intent(activity, InputWordActivity.class);
                    // The index travels as a string through InputWordActivity and comes back as
                    // the "position" extra in the 1002 result.
                    inputword.putExtra("position", ""+(current-1));
                    inputword.putExtra("content",content);
                    startActivityForResult(inputword,1002);
                }else if(type.equals("2")){
                    pos=current-1;
                    getPermissions(1, PictureMimeType.ofImage(), PictureConfig.SINGLE);//选择图片
                }else if(type.equals("3")){//删除
                    DialogHelper.showTwoChoiceDialog(activity, "提示", "确定删除当前文章段落?", "取消", "确定", null, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            // Runs only after the user confirms; the data index is again current
                            // minus 1.
                            adapter.remove((current-1));
                            isBut();
                        }
                    });

                }else if(type.equals("4")){//移动
                    ToastUtils.show("长按并拖拽段落可调整排序");
                }else if(type.equals("5")){//选择视频
                    pos=current-1;
                    getPermissions(1, PictureMimeType.ofVideo(), PictureConfig.SINGLE);
                }

            }
        }, new EditPostAdapter.Add_click() {
            @Override
            public void add(int pos, String type) {//添加内容
                isnew=true;
                if(type.equals("1")){
                    Intent inputword = new Intent(activity, InputWordActivity.class);
                    inputword.putExtra("position", ""+pos);
                    inputword.putExtra("content","");
                    startActivityForResult(inputword,1002);

                }else if(type.equals("2")){
                    EditPostActivity.this.pos=pos;
                    // Adding images allows up to 20 in multi-select mode; replacing uses single
                    // select with a maximum of 1.
                    getPermissions(20, PictureMimeType.ofImage(), PictureConfig.MULTIPLE);//选择图片
                }else if(type.equals("3")){
                    EditPostActivity.this.pos=pos;
                    getPermissions(1, PictureMimeType.ofVideo(), PictureConfig.SINGLE);//上传视频
                }
            }
        });
        postInfos=new ArrayList<>();

        // Header and footer are attached before setAdapter, so the first layout already counts
        // them in adapter positions.
        adapter.setHeaderView(headView);
        adapter.setFooterView(footerView);

        recycler_post.setAdapter(adapter);


        rl_choose_type=headView.findViewById(R.id.rl_choose_type);
        et_input=headView.findViewById(R.id.et_post_title);
        tv_limit_num=headView.findViewById(R.id.tv_limit_num);
        btn_add=headView.findViewById(R.id.btn_add);
        btn_image=headView.findViewById(R.id.btn_icon);
        btn_word=headView.findViewById(R.id.btn_word);
        btn_add.setOnClickListener(this);
        btn_word.setOnClickListener(this);
        btn_image.setOnClickListener(this);
        // The id extra must be numeric, because Integer.valueOf throws NumberFormatException
        // otherwise. The article arrives later in succGetUserArticle.
        if(!StringUtils.isNullOrEmpty(id)){
            int id2 = Integer.valueOf(id);
            presenter.getUserArticle(id2);
            rl_choose_type.setVisibility(View.GONE);
        }
        // A local draft is loaded synchronously. If both extras are present, both loads run, and
        // whichever finishes last fills the list.
        if(!StringUtils.isNullOrEmpty(db_id)){
            getDBData(Long.parseLong(db_id));
            rl_choose_type.setVisibility(View.GONE);
        }

        // The counter shows the length out of 50. For example, typing one more letter into "abc"
        // shows 3/50 in beforeTextChanged and 4/50 in afterTextChanged, so the later call corrects
        // it.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_limit_num.setText(et_input.getText().toString().length()+"/"+"50");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isBut();
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_limit_num.setText(s.toString().length()+"/"+"50");
            }
        });
        // Returns false so long presses are not consumed here and reach the touch listener that
        // starts drags.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });


        recycler_post.addOnItemTouchListener(new OnRecyclerItemClickListener(recycler_post) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // With three paragraphs, adapter positions 1 to 3 can be dragged, while 0 (header)
                // and 4 (footer) are skipped.
                if (vh.getAdapterPosition() == 0 || vh.getAdapterPosition() > adapter.getData().size()) {
                    //加这个可以使头部局不能拖动
                    return;
                }
                mItemTouchHelper.startDrag(vh);
                //开始滑动，给个震动效果，优化体验
                Vibrator vib = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
                // A 70 ms vibration marks the start of the drag.
                vib.vibrate(70);
            }
        });
/**
 * ItemTouchHelper.Callback用于在RecyclerView显示的时候，监听用户的一些手势，然后调用回调方法。
 * 长按某个段落后可以拖拽调整顺序。
 */
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // recycler_post uses a LinearLayoutManager, so only up and down drags are allowed. The
            // swipe flags are 0 everywhere, so onSwiped never removes anything.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {//GridLayout，四个方向都可以动
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }else{
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }
            ///  用于移动item时候的回调，可以获得你想要移动的item和目标item的ViewHolder，
            ///  根据 getAdapterPosition() 去适配data中相应位置（减去头部）
            @Override
            public boolean onMove(RecyclerView recyclerView,final RecyclerView.ViewHolder sourceViewHolder, final RecyclerView.ViewHolder targetViewHolder) {

                // Dropping onto the header reports success without moving any data.
                if(targetViewHolder.getAdapterPosition()==0){
                    return  true;
                }else {
                    // Example: dragging adapter position 3 onto position 1 gives from=2 and to=0,
                    // swaps (2,1) then (1,0), and notifies a move from 3 to 1.
                    int fromPosition = sourceViewHolder.getAdapterPosition()-1;
                    int toPosition = targetViewHolder.getAdapterPosition()-1;

                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            // When moving down, the swap loop stops before it would index past the
                            // data list, which happens when the target is the footer.
                            if(i+1>=adapter.getData().size()){
                                return false;
                            }
                            Collections.swap(adapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(adapter.getData(), i, i - 1);
                        }
                    }
                    // Positions are shifted back by one for the header before the adapter is
                    // notified.
                    adapter.notifyItemMoved(fromPosition+1, toPosition+1);
                    return true;
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drag starts only through startDrag in the long-press listener, which filters out
                // the header and footer first.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            //  拖拽状态变化时的回调
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The dragged row is made transparent while it is active, and clearView does the
                // same when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            ////用于设置 被拖动的ItemView 的一些属性，比如背景颜色
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

        });
        mItemTouchHelper.attachToRecyclerView(recycler_post);
        // Sets the initial state of the preview button and the empty hint before any content has
        // loaded.
        isBut();
    }

    /**
     * Matches on the current user's uid from SpUtils and the local row id, and deletes only the
     * first match.
     */
    private void dbdelete(long id){
        List<Articles> articles = articlesDao.queryBuilder().where(ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid", "")),
                ArticlesDao.Properties.Id.eq(id)).list();
        if(articles.size()>0){
            articlesDao.delete(articles.get(0));//本地删除当前的草稿
        }
    }
    /**
     * Loads the draft and deletes it from the database right away, so its content lives only in
     * memory until the next save writes it again.
     */
    private void getDBData(long id){//加载草稿
        List<Articles> articles = articlesDao.queryBuilder().where(ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid", "")), ArticlesDao.Properties.Id.eq(id))
                .orderAsc(ArticlesDao.Properties.Id)
                .build()
                .list();

        if(articles.size()>0){
            Articles articles1 = articles.get(0);
            dbdelete(id);
            et_input.setText(articles1.getArticlesTitleName());
            tv_limit_num.setText(et_input.getText().toString().length()+"/"+"50");
            List<PostInfo> postInfos1=new ArrayList<>();
            // If the JSON is malformed, parsing stops and the paragraphs read before the exception
            // are still shown.
            if(!StringUtils.isNullOrEmpty(articles1.getJsoncontent())){
                try {
                    JSONArray jsonArray = new JSONArray(articles1.getJsoncontent());
                    List<String> all=new ArrayList<>();
                    for(int i=0;i<jsonArray.length();i++){//遍历
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A missing key is read as an empty string.
                        String img=jsonObject.optString("img");
                        String content=jsonObject.optString("content");
                        String img_show=jsonObject.optString("img_show");
                        all.add(img_show);
                        PostInfo postInfo=new PostInfo();
                        postInfo.setImg(img);
                        postInfo.setContent(content);
                        postInfo.setImg_show(img_show);
                        postInfo.setVideo_path(jsonObject.optString("video_path"));
                        postInfo.setVideo_framepath(jsonObject.optString("video_framepath"));
                        postInfos1.add(postInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Replaces the adapter's whole list with the draft's paragraphs in stored order.
            adapter.setNewData(postInfos1);
            isBut();
        }
    }

    /**
     * onError, errorDealWith, errorDealCode and dealNoNet all hide the loading overlay. The middle
     * two first pass the error to CodeUtil.
     */
    @Override
    public void onError(int code) {
        if(viewloaderload!=null){
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorDealWith(Exception exception) {
        CodeUtil.dealErrcode(this, exception);
        if(viewloaderload!=null){
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(this, code,msg);
        if(viewloaderload!=null){
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealNoNet() {
        if(viewloaderload!=null){
            viewloaderload.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the key, so the screen stays open until a save, delete or finish
        // path closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back saves the article (or deletes an emptied one) before the screen closes.
            checkifhascontent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The preview needs a non-blank title and at least one paragraph; the bottom hint appears only
     * when both are missing. Example: title "a" with no paragraphs disables the preview and hides
     * the hint.
     */
    private void isBut(){//更新预览按钮和底部提示的状态
        if(StringUtils.isNullOrEmpty(et_input.getText().toString().trim())||adapter.getData().size()==0){//文章标题为空
            commonTitleView.rightText.setEnabled(false);
        }else {
            commonTitleView.rightText.setEnabled(true);
        }
        if(StringUtils.isNullOrEmpty(et_input.getText().toString().trim())&&adapter.getData().size()==0){
            ll_bottom.setVisibility(View.VISIBLE);
        }else {
            ll_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The base class's handling runs first, then the ids below.
        super.onClick(v);


            switch (v.getId()){
                case R.id.btn_add://显示隐藏类型
                    if(rl_choose_type.getVisibility()==View.VISIBLE){
                        rl_choose_type.setVisibility(View.GONE);
                    }else {
                        rl_choose_type.setVisibility(View.VISIBLE);

                    }
                    break;
                case R.id.btn_word://选择文字
                    // New text goes to position "0", ahead of any existing paragraphs.
                    hideSoftKeyboard();
                    isnew=true;
                    Intent inputword = new Intent(activity, InputWordActivity.class);
                    inputword.putExtra("position", "0");
                    inputword.putExtra("content","");
                    startActivityForResult(inputword,1002);
                    rl_choose_type.setVisibility(View.GONE);
                    break;
                case R.id.btn_icon://选择图片多选
                    hideSoftKeyboard();
                    isnew=true;
                    // Images chosen from the header button are inserted starting at index 0,
                    // keeping their selection order.
                    pos=0;
                    getPermissions(20, PictureMimeType.ofImage(), PictureConfig.MULTIPLE);//选择图片
                    rl_choose_type.setVisibility(View.GONE);
                    break;
                case R.id.tv_posturl:
                    startActivity(new Intent(activity, PostUrlActivity.class));
                    break;
            }


    }

    /**
     * Preview path: with images, it waits for a QiNiu token and succGetQiNiuToken commits later.
     * Otherwise it commits at once with type "1".
     */
    private void uploadtoQiNiu(){//上传到七牛
        viewloaderload.setVisibility(View.VISIBLE);
        if(ishaspic){

            // Differs from the save path's token request only in the third argument.
            presenter.getQiNiuToken(0,1,1,"");
        }else {
            commit(et_input.getText().toString().trim(),"1",adapter.getData());
        }
    }
    /**
     * Opens the PictureSelector gallery. The selection returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, with videos of at least 3 seconds offered and at least one
     * item required.
     */
    private void choosevideos(int max,int mediatype,int mode){
        PictureSelector.create(this)
                .openGallery(mediatype)
                .theme(R.style.picture_tuitui_style)
                .maxSelectNum(max)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(mode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .imageEngine(new com.belrara.tuitui.util.GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流番，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(new ArrayList<>())// 是否传入已选图片
                .videoMaxSecond(1000000)// 显示多少秒以内的视频
                .videoMinSecond(3)// 显示至少多少秒的视频
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }
    /**
     * On API 23 and above, all three permissions must already be granted. Otherwise it only
     * requests them, and the user has to tap again after granting. The dialog offers the gallery
     * (choosevideos) or the camera (CameraActivity), whose result comes back under REQUEST_CODE.
     */
    private void getPermissions(int max,int type,int mode){
        if(Build.VERSION.SDK_INT>=23){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {//判断有没有照相机权限
                DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, false, false, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        choosevideos(max,type,mode);
                    }
                }, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        Intent intent = new Intent(activity,
                                CameraActivity.class);
                        intent.putExtra("bottun_State", 257);

                        EditPostActivity.this.startActivityForResult(intent,
                                REQUEST_CODE);
                    }
                },null);

            }else {
                // The permission result is delivered to onRequestPermissionsResult, not
                // onActivityResult, so this code does not collide with REQUEST_CODE even though
                // both are 100.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }

        } else {
            DialogHelper.showTakeVideosPop(getSupportFragmentManager(), activity, false, false, new DialogListener() {
                @Override
                public void handleMessage() {
                    choosevideos(max,type,mode);
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    Intent intent = new Intent(activity,
                            CameraActivity.class);
                    intent.putExtra("bottun_State", 257);

                    EditPostActivity.this.startActivityForResult(intent,
                            REQUEST_CODE);
                }
            },null);
        }
    }
    /**
     * Both handlers are empty. The grant only matters through the later checkSelfPermission calls
     * in getPermissions.
     */
    private void RequestPermissions(){
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {

                })
                .start();
    }
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_editpost;
    }

    private static final int GET_PERMISSION_REQUEST = 100; //选择视频，CAMERA权限码

    /**
     * onActivityResult handles camera results under the literal case 100, which equals this value.
     */
    private static final int REQUEST_CODE =100;

    /**
     * lastClickTime moves only on accepted presses. Example: a press at 0 ms is accepted, one at
     * 2000 ms is rejected, and one at 3500 ms is accepted because 3500 - 0 ≥ 3000.
     */
    public synchronized boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < 3000)
            return true;
        lastClickTime = currentClickTime;

        return false;
    }


    private void checkifhascontent() {//没有内容就删除文章或草稿，有图片先上传到七牛再保存

        // With a blank title and no paragraphs: a server article is deleted and closed from
        // succDelUserArticle, a local draft is deleted here, and a new article simply closes.
        if(StringUtils.isNullOrEmpty(et_input.getText().toString().trim())&&adapter.getData().size()==0){
            if(!StringUtils.isNullOrEmpty(id)){
                int id2 = Integer.valueOf(id);
                presenter.delUserArticle(id2,0,0L);
            }else if(!StringUtils.isNullOrEmpty(db_id)){
                dbdelete(Long.parseLong(db_id));
                SpUtils.getInstance(activity).putKeyBoolean("ishasDeleteArticle",true);//有删除草稿或文章动作
                finish();
            }else {
                finish();
            }
        }else {
            // Otherwise the content is saved with commit type "0", after a QiNiu image upload if
            // any paragraph has an img.
            if(adapter.getData().size()>0){
                for(int i=0;i<adapter.getData().size();i++){
                    String img = adapter.getItem(i).getImg();
                    if(!StringUtils.isNullOrEmpty(img)){
                        ishaspic=true;//包含图片
                    }
                }
            }
            if(ishaspic){
                viewloaderload.setVisibility(View.VISIBLE);
                presenter.getQiNiuToken(0,1,0,"");
            }else {
                commit(et_input.getText().toString().trim(),"0",adapter.getData());
            }
        }
    }

    /**
     * Builds one JSON object per paragraph. The info field comes from the qiniuInfo string when it
     * is set, otherwise from Gson-serializing getInfo(). A paragraph whose JSON throws is left out
     * of the array, and a null or empty list sends an empty array.
     */
    private void commit(String title,String type,List<PostInfo> postInfos) {
        JSONArray jsonArray=new JSONArray();
        if((postInfos!=null&&postInfos.size()>0)) {
            for (int i = 0; i < postInfos.size(); i++) {
                PostInfo postInfo = postInfos.get(i);
                JSONObject object=new JSONObject();
                try {
                    object.put("img",postInfo.getImg());
                    object.put("content",postInfo.getContent());
                    object.put("img_show",postInfo.getImg_show());//本地草稿读回时显示的图片地址
                    object.put("video_path",postInfo.getVideo_path());
                    object.put("video_framepath",postInfo.getVideo_framepath());
                    if(!StringUtils.isNullOrEmpty(postInfo.getQiniuInfo())){
                        JSONObject jsonObject=new JSONObject(postInfo.getQiniuInfo());
                        object.put("info",jsonObject);
                    }else if(postInfo.getInfo()!=null){
                        String toJson = QunApplication.getGson().toJson(postInfo.getInfo());
                        JSONObject jsonObject=new JSONObject(toJson);
                        object.put("info",jsonObject);
                    }

                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        int id;
        if(!StringUtils.isNullOrEmpty(""+second_id)){
            id=second_id;
        }else {
            id=0;
        }
        // The type argument is "0" for save and "1" for preview. The result arrives in
        // succAddUserArticle, or in failSavearticle on failure.
        presenter.AddUserArticle(article_type,type, id, title,jsonArray);
    }

    /**
     * The dialog can be dismissed neither by the back key nor by a touch outside it, so it stays
     * up until an FFmpeg callback closes it.
     */
    private void showloading(){
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage("正在处理...")
                .setCancelable(false)//点击空白处不能取消动画
                .setCancelOutside(false)//不销毁
                .create();
        loadingDailog.show();
    }
    private void showDialog(String alert){
        endTime = System.nanoTime();

        // The nanosecond difference divided by 1000 gives microseconds for convertUsToTime.
        // Example: 2,500,000,000 ns becomes 2,500,000 µs.
        Utils.showDialog(this, alert, Utils.convertUsToTime((endTime - startTime) / 1000,false));
    }
    /**
     * 利用Rxjava执行FFmpeg命令，完成后把视频添加到段落中
     */
    private void runFFmpegRxJava(String ffmpegCmd,String output_videopath,String output_picpath) {
        // Both output paths must be non-empty, otherwise only a toast is shown.
        if(StringUtils.isNullOrEmpty(output_videopath)||StringUtils.isNullOrEmpty(output_picpath)){
            ToastUtils.show("视频地址无效");
            return;
        }
        showloading();
        startTime = System.nanoTime();
        // The command is split on single spaces, so each path must contain no space to stay one
        // argument.
        String[] commands = ffmpegCmd.split(" ");

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if(loadingDailog!=null){
                    loadingDailog.dismiss();
                }
                String videopath=output_videopath;
                String picpath=output_picpath;
                if(isnew){
                    PostInfo postInfo=new PostInfo();
                    postInfo.setVideo_framepath(picpath);
                    postInfo.setVideo_path(videopath);
                    adapter.add(pos,postInfo);
                }else {
                    PostInfo postInfo = adapter.getItem(pos);
                    postInfo.setVideo_framepath(picpath);
                    postInfo.setVideo_path(videopath);
                    adapter.setData(pos,postInfo);
                }
                isBut();

            }

            @Override
            public void onProgress(int progress, long progressTime) {
                LogUtil.e("onProgress   "+progress+"    "+progressTime);
            }

            @Override
            public void onCancel() {
                if (loadingDailog != null) {
                    loadingDailog.cancel();
                }
                showDialog("已取消");
            }

            @Override
            public void onError(String message) {
                if (loadingDailog != null) {
                    loadingDailog.cancel();
                }
                showDialog("出错了 onError：" + message);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, so nothing changes at pos.
        if(resultCode!=RESULT_OK){
            return;
        }

       switch (requestCode){
           // Camera result. output_type "1" carries a recorded video and frame, while the other
           // branch builds an image paragraph with a base64 data URI.
           case 100://拍摄结果
               String type = data.getStringExtra("output_type");
               String video_path = data.getStringExtra("output_videopath");
               String pic_path = data.getStringExtra("output_picpath");
               LogUtil.e("onActivityResult    视频路径  "+video_path+"   封面图 "+pic_path);
               if(type.equals("1")){
                   if(isnew){
                       PostInfo postInfo=new PostInfo();
                       postInfo.setVideo_framepath(pic_path);
                       postInfo.setVideo_path(video_path);
                       adapter.add(pos,postInfo);
                   }else {
                       PostInfo postInfo = adapter.getItem(pos);
                       postInfo.setVideo_framepath(pic_path);
                       postInfo.setVideo_path(video_path);
                       adapter.setData(pos,postInfo);
                   }

                   isBut();
               }else if(type.equals("2")){//照片
                   String img_base64 = "data:image/jpeg;base64," + ImageUtil.bitmapToString(pic_path);
                   // The overlay is shown and then hidden again within this same synchronous call.
                   if(viewloaderload.getVisibility()== View.GONE){
                       viewloaderload.setVisibility(View.VISIBLE);
                   }

                   PostInfo postInfo=new PostInfo();
                   postInfo.setImg(pic_path);
                   postInfo.setImg_show(pic_path);
                   postInfo.setBase64(img_base64);
                   postInfo.setNeedupload(true);
                   if(isnew){
                       adapter.add(pos,postInfo);
                   }else {
                       // When replacing with a photo, a fresh PostInfo overwrites the old
                       // paragraph entirely rather than updating its fields.
                       adapter.setData(pos,postInfo);
                   }

                   viewloaderload.setVisibility(View.GONE);
                   isBut();
               }

               break;
           case PictureConfig.CHOOSE_REQUEST://添加图片或视频
               // Each selected item is handled in order. A null item returns early and drops any
               // items after it.
               List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
               if(result!=null&&result.size()>0){
                   for(int i=0;i<result.size();i++){
                       LocalMedia localMedia = result.get(i);
                       if(localMedia==null){
                           return;
                       }
                       switch (PictureMimeType.getMimeType(localMedia.getMimeType())) {
                           case PictureConfig.TYPE_VIDEO:
                               if(StringUtils.isNullOrEmpty(localMedia.getPath())){
                                   return;
                               }
                               LogUtil.e("onActivityResult     "+localMedia.getCompressPath()+"     "+localMedia.getCutPath()+"    "+localMedia.getPath());
                               // The duration is turned into whole seconds by integer division.
                               // Example: 61,500 ms gives 61, which goes to VideoEditActivity,
                               // while 60,900 ms gives 60 and is transcoded directly.
                               long time = FileUtils.getVideoLength(this, localMedia.getPath());//单位为毫秒
                               long allt = time / 1000;

                               if (allt > 60) {
                                   Intent intent = new Intent(this, VideoEditActivity.class);

                                   intent.putExtra("video_path", localMedia.getPath());
                                   startActivityForResult(intent,103);

                               } else {
                                   String strPrarPath = localMedia.getPath();
                                   // A timestamped file name; Android Q and later get their path
                                   // from FileUtils, older versions use the external storage root.
                                   String fileDir = "video_"+System.currentTimeMillis()+ ".mp4";
                                   String av_path="";

                                   if (SdkVersionUtils.isQ()) {
                                       av_path = FileUtils.getAndroidQVideoFilePath(activity, fileDir);
                                   } else {
                                       av_path = Environment.getExternalStorageDirectory().getPath() + File.separator + fileDir;
                                   }

                                   // Re-encodes to H.264 at 30 fps with a 2097k bitrate and the
                                   // superfast preset. -y lets FFmpeg overwrite an existing file
                                   // at the output path.
                                   String ffmpegCmd="ffmpeg -y -i "+strPrarPath+" -b 2097k -r 30 -vcodec libx264 -preset superfast "+av_path;

                                   runFFmpegRxJava(ffmpegCmd,av_path,av_path);
                               }

                               break;
                           case PictureConfig.TYPE_IMAGE:
                               if(!StringUtils.isNullOrEmpty(localMedia.getPath())){
                                   String img_base64 = "data:image/jpeg;base64," + ImageUtil.bitmapToString(localMedia.getPath());

                                   if(viewloaderload.getVisibility()== View.GONE){
                                       viewloaderload.setVisibility(View.VISIBLE);
                                   }

                                   if(isnew){
                                       PostInfo postInfo=new PostInfo();
                                       postInfo.setImg(localMedia.getPath());
                                       postInfo.setImg_show(localMedia.getPath());
                                       postInfo.setBase64(img_base64);
                                       postInfo.setNeedupload(true);
                                       // pos++ keeps the images in selection order. Example: three
                                       // images with pos 2 land at 2, 3 and 4.
                                       adapter.add(pos++,postInfo);
                                   }else {
                                       PostInfo postInfo = adapter.getItem(pos);
                                       postInfo.setImg_show(localMedia.getPath());
                                       postInfo.setBase64(img_base64);
                                       postInfo.setImg(localMedia.getPath());
                                       postInfo.setNeedupload(true);
                                       adapter.setData(pos,postInfo);
                                   }
                                   // The overlay is hidden once the last selected item has been
                                   // handled.
                                   if(i==result.size()-1){
                                       viewloaderload.setVisibility(View.GONE);
                                   }
                                   isBut();
                               }

                               break;
                       }
                   }
               }

               break;
           case 1002:
               String content = data.getStringExtra("word");
               String ticker_pos = data.getStringExtra("position");
               // A missing or empty position is ignored, so the text is dropped.
               if(!StringUtils.isNullOrEmpty(ticker_pos)){
                   int pos_ticker=Integer.valueOf(ticker_pos);
                   if(isnew){
                       PostInfo postInfo=new PostInfo();
                       postInfo.setContent(content);
                       adapter.add(pos_ticker,postInfo);
                   }else {
                       PostInfo postInfo = adapter.getItem(pos_ticker);
                       postInfo.setContent(content);
                       adapter.setData(pos_ticker,postInfo);
                   }

                   isBut();
               }

               break;
           // Video editor result: the trimmed video and its frame image replace or insert at pos
           // in the same way as a camera video.
           case 103://视频剪辑结果

               String bo = data.getStringExtra("output_videopath");
               String boo = data.getStringExtra("output_picpath");
               if(isnew){
                   PostInfo postInfo=new PostInfo();
                   postInfo.setVideo_framepath(boo);
                   postInfo.setVideo_path(bo);
                   adapter.add(pos,postInfo);
               }else {
                   PostInfo postInfo = adapter.getItem(pos);
                   postInfo.setVideo_framepath(boo);
                   postInfo.setVideo_path(bo);
                   adapter.setData(pos,postInfo);
               }
               isBut();


               break;


       }

    }

    /**
     * These PostView results are not used by this screen and do nothing here.
     */
    @Override
    public void succAddTuitui() {

    }

    @Override
    public void succmatchWhiteListUrl(int code, String msg) {

    }

    @Override
    public void succgetUserChannelNum(String error, int code, String msg) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succaddUrlToArticle(String error, String msg, int code, String title, String content) {

    }

    @Override
    public void succaddVideoMd5Encode(int ret) {

    }

    /**
     * Called after AddUserArticle succeeds; msg tells a save ("0") from a preview.
     */
    @Override
    public void succAddUserArticle(String msg, int code, String articleUrl) {
        viewloaderload.setVisibility(View.GONE);
        if(msg.equals("0")){//保存成功
            ToastUtils.show( "文章已为您保存到“发表”");
            // Flag read elsewhere through SpUtils; the screen closes 500 ms later through
            // mHandeler.
            SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle",true);//有新文章
            mHandeler.sendEmptyMessageDelayed(1,500);
        }else {//预览
            // The returned id is stored in both id and second_id, so the next commit sends it
            // instead of 0.
            id=""+code;
            second_id=code;//记录服务器返回的id
            Intent preview = new Intent(activity, PreviewActivity.class);
            preview.putExtra("urlString",articleUrl);
            preview.putExtra("id", ""+code);
            preview.putExtra("isshowbtn", "1");//预览文章内容链接并显示发表按钮
            startActivity(preview);
        }
    }

    @Override
    public void succGetArticleHandleInfo(int type, int code) {

    }

    @Override
    public void succPushArticle(String url, String error) {

    }

    @Override
    public void succAddCircleComments(String error, String msg) {

    }

    @Override
    public void succGetTransferUrlStatus(int code) {

    }

    /**
     * Opens the preview for a URL-based article. Only the text id is updated here; second_id is
     * left unchanged.
     */
    @Override
    public void succAddUserUrl(int id, String url) {

        this.id=""+id;
        Intent preview = new Intent(activity, PreviewActivity.class);
        preview.putExtra("urlString",url);
        preview.putExtra("id", ""+id);
        preview.putExtra("isshowbtn", "1");//预览文章内容链接并显示发表按钮
        startActivity(preview);
    }

    /**
     * Uses the pos and isnew shared with the picker flow. The overlay is hidden once current
     * equals size, that is, at the last image of the batch.
     */
    @Override
    public void succUploadPic(String imgpath, String img_show, String base64,String info, int current, int size) {

        if(isnew){
            PostInfo postInfo=new PostInfo();
            postInfo.setImg(imgpath);
            postInfo.setImg_show(img_show);
            postInfo.setBase64(base64);
            adapter.add(pos,postInfo);
        }else {
            PostInfo postInfo = adapter.getItem(pos);
            postInfo.setImg_show(img_show);
            postInfo.setBase64(base64);
            postInfo.setImg(imgpath);
            adapter.setData(pos,postInfo);
        }
        if(current==size){
            viewloaderload.setVisibility(View.GONE);
        }
        isBut();



    }

    @Override
    public void succGetUserArticleList(boolean b, List<ManagerInfo> managerInfos) {

    }

    /**
     * Fills the editor from the server copy. second_id and article_type are taken from the
     * response so later saves reuse them.
     */
    @Override
    public void succGetUserArticle(JSONObject data) {
        if(data!=null){
            int id = data.optInt("id");
            second_id=id;
            String title = data.optString("title");
             article_type = data.optInt("type")+"";
            int is_t = data.optInt("is_t");
            JSONArray content = data.optJSONArray("content");
            List<PostInfo> postInfos=new ArrayList<>();
            if(content!=null){
                if(content.length()>0){
                    for(int i=0;i<content.length();i++){
                        try {
                            JSONObject contentobj = (JSONObject)content.get(i);
                            // Each content object is mapped to PostInfo by Gson; an entry that
                            // fails as JSON is skipped.
                            PostInfo fromJson = QunApplication.getGson().fromJson(contentobj.toString(), PostInfo.class);
                            LogUtil.e("managerInfo:" + fromJson.toString() );
                            postInfos.add(fromJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

            }
            et_input.setText(title);
            tv_limit_num.setText(et_input.getText().toString().length()+"/"+"50");
            adapter.setNewData(postInfos);
            isBut();
        }
    }

    /**
     * After a server delete succeeds, the flag is set and the screen closes at once.
     */
    @Override
    public void succDelUserArticle(int id, long trueid) {
        SpUtils.getInstance(activity).putKeyBoolean("ishasDeleteArticle",true);//有删除草稿或文章动作
        finish();
    }

    @Override
    public void failSavearticle(String msg, int id, String title, JSONArray array) {
        // Only a failed save ("0") is written locally; a failed preview does nothing here.
        if(msg.equals("0")){//保存失败，需要保存到本地
            ToastUtils.show("文章保存失败，请到发表查看");
            articlesDao = QunApplication.getInstance().getArticlesDao();
            // For a non-zero id, an existing local row with the same ArticlesId for this user is
            // updated, otherwise a new row is inserted. With id 0, a new row is always inserted.
            if (!StringUtils.isNullOrEmpty(id + "") && id != 0) {
                if (isEcho(id + "") && id != 0) {//本地查询是否存在
                    List<Articles> articles = articlesDao.queryBuilder().where((ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid", ""))),
                            ArticlesDao.Properties.ArticlesId.eq(id + "")).list();
                    if (articles != null && articles.size() > 0) {
                        Articles articles1 = articles.get(0);
                        articles1.setType(0);//自动保存
                        articles1.setArticlesId(id);//服务器编号
                        articles1.setUserId(SpUtils.getInstance(activity).getKeyString("uid", ""));
                        articles1.setArticlesTitleName(title);
                        articles1.setJsoncontent(array.toString());
                        articles1.setRec_time(System.currentTimeMillis());
                        articlesDao.update(articles1);
                        SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                    }
                } else {
                    Articles articles = new Articles();
                    articles.setType(0);//自动保存
                    articles.setArticlesId(id);//服务器编号
                    articles.setUserId(SpUtils.getInstance(activity).getKeyString("uid", ""));
                    articles.setArticlesTitleName(title);
                    articles.setJsoncontent(array.toString());
                    articles.setRec_time(System.currentTimeMillis());
                    articlesDao.insert(articles);
                    SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
                }


            } else {
                Articles articles = new Articles();
                articles.setType(0);//自动保存
                articles.setArticlesId(id);//服务器编号
                articles.setUserId(SpUtils.getInstance(activity).getKeyString("uid", ""));
                articles.setArticlesTitleName(title);
                articles.setJsoncontent(array.toString());
                articles.setRec_time(System.currentTimeMillis());
                articlesDao.insert(articles);
                SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", true);
            }
            // The screen closes 500 ms after the local fallback is written.
            mHandeler.sendEmptyMessageDelayed(1,500);

        }
    }

    @Override
    public void succGetQiNiuToken(int ret, int imgorvideo, String token, String img_folder, int type, JSONObject mediainfo, String error) {//type 0 为保存    1为预览
        // imgorvideo selects which token slot to fill: 1 for image, 2 for video.
        if(imgorvideo==1){//表示 图片类型
            pic_auth=token;
        }else if(imgorvideo==2){//表示视频
            video_auth=token;
        }
        // Only an image token starts an upload; a video token alone leads to no commit here.
        if(!StringUtils.isNullOrEmpty(pic_auth)){
            // QiNiuUtils uploads from the adapter's current list. On success the returned list,
            // not the adapter's list, is serialized by commit.
            QiNiuUtils.putImgsArticle(pic_auth, "", adapter.getData(), new QiNiuUtils.QiNiuCallback() {
                @Override
                public void onSuccess(List<PostInfo> imgPath) {//所有图片上传成功
                    if(imgPath!=null&&imgPath.size()>0){//已上传七牛完成图片
                        String titlename=et_input.getText().toString().trim();
                        // type comes back from the token request, so commit receives "0" for a
                        // save or "1" for a preview.
                        commit(titlename,""+type,imgPath);
                    }else {
                        // An empty upload result hides the overlay without committing anything.
                        viewloaderload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    ToastUtils.show(errorInfo);
                    viewloaderload.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Returns true when at least one of the current user's rows has ArticlesId equal to the given
     * text.
     */
    private boolean isEcho(String toString) {
        List<Articles> articles = articlesDao.queryBuilder().where((ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid", ""))),
                ArticlesDao.Properties.ArticlesId.eq(toString)).list();
        if (articles.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the focused EditText is touched outside its
        // bounds, then normal dispatch runs.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch is outside it. The bounds are
     * strict, so a touch exactly on an edge counts as outside. Example: a box at top 200 with
     * height 100 keeps y=250 and hides the keyboard for y=350.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * Unregisters from the default EventBus only if this instance is registered, which avoids the
     * error EventBus raises for an unregistered subscriber.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Removes every pending message, including the delayed finish posted after a save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandeler != null) {
            mHandeler.removeCallbacksAndMessages(null);
        }

    }
}
