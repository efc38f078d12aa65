/*
 * Drives an older "mine" profile screen: it shows the signed-in user's cached name, phone and
 * avatar, links to profile, wallet, posting, settings and web pages, and offers sharing the app to
 * WeChat. On each resume it fills the views from SharedPreferences, then asks the presenter for
 * fresh user info; the success callback writes the new values back to preferences, so they appear
 * on the next resume. Sharing is a chain: the share row calls the presenter, its share-info
 * callback stores the four share fields and opens a bottom dialog, and the dialog's WeChat buttons
 * route back through onClick to shareTid, which uses those stored fields.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.article.activity.ImageActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.main.view.FragmentView;
import com.belrara.tuitui.modules.me.activity.MineQrCodeActivity;
import com.belrara.tuitui.modules.me.activity.MineUserInfoActivity;
import com.belrara.tuitui.modules.me.activity.MineWalletActivity;
import com.belrara.tuitui.modules.me.activity.SettingActivity;
import com.belrara.tuitui.modules.post.activity.ArticleManagerActivity;
import com.belrara.tuitui.modules.post.activity.ChoosePostTypeActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.web.X5WebViewActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.toolutil.DownLoadImage;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.WXUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as both the click listener for every row and the view callback target of FragmentPresenter,
 * so the one onClick switch also handles the share-dialog buttons that show() registers.
 */
