/*
 * Shows a two-column grid of taste categories loaded from the server and records the positions the
 * user taps in Ids. The confirm button joins those positions into one string for
 * LoginPresenter.addTasteCate, and skip sends an empty string. The "flag" intent extra picks the
 * path. "1" posts two sticky refresh events and closes the screen. "2" opens MainActivity after
 * the presenter answers. With "0", a logged-out user goes straight to MainActivity without calling
 * the presenter. Both presenter answers, succAddTasteCate and hasAddTasteCate, set is_cate to 1
 * before leaving.
 */
package com.belrara.tuitui.modules.login.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.home.Adapter.GuideTasteCateAdapter;
import com.belrara.tuitui.modules.login.presenter.LoginPresenter;
import com.belrara.tuitui.modules.login.view.LoginView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择口味分类
 */

public class ChooseClassActivity extends BaseActivity<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {
    private Activity activity;
    private RecyclerView recycler_class;
    private TextView img_btn,skip;
    /**
     * The header and footer are inflated without a parent and added to the adapter only after a
     * non-empty list loads, so the confirm and skip buttons inside the footer appear only then.
     */
    private View class_headview;
    private View class_footerview;
    /**
     * Starts at 0, so the first confirm tap always passes isFastClick.
     */
    private long lastClickTime;
    private String flag = "";
    /**
     * Holds adapter positions as strings, not ids taken from TasteCateInfo.
     */
    private List<String>  Ids = new ArrayList<>();


    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.guide_view4);
    }

    @Override
    protected void init() {
        super.init();

        activity = this;
        // Compared with "0", "1" and "2" below; any other value makes both buttons do nothing.
        flag = getIntent().getStringExtra("flag");
        class_headview = View.inflate(activity, R.layout.headview_tastecate, null);
        class_footerview = View.inflate(activity, R.layout.footerview_tastecate, null);
        recycler_class = findViewById(R.id.recycler_class);
        recycler_class.setLayoutManager(new GridLayoutManager(activity, 2));
        // Both buttons are looked up in the footer view, not the activity layout, because that is
        // where they live.
        img_btn = class_footerview.findViewById(R.id.btnchoosed);
        skip = class_footerview.findViewById(R.id.skip);
        img_btn.setOnClickListener(this);
        skip.setOnClickListener(this);
        tasteCateAdapter = new GuideTasteCateAdapter(new GuideTasteCateAdapter.ItemClick() {
            @Override
            public void itemClick(int pos, boolean isAdd) {
                if (isAdd) {
                    Ids.add(pos + "");
                } else {
                    // pos + "" is a String, so this calls remove(Object) and removes the matching
                    // entry, not the element at index pos.
                    Ids.remove(pos + "");
                }
                // The confirm button looks active only while at least one category is selected.
                if (Ids.size() > 0) {
                    img_btn.setTextColor(getResources().getColor(R.color.white));
                    img_btn.setBackgroundResource(R.drawable.has_choosed);
                } else {
                    img_btn.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                    img_btn.setBackgroundResource(R.drawable.notchoosed);
                }
            }
        });
        recycler_class.setAdapter(tasteCateAdapter);
        getTasteCates();
    }

    /**
     * 获取口味分类列表
     */
    private void getTasteCates() {
        Map<String, String> params = new HashMap<>();
        // Sends a GET with empty params to the article_url preference plus
        // "article/tasteCateList". On error, or when there is no network, the request is only
        // logged or ignored, so the grid stays empty.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")
                        + "article/tasteCateList", null, params, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getTasteCates:" + e.toString() + ",id:" + id);

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getTasteCates:" + response.toString());
                        if (response.optInt("error_code") == 0) {
                            // The categories are expected under data.list in the response.
                            JSONArray jsonArray = response.optJSONObject("data").optJSONArray("list");
                            List<TasteCateInfo> array = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    TasteCateInfo tasteCateInfo = QunApplication.getGson().fromJson(object.toString(), TasteCateInfo.class);
                                    LogUtil.e("tasteCateInfo:" + tasteCateInfo.toString());
                                    array.add(tasteCateInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            setData(array);
                        } else {
                            LogUtil.e("getTasteCates:" + response.optString("error_msg"));
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnchoosed:
                // Taps within 1500 ms of the last accepted tap are ignored, so addTasteCate is not
                // sent twice.
                if (isFastClick())
                    return;
                if (flag.equals("1")) {
                    if (Ids.size() > 0) {
                        String tasteCateIds = StringUtils.listToString(Ids);
                        if (!StringUtils.isNullOrEmpty(tasteCateIds)) {
                            presenter.addTasteCate(tasteCateIds);
                        }
                    } else {
                        com.hjq.toast.ToastUtils.show("还没有选择标签哦");
                    }
                } else if (flag.equals("0")) {
                    if (Ids.size() > 0) {
                        String tasteCateIds = StringUtils.listToString(Ids);
                        if (!StringUtils.isNullOrEmpty(tasteCateIds)) {
                            // If the LoginState preference is false, the selection is not sent and
                            // the user goes straight to MainActivity.
                            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                                presenter.addTasteCate(tasteCateIds);
                            } else {
                                startActivity(new Intent(activity, MainActivity.class));
                                finish();
                            }
                        }
                    } else {
                        com.hjq.toast.ToastUtils.show("还没有选择标签哦");
                    }
                } else if (flag.equals("2")) {
                    if (Ids.size() > 0) {
                        String tasteCateIds = StringUtils.listToString(Ids);
                        if (!StringUtils.isNullOrEmpty(tasteCateIds)) {
                            presenter.addTasteCate(tasteCateIds);
                        }
                    } else {
                        com.hjq.toast.ToastUtils.show("还没有选择标签哦");
                    }
                }


                break;
            // Skip has no double-tap guard. It sends an empty category string, except for a
            // logged-out user under flag "0".
            case R.id.skip:
                if (flag.equals("1")) {
                    presenter.addTasteCate("");
                } else if (flag.equals("0")) {
                    if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                        presenter.addTasteCate("");
                    } else {
                        // Only this skip path sets load_state before opening MainActivity; the
                        // logged-out confirm path above does not set it.
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("load_state", true);
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                } else if (flag.equals("2")) {
                    presenter.addTasteCate("");
                }
                break;

        }
    }

    private GuideTasteCateAdapter tasteCateAdapter;
    /**
     * Only accepted taps update lastClickTime. Example: accepted at 1000, a tap at 2000 gives an
     * interval of 1000 and is rejected, then a tap at 2600 gives an interval of 1600 and is
     * accepted.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (interval < 1500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Clears earlier selections, because positions from an old list would not match the new one.
     * An empty or null list leaves the adapter, header and footer unchanged.
     */
    private void setData(List<TasteCateInfo> list) {
        if (Ids!=null){
            Ids.clear();
        }
        if (null != list && list.size() > 0) {
            tasteCateAdapter.setHeaderView(class_headview);
            tasteCateAdapter.setFooterView(class_footerview);
            tasteCateAdapter.setNewData(list);
            // Resets the button to the unselected look to match the cleared Ids.
            img_btn.setTextColor(getResources().getColor(R.color.color_C4C4C4));
            img_btn.setBackgroundResource(R.drawable.notchoosed);
        }


    }

    @Override
    public void succAddTasteCate() {
        Ids.clear();
        // Records is_cate = 1 in preferences before leaving the screen.
        SpUtils.getInstance(activity).putKeyInt("is_cate", 1);
        if (flag.equals("1")) {
            // Posted as sticky events, so a subscriber that registers after this activity finishes
            // still receives them.
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("7", null));
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("1", null));
            finish();
        } else if (flag.equals("2")) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        } else if (flag.equals("0")) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }

    @Override
    public void hasAddTasteCate() {
        // Leads to the same result as succAddTasteCate for each flag.
        Ids.clear();
        SpUtils.getInstance(activity).putKeyInt("is_cate", 1);
        if (flag.equals("0") || flag.equals("2")) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        } else if (flag.equals("1")) {
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("7", null));
            EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("1", null));
            finish();
        }
    }

    /**
     * These LoginView callbacks are not used here, so presenter errors and no-network results give
     * the user no feedback and leave them on this screen.
     */
    @Override
    public void succGetCode(JSONObject jsonObject) {

    }

    @Override
    public void succLoginCode(JSONObject jsObject) {

    }

    @Override
    public void SuccBindId(JSONObject jsonObject) {

    }


    @Override
    public void onError(int id) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }


        // Every key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
