/*
 * Shows the logged-in user's profile header and a server-configured function list in one
 * RecyclerView, with MineFragmentPresenter doing the requests and calling back into the
 * MineFragmentView methods here. On each resume, and on a sticky RefreshReadAndFunList event of
 * type "10", it first paints the cached nickname and avatar from SpUtils, then asks the presenter
 * for fresh user info and the configure list. The user-info callback writes the profile back into
 * SpUtils, so the header shows the new values on the next refresh. Adapter callbacks either start
 * a share, which finishes in succGetShareInfo, or a camera scan, whose result onActivityResult
 * routes to a user page or an invitation request.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ConfigureInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.article.activity.ImageActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.main.Adapter.MineAdapter;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.presenter.MineFragmentPresenter;
import com.belrara.tuitui.modules.main.view.MineFragmentView;
import com.belrara.tuitui.modules.me.activity.MineQrCodeActivity;
import com.belrara.tuitui.modules.me.activity.MineUserInfoActivity;
import com.belrara.tuitui.modules.user.activity.CaptureActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.web.NewWebActivity;
import com.hjq.toast.ToastUtils;
import com.toolutil.CameraUtil;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<MineFragmentView, MineFragmentPresenter> implements View.OnClickListener, MineFragmentView {

    private RecyclerView recyclerView;
    private MainActivity mActivity;
    private MineAdapter mineAdapter;
    private View view_head;
    private ImageView Qrcode, more;
    private RelativeLayout rl_head;
    private CircleImageView avatar_next;
    private TextView nickname;
    /**
     * Empty list handed to the adapter at creation; later lists from succGetMySelfConfigureList go
     * straight to the adapter and are not stored here.
     */
    private List<ConfigureInfo> infos;
    /**
     * Set from the "type" field of each successful user-info response.
     */
    private int type;
    /**
     * Time of the last click isFastClick accepted; it starts at 0, so the first call is always
     * accepted.
     */
    private long lastClickTime;
    /**
     * URL from the adapter's share click, held until the presenter's share info arrives and then
     * sent as "urlString".
     */
    private String webshare_to_url = "";
    private int REQUEST_CODE = 1;
    /**
     * Field named like the inherited constant but holding 161; onActivityResult accepts a scan
     * only when resultCode equals this value, not Activity.RESULT_OK (-1).
     */
    private int RESULT_OK = 161;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; because onEvent is sticky,
        // registering also delivers the last posted RefreshReadAndFunList right away.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.new_fragment_mine, container, false);
    }

    @Override
    protected void initView() {
        mActivity = (MainActivity) getActivity();
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_mine);
        // Inflated without a parent and added as the adapter's header, so the profile area scrolls
        // with the list.
        view_head = View.inflate(mActivity, R.layout.view_head_mine, null);
        rl_head = (RelativeLayout) view_head.findViewById(R.id.rl_head);
        infos = new ArrayList<>();
        mineAdapter = new MineAdapter(infos, new MineAdapter.ShareClick() {
            @Override
            public void share(String url) {
                webshare_to_url = url;
                // An empty URL still overwrites the field but skips the presenter call, so no
                // share info request is made.
                if (!StringUtils.isNullOrEmpty(webshare_to_url)) {
                    presenter.shareApp();
                }
            }
        }, new MineAdapter.ScanListener() {
            @Override
            public void scan() {
                CameraScan(mActivity);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mineAdapter);
        Qrcode = (ImageView) view_head.findViewById(R.id.Qrcode);
        more = (ImageView) view_head.findViewById(R.id.more);
        Qrcode.setOnClickListener(this);
        more.setOnClickListener(this);
        avatar_next = (CircleImageView) view_head.findViewById(R.id.avatar_next);
        avatar_next.setOnClickListener(this);
        nickname = (TextView) view_head.findViewById(R.id.nickname);

        // Added after all header views are looked up and given their listeners.
        mineAdapter.addHeaderView(view_head);
    }

    /**
     * When the camera is usable, opens CaptureActivity for a result; otherwise, on API 23 and
     * above, asks for camera and storage permission with request code 100 through the activity, so
     * the answer goes to the activity's callback. Below API 23 an unusable camera does nothing.
     */
    private void CameraScan(Activity activity) {//获取摄像头权限
        if (CameraUtil.isCameraCanUse()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header and list are reloaded whenever the fragment returns
        // to the foreground.
        refreshData();
    }

    /**
     * Does nothing unless the stored "LoginState" flag is true; cached values are painted first,
     * then network results arrive through succGetUserInfo and succGetMySelfConfigureList.
     */
    private void refreshData() {
        if (SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            // An empty stored nickname leaves whatever text the view already shows.
            if (!StringUtils.isNullOrEmpty((SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", "")))) {
                nickname.setText(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
            }
            LogUtil.e("pic" + ":" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", "") + "");
            // The avatar is loaded only for a non-empty "pic" containing "http"; any other stored
            // value keeps the current image.
            if (!StringUtils.isNullOrEmpty((SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "")))
                    && SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "").contains("http")) {
                GlideUtil.setImage(mActivity, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), avatar_next, "");
            }
            String uid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "") + "";
            //获取用户信息
            presenter.getUserInfo(uid);
            //获取配置功能列表
            presenter.getMySelfConfigureList();
        }
    }

    //用户信息刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList event) {
        // Only type "10" is handled, and it also needs a presenter and the login flag; other event
        // types are ignored.
        if (event.getType().equals("10")) {
            if (presenter != null && SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
                refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.more:
                startActivity(new Intent(mActivity, MineUserInfoActivity.class));
                break;
            case R.id.Qrcode:
                startActivity(new Intent(mActivity, MineQrCodeActivity.class));
                break;
            case R.id.avatar_next:
                // Opens the viewer on a one-item list holding the stored "big_pic" value, at index
                // 0; with nothing stored the item is the default "".
                intent = new Intent(mActivity, ImageActivity.class);
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(SpUtils.getInstance(mActivity).getKeyString("big_pic", ""));
                intent.putExtra("currentIndex", 0);
                intent.putExtra("imageList", imageList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode(mActivity, e);
    }

    @Override
    public void succGetUserInfo(JSONObject jsonObject) {
        // Only error_code 0 is treated as success; any other code, including a missing one, is
        // passed with error_msg to CodeUtil.dealCode.
        if (jsonObject.optInt("error_code") == 0) {
            JSONObject data = jsonObject.optJSONObject("data");
            String uid = data.optString("uid");
            String nickname = data.optString("nickname");
            String pic = data.optString("pic");
            String bg_pic = data.optString("bg_pic");
            String big_pic = data.optString("big_pic");
            int rec_times = data.optInt("rec_times");
            int attn_times = data.optInt("attn_times");
            int attn_d_times = data.optInt("attn_d_times");
            String mobile = data.optString("mobile");
            int sign_push = data.optInt("sign_push");
            // A sign_push of 1 stores push status 1; every other value, including 0 from a missing
            // key, stores 2.
            if (sign_push == 1) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("push_status", 1);
            } else {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("push_status", 2);
            }
            int type2 = data.optInt("type");
            type = type2;
            String invite_code_url = data.optString("invite_code_url");
            String wallet_reward_rule_url = data.optString("wallet_reward_rule_url");
            // These stored values are what refreshData reads, so the header shows them on the next
            // resume or refresh event, not right away.
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", nickname + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", pic + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", big_pic + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", mobile + "");
            // Counts are stored as strings, for example a rec_times of 5 is saved as "5".
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("rec_times", rec_times + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("attn_d_times", attn_d_times + "");
            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wallet_reward_rule_url", wallet_reward_rule_url);

        } else {
            String error_msg = jsonObject.optString("error_msg");
            CodeUtil.dealCode(mActivity, jsonObject.optInt("error_code"), error_msg);
        }
    }

    @Override
    public void succGetShareInfo(String title, String description, String img_url, String share_url) {
        /**分享点击容错
         * */
        if (StringUtils.isNullOrEmpty(img_url) || StringUtils.isNullOrEmpty(title) || StringUtils.isNullOrEmpty(description) || StringUtils.isNullOrEmpty(share_url)) {
        } else {
            Intent intent = new Intent(mActivity, NewWebActivity.class);
            // The page URL is the one captured from the adapter click; the server's share_url
            // travels separately as "shareUrl".
            intent.putExtra("urlString", webshare_to_url);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("imgUrl", img_url);
            intent.putExtra("shareUrl", share_url);
            startActivity(intent);
        }
    }

    /**
     * 防止连点
     *
     * @return 连点返回true 反之false
     */
    public synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 1500L) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    @Override
    public void succGetMySelfConfigureList(List<ConfigureInfo> infos0) {
        // A null or empty list leaves the current list on screen.
        if (infos0 != null && infos0.size() > 0) {
            mineAdapter.setNewData(infos0);
            mineAdapter.setInfos(infos0);
        }
    }

    @Override
    public void succPushStatusUpdate() {
        // After a successful push-status update, status 2 is stored, the same value
        // succGetUserInfo uses for any sign_push other than 1.
        SpUtils.getInstance(getActivity()).putKeyInt("push_status", 2);
    }

    @Override
    public void succGetUserwallet(String all_amount, String available_amount, String frozen_amount, String current_month            ,String pre_amount, String amount_desc, int wallet_status, String invite_time) {
    }

    @Override
    public void succHandleInvitation(JSONObject jsonObject) {
        LogUtil.e("succGetVersion:" + jsonObject.toString());
        if (jsonObject.optInt("error_code") == 0) {//跳转
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                String url = data.optString("url");
                if (!StringUtils.isNullOrEmpty(url)) {
                    // The server URL is decoded through Md5Utils.toURLDecoder before
                    // NewWebActivity loads it.
                    url = Md5Utils.toURLDecoder(url);
                    Intent intent = new Intent(mActivity, NewWebActivity.class);
                    intent.putExtra("urlString", url);
                    startActivity(intent);
                }
            }
        } else {//错误处理
            // On failure only a toast with the server's error_msg is shown; CodeUtil is not used
            // here.
            ToastUtils.show(jsonObject.optString("error_msg"));
        }
    }


    @Override
    public void errorDealCode(int err_code, String err_msg) {
        CodeUtil.dealCode(mActivity, err_code, err_msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public MineFragmentPresenter initPresenter() {
        // Presenter built with this fragment as its view, so its callbacks land in the methods
        // above.
        return new MineFragmentPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps unregister paired with the register in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scanned text is read from the "qr_scan_result" extra.
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogUtil.e("scanResult" + "-----" + scanResult);
            if (!StringUtils.isNullOrEmpty(scanResult)) {
                // The stored "share_user_url" acts as a prefix; a scan of that prefix followed by
                // "42" yields the uid "42".
                String rec_uid = SpUtils.getInstance(mActivity).getKeyString("share_user_url", "");
                int rec_uid_length = rec_uid.length();
                //获取uid
                if (!StringUtils.isNullOrEmpty(rec_uid) && scanResult.startsWith(rec_uid) && scanResult.length() > rec_uid.length()) {
                    rec_uid = scanResult.substring(rec_uid_length, scanResult.length());
                    if (!StringUtils.isNullOrEmpty(rec_uid)) {
                        Intent intent = new Intent(mActivity, UserRecActivity.class);
                        intent.putExtra("userUid", rec_uid);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("扫描失败,请重新尝试");
                    }
                } else if (scanResult.contains("tuitui://")) {//师傅推广 tuitui://shifu?code=
                    Uri uri = Uri.parse(scanResult);
                    if (null != uri) {
                        String path = uri.getHost();
                        // A scan with no host ends here without any message.
                        if (StringUtils.isNullOrEmpty(path)) {
                            return;
                        }
                        if(path.equals("shifu")){
                            String code = uri.getQueryParameter("code");
                            if(!StringUtils.isNullOrEmpty(code)){
                                presenter.handleInvitation(code);
                            }
                        }else if(path.equals("group")){
                            ToastUtils.show("当前版本不支持此功能");
                        }
                    }
                } else {
                    // Text that neither starts with the user prefix nor contains the scheme shows
                    // the failure toast.
                    ToastUtils.show("扫描失败,请重新尝试");
                }
            }
        }
    }
}