public class OldMineFragment extends BaseFragment<FragmentView,FragmentPresenter> implements View.OnClickListener,FragmentView {
    ImageView Qrcode;
    RelativeLayout home_re,suggest_re,wallet_re,share_re,post_re,articlemanager_re,setting_re,award_re;
    CircleImageView avatar_next;
    MainActivity mActivity;
    TextView nickname,phone,interest;
    RelativeLayout rl_head;
    /**
     * Static, so the WeChat API handle created by the latest initView is shared by every instance
     * of this fragment.
     */
    public static IWXAPI api;
    private RelativeLayout jubao_re;
    private RelativeLayout cancel_re;
    /**
     * Time in milliseconds of the last click isFastClick accepted; shared by every throttled
     * button, not kept per button.
     */
    private long lastClickTime;
    /**
     * User type from the last user-info response; values 0, 2 and 3 keep the phone number visible.
     */
    private int type;
    ImageView red_point;
    private View inflate;
    private Dialog dialog;
    private ImageView wechat,friend,jubao;
    String path;
    /**
     * Share fields start empty and are filled only by succGetShareInfo, which runs before the
     * dialog that reads them is shown.
     */
    private String title="";
    private String description="";
    private String imgUrl="";
    private String shareUrl="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_old,container,false);
    }
    @Override
    protected void initView() {
        // Casting to MainActivity requires that this fragment is only hosted by that activity; any
        // other host throws ClassCastException here.
        mActivity = (MainActivity) getActivity();
        // Registers with the app id from QunApplication; shareTid sends every share request
        // through this handle.
        api = WXAPIFactory.createWXAPI(mActivity, QunApplication.WX_APP_ID);
        red_point = (ImageView) getView().findViewById(R.id.message);
        Qrcode = (ImageView) getView().findViewById(R.id.Qrcode);
        Qrcode.setOnClickListener(this);
        suggest_re = (RelativeLayout) getView().findViewById(R.id.suggest_re);
        wallet_re = (RelativeLayout) getView().findViewById(R.id.wallet_re);
        rl_head = (RelativeLayout) getView().findViewById(R.id.rl_head);
        interest = (TextView) getView().findViewById(R.id.interest);
        phone = (TextView) getView().findViewById(R.id.phone);
        home_re = (RelativeLayout) getView().findViewById(R.id.home_re);
        avatar_next = (CircleImageView) getView().findViewById(R.id.avatar_next);
        avatar_next.setOnClickListener(this);
        nickname = (TextView) getView().findViewById(R.id.nickname);
        post_re = (RelativeLayout) getView().findViewById(R.id.post_re);
        articlemanager_re = (RelativeLayout) getView().findViewById(R.id.article_manager_re);
        setting_re = (RelativeLayout) getView().findViewById(R.id.setting_re);
        award_re = (RelativeLayout) getView().findViewById(R.id.award_re);
        share_re = (RelativeLayout) getView().findViewById(R.id.share_re);
        rl_head.setOnClickListener(this);
        home_re.setOnClickListener(this);
        wallet_re.setOnClickListener(this);
        suggest_re.setOnClickListener(this);
        post_re.setOnClickListener(this);
        articlemanager_re.setOnClickListener(this);
        setting_re.setOnClickListener(this);
        award_re.setOnClickListener(this);
        share_re.setOnClickListener(this);

        // The reward row is hidden only when the stored rule URL is null or empty; when the key
        // was never written, the non-empty default keeps the row visible.
        String title_urlString = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("wallet_reward_rule_url","http://203.0.113.10/feedback");
        if(!StringUtils.isNullOrEmpty(title_urlString)){
            award_re.setVisibility(View.VISIBLE);
        }else {
            award_re.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once in initView picks up profile changes made on screens
        // opened from this one, such as the user-info editor.
        refreshData();
    }

    private void refreshData() {
        // Nothing is shown or fetched while logged out, so the views keep their layout defaults.
        boolean loginState = SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState",false);
        if(loginState){
            if(!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname",""))){
                nickname.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname",""));
            }
            if(!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("phone",""))){
                phone.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("phone",""));
            }
            LogUtil.e("pic:"+SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic",""));
            // The avatar is loaded only when the cached big picture value contains "http"; an
            // empty or relative value leaves the current image in place.
            if(!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic","")) && SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic","").contains("http")){
                GlideUtil.setImage(mActivity,SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic",""),avatar_next);
            }
            // Prefixing an empty string turns the stored uid into a plain String for the request.
            String uid =""+SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid","");
            // The response arrives in succGetUserInfo, which updates preferences but not the name
            // and avatar views.
            presenter.getUserInfo(uid);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Qrcode://二维码
                startActivity(new Intent(mActivity, MineQrCodeActivity.class));
                break;
            case R.id.home_re:
                Intent intent_home = new Intent(mActivity, UserRecActivity.class);
                // Passes the current user's own uid, so the recommendation screen shows this
                // user's items.
                intent_home.putExtra("userUid",""+SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid",""));
                startActivity(intent_home);
                break;
            case R.id.suggest_re:
                Intent intent_suggest = new Intent(mActivity, X5WebViewActivity.class);
                // The feedback page opens in the in-app X5 web view under the "urlString" extra,
                // falling back to the built-in default when no URL is stored.
                String feedback_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("feedback_url","http://203.0.113.10/feedback");
                LogUtil.e("title_urlString:"+feedback_url);
                intent_suggest.putExtra("urlString",feedback_url);
                startActivity(intent_suggest);
                break;
            case R.id.wallet_re:
                startActivity(new Intent(mActivity, MineWalletActivity.class));
                break;
            case R.id.rl_head:
                // Throttled to stop a double tap from opening the profile editor twice.
                if (isFastClick()){
                    return;
                }

                startActivity(new Intent(mActivity, MineUserInfoActivity.class));
                break;
            case R.id.share_re:
                if (isFastClick()){
                    return;
                }
                // Fetches share content first; the dialog opens only from succGetShareInfo once
                // all four fields arrive non-empty.
                presenter.shareApp();
                break;
            case R.id.post_re:
                startActivity(new Intent(mActivity, ChoosePostTypeActivity.class));
                break;
            case R.id.article_manager_re:
                startActivity(new Intent(mActivity, ArticleManagerActivity.class));
                break;
            case R.id.setting_re:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.award_re:
                if (isFastClick()){
                    return;
                }
                Intent intent_feedback = new Intent(mActivity, X5WebViewActivity.class);
                String wallet_reward_rule_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("wallet_reward_rule_url","http://203.0.113.10/feedback");
                LogUtil.e("title_urlString:"+wallet_reward_rule_url);
                intent_feedback.putExtra("urlString",wallet_reward_rule_url);
                startActivity(intent_feedback);
                break;

            case R.id.avatar_next:
                Intent intent = new Intent(mActivity, ImageActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // Builds a one-item gallery from the cached big picture, starting at index 0.
                list.add(SpUtils.getInstance(mActivity).getKeyString("big_pic",""));
                intent.putExtra("currentIndex",0);
                intent.putExtra("imageList",list);
                startActivity(intent);
                break;
            case R.id.wechat:
                if (isFastClick()){
                    return;
                }

                // Checks that the WeChat package is installed before sharing; otherwise only a
                // toast is shown and the dialog stays open.
                if (StringUtils.isAvilible(mActivity,"com.tencent.mm")){
                    // Scene 0 sends the web page to a WeChat chat.
                    shareTid(0,shareUrl,imgUrl,title,description);
                }else {
                    ToastUtils.show("未安装微信");
                }
                break;
            case R.id.friend:
                if (isFastClick()){
                    return;
                }

                if (StringUtils.isAvilible(mActivity,"com.tencent.mm")){
                    // Scene 1 posts the web page to the WeChat moments timeline.
                    shareTid(1,shareUrl,imgUrl,title,description);
                }else {
                    ToastUtils.show("未安装微信");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Reports a click as too fast when it lands within 1500 ms of the last accepted one. Rejected
     * clicks leave lastClickTime unchanged, so the window is measured from the last accepted
     * click: with a click accepted at 10000, a click at 11000 (gap 1000) is rejected, and one at
     * 11600 (gap 1600) is accepted and becomes the new mark. Since the mark is shared, tapping
     * share and then a dialog button within 1.5 s drops the second tap. Synchronized so the read
     * and update of the mark happen together.
     */
    public synchronized  boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Sends a WeChat web-page share to the given scene. Nothing happens when the URL or title is
     * empty. A thumbnail is downloaded when the image URL contains "http"; otherwise the bundled
     * WeChat logo is used. In both paths the request is completed, sent and the share dialog
     * dismissed, so the dialog must already exist from show().
     */
    public void shareTid(final int shareWhat, String url, final String imageUrl, final String shareTitle, final String shareContent){
        if(StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(shareTitle)){
            return ;
        }
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // A non-empty image URL without "http" takes the bundled-logo branch, as an empty one
        // does.
        if(imageUrl.length() !=0 && imageUrl.contains("http")){
            DownLoadImage downLoadImage = new DownLoadImage(imageUrl);
            // The download is asynchronous, so the request is sent and the dialog dismissed only
            // when the bitmap callback fires.
            downLoadImage.loadBitmap(new DownLoadImage.BitmapCallBack() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    // The downloaded image is scaled to a fixed 100x100 thumbnail, and the
                    // full-size source, when it is a separate object, is recycled right after
                    // scaling, so it must not be used past this point.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    if (thumb != bitmap) {
                        bitmap.recycle();
                    }
                    msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                    // The transaction string tags the request so a WeChat response can be matched
                    // to it.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = shareWhat;
                    api.sendReq(req);
                    dialog.dismiss();
                }
            });
        }else{
            // Decodes the bundled logo as a fallback thumbnail, so a share always carries
            // thumbData.
            msg.thumbData = WXUtil.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_weixin), true);
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = shareWhat;
            api.sendReq(req);
            dialog.dismiss();
        }
    }
    /**
     * Builds a roughly unique transaction id from the current time: "webpage" at 12345 ms gives
     * "webpage12345", and a null type gives just "12345".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates a new share dialog on each call, replacing the previous reference, and registers
     * this fragment as listener for the WeChat and moments buttons. The report row is hidden.
     */
    public void show(){
        dialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_layout, null);
        wechat = (ImageView) inflate.findViewById(R.id.wechat);
        friend = (ImageView) inflate.findViewById(R.id.friend);
        jubao = (ImageView) inflate.findViewById(R.id.jubao);
        jubao_re = (RelativeLayout) inflate.findViewById(R.id.jubao_re);
        jubao_re.setVisibility(View.GONE);
        cancel_re = (RelativeLayout) inflate.findViewById(R.id.cancel_re);
        cancel_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        friend.setOnClickListener(this);
        wechat.setOnClickListener(this);
        jubao.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom-left and widens it to match the screen width, giving a
        // bottom action sheet.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Hides the navigation bar while the dialog is shown.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever the system bars reappear, the listener hides them again. API 19 and above get
        // sticky immersive mode, so the bars return only briefly after a swipe; older versions
        // fall back to low-profile mode.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                if (Build.VERSION.SDK_INT >= 19) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }else{
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        dialog.show();//显示对话框
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Network and parse exceptions from the presenter are passed to the shared handler, with
        // this activity as context.
        CodeUtil.dealErrcode(mActivity,e);
    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {
        // optInt returns 0 when "error_code" is missing, so a response without that key is treated
        // as success.
        int error_code = jsonObject.optInt("error_code");
        if(error_code == 0){
            JSONObject data = jsonObject.optJSONObject("data");
            String uid = data.optString("uid");
            String nickname = data.optString("nickname");
            String pic = data.optString("pic");
            String bg_pic= data.optString("bg_pic");
            String big_pic= data.optString("big_pic");
            int rec_times= data.optInt("rec_times");
            int attn_times= data.optInt("attn_times");
            int attn_d_times= data.optInt("attn_d_times");
            String mobile= data.optString("mobile");
            int status= data.optInt("status");
            // The user type is kept in a field as well as used just below to decide whether the
            // phone number stays visible.
            type= data.optInt("type");

            // Caches the profile values that refreshData and other screens read. Counts are stored
            // as strings, so 3 becomes "3".
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname",""+nickname);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic",""+pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic",""+big_pic);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone",""+mobile);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("rec_times",""+rec_times);
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("attn_d_times",""+attn_d_times);
            // Only types 0, 2 and 3 show the phone number; any other type hides it.
            if(type == 0 || type == 2 || type == 3){
                phone.setVisibility(View.VISIBLE);
            }else {
                phone.setVisibility(View.GONE);
            }
        }else {
            String error_message = jsonObject.optString("error_msg");
            // A non-zero code and its message go to the shared code handler.
            CodeUtil.dealCode(mActivity,jsonObject.optInt("error_code"),error_message);
        }
    }

    @Override
    public void succGetShareInfo(String title, String description, String imgUrl, String shareUrl) {
        // The dialog opens only when all four share values are present; if any is missing the tap
        // has no visible effect.
        if(StringUtils.isNullOrEmpty(imgUrl) || StringUtils.isNullOrEmpty(title) || StringUtils.isNullOrEmpty(description) || StringUtils.isNullOrEmpty(shareUrl)){
            return;
        }
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        // The fields must be set before show(), because the dialog's buttons call shareTid with
        // these stored values.
        show();
    }

    @Override
    public void errorDealCode(int error_code, String error_message) {
        // Presenter-reported error codes use the same handler as failed user-info responses.
        CodeUtil.dealCode(mActivity, error_code,error_message);
    }

    @Override
    public FragmentPresenter initPresenter() {
        // Called by BaseFragment to create the presenter; passing this fragment makes it the
        // target of every FragmentView callback below.
        return new FragmentPresenter(this);
    }

    /**
     * The list, attention, reply, system-message, version, report and new-message callbacks belong
     * to the shared FragmentView interface and take no action on this screen.
     */
    @Override
    public void succMessageList(List<UserInfo> userInfos) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> groupList, int hot) {

    }

    @Override
    public void succAddAttn(JSONObject object, int position) {

    }

    @Override
    public void succCancelAttn(JSONObject object, int position) {

    }

    @Override
    public void succGetReplyList(boolean isRefresh, List<ReplyMessageInfo> replyMessageInfo) {

    }

    @Override
    public void succGetSysmsgList(boolean isRefresh, List<SysMsgInfo> sysMsgInfo) {

    }

    @Override
    public void succGetVersion(JSONObject object) {

    }

    @Override
    public void succReport(JSONObject jsonObject) {

    }

    @Override
    public void succGetGroupNewMsg(int attnTimes, int reqTimes, int sysTimes) {

    }
}
