/*
 * Static helpers that build and show the app's pop-ups, each assembled and shown inside one method
 * call. There are four kinds: bubbles anchored to a tapped view, plain Dialogs sized to the
 * display, PopupWindows, and TDialog fragments. A TDialog's views are filled in a bind callback
 * and its taps arrive in one view-click callback keyed by view id. Callers pass listener objects
 * that a dialog calls from its buttons, usually just before or just after it dismisses itself. The
 * static fields are shared across calls: currentDialog, webView and bitmap track the open web or
 * share dialog so a new one can tear down the old, and adapter, http and hasfinishfirstquit carry
 * the comment sheet's list and paging state between its network callbacks. The nested
 * JavaScriptinterface lets pages loaded in the web dialogs call back into the app.
 */
package com.belrara.tuitui.util.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ShangInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.GiftFragment;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.Adapter.BehaviorMoreCommAdapter;
import com.belrara.tuitui.modules.home.Adapter.ShowShangAdapter;
import com.belrara.tuitui.modules.home.Adapter.ShowShareAdapter;
import com.belrara.tuitui.modules.home.Adapter.ShowWebDetailShareAdapter;
import com.belrara.tuitui.modules.home.activity.ViewPagerAdapter;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.Adapter.AddFriendAdapter;
import com.belrara.tuitui.modules.main.Adapter.SendGiftAdapter;
import com.belrara.tuitui.util.BitMapUtil;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.DisplayUtil;
import com.belrara.tuitui.util.InitUtils;
import com.belrara.tuitui.util.ShareImageUtils;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.BubbleDialog.Auto;
import com.belrara.tuitui.view.BubbleDialog.BubbleDialog;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.NoScrollViewPager;
import com.belrara.tuitui.web.NewWebActivity;
import com.belrara.tuitui.web.utils.X5WebViewWithOutProgressbar;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chengang.library.TickView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogHelper {
    public static BindViewHolder bindViewHolder;
    /**
     * The single TDialog that later code may need to close. It is set by showSendGiftDialogNew,
     * ShowH5Pop, showMoreContentDialog, showCommentDialog and showIncomeDialogNew. It is cleared
     * by the dismiss listeners of ShowH5Pop and showIncomeDialogNew and by the page callbacks
     * LoginToAssit and ColseDialog. Only one reference is held, so opening a second such dialog
     * replaces the first in this field; code that closes "the current dialog" then reaches the
     * newer one.
     */
    public static TDialog currentDialog;
    /**
     * Adapter of the open comment sheet. showCommentDialog creates it only while this field is
     * null, and the sheet's hidden state and dismiss listener set it back to null. The network
     * callbacks in delCircleComments, commitcomments and getCircleCommentList reach it through
     * getAdapter, so they always update whichever comment sheet is open when the response arrives,
     * and change no list rows when none is open.
     */
    public static BehaviorMoreCommAdapter adapter;

    public static void setBindViewHolder(BindViewHolder bindViewHolder) {
        DialogHelper.bindViewHolder = bindViewHolder;
    }

    public static BindViewHolder getBindViewHolder() {
        return bindViewHolder;
    }

    public static void setCurrentDialog(TDialog currentDialog) {
        DialogHelper.currentDialog = currentDialog;
    }

    public static BehaviorMoreCommAdapter getAdapter() {
        return adapter;
    }

    public static void setAdapter(BehaviorMoreCommAdapter adapter) {
        DialogHelper.adapter = adapter;
    }

    public static TDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Web view of the latest ShowH5Pop dialog, recorded during that dialog's bind. getTokens
     * pushes a refreshed token into it. The H5 dismiss listener and LoginToAssit clear its cache
     * and set it back to null, so while it is non-null it belongs to a dialog that has not yet
     * been dismissed through those paths.
     */
    public static WebView webView;

    public static WebView getWebView() {
        return webView;
    }

    public static void setWebView(WebView webView) {
        DialogHelper.webView = webView;
    }

    /**
     * Capture of the page rendered by ShowTuiCodeShareH5 or ShowShareH5, set by their delayed
     * capture step. Each of those two methods recycles the previous capture before opening a new
     * dialog, so a bitmap held from an earlier dialog must not be used after either method is
     * called again. Share taps reuse this capture, or capture again when it is still null.
     */
    public static Bitmap bitmap;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        DialogHelper.bitmap = bitmap;
    }

    /**
     * Shows a gift's image, the sender's head and name and the price in a bubble next to showview.
     * For a non-system gift with a positive id, it then asks the server whether the user has
     * already added the gift and sets the add and report buttons from the answer. The add tap
     * hands the two buttons and the separator to dialogListenerWithView so the caller can restyle
     * them after its own request. The report tap passes the gift id to report_listener and closes
     * the bubble.
     */
    public static void showListGiftBigImg(Activity activity, View showview, ListGiftInfo listGiftInfo, DialogListenerWithView dialogListenerWithView, DialogListenerWithInt report_listener) {
        // Inflated with no parent because the view is handed to BubbleDialog as its content rather
        // than attached to an existing hierarchy.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_showlistgiftbigimg, null);
        ImageView img_gift_icon = (ImageView) view.findViewById(R.id.img_gift_icon);
        CircleImageView icon_head = (CircleImageView) view.findViewById(R.id.user_head);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_gift_price = (TextView) view.findViewById(R.id.tv_gift_price);
        LinearLayout ll_btns = (LinearLayout) view.findViewById(R.id.ll_btns);
        TextView tv_add_gift = (TextView) view.findViewById(R.id.tv_add_gift);
        TextView tv_report_gift = (TextView) view.findViewById(R.id.tv_report_gift);
        View view_split = view.findViewById(R.id.view_split);
        View vertical_line = view.findViewById(R.id.vertical_line);
        // The price label is the coin count followed by the coin unit text, so a gift worth 30
        // shows "30金币".
        tv_gift_price.setText(listGiftInfo.getCoin() + "金币");
        tv_user_name.setText(listGiftInfo.getNickname());
        // Both images load only when their URL is non-empty; otherwise the layout's own
        // placeholder stays in the image view.
        if (!StringUtils.isNullOrEmpty(listGiftInfo.getPic())) {
            GlideUtil.setImage(activity, listGiftInfo.getPic(), icon_head);
        }
        if (!StringUtils.isNullOrEmpty(listGiftInfo.getImg())) {
            GlideUtil.setImage(activity, listGiftInfo.getImg(), img_gift_icon);
        }
        // Auto.AROUND lets the bubble choose a side around the clicked view, and the transparent
        // background keeps the activity visible around the bubble.
        BubbleDialog dialog = new BubbleDialog(activity)
                .addContentView(view)
                .setClickedView(showview)
                .autoPosition(Auto.AROUND)
                .setTransParentBackground();
        // With not-touch-modal and watch-outside set, touches outside the bubble go to the window
        // below instead of being consumed by the dialog, so the screen stays usable while the
        // bubble is open.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        dialog.show();
        // The button row is configured after show because its state depends on an asynchronous
        // request; the buttons change only once getGiftStatus delivers its answer, and stay in
        // their layout state if it never does.
        if (listGiftInfo != null && listGiftInfo.getGift_id() > 0) {
            // A system gift (is_sys_gift 1) has no add or report actions, so the whole row and the
            // divider above it are hidden and no status request is made.
            if (listGiftInfo.getIs_sys_gift() == 1) {
                ll_btns.setVisibility(View.GONE);
                view_split.setVisibility(View.GONE);
            } else {
                ll_btns.setVisibility(View.VISIBLE);
                view_split.setVisibility(View.VISIBLE);
                getGiftStatus(listGiftInfo.getGift_id(), new DialogListenerWithInt() {
                    @Override
                    public void DialogListenerWithInt(int is_add) {
                        // is_add 0 means not yet added: the report button, the vertical separator
                        // and a black add label are all shown, each with its click listener.
                        if (is_add == 0) {
                            vertical_line.setVisibility(View.VISIBLE);
                            tv_report_gift.setVisibility(View.VISIBLE);
                            tv_add_gift.setVisibility(View.VISIBLE);
                            tv_add_gift.setText("添加");
                            tv_add_gift.setTextSize(14);
                            tv_add_gift.setTextColor(activity.getResources().getColor(R.color.color_000000));
                            tv_add_gift.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialogListenerWithView != null) {
                                        // The callback receives the report button, the separator
                                        // and the add button together with the gift id, which
                                        // gives the caller everything it needs to switch the row
                                        // to the added look once its own add request succeeds.
                                        dialogListenerWithView.handlerMessageWithView(tv_report_gift, vertical_line, tv_add_gift, listGiftInfo.getGift_id());
                                    }
                                }
                            });
                            tv_report_gift.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (report_listener != null) {
                                        report_listener.DialogListenerWithInt(listGiftInfo.getGift_id());
                                    }
                                    // Report closes the bubble, while add leaves it open so the
                                    // caller's changes to the buttons remain visible.
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Any non-zero is_add is treated as already added: report and
                            // separator are hidden and the add label turns grey and reads added.
                            // This branch sets no click listener on the add label.
                            vertical_line.setVisibility(View.GONE);
                            tv_report_gift.setVisibility(View.GONE);
                            tv_add_gift.setVisibility(View.VISIBLE);
                            tv_add_gift.setText("已添加");
                            tv_add_gift.setTextSize(14);
                            tv_add_gift.setTextColor(activity.getResources().getColor(R.color.color_969697));
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the user service for one gift's add status and passes data.is_add to the listener; the
     * base URL comes from the "user_url" preference with gift_id in the query string. The listener
     * is called only when error_code is 0 and a data object is present. On a request error, no
     * network or any other reply, nothing is called, so the caller's views keep whatever state
     * they had.
     */
    public static void getGiftStatus(int gift_id, DialogListenerWithInt listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/addGiftStatus?gift_id=" + gift_id,
                null,
                null,
                null,
                "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addGiftStatus:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addGiftStatus:" + response.toString());
                        if (response.optInt("error_code") == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                int is_add = data.optInt("is_add");
                                listener.DialogListenerWithInt(is_add);
                            }
                        }
                    }
                },
                new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }

        );
    }


    /**
     * Shows a single image in a bubble anchored to showview. Unlike showListGiftBigImg it sets no
     * window flags and no auto position, so the bubble uses BubbleDialog's own defaults for
     * placement and touch handling. An empty picture URL leaves the layout's image.
     */
    public static void showBigImg(Activity activity, View showview, String pic) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_showbiggift, null);
        ImageView img_big_gift = view.findViewById(R.id.img_big_gift);
        if (!StringUtils.isNullOrEmpty(pic)) {
            GlideUtil.setImage(activity, pic, img_big_gift);
        }
        BubbleDialog dialog = new BubbleDialog(activity)
                .addContentView(view)
                .setClickedView(showview)
                .setTransParentBackground();
        dialog.show();
    }

    /**
     * Bottom sheet listing the given user configs in a single horizontal row, 0.95 of the screen
     * wide with a light dim. Tapping an item hands that config to the listener and closes the
     * sheet; the cancel view only closes it. An outside tap also closes it.
     */
    public static void showFriendDialog(FragmentManager fm, Activity activity, List<AddUserConfig> addUserConfigs, DialogListenerWithData dialogListenerWithData) {
        AddFriendAdapter addFriendAdapter = new AddFriendAdapter();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_friend)
                .setScreenWidthAspect(activity, 0.95f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.tv_cancle)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_userconfig);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(addFriendAdapter);
                        // Data is bound inside the bind callback because the RecyclerView exists
                        // only once the dialog fragment has created its view.
                        addFriendAdapter.setNewData(addUserConfigs);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        // The item listener is attached to the same adapter instance that the bind callback uses,
        // so it applies no matter whether binding has happened yet when this line runs.
        addFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddUserConfig addUserConfig = (AddUserConfig) adapter.getData().get(position);
                if (addUserConfig != null) {
                    dialogListenerWithData.handlerMessageWithObj(addUserConfig);
                }
                // dismissAllowingStateLoss avoids the exception a plain dismiss can throw when the
                // host has already saved its state by the time the item is tapped. The sheet
                // closes even when the tapped item is null.
                tDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Bottom sheet with a title, a balance line and a grid of gifts. Tapping a gift passes its
     * position, the gift, the adapter and the live balance TextView to the listener, so the caller
     * can update the balance or the list after sending, and then closes the sheet. A null item
     * leaves the sheet open. The cancel view closes it as well.
     */
    public static void showSendGiftDialog(FragmentManager fm, Activity activity, List<GiftInfo> giftInfos, String title, String banlance, DialogListenerWithData dialogListenerWithData) {
        SendGiftAdapter sendGiftAdapter = new SendGiftAdapter();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_sendgift)
                .setScreenWidthAspect(activity, 0.95f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.tv_cancle)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_balance_coin = viewHolder.getView(R.id.tv_balance_coin);
                        tv_title.setText(title);
                        tv_balance_coin.setText(banlance);
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_giftconfig);
                        // Four columns, so the gifts fill rows of four.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                        recyclerView.setAdapter(sendGiftAdapter);
                        sendGiftAdapter.setNewData(giftInfos);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        sendGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The balance view is looked up from the dialog at tap time because the bind
                // callback's local reference is not kept anywhere the item listener can reach.
                TextView tv_balance_coin = tDialog.getDialog().findViewById(R.id.tv_balance_coin);
                GiftInfo giftInfo = (GiftInfo) adapter.getData().get(position);
                if (giftInfo != null) {
                    dialogListenerWithData.handlerMessageWithObj(position, giftInfo, adapter, tv_balance_coin);
                    tDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Bottom sheet with two gift pages in a pager and two tab buttons above them. Both pages are
     * GiftFragment instances, type 1 and type 2, that share the balance view, the listener and a
     * close callback that dismisses whatever currentDialog holds. The dialog records itself as
     * currentDialog right after show, and the pager adapter depends on that record.
     */
    public static void showSendGiftDialogNew(FragmentManager fm, Activity activity, String user_uid, String circle_id, DialogListenerWithIntAndObj dialogListenerWithIntAndObj) {
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_newsendgift)
                .setScreenWidthAspect(activity, 0.95f)
                .setDimAmount(0.2f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.rl_sys_gift, R.id.rl_personal_gift, R.id.tv_cancle)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The pager adapter needs currentDialog's child fragment manager, so
                        // binding stops early while no dialog is recorded and the pages are then
                        // not built. show only commits a fragment transaction that runs later on
                        // the main thread, so by bind time the record set just after show is
                        // normally already in place.
                        if (getCurrentDialog() == null) {
                            return;
                        }
                        TextView tv_sys_gift = viewHolder.getView(R.id.tab_sys_gift);
                        TextView tv_personal_gift = viewHolder.getView(R.id.tab_personal_gift);
                        TextView tv_balance_coin = viewHolder.getView(R.id.tv_balance_coin);
                        NoScrollViewPager view_pager = viewHolder.getView(R.id.gift_viewpager);
                        List<Fragment> guides = new ArrayList<>();
                        // The close callback dismisses whatever currentDialog holds when it runs,
                        // which is this dialog unless another dialog has been recorded since it
                        // opened.
                        GiftFragment fragment=GiftFragment.getInstance(fm, 1, circle_id, user_uid, tv_balance_coin, new GiftFragment.ItemClickListener() {
                            @Override
                            public void closeDialog() {
                                if (getCurrentDialog() != null) {
                                    getCurrentDialog().dismissAllowingStateLoss();
                                }
                            }
                        },dialogListenerWithIntAndObj);
                        guides.add(fragment);
                        // The second page reuses the first page's close callback, so either page
                        // closes the dialog the same way.
                        guides.add(GiftFragment.getInstance(fm, 2, circle_id, user_uid, tv_balance_coin, fragment.itemClickListener, dialogListenerWithIntAndObj));
                        // Using the dialog's child fragment manager ties the page fragments'
                        // lifetime to the dialog rather than to the activity, so they go away with
                        // it.
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getCurrentDialog().getChildFragmentManager(), guides);
                        view_pager.setAdapter(viewPagerAdapter);
                        int last_gift_show_tag = SpUtils.getInstance(activity).getKeyInt("last_gift_show_tag", 0);
                        // The pager always opens on the first page.
                        view_pager.setCurrentItem(0);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        NoScrollViewPager view_pager = viewHolder.getView(R.id.gift_viewpager);
                        TextView tv_sys_gift = viewHolder.getView(R.id.tab_sys_gift);
                        TextView tv_personal_gift = viewHolder.getView(R.id.tab_personal_gift);
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                            // Selecting a tab enlarges its label to 15 and makes it bold and
                            // black, shrinks the other label to 12 in the normal style and grey,
                            // slides the pager to that page and stores the page index under
                            // "last_gift_show_tag".
                            case R.id.rl_sys_gift:
                                tv_sys_gift.setTextSize(15);
                                tv_sys_gift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                tv_sys_gift.setTextColor(activity.getResources().getColor(R.color.color_000000));
                                tv_personal_gift.setTextSize(12);
                                tv_personal_gift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_personal_gift.setTextColor(activity.getResources().getColor(R.color.color_4E5453));
                                view_pager.setCurrentItem(0, true);
                                SpUtils.getInstance(activity).putKeyInt("last_gift_show_tag", 0);
                                break;
                            case R.id.rl_personal_gift:
                                tv_sys_gift.setTextSize(12);
                                tv_sys_gift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_sys_gift.setTextColor(activity.getResources().getColor(R.color.color_4E5453));
                                tv_personal_gift.setTextSize(15);
                                tv_personal_gift.setTextColor(activity.getResources().getColor(R.color.color_000000));
                                tv_personal_gift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                view_pager.setCurrentItem(1, true);
                                SpUtils.getInstance(activity).putKeyInt("last_gift_show_tag", 1);
                                break;
                        }
                    }
                })
                .create()
                .show();
        // show has already run by this line; recording the dialog here is what makes the bind-time
        // check and the pages' close callback work.
        if (tDialog != null) {
            setCurrentDialog(tDialog);
        }

    }

    /**
     * Top-anchored notice at 0.8 of the screen width with a success or failure icon chosen by
     * isSucc. An outside tap does not close it; it closes itself 2000 ms after this call. An empty
     * title or content leaves the layout's own text in that view.
     */
    public static void showSuccAssitDialog(FragmentManager fm, Activity activity, String title, String content, boolean isSucc) {
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_succassit)
                .setScreenWidthAspect(activity, 0.8f)
                .setDimAmount(0.2f)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_icon = viewHolder.getView(R.id.iv_assit_icon);
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        if (isSucc) {
                            iv_icon.setImageResource(R.drawable.assit_succ);
                        } else {
                            iv_icon.setImageResource(R.drawable.assit_fail);
                        }
                        if (!StringUtils.isNullOrEmpty(title)) {
                            tv_title.setText(title);
                        }
                        if (!StringUtils.isNullOrEmpty(content)) {
                            tv_content.setText(content);
                        }
                    }
                })
                .create()
                .show();
        // Handler() with no arguments binds to the calling thread's looper, so this method has to
        // be called on a thread that has one, normally the main thread; the delayed message then
        // runs on that same thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (tDialog != null) {
                    tDialog.dismissAllowingStateLoss();
                }
            }
        };
        // One empty message delayed by 2000 ms closes the notice. dismissAllowingStateLoss is used
        // because the host may have saved its state during that delay.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Full-width top notice after sending a gift. With an icon URL it loads the gift icon at 50dp
     * square; without one it shows the success icon at 26dp square. A non-empty error_msg replaces
     * the default text. Like showSuccAssitDialog, it cannot be closed by an outside tap and closes
     * itself after 2000 ms through a handler on the calling thread's looper.
     */
    public static void showSuccSendGiftDialog(FragmentManager fm, Activity activity, String giftIcon, String error_msg) {
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_succsendgift)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.2f)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {


                        TextView tv_succ_send = viewHolder.getView(R.id.tv_succ_send);
                        ImageView iv_succ_send = viewHolder.getView(R.id.iv_succ_send);
                        ViewGroup.LayoutParams layoutParams = iv_succ_send.getLayoutParams();
                        if (!StringUtils.isNullOrEmpty(giftIcon)) {
                            GlideUtil.setImage(activity, giftIcon, iv_succ_send);
                            layoutParams.width = ImageUtil.dip2px(activity, 50f);
                            layoutParams.height = ImageUtil.dip2px(activity, 50f);
                        } else {
                            iv_succ_send.setImageResource(R.drawable.assit_succ);
                            layoutParams.width = ImageUtil.dip2px(activity, 26f);
                            layoutParams.height = ImageUtil.dip2px(activity, 26f);
                        }
                        // The changed width and height take effect only once the params are set
                        // back on the view.
                        iv_succ_send.setLayoutParams(layoutParams);
                        if (!StringUtils.isNullOrEmpty(error_msg)) {
                            tv_succ_send.setText(error_msg);
                        }
                    }
                })
                .create()
                .show();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (tDialog != null) {
                    tDialog.dismissAllowingStateLoss();
                }
            }
        };
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Non-cancellable version prompt built on a plain Dialog in the transparent style, showing the
     * version and the change text. is_force 0 shows the cancel button; any other value hides it,
     * leaving confirm as the only way to close the dialog. Neither back nor an outside tap closes
     * it.
     */
    public static void showNewVersion(FragmentManager fm, Activity activity, String version, String content, int is_force, DialogListener dialog_version) {
        Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_shownewversion);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The window is sized to the whole display so the transparent style covers the screen
        // behind the prompt.
        params.height = display.getHeight();
        params.width = display.getWidth();
        mDialog.getWindow().setAttributes(params);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        TextView tv_content = (TextView) mDialog.findViewById(R.id.tv_content);
        TextView tv_current_version = (TextView) mDialog.findViewById(R.id.tv_current_version);
        tv_content.setText(content);
        tv_current_version.setText(version);
        TextView btn_cancle = (TextView) mDialog.findViewById(R.id.btn_cancel);
        TextView btn_sure = (TextView) mDialog.findViewById(R.id.btn_sure);
        if (is_force == 0) {
            btn_cancle.setVisibility(View.VISIBLE);
        } else {
            btn_cancle.setVisibility(View.GONE);
        }
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls the listener and closes only when a listener is given; with a null
                // listener the tap does nothing and the prompt stays.
                if (dialog_version != null) {
                    dialog_version.handleMessage();
                    mDialog.dismiss();
                }
            }
        });
        // Cancel only closes the dialog; when it is hidden for a forced update it cannot be
        // tapped.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Showing a dialog for an activity that is finishing can throw because its window is going
        // away, so the show is skipped then.
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Bottom sheet offering two ways to open: paying now_pay_coin_num coins or using a ticket.
     * Each of the two buttons calls its own listener and then closes the sheet; cancel only closes
     * it. Both listeners must be non-null because they are called without a check.
     */
    public static void showOpenEgg(FragmentManager fm, Activity activity, int now_pay_coin_num, int ticket_num, DialogListener dialog_icon, DialogListener dialog_ticket) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_open_egg)
                .setScreenWidthAspect(activity, 0.9f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.tv_cancle, R.id.btn_icon_open, R.id.btn_ticket_open)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView btn_icon_open, btn_ticket_open;
                        btn_icon_open = viewHolder.getView(R.id.btn_icon_open);
                        // The pay button reads pay-N-coins-to-open, so 20 gives "支付20金币开启".
                        btn_icon_open.setText("支付" + now_pay_coin_num + "金币开启");
                        btn_ticket_open = viewHolder.getView(R.id.btn_ticket_open);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                            case R.id.btn_icon_open:
                                // The listener runs before the dismiss, while the sheet is still
                                // showing.
                                dialog_icon.handleMessage();
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                            case R.id.btn_ticket_open:
                                dialog_ticket.handleMessage();
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Centred confirm dialog at 0.8 of the screen width. Confirm calls the listener and then
     * closes; cancel only closes. The bind callback is empty because the layout's text is fixed.
     * The listener must be non-null.
     */
    public static void showWxShare(FragmentManager fm, Activity activity, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showwxshare)
                .setScreenWidthAspect(activity, 0.8f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.btn_cancel, R.id.btn_sure)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_cancel:
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                            case R.id.btn_sure:
                                dialogListener.handleMessage();
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen coin dialog with the balance, three description lines, two send buttons, a close
     * button and a blurred backdrop. When isEnoughInCurrentCoins_sendtotui is false both send
     * buttons get the grey background and ignore taps; when true they get the red background and
     * each calls its own listener and closes. Back, an outside tap, the backdrop and the close
     * button all close it.
     */
    public static void showCurrentCoins(Activity activity, boolean isEnoughInCurrentCoins_sendtotui, int coins, String desc1, String desc2, String desc3, DialogListener dialog_sendtotui, DialogListener dialog_sendtogroup) {
        Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_coinnotenough);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        mDialog.getWindow().setAttributes(params);
        RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        TextView tv_coin_counts = (TextView) mDialog.findViewById(R.id.tv_coin_counts);
        TextView tv_sendto_tui = (TextView) mDialog.findViewById(R.id.sendto_tui);
        TextView tv_sendto_qun = (TextView) mDialog.findViewById(R.id.sendto_qun);
        TextView tv_toast_desc_tuitui = (TextView) mDialog.findViewById(R.id.toast_desc_tuitui);
        TextView tv_toast_desc_group = (TextView) mDialog.findViewById(R.id.toast_desc_group);
        TextView tv_toast_desc_bottom = (TextView) mDialog.findViewById(R.id.toast_desc_bottom);
        ImageView btn_close = (ImageView) mDialog.findViewById(R.id.btn_close);
        // The balance text is produced by HomeUtil.setCurrentCoinsData from the coin count turned
        // into a string.
        tv_coin_counts.setText(HomeUtil.getHomeUtil().setCurrentCoinsData("" + coins));
        if (isEnoughInCurrentCoins_sendtotui) {
            tv_sendto_qun.setBackground(activity.getResources().getDrawable(R.drawable.color_d53c46bg_23dp));
            tv_sendto_tui.setBackground(activity.getResources().getDrawable(R.drawable.color_d53c46bg_23dp));
        } else {
            tv_sendto_qun.setBackground(activity.getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
            tv_sendto_tui.setBackground(activity.getResources().getDrawable(R.drawable.color_e2e2e2bg_23dp));
        }
        tv_toast_desc_tuitui.setText(desc1);
        tv_toast_desc_group.setText(desc2);
        tv_toast_desc_bottom.setText(desc3);
        // The blurred area around the card acts as a second close control.
        blur_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Both send buttons test the same flag, so one balance check gates both targets.
        tv_sendto_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnoughInCurrentCoins_sendtotui) {
                    dialog_sendtotui.handleMessage();
                    mDialog.dismiss();
                }
            }
        });
        tv_sendto_qun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnoughInCurrentCoins_sendtotui) {
                    dialog_sendtogroup.handleMessage();
                    mDialog.dismiss();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Full-screen result card after a packet is opened: sender head, name, the facai text and the
     * coin amount formatted by HomeUtil.setCoinsData. See-detail calls the listener and then
     * closes; the close button only closes. The listener must be non-null.
     */
    public static void showSuccOpenTuiRedPacket(FragmentManager fm, Activity activity, String userhead, String username, String facai, int coin_counts, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showsuccopentuiredpacket)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.btn_seedetail, R.id.btn_close)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        CircleImageView user_head = (CircleImageView) viewHolder.getView(R.id.user_head);
                        TextView tv_username = (TextView) viewHolder.getView(R.id.tv_username);
                        TextView tv_facai = (TextView) viewHolder.getView(R.id.tv_facai);
                        TextView tv_coin_counts = (TextView) viewHolder.getView(R.id.tv_coin_counts);

                        GlideUtil.setImage(activity, userhead, user_head, "");
                        tv_username.setText(username);
                        tv_facai.setText(facai);
                        tv_coin_counts.setText(HomeUtil.getHomeUtil().setCoinsData("" + coin_counts));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_seedetail:
                                dialogListener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen confirm card shown before opening a packet: sender head, name and the packet
     * title passed as facai. Open calls the listener and then closes; close only closes.
     */
    public static void showSureOpenRedPacket(FragmentManager fm, Activity activity, String userhead, String username, String facai, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showsureopenredpacket)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.btn_open, R.id.btn_close)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        CircleImageView user_head = (CircleImageView) viewHolder.getView(R.id.user_head);
                        TextView tv_username = (TextView) viewHolder.getView(R.id.tv_username);

                        GlideUtil.setImage(activity, userhead, user_head, "");
                        tv_username.setText(username);

                        TextView red_packet_name = viewHolder.getView(R.id.red_packet_name);

                        red_packet_name.setText(facai);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_open:
                                dialogListener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen confirm dialog for sending a packet with an optional message. The total is
     * formatted by HomeUtil.setCoinsTotal and the tip text comes from the
     * "tuitui_red_bag_num_tips" preference, empty when unset. Confirm passes the trimmed message
     * to the listener, an empty string when nothing was typed, and then closes.
     */
    public static void showSureSendTuiRedPacket(Activity activity, int coin_total, DialogListenerWithStr dialogListener) {
        Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        // Adjust-pan keeps the message field visible above the keyboard, and state-hidden stops
        // the keyboard from opening when the dialog appears.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//HIDDEN 隐藏键盘
        mDialog.setContentView(R.layout.dialog_showsuresendtuiredpacket);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        mDialog.getWindow().setAttributes(params);
        RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        EditText et_comm = mDialog.findViewById(R.id.et_comm);
        TextView tv_coin_counts = (TextView) mDialog.findViewById(R.id.tv_coin_counts);
        TextView tv_tuitui_red_bag_num_tips = (TextView) mDialog.findViewById(R.id.tv_tuitui_red_bag_num_tips);
        ImageView btn_close = (ImageView) mDialog.findViewById(R.id.btn_close);
        ImageView btn_sure = (ImageView) mDialog.findViewById(R.id.btn_sure);
        String redpacket_tip = SpUtils.getInstance(activity).getKeyString("tuitui_red_bag_num_tips", "");
        tv_tuitui_red_bag_num_tips.setText(redpacket_tip);
        tv_coin_counts.setText(HomeUtil.getHomeUtil().setCoinsTotal("" + coin_total));

        // Tapping the field turns its cursor on; nothing in this method turns it off again.
        et_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_comm.setCursorVisible(true);
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces reaches the listener as an empty
                // string.
                dialogListener.DialogListenerWithStr(et_comm.getText().toString().trim());
                mDialog.dismiss();
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * TDialog version of the send confirm for a group packet. The tip comes from the
     * "group_red_bag_num_tips" preference and the current coins are formatted by
     * HomeUtil.setDialogCurrentCoinsData. Confirm calls the listener and then closes; close only
     * closes. No dim amount is set here, unlike most sheets in this class.
     */
    public static void showSureSendRedPacket(FragmentManager fm, Activity activity, int coin_counts, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showsuresendredpacket)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .addOnClickListener(R.id.btn_sure, R.id.btn_close)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        String redpacket_tip = SpUtils.getInstance(activity).getKeyString("group_red_bag_num_tips", "");
                        viewHolder.setText(R.id.tv_group_red_bag_num_tips, redpacket_tip);
                        TextView tv_current_coin = viewHolder.getView(R.id.tv_current_coin);
                        tv_current_coin.setText(HomeUtil.getHomeUtil().setDialogCurrentCoinsData("" + coin_counts));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_sure:
                                dialogListener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows a success message with a tick that animates as soon as the dialog is built. When the
     * tick animation ends the dialog is dismissed and the listener is called, so the dialog's
     * lifetime follows the animation. An outside tap is also allowed to close it.
     */
    public static void showSuccBind(FragmentManager fm, Activity activity, String text_toast, DialogListener dialogListener) {
        Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_showsuccbind);
        mDialog.setCanceledOnTouchOutside(true);
        TextView tv_toast = mDialog.findViewById(R.id.tv_toast);
        tv_toast.setText(text_toast);
        RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        LinearLayout ll_dialog = (LinearLayout) mDialog.findViewById(R.id.ll_dialog);
        if (!activity.isFinishing()) {
            mDialog.show();
        }
        // Posting defers the sizing until after the card's first layout pass, when getHeight
        // returns its laid-out height; the blur view is then given that height so the blur covers
        // only the card.
        ll_dialog.post(new Runnable() {
            @Override
            public void run() {
                ll_dialog.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                int height = ll_dialog.getHeight();//获取高度
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });
        TickView tickView = (TickView) mDialog.findViewById(R.id.tick_view);
        // toggle starts the tick animation; the end listener registered next is what closes the
        // dialog.
        tickView.toggle();
        tickView.addAnimatorListener(new TickView.TickAnimatorListener() {
            @Override
            public void onAnimationStart(TickView animatedView) {

            }

            @Override
            public void onAnimationEnd(TickView animatedView) {
                // The dismiss comes before the callback, so the listener runs with the dialog
                // already closing.
                if (mDialog != null) {
                    mDialog.dismiss();
                    dialogListener.handleMessage();
                }
            }
        });
    }

    /**
     * Full-width bottom sheet with save, delete and cancel. Save and delete each call their
     * listener and then close; cancel only closes. The blur backdrop is matched to the card's
     * height after layout, the same way as in showSuccBind.
     */
    public static void showBooleanSave(FragmentManager fm, Activity activity, DialogListener dialog_save, DialogListener dialog_del) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showbooleansave)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.rl_save, R.id.rl_del, R.id.tv_cancle)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RealtimeBlurView blur_view = (RealtimeBlurView) viewHolder.getView(R.id.blur_view);
                        LinearLayout ll_dialog = (LinearLayout) viewHolder.getView(R.id.ll_dialog);
                        ll_dialog.post(new Runnable() {
                            @Override
                            public void run() {
                                ll_dialog.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                                int height = ll_dialog.getHeight();//获取高度
                                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                                layoutParams.height = height;
                                blur_view.setLayoutParams(layoutParams);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.rl_save:
                                dialog_save.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                            case R.id.rl_del:
                                dialog_del.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-width bottom sheet with a single delete action plus cancel. Delete calls dialog_del and
     * then closes. The comment sheet opens it when the user taps one of their own comments.
     */
    public static void showDel(FragmentManager fm, Activity activity, DialogListener dialog_del) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showdel)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.tv_del, R.id.tv_cancle)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RealtimeBlurView blur_view = (RealtimeBlurView) viewHolder.getView(R.id.blur_view);
                        LinearLayout ll_dialog = (LinearLayout) viewHolder.getView(R.id.ll_dialog);
                        ll_dialog.post(new Runnable() {
                            @Override
                            public void run() {
                                ll_dialog.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                                int height = ll_dialog.getHeight();//获取高度
                                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                                layoutParams.height = height;
                                blur_view.setLayoutParams(layoutParams);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_del:
                                dialog_del.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Bottom sheet for choosing a reward amount. The amounts come from the "reward_choice_coin"
     * preference, a JSON array of integers, one row each below a header naming the recipient.
     * Tapping a row passes its number to the listener, and the sheet then closes whether or not
     * the row was null.
     */
    public static void showShang(FragmentManager fm, Activity activity, String nickname, DialogListenerWithInt dialogListenerWithInt) {
        ShowShangAdapter showShangAdapter = new ShowShangAdapter();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showshang)
                .setScreenWidthAspect(activity, 0.9f)
                .addOnClickListener(R.id.tv_cancle)
                .setDimAmount(0.2f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View shang_header = View.inflate(activity, R.layout.header_shang, null);
                        TextView tv_shang_header = shang_header.findViewById(R.id.tv_shang_header);
                        // The header reads reward plus the nickname, so "abc" shows "打赏abc".
                        tv_shang_header.setText("打赏" + nickname);
                        showShangAdapter.addHeaderView(shang_header);
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_shang);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(showShangAdapter);
                        String reward_choice_coin = SpUtils.getInstance(activity).getKeyString("reward_choice_coin", "");
                        LogUtil.e("showShang    " + reward_choice_coin);
                        if (!StringUtils.isNullOrEmpty(reward_choice_coin)) {
                            try {
                                // A stored "[1,5,10]" becomes three rows of 1, 5 and 10. An empty
                                // string skips parsing. A malformed string or a non-integer
                                // element throws inside the try, is only printed, and setNewData
                                // is then never reached, so the list stays empty.
                                JSONArray proctectRoleList = new JSONArray(reward_choice_coin);
                                // An empty array leaves the adapter without rows.
                                if (proctectRoleList.length() > 0) {
                                    List<ShangInfo> shangInfos = new ArrayList<>();
                                    for (int i = 0; i < proctectRoleList.length(); i++) {
                                        ShangInfo shangInfo = new ShangInfo(proctectRoleList.getInt(i));
                                        shangInfos.add(shangInfo);
                                    }
                                    showShangAdapter.setNewData(shangInfos);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        showShangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShangInfo shangInfo = (ShangInfo) adapter.getData().get(position);
                if (shangInfo != null) {
                    dialogListenerWithInt.DialogListenerWithInt(shangInfo.getNum());
                }
                tDialog.dismiss();
            }
        });

    }

    /**
     * Shows a small popup with today_income next to showview. Both the popup content and the
     * anchor are measured with unspecified specs to get their natural sizes, and the popup is
     * positioned from the anchor's screen location once the anchor can be posted to.
     */
    public static void showToast(Activity activity, View showview, String today_income) {
        View view = View.inflate(activity, R.layout.popup_showtoast, null);
        final PopupWindow mPop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //参数为1.view 2.宽度 3.高度  4.是否获得焦点
        mPop.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup close it.
        mPop.setFocusable(true);
        // 防止虚拟软键盘被弹出菜单遮住
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural wrap size before it
        // is attached to a window, which is needed here to place the popup.
        view.measure(0, 0);
        int popupHeight = view.getMeasuredHeight();
        int popupWidth = view.getMeasuredWidth();
        TextView today_income_toast = (TextView) view.findViewById(R.id.today_income_toast);
        today_income_toast.setText(today_income);
        showview.measure(0, 0);
        //获取需要在其上方显示的控件的宽高
        int width = showview.getMeasuredWidth();
        int height = showview.getMeasuredHeight();
        int[] location = new int[2];
        // The position is read now, before the post. The popup sits two popup widths left of the
        // anchor's left edge and one popup height above its top: an anchor at (600, 400) with a
        // 100 by 40 popup puts it at (400, 360).
        showview.getLocationOnScreen(location);
        if (showview != null) {
            // Posting to the anchor runs the show after the anchor's pending layout work.
            showview.post(new Runnable() {
                @Override
                public void run() {
                    mPop.showAtLocation(showview, Gravity.NO_GRAVITY, location[0] - popupWidth * 2, location[1] - popupHeight);
                }
            });
        }
    }

    /**
     * Bottom sheet of four environment choices with a stronger dim. Each choice passes a fixed
     * code to the listener and then closes: 1 for rl_dev, 2 for rl_test, 3 for rl_yushangxian and
     * 4 for rl_zhengshi. cancel_re only closes it.
     */
    public static void ChangeNet(FragmentManager fm, Activity activity, DialogListenerWithInt dialogListenerWithInt) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_changenet_layout)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.6f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.cancel_re, R.id.rl_dev, R.id.rl_test, R.id.rl_yushangxian, R.id.rl_zhengshi)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.cancel_re:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.rl_dev:

                                dialogListenerWithInt.DialogListenerWithInt(1);
                                tDialogFragment.dismiss();
                                break;
                            case R.id.rl_test:

                                dialogListenerWithInt.DialogListenerWithInt(2);
                                tDialogFragment.dismiss();
                                break;
                            case R.id.rl_yushangxian:

                                dialogListenerWithInt.DialogListenerWithInt(3);
                                tDialogFragment.dismiss();

                                break;
                            case R.id.rl_zhengshi:

                                dialogListenerWithInt.DialogListenerWithInt(4);
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    //底部选择框
    public static void showSaveImagePopupWindow(final Activity activity, DialogListener savePhotoListener) {
        // Full-width bottom popup with save-to-local and cancel, built as a focusable PopupWindow
        // with the anim_popupwindows animation style. Save calls the listener when one is given,
        // and both options close the popup. The blur backdrop is matched to the card height after
        // layout.
        View view = View.inflate(activity, R.layout.dialog_take_photo, null);
        final PopupWindow mPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //参数为1.view 2.宽度 3.高度  4.是否获得焦点
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        // 防止虚拟软键盘被弹出菜单遮住
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPop.setAnimationStyle(R.style.anim_popupwindows);
        RealtimeBlurView blur_view = (RealtimeBlurView) view.findViewById(R.id.blur_view);
        LinearLayout ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        ll_dialog.post(new Runnable() {
            @Override
            public void run() {
                ll_dialog.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                int height = ll_dialog.getHeight();//获取高度
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });
        TextView tv_save_loc = view.findViewById(R.id.tv_save_loc);
        tv_save_loc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //保存到本地
                if (savePhotoListener != null) {
                    savePhotoListener.handleMessage();
                }
                mPop.dismiss();
            }
        });
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Gravity.BOTTOM with zero offsets places the popup along the bottom edge of the screen.
        mPop.showAtLocation((View) view.findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Centred two-button dialog whose title, body and both button labels are all passed in. Each
     * button closes the dialog first and then calls its listener when non-null. Outside taps do
     * not close it; back does, because cancelable is left at the Dialog default. The blur backdrop
     * is matched to the card height after layout.
     */
    public static void showWxPayDialog(Activity activity, String text1, String text2, String text3, String text4, DialogListener cancel_redpacket, DialogListener sure_redpacket) {
        final Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_showwxpay);
        mDialog.setCanceledOnTouchOutside(false);
        final LinearLayout layout_pop = (LinearLayout) mDialog.findViewById(R.id.layout_pop);
        final RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        layout_pop.post(new Runnable() {
            @Override
            public void run() {
                layout_pop.measure(0, 0);
                int height = layout_pop.getHeight();
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });

        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        TextView btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        TextView btn_sure = mDialog.findViewById(R.id.btn_sure);
        tv_title.setText(text1);
        tv_content.setText(text2);
        btn_cancel.setText(text3);
        btn_sure.setText(text4);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback here, the reverse of the TDialog sheets, which
                // call their listener first.
                mDialog.dismiss();
                if (cancel_redpacket != null) {
                    cancel_redpacket.handleMessage();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (sure_redpacket != null) {
                    sure_redpacket.handleMessage();
                }
            }
        });
        // The empty click listener makes the card consume taps on itself, so a tap on the card
        // does nothing.
        mDialog.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Two-button dialog whose cancel label takes the given color. Only outside taps are disabled,
     * so back can still close it without calling either listener. Each button closes first and
     * then calls its listener when non-null.
     */
    public static void showTwoChoiceDialog(Activity activity, String text1, String text2, String text3, String text4, int color, DialogListener cancel_redpacket, DialogListener sure_redpacket) {
        final Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_two_choice);
        mDialog.setCanceledOnTouchOutside(false);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        TextView btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        TextView btn_sure = mDialog.findViewById(R.id.btn_sure);
        tv_title.setText(text1);
        tv_content.setText(text2);
        // color is passed straight to setTextColor, so it must be a resolved color value, not a
        // resource id.
        btn_cancel.setTextColor(color);
        btn_cancel.setText(text3);
        btn_sure.setText(text4);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (cancel_redpacket != null) {
                    cancel_redpacket.handleMessage();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (sure_redpacket != null) {
                    sure_redpacket.handleMessage();
                }
            }
        });
        final LinearLayout layout_pop = (LinearLayout) mDialog.findViewById(R.id.layout_pop);
        final RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        layout_pop.post(new Runnable() {
            @Override
            public void run() {
                layout_pop.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                int height = layout_pop.getHeight();//获取高度
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Fully modal variant of the two-button dialog: neither outside taps nor back close it, so one
     * of the two buttons has to be pressed. Each button closes first and then calls its listener
     * when non-null.
     */
    public static void showTwoChoiceDialog(Activity activity, String text1, String text2, String text3, String text4, DialogListener cancel_redpacket, DialogListener sure_redpacket) {
        final Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_two_choice);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        TextView btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        TextView btn_sure = mDialog.findViewById(R.id.btn_sure);
        tv_title.setText(text1);
        tv_content.setText(text2);
        btn_cancel.setText(text3);
        btn_sure.setText(text4);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (cancel_redpacket != null) {
                    cancel_redpacket.handleMessage();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (sure_redpacket != null) {
                    sure_redpacket.handleMessage();
                }
            }
        });
        final LinearLayout layout_pop = (LinearLayout) mDialog.findViewById(R.id.layout_pop);
        final RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        layout_pop.post(new Runnable() {
            @Override
            public void run() {
                layout_pop.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                int height = layout_pop.getHeight();//获取高度
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }


    /**
     * Modal two-button dialog in the LocationDialog style; neither back nor an outside tap closes
     * it. After show its width is set to the display width minus 30dp, so a 1080 px display at
     * density 3 gives 1080 − 90 = 990 px.
     */
    public static void showLocationDialog(Activity activity, String text1, String text2, String text3, String text4, DialogListener cancel_redpacket, DialogListener sure_redpacket) {
        final Dialog mDialog = new Dialog(activity, R.style.LocationDialog);
        mDialog.setContentView(R.layout.dialog_show_location);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        TextView btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        TextView btn_sure = mDialog.findViewById(R.id.btn_sure);
        tv_title.setText(text1);
        tv_content.setText(text2);
        btn_cancel.setText(text3);
        btn_sure.setText(text4);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (cancel_redpacket != null) {
                    cancel_redpacket.handleMessage();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (sure_redpacket != null) {
                    sure_redpacket.handleMessage();
                }
            }
        });
        if (!activity.isFinishing()) {
            mDialog.show();
        }

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Only the width is changed; the height keeps the style's value.
        p.width = (int) (d.getWidth() - ImageUtil.dip2px(activity, 30));
        mDialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Modal single-button notice: an empty title hides the title view, otherwise it shows. The
     * button closes the notice first and then calls the listener when non-null. The blur backdrop
     * is matched to the card height after layout.
     */
    public static void showRemindDialog(Activity activity, String text1, String text2, String text3, DialogListener sure_redpacket) {
        final Dialog mDialog = new Dialog(activity, R.style.MyTransparentDialog);
        mDialog.setContentView(R.layout.dialog_remind);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        TextView btn_sure = mDialog.findViewById(R.id.btn_sure);
        if (StringUtils.isNullOrEmpty(text1)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        // The text is set even when the title is hidden.
        tv_title.setText(text1);
        tv_content.setText(text2);
        btn_sure.setText(text3);
        final RealtimeBlurView blur_view = (RealtimeBlurView) mDialog.findViewById(R.id.blur_view);
        final LinearLayout ll_dialog = (LinearLayout) mDialog.findViewById(R.id.layout_pop);
        ll_dialog.post(new Runnable() {
            @Override
            public void run() {
                ll_dialog.measure(0, 0);  //主动去调用下该方法，不然有可能拿到的z则为0值
                int height = ll_dialog.getHeight();//获取高度
                ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                layoutParams.height = height;
                blur_view.setLayoutParams(layoutParams);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (sure_redpacket != null) {
                    sure_redpacket.handleMessage();
                }
            }
        });
        // The empty click listener makes the card consume taps on itself, so a tap on the card
        // does nothing.
        mDialog.findViewById(R.id.layout_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    //Push
    public static void Push(FragmentManager fm, Activity activity, String nickname, DialogListener dialogListener) {
        // Centred confirm dialog at 0.8 of the screen width titled with the forward-to text.
        // Confirm calls the listener and then closes, cancel only closes, and an outside tap does
        // nothing. On dismiss the keyboard is hidden if the decor view still looks shortened by
        // it.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_push)
                .setScreenWidthAspect(activity, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.2f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_cancel, R.id.btn_sure)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
                        tvTitle.setText("转发到推推");
                        final RealtimeBlurView blur_view = (RealtimeBlurView) viewHolder.getView(R.id.blur_view);
                        final LinearLayout ll_push = (LinearLayout) viewHolder.getView(R.id.ll_push);
                        // A global layout listener gives the blur view the card's measured height.
                        // It removes itself before changing the blur's params and registers itself
                        // again afterwards, so later layout passes run it once more.
                        ll_push.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @Override
                                    public void onGlobalLayout() {
                                        int real_height;
                                        ll_push.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int height = ll_push.getMeasuredHeight();
                                        real_height = height;
                                        ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                                        layoutParams.height = real_height;
                                        blur_view.setLayoutParams(layoutParams);
                                        ll_push.getViewTreeObserver().addOnGlobalLayoutListener(this);
                                    }
                                });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_cancel:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_sure:
                                dialogListener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // isKeyboardShown compares the decor view with its visible frame, and the
                        // keyboard is hidden only when that check says it is up.
                        final boolean status = isKeyboardShown(activity.getWindow().getDecorView());
                        if (status) {
                            hideKeyboard(activity);
                        }
                    }
                })
                .create()
                .show();
    }

    //PushAndComm
    public static void PushAndComm(FragmentManager fm, Activity activity, String nickname, int dialog_type, DialogListenerWithStr dialogListenerWithStr) {
        // Like Push, but with a message field. dialog_type 1 or 2 picks one of two fixed
        // explanation lines; other values keep the layout's text. Confirm passes the trimmed
        // message to the listener, an empty string when nothing was typed, and then closes. On
        // dismiss the keyboard is hidden if it still appears open.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_pushandcomm)
                .setScreenWidthAspect(activity, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.2f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_cancel, R.id.btn_sure)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                        EditText et_comm = viewHolder.getView(R.id.et_comm);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        if (dialog_type == 1) {
                            tv_content.setText("你的好友会在推推页卡看到你转发的内容");
                        } else if (dialog_type == 2) {
                            tv_content.setText("你的好友会在推推页卡看到你发布的内容");
                        }
                        tvTitle.setText("转发到推推");
                        et_comm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the field turns its cursor on; nothing in this dialog
                                // turns it off again.
                                et_comm.setCursorVisible(true);
                            }
                        });
                        final RealtimeBlurView blur_view = (RealtimeBlurView) viewHolder.getView(R.id.blur_view);
                        final LinearLayout ll_push = (LinearLayout) viewHolder.getView(R.id.ll_push);
                        ll_push.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @Override
                                    public void onGlobalLayout() {
                                        int real_height;
                                        ll_push.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int height = ll_push.getMeasuredHeight();
                                        real_height = height;
                                        ViewGroup.LayoutParams layoutParams = blur_view.getLayoutParams();
                                        layoutParams.height = real_height;
                                        blur_view.setLayoutParams(layoutParams);
                                        ll_push.getViewTreeObserver().addOnGlobalLayoutListener(this);
                                    }
                                });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_cancel:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_sure:
                                // The field is fetched from the holder at tap time because the
                                // bind callback's reference is not kept.
                                EditText et_comm = viewHolder.getView(R.id.et_comm);
                                dialogListenerWithStr.DialogListenerWithStr(et_comm.getText().toString().trim());
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        final boolean status = isKeyboardShown(activity.getWindow().getDecorView());
                        if (status) {
                            hideKeyboard(activity);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Treats the keyboard as shown when the root view reaches more than 100dp below the window's
     * visible display frame. At density 3 the threshold is 300 px, so a 700 px gap counts as shown
     * and a 120 px gap does not.
     */
    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    //强制隐藏输入法键盘
    public static void hideKeyboard(Activity activity) {
        // 隐藏软键盘
        if (activity == null) {
            return;
        }
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // the activity has no focused view or the token is null. HIDE_NOT_ALWAYS leaves a keyboard
        // that was forced open.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches a new access token and stores it and its expiry in preferences. It then passes a
     * query string carrying the token to the page in webView through the page's getAccessToken
     * function. A non-zero error_code shows the server message, clears the login data and starts
     * the login screen from the application context.
     */
    public static void getTokens() {
        String url = Constants.SERVERIP + "api/token?";
        String string = RequestAtom.getRequestAtomString();
        OkHttpUtils
                .get()
                .url(url + string + "&signature=" + RequestAtom.getSignature(string))
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e(e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e(response.toString());
                        // On error_code 0 the reply is expected to carry a data object with
                        // access_token and expires_time.
                        if (response.optInt("error_code") == 0) {
                            JSONObject dataJsonObject = response.optJSONObject("data");
                            String access_token = dataJsonObject.optString("access_token");
                            long expires_time = dataJsonObject.optLong("expires_time");
                            // Both values go into preferences, where the atom builders here and
                            // the H5 dialogs later read access_token.
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", access_token);
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", expires_time);
                            // The atom map is rebuilt with the token read back from preferences; a
                            // null map is replaced with an empty one so the token alone is sent.
                            // The result reaches a page only while a web view is recorded.
                            Map<String, String> map = RequestAtom.getRequestAtom();
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                            String new_string = RequestAtom.getRequestAtomStringWithOtherParams(map);
                            if (webView != null) {
                                webView.loadUrl("javascript:getAccessToken(\"" + new_string + "\")");
                            }
                        } else {
                            ToastUtils.show(response.optString("error_msg"));
                            InitUtils.initExitLoginData();
                            Intent intent = new Intent(QunApplication.getInstance(), LoginActivityNew.class);
                            QunApplication.getInstance().startActivity(intent);
                        }
                    }

                });
    }

    /**
     * Full-width centred dialog that loads the withdrawal rule page whose URL is stored under
     * "withdraw_rule_url", with a strong dim. The acknowledge button and outside taps close it. An
     * unset preference passes an empty string to loadUrl.
     */
    public static void WithDrawNote(FragmentManager fm, Activity activity) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_withdraw_note)
                .setScreenWidthAspect(activity, 1f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_isee)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        X5WebViewWithOutProgressbar web_withdraw_note = viewHolder.getView(R.id.web_withdraw_note);
                        String url = SpUtils.getInstance(activity).getKeyString("withdraw_rule_url", "");
                        web_withdraw_note.loadUrl(url);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_isee:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }


    /**
     * Full-width centred packet card: tapping the packet image calls openlistener and then closes;
     * the close button only closes. The listener must be non-null.
     */
    public static void showPacket(FragmentManager fm, Activity activity, DialogListener openlistener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showpacket)
                .setScreenWidthAspect(activity, 1f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.2f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.btn_close, R.id.img_packet_bg)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.img_packet_bg:
                                openlistener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows the opened amount exactly as passed. The call-friend button closes first and then
     * calls the listener, the reverse order of most sheets in this class; close only closes.
     */
    public static void openPacket(FragmentManager fm, Activity activity, String money, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_openpacket)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 1f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.btn_close, R.id.btn_call_friend)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView packet_count = viewHolder.getView(R.id.packet_count);
                        packet_count.setText("" + money);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_call_friend:
                                tDialogFragment.dismiss();
                                dialogListener.handleMessage();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Appends the current time in ms to the type, so "img" at time 12345 gives "img12345". A null
     * type yields the time alone. Two calls in the same millisecond with the same type give the
     * same string.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Centred share dialog for a task: title, content and a four-column grid of channels with
     * channel id 1 left out. Channel ids 2 to 5 reach the listener as codes 1 to 4; close sends
     * code 5 with no channel. Outside taps do not close it.
     */
    public static void showTaskShare(FragmentManager fm, Activity activity, String title, String content, List<ShareChannelBean> shareChannelBeans, DialogListenerWithIntAndObj dialogListenr) {
        ShowShareAdapter showShareAdapter = new ShowShareAdapter();
        List<ShareChannelBean> datas = new ArrayList<>();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_tasksharelayout)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 1f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        tv_title.setText(title);
                        tv_content.setText(content);
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_share);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                        recyclerView.setAdapter(showShareAdapter);
                        // The shown list is rebuilt from the input on every bind, so binding again
                        // does not duplicate entries.
                        datas.clear();
                        for (int i = 0; i < shareChannelBeans.size(); i++) {
                            if (shareChannelBeans.get(i).getId() != 1) {
                                datas.add(shareChannelBeans.get(i));
                            }
                        }
                        showShareAdapter.setNewData(datas);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                if (dialogListenr != null) {
                                    dialogListenr.handlerMessageWithIntAndObj(5, null);
                                }
                                tDialogFragment.dismissAllowingStateLoss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        showShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareChannelBean shareChannelBean = (ShareChannelBean) adapter.getData().get(position);
                // A channel with id 3 reaches the listener as code 2; ids outside 2 to 5 call
                // nothing but still close the dialog.
                switch ((int) shareChannelBean.getId()) {
                    default:
                        break;
                    case 2:
                        if (dialogListenr != null) {
                            dialogListenr.handlerMessageWithIntAndObj(1, shareChannelBean);
                        }
                        break;
                    case 3:
                        if (dialogListenr != null) {
                            dialogListenr.handlerMessageWithIntAndObj(2, shareChannelBean);
                        }
                        break;
                    case 4:
                        if (dialogListenr != null) {
                            dialogListenr.handlerMessageWithIntAndObj(3, shareChannelBean);
                        }
                        break;
                    case 5:
                        if (dialogListenr != null) {
                            dialogListenr.handlerMessageWithIntAndObj(4, shareChannelBean);
                        }
                        break;
                }
                tDialog.dismiss();
            }
        });
    }

    /**
     * Bottom share sheet with an optional header and tip line, each hidden when its text is empty,
     * over a horizontal row of channels. Up to two entries are appended to a copy of the input: a
     * report entry with id 6 when hasjubao, and an entry with id 7 labelled by exceptTips when
     * hasexcept. Taps are translated to listener codes and the sheet closes after any tap.
     */
    public static void showShareChannel(FragmentManager fm, Activity activity, boolean hasjubao, boolean hasexcept,String exceptTips, List<ShareChannelBean> shareChannelBeans,String share_title,String sharetip, DialogListenerWithIntAndObj dialogListener) {
        ShowShareAdapter showShareAdapter = new ShowShareAdapter();
        List<ShareChannelBean> datas = new ArrayList<>();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_sharechannellayout)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 0.9f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_cancle)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView share_header=viewHolder.getView(R.id.share_header);
                        TextView share_tips=viewHolder.getView(R.id.share_tips);
                        if(!StringUtils.isNullOrEmpty(share_title)){
                            share_header.setVisibility(View.VISIBLE);
                            share_header.setText(share_title);
                        }else{
                            share_header.setVisibility(View.GONE);
                        }
                        if(!StringUtils.isNullOrEmpty(sharetip)){
                            share_tips.setVisibility(View.VISIBLE);
                            share_tips.setText(sharetip);
                        }else{
                            share_tips.setVisibility(View.GONE);
                        }
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_share);
                        datas.clear();
                        // The caller's list is copied, so the appended entries do not change it.
                        datas.addAll(shareChannelBeans);
                        if(hasjubao){
                            // The report entry has a fixed label; its id 6 reaches the listener as
                            // code 5.
                            ShareChannelBean shareChannelBean = new ShareChannelBean();
                            shareChannelBean.setId(6);
                            shareChannelBean.setChannel_name("举报");
                            datas.add(shareChannelBean);
                        }
                        if(hasexcept){
                            ShareChannelBean shareChannelBean = new ShareChannelBean();
                            // The extra entry's id 7 reaches the listener as code 6.
                            shareChannelBean.setId(7);
                            shareChannelBean.setChannel_name(exceptTips);
                            datas.add(shareChannelBean);
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(showShareAdapter);
                        showShareAdapter.setNewData(datas);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        showShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareChannelBean shareChannelBean = (ShareChannelBean) adapter.getData().get(position);
                // A channel with status 2 short-circuits: the listener gets code 0 with that
                // channel whatever its id, and the sheet closes.
                if (shareChannelBean.getStatus() == 2) {
                    if (dialogListener != null) {
                        dialogListener.handlerMessageWithIntAndObj(0, shareChannelBean);
                    }
                    tDialog.dismiss();
                    return;
                }
                // Id-to-code table: 2→1, 3→2, 4→3, 5→4, 6→5, 7→6, 1→7; other ids call nothing. The
                // sheet closes in every case.
                switch ((int) shareChannelBean.getId()) {
                    default:
                        break;
                    case 7:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(6, shareChannelBean);
                        }
                        break;
                    case 2:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(1, shareChannelBean);
                        }
                        break;
                    case 3:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(2, shareChannelBean);
                        }
                        break;
                    case 4:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(3, shareChannelBean);
                        }
                        break;
                    case 5:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(4, shareChannelBean);
                        }
                        break;
                    case 6:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(5, shareChannelBean);
                        }
                        break;
                    case 1:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(7, shareChannelBean);
                        }
                        break;
                }
                tDialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet combining a horizontal channel row with text actions below it. isAttenOrSelf
     * shows delete and hides report; otherwise report shows and delete hides. showLeaveMsg shows
     * or hides the message action. Channel taps go through the same status-2 check and id-to-code
     * table as showShareChannel, extended with ids 8 and 9.
     */
    public static void showListShareNew(FragmentManager fm, Activity activity, List<ShareChannelBean> shareChannelBeans,
                                        boolean isShowHideMyCircle, boolean isAttenOrSelf, boolean showLeaveMsg, DialogListenerWithIntAndObj dialogListener) {
        ShowWebDetailShareAdapter showShareAdapter = new ShowWebDetailShareAdapter();
        List<ShareChannelBean> datas = new ArrayList<>();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_websharelayoutnew)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 0.9f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_cancle, R.id.tv_hide_circle, R.id.tv_report, R.id.tv_delete, R.id.tv_msg)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        datas.clear();
                        datas.addAll(shareChannelBeans);
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_share);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(showShareAdapter);
                        showShareAdapter.setNewData(datas);
                        // The divider under the channel row shows only when there is at least one
                        // channel.
                        View view_line = viewHolder.getView(R.id.view_line);
                        if (datas.size() > 0) {
                            view_line.setVisibility(View.VISIBLE);
                        } else {
                            view_line.setVisibility(View.GONE);
                        }
                        TextView tv_hide_circle = viewHolder.getView(R.id.tv_hide_circle);
                        TextView tv_report = viewHolder.getView(R.id.tv_report);
                        TextView tv_delete = viewHolder.getView(R.id.tv_delete);
                        TextView tv_msg = viewHolder.getView(R.id.tv_msg);
                        if (isAttenOrSelf) {
                            tv_delete.setVisibility(View.VISIBLE);
                            tv_report.setVisibility(View.GONE);
                            tv_hide_circle.setVisibility(View.GONE);
                        } else {
                            tv_delete.setVisibility(View.GONE);
                            tv_report.setVisibility(View.VISIBLE);
                            if (isShowHideMyCircle) {
                                tv_hide_circle.setVisibility(View.GONE);
                            } else {
                                tv_hide_circle.setVisibility(View.GONE);
                            }
                        }

                        if (showLeaveMsg) {
                            tv_msg.setVisibility(View.VISIBLE);
                        } else {
                            tv_msg.setVisibility(View.GONE);
                        }

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        // Text actions send fixed codes with no channel: delete 10, hide-circle 8,
                        // message 13, report 9. Each then closes the sheet; cancel only closes.
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_delete:
                                if (dialogListener != null) {
                                    dialogListener.handlerMessageWithIntAndObj(10, null);
                                }
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_hide_circle:
                                if (dialogListener != null) {
                                    dialogListener.handlerMessageWithIntAndObj(8, null);
                                }
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_msg:
                                if (dialogListener != null) {
                                    dialogListener.handlerMessageWithIntAndObj(13, null);
                                }
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_report:
                                if (dialogListener != null) {
                                    dialogListener.handlerMessageWithIntAndObj(9, null);
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        showShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareChannelBean shareChannelBean = (ShareChannelBean) adapter.getData().get(position);
                if (shareChannelBean.getStatus() == 2) {
                    if (dialogListener != null) {
                        dialogListener.handlerMessageWithIntAndObj(0, shareChannelBean);
                    }
                    tDialog.dismiss();
                    return;
                }
                // Same mapping as showShareChannel, plus 8→11 and 9→12.
                switch ((int) shareChannelBean.getId()) {
                    default:
                        break;
                    case 7:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(6, shareChannelBean);
                        }
                        break;
                    case 2:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(1, shareChannelBean);
                        }
                        break;
                    case 3:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(2, shareChannelBean);
                        }
                        break;
                    case 4:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(3, shareChannelBean);
                        }
                        break;
                    case 5:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(4, shareChannelBean);
                        }
                        break;

                    case 6:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(5, shareChannelBean);
                        }
                        break;

                    case 1:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(7, shareChannelBean);
                        }
                        break;
                    case 8:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(11, shareChannelBean);
                        }
                        break;
                    case 9:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(12, shareChannelBean);
                        }
                        break;
                }
                tDialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet for a web page: a horizontal channel row plus a report action that sends code 5
     * with no channel. Channel taps use the same id-to-code table as showListShareNew. A status-2
     * channel here sends code 0 with null rather than with the channel.
     */
    public static void showWebDetailShare(FragmentManager fm, Activity activity, List<ShareChannelBean> shareChannelBeans, DialogListenerWithIntAndObj dialogListener) {
        ShowWebDetailShareAdapter showShareAdapter = new ShowWebDetailShareAdapter();
        List<ShareChannelBean> datas = new ArrayList<>();
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_websharelayout)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 0.9f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_report, R.id.tv_cancle)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        datas.clear();
                        datas.addAll(shareChannelBeans);
                        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_share);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(showShareAdapter);
                        showShareAdapter.setNewData(datas);
                        View view_line = viewHolder.getView(R.id.view_line);
                        if (datas.size() > 0) {
                            view_line.setVisibility(View.VISIBLE);
                        } else {
                            view_line.setVisibility(View.GONE);
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_report:
                                if (dialogListener != null) {
                                    dialogListener.handlerMessageWithIntAndObj(5, null);
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        showShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareChannelBean shareChannelBean = (ShareChannelBean) adapter.getData().get(position);
                if (shareChannelBean.getStatus() == 2) {
                    if (dialogListener != null) {
                        dialogListener.handlerMessageWithIntAndObj(0, null);
                    }
                    tDialog.dismiss();
                    return;
                }
                switch ((int) shareChannelBean.getId()) {
                    default:
                        break;
                    case 7:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(6, shareChannelBean);
                        }
                        break;
                    case 2:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(1, shareChannelBean);
                        }
                        break;
                    case 3:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(2, shareChannelBean);
                        }
                        break;
                    case 4:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(3, shareChannelBean);
                        }
                        break;
                    case 5:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(4, shareChannelBean);
                        }
                        break;

                    case 6:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(5, shareChannelBean);
                        }
                        break;

                    case 1:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(7, shareChannelBean);
                        }
                        break;
                    case 8:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(11, shareChannelBean);
                        }
                        break;
                    case 9:
                        if (dialogListener != null) {
                            dialogListener.handlerMessageWithIntAndObj(12, shareChannelBean);
                        }
                        break;
                }
                tDialog.dismiss();
            }
        });
    }

    /**
     * Bottom picker for choosing from the gallery, capturing, or posting a URL. hasentitled
     * relabels the capture button with HomeUtil's formatted tip when "camera_tips" is stored and
     * with the plain capture text otherwise; hasposturl shows or hides the URL row. The gallery
     * and capture listeners are called without a null check, the URL listener with one.
     */
    public static void showTakeVideosPop(FragmentManager fm, Activity activity, boolean hasentitled, boolean hasposturl,
                                         DialogListener dialog_photo, DialogListener dialog_take,DialogListener dialog_posturl) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.popupwindow_camera)
                .setDimAmount(0.2f)
                .setScreenWidthAspect(activity, 0.9f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.camera_photographic, R.id.camera_photo, R.id.post_url, R.id.camera_cancel)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView camera_photographic = viewHolder.getView(R.id.camera_photographic);
                        if (hasentitled) {
                            String descriptionInfo = SpUtils.getInstance(activity).getKeyString("camera_tips", "");
                            if (!StringUtils.isNullOrEmpty(descriptionInfo)) {
                                camera_photographic.setText(HomeUtil.getHomeUtil().set_camera_tips(activity));
                            } else {
                                camera_photographic.setText("拍摄");
                            }
                        }
                        LinearLayout ll_post_url = viewHolder.getView(R.id.ll_post_url);
                        if(hasposturl){
                            ll_post_url.setVisibility(View.VISIBLE);
                        }else{
                            ll_post_url.setVisibility(View.GONE);
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.camera_photo:
                                dialog_photo.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                            case R.id.camera_photographic:
                                dialog_take.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                            case R.id.camera_cancel:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.post_url:
                                if(dialog_posturl!=null){
                                    dialog_posturl.handleMessage();
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-screen web dialog for the page at webentitle followed by footer, with an optional share
     * button. Any dialog already held in currentDialog is closed first and the recorded web view
     * cleared; then this dialog and its web view become the recorded ones. The URL is also saved
     * under "assitH5Url". The page stays hidden behind a loading view until it finishes and its
     * height is capped.
     */
    public static void ShowH5Pop(
            FragmentManager fm, Activity activity,
            String webentitle, String footer, String btn_share,
            DialogListener dialogListener) {
        // Closing the previous dialog first keeps only one recorded dialog and web view; its own
        // dismiss listener also nulls the same fields.
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
            setCurrentDialog(null);
            if (webView != null) {
                webView.clearCache(true);
                setWebView(null);
            }
        }
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showh5)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close, R.id.btn_share)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout viewloaderload = viewHolder.getView(R.id.viewloaderload);
                        TextView tv_share = viewHolder.getView(R.id.btn_share);
                        if (!StringUtils.isNullOrEmpty(btn_share)) {
                            tv_share.setVisibility(View.VISIBLE);
                            tv_share.setText(btn_share);
                        } else {
                            tv_share.setVisibility(View.GONE);
                        }
                        final CardView card_bg = (CardView) viewHolder.getView(R.id.card_bg);
                        final RelativeLayout rl_web = (RelativeLayout) viewHolder.getView(R.id.rl_web);
                        final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showads);
                        // The same interface class is registered under seven names; every method
                        // of an injected object is reachable through each name.
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "getTitleInfo");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "JumpToLogin");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "JumpToWeb");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "IntentToUserRec");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "LoginToAssit");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "ShowToast");
                        web_showads.addJavascriptInterface(new JavaScriptinterface(), "getToken");
                        // INVISIBLE keeps the web container's layout space while the loading view
                        // shows.
                        rl_web.setVisibility(View.INVISIBLE);
                        web_showads.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                                super.onPageStarted(webView, url, bitmap);
                            }

                            @Override
                            public void onPageFinished(WebView webView, String url) {
                                LogUtil.e("ShowAds------webview加载结束了");
                                // This holds ScreenUtils.getScreenHeight, the screen height.
                                int statusBarHeight = ScreenUtils.getScreenHeight(activity);
                                int real_btn_height = 0;
                                if (tv_share.getVisibility() == View.VISIBLE) {
                                    tv_share.measure(0, 0);
                                    real_btn_height = tv_share.getMeasuredHeight();
                                    if (real_btn_height < DisplayUtil.dip2px(activity, 50f)) {
                                        real_btn_height = DisplayUtil.dip2px(activity, 50f);
                                    }
                                }
                                int real_header_height = 0;
                                // Cap on the page height: the screen height minus the share button
                                // (at least 50dp when visible) minus 130dp. A 2340 px screen at
                                // density 3 with a visible 120 px button counts the button as 150,
                                // so the cap is 2340 − 150 − 390 = 1800 px.
                                int max_height = statusBarHeight - real_btn_height - real_header_height - DisplayUtil.dip2px(activity, 130f);
                                // Measuring with unspecified specs gives the page's natural height
                                // for the delayed comparison with the cap.
                                web_showads.measure(0, 0);
                                // After 200 ms the measured height is compared with the cap: a
                                // taller page is clamped to it and a shorter one wraps. Only then
                                // is the page revealed and the loading view hidden.
                                web_showads.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup.LayoutParams layoutParams = web_showads.getLayoutParams();
                                        if (web_showads.getMeasuredHeight() > max_height) {
                                            layoutParams.height = max_height;
                                        } else {
                                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        }
                                        web_showads.setLayoutParams(layoutParams);
                                        rl_web.setVisibility(View.VISIBLE);
                                        viewloaderload.setVisibility(View.GONE);
                                        LogUtil.e("onPageFinished   " + web_showads.getMeasuredHeight() + "   " + max_height + "    " + statusBarHeight + "    ");

                                    }
                                }, 200);
                                // Token data is sent only to pages on the same host as the
                                // dialog's URL; a page reached on another host gets nothing.
                                if (!WebLinkUtil.isSameHost(url, webentitle)) {
                                    return;
                                }
                                JSONObject atom_and_baseurl = new JSONObject();
                                try {
                                    // A null atom map is replaced with an empty one, so the page
                                    // still receives the access token.
                                    Map<String, String> map = RequestAtom.getRequestAtom();
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                                    String new_string = RequestAtom.getRequestAtomStringWithOtherParams(map);
                                    atom_and_baseurl.put("atom", new_string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtil.e("atom_and_baseurl.toString():---" + atom_and_baseurl.toString());
                                // The page receives a JSON object whose "atom" holds the query
                                // string with access_token, through its getData function.
                                web_showads.loadUrl("javascript:getData('" + atom_and_baseurl.toString() + "')");
                            }
                        });
                        LogUtil.e("ShowH5Pop     " + webentitle);
                        // The two strings are concatenated with no separator added.
                        web_showads.loadUrl(webentitle + footer);
                        viewloaderload.setVisibility(View.VISIBLE);
                        // The web view is recorded during bind, which lets getTokens reach it
                        // while the dialog is open.
                        setWebView(web_showads);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_share:
                                if (dialogListener != null) {
                                    dialogListener.handleMessage();
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Every dismiss of this dialog forgets the recorded dialog and clears the
                    // recorded web view's cache, whichever control closed it.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setCurrentDialog(null);
                        if (webView != null) {
                            webView.clearCache(true);
                            setWebView(null);
                        }
                    }
                })
                .create();
        tDialog.show();
        // The page URL without the footer is saved.
        SpUtils.getInstance(activity).putKeyString("assitH5Url", webentitle);
        if (tDialog != null) {
            setCurrentDialog(tDialog);
        }
    }

    /**
     * Full-screen card showing a share code with an underlined how-to link. Share calls the
     * listener and closes. The link opens the URL stored under "how_share_url" in the in-app
     * browser when it is set, and closes either way. Outside taps do not close it.
     */
    public static void ShowShareCode(
            FragmentManager fm, Activity activity,
            String showcode, String btn_share,
            DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showsharecode)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.2f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close, R.id.btn_share, R.id.tv_how_to_share)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_btn_share = viewHolder.getView(R.id.btn_share);
                        TextView tv_showcode = viewHolder.getView(R.id.tv_showcode);
                        TextView tv_how_to_share = viewHolder.getView(R.id.tv_how_to_share);
                        // setFlags replaces all of the paint's flags with the underline flag
                        // alone.
                        tv_how_to_share.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tv_showcode.setText(showcode);
                        if (!StringUtils.isNullOrEmpty(btn_share)) {
                            tv_btn_share.setText(btn_share);
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_share:
                                dialogListener.handleMessage();
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_how_to_share:
                                String how_share_url = SpUtils.getInstance(activity).getKeyString("how_share_url", "");
                                if (!StringUtils.isNullOrEmpty(how_share_url)) {
                                    Intent intent = new Intent(activity, NewWebActivity.class);
                                    intent.putExtra("urlString", how_share_url);
                                    activity.startActivity(intent);
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Loads a share page into a web view and captures it as a bitmap 2000 ms after loading
     * finishes. A half-size copy is shown as a preview in a scroll view. Tapping a channel shares
     * or saves the full capture. The capture is kept in the static bitmap so later taps reuse it.
     */
    public static void ShowTuiCodeShareH5(
            FragmentManager fm, final Activity activity,
            String shareH5Url, final List<ShareChannelBean> shareChannelBeans) {
        final ShowShareAdapter showShareAdapter = new ShowShareAdapter();
        final List<ShareChannelBean> datas = new ArrayList<>();
        // Without the x5 engine, the platform WebView has to be told before any WebView is created
        // to draw the whole document, or a capture would hold only the visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !QunApplication.x5Success) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        // The previous capture is recycled first so its pixel memory is released before a new one
        // is taken.
        if (getBitmap() != null) {
            getBitmap().recycle();
            setBitmap(null);
        }
        final TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showtuicodeshareh5)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_cancle)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        datas.clear();
                        datas.addAll(shareChannelBeans);
                        final RecyclerView recyclerView = viewHolder.getView(R.id.recycler_share);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(showShareAdapter);
                        showShareAdapter.setNewData(datas);
                        // The adapter keeps the holder so the item listener, which is attached
                        // outside bind, can reach the web view; taps before binding are ignored.
                        showShareAdapter.setBindViewHolder(viewHolder);
                        final LinearLayout rl_show = viewHolder.getView(R.id.rl_show);
                        final LinearLayout viewloaderload = viewHolder.getView(R.id.viewloaderload);
                        final ScrollView scrollView_img = viewHolder.getView(R.id.scrollView_img);
                        final ImageView img_web = viewHolder.getView(R.id.img_web);
                        final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showads);
                        // Clearing the cache makes the page load fresh instead of from cache.
                        web_showads.clearCache(true);
                        web_showads.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                                super.onPageStarted(webView, url, bitmap);
                            }

                            @Override
                            public void onPageFinished(WebView webView, String url) {
                                LogUtil.e("ShowShareH5------webview加载结束了");
                                int statusBarHeight = ScreenUtils.getScreenHeight(activity);
                                // The preview cap is the screen height minus 350dp.
                                int max_height = statusBarHeight - DisplayUtil.dip2px(activity, 350f);
                                web_showads.measure(0, 0);
                                web_showads.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The capture runs 2000 ms after the finish event, so
                                        // content drawn after that event is included.
                                        setBitmap(BitMapUtil.captureWebView(activity, web_showads));
                                        if (getBitmap() != null) {
                                            // The preview is half the capture in each dimension,
                                            // so 1080 by 4000 becomes 540 by 2000; the full
                                            // capture stays in bitmap for sharing.
                                            final Bitmap scale_bp = Bitmap.createScaledBitmap(getBitmap(), getBitmap().getWidth() / 2, getBitmap().getHeight() / 2, true);
                                            if (scale_bp != null) {
                                                LogUtil.e("ShowShareH5  截屏成功 获取缩略图成功 开始展示");
                                                img_web.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        img_web.setImageBitmap(scale_bp);
                                                        LogUtil.e("ShowShareH5  截屏成功 展示成功");
                                                    }
                                                });
                                            } else {
                                                LogUtil.e("ShowShareH5    获取缩略图失败");
                                            }
                                            setBitmap(getBitmap());
                                        } else {
                                            LogUtil.e("ShowShareH5   截图失败  bitmap为null");
                                        }
                                        int screenwidth = ScreenUtils.getScreenWidth(activity);
                                        int width = web_showads.getMeasuredWidth();
                                        int height = web_showads.getMeasuredHeight();
                                        // Scales the web view's measured height to the screen
                                        // width and then to the card width, the screen width minus
                                        // 60dp. A 1080 px screen at density 3 with a 1080 by 3000
                                        // web view gives 3000, then 3000 × 900 / 1080 = 2500 px.
                                        int real_height = (int) height * screenwidth / width;
                                        int real_width = screenwidth - ImageUtil.dip2px(activity, 60);
                                        real_height = (int) real_height * real_width / screenwidth;
                                        ViewGroup.LayoutParams layoutParams = scrollView_img.getLayoutParams();
                                        ViewGroup.LayoutParams layoutParams1 = img_web.getLayoutParams();
                                        // The scroll view takes the lower of the scaled height and
                                        // the cap; the image view is set to the cap in both
                                        // branches.
                                        if (real_height > max_height) {
                                            layoutParams.height = max_height;
                                            layoutParams1.height = max_height;
                                        } else {
                                            layoutParams.height = real_height;
                                            layoutParams1.height = max_height;
                                        }
                                        img_web.setLayoutParams(layoutParams1);
                                        scrollView_img.setLayoutParams(layoutParams);
                                        rl_show.setVisibility(View.VISIBLE);
                                        viewloaderload.setVisibility(View.GONE);
                                        LogUtil.e("onPageFinished   " + width + "   " + height + "    " + real_width + "     " + real_height + "     " + img_web.getMeasuredHeight() + "   " + max_height + "    " + statusBarHeight + "    ");

                                    }
                                }, 2000);
                            }
                        });
                        LogUtil.e("X5WebViewWithOutProgressbar         " + web_showads.getLayoutParams().height);
                        web_showads.loadUrl(shareH5Url);
                        viewloaderload.setVisibility(View.VISIBLE);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create();
        tDialog.show();
        // Attached after show; it reaches the web view only through the holder stored during bind.
        showShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (showShareAdapter.getBindViewHolder() == null) {
                    return;
                }
                ShareChannelBean shareChannelBean = (ShareChannelBean) adapter.getData().get(position);
                final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) showShareAdapter.getBindViewHolder().getView(R.id.web_showads);
                // A tap that comes before the delayed capture has run takes its own capture now.
                if (getBitmap() == null) {
                    setBitmap(BitMapUtil.captureWebView(activity, web_showads));
                }
                // Channel ids: 9 saves to the gallery with a toast on success; 2 and 3 call
                // shareBitmapToWX with true and false; 4 goes to shareBitmapToQQ and 5 to
                // shareBitmapToQQZone. Each share needs a capture, and the dialog closes after any
                // tap.
                switch ((int) shareChannelBean.getId()) {
                    default:
                        break;
                    case 9:
                        if (getBitmap() != null) {
                            if (ImageUtil.saveImageToGallery(activity, getBitmap())) {
                                ToastUtils.show("图片已保存到相册");
                            }
                        }
                        break;
                    case 2:
                        if (getBitmap() != null) {
                            ShareImageUtils.shareBitmapToWX(activity, getBitmap(), true);
                        }
                        break;
                    case 3:
                        if (getBitmap() != null) {
                            ShareImageUtils.shareBitmapToWX(activity, getBitmap(), false);
                        }
                        break;
                    case 4:
                        if (getBitmap() != null) {
                            ShareImageUtils.shareBitmapToQQ(activity, getBitmap());
                        }
                        break;
                    case 5:
                        if (getBitmap() != null) {
                            ShareImageUtils.shareBitmapToQQZone(activity, getBitmap());
                        }
                        break;
                }
                tDialog.dismiss();
            }
        });
    }

    /**
     * Like ShowTuiCodeShareH5, but with one share button whose action the caller picks.
     * auto_share_btn_status 1 shares the capture straight to share_channel; 2 saves it to the
     * gallery and then launches the app for that channel. It also copies webentitle_code to the
     * clipboard on bind and shows share_code_tips when given.
     */
    public static void ShowShareH5(
            FragmentManager fm, final Activity activity,
            String webentitle, String webentitle_code, String share_code_tips, String btn_share, final int share_channel, final int auto_share_btn_status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !QunApplication.x5Success) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        if (getBitmap() != null) {
            getBitmap().recycle();
            setBitmap(null);
        }
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showshareh5new)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.btn_close, R.id.btn_share, R.id.tv_how_to_share)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final LinearLayout viewloaderload = viewHolder.getView(R.id.viewloaderload);
                        final TextView btn_share_web = viewHolder.getView(R.id.btn_share);
                        TextView tv_showcode = viewHolder.getView(R.id.tv_show_code);
                        TextView tv_how_to_share = viewHolder.getView(R.id.tv_how_to_share);
                        tv_how_to_share.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        if (!StringUtils.isNullOrEmpty(share_code_tips)) {
                            tv_showcode.setVisibility(View.VISIBLE);
                            tv_showcode.setText(share_code_tips);
                        } else {
                            tv_showcode.setVisibility(View.GONE);
                        }
                        // A non-empty code is copied to the clipboard as soon as the dialog binds,
                        // before any tap.
                        if (!StringUtils.isNullOrEmpty(webentitle_code)) {
                            ShareUtils.CopyToClipboard(activity, webentitle_code);
                        }
                        // The share button is shown here in every case; btn_share only changes its
                        // label.
                        btn_share_web.setVisibility(View.VISIBLE);
                        if (!StringUtils.isNullOrEmpty(btn_share)) {
                            btn_share_web.setText(btn_share);
                        }
                        final ScrollView scrollView_img = viewHolder.getView(R.id.scrollView_img);
                        final ImageView img_web = viewHolder.getView(R.id.img_web);
                        final RelativeLayout rl_web = (RelativeLayout) viewHolder.getView(R.id.rl_web);
                        final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showads);
                        web_showads.clearCache(true);
                        rl_web.setVisibility(View.INVISIBLE);
                        web_showads.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                                super.onPageStarted(webView, url, bitmap);
                            }

                            @Override
                            public void onPageFinished(WebView webView, String url) {
                                LogUtil.e("ShowShareH5------webview加载结束了");
                                int statusBarHeight = ScreenUtils.getScreenHeight(activity);
                                int btn_home_height_real = 0;
                                if (btn_share_web.getVisibility() == View.VISIBLE) {
                                    btn_share_web.measure(0, 0);
                                    btn_home_height_real = btn_share_web.getMeasuredHeight();
                                    if (btn_home_height_real < DisplayUtil.dip2px(activity, 50f)) {
                                        btn_home_height_real = DisplayUtil.dip2px(activity, 50f);
                                    }
                                }
                                int show_code_height_real = 0;
                                if (tv_showcode.getVisibility() == View.VISIBLE) {
                                    tv_showcode.measure(0, 0);
                                    show_code_height_real = tv_showcode.getMeasuredHeight();
                                    if (show_code_height_real < DisplayUtil.dip2px(activity, 80f)) {
                                        show_code_height_real = DisplayUtil.dip2px(activity, 80f);
                                    }
                                }
                                // The cap subtracts the button (at least 50dp), the code tip (at
                                // least 80dp) and 210dp from the screen height. At density 3 with
                                // both shown below their minimums: 2340 − 150 − 240 − 630 = 1320
                                // px.
                                int max_height = statusBarHeight - btn_home_height_real - show_code_height_real - DisplayUtil.dip2px(activity, 210f);
                                web_showads.measure(0, 0);
                                web_showads.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setBitmap(BitMapUtil.captureWebView(activity, web_showads));
                                        if (getBitmap() != null) {
                                            final Bitmap scale_bp = Bitmap.createScaledBitmap(getBitmap(), getBitmap().getWidth() / 2, getBitmap().getHeight() / 2, true);
                                            if (scale_bp != null) {
                                                LogUtil.e("ShowShareH5  截屏成功 获取缩略图成功 开始展示");
                                                img_web.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        img_web.setImageBitmap(scale_bp);
                                                        LogUtil.e("ShowShareH5  截屏成功 展示成功");
                                                    }
                                                });
                                            } else {
                                                LogUtil.e("ShowShareH5    获取缩略图失败");
                                            }
                                            setBitmap(getBitmap());
                                        } else {
                                            LogUtil.e("ShowShareH5   截图失败  bitmap为null");
                                        }
                                        int screenwidth = ScreenUtils.getScreenWidth(activity);
                                        int width = web_showads.getMeasuredWidth();
                                        int height = web_showads.getMeasuredHeight();
                                        int real_height = (int) height * screenwidth / width;
                                        int real_width = screenwidth - ImageUtil.dip2px(activity, 60);
                                        real_height = (int) real_height * real_width / screenwidth;
                                        ViewGroup.LayoutParams layoutParams = scrollView_img.getLayoutParams();
                                        ViewGroup.LayoutParams layoutParams1 = img_web.getLayoutParams();
                                        if (real_height > max_height) {
                                            layoutParams.height = max_height;
                                            layoutParams1.height = max_height;
                                        } else {
                                            layoutParams.height = real_height;
                                            layoutParams1.height = max_height;
                                        }
                                        img_web.setLayoutParams(layoutParams1);
                                        scrollView_img.setLayoutParams(layoutParams);
                                        rl_web.setVisibility(View.VISIBLE);
                                        viewloaderload.setVisibility(View.GONE);
                                        LogUtil.e("onPageFinished   " + width + "   " + height + "    " + real_width + "     " + real_height + "     " + img_web.getMeasuredHeight() + "   " + max_height + "    " + statusBarHeight + "    ");

                                    }
                                }, 2000);
                            }
                        });
                        LogUtil.e("X5WebViewWithOutProgressbar         " + web_showads.getLayoutParams().height);
                        web_showads.loadUrl(webentitle);
                        viewloaderload.setVisibility(View.VISIBLE);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_share:
                                final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showads);
                                // A tap that comes before the delayed capture has run takes its
                                // own capture now.
                                if (getBitmap() == null) {
                                    setBitmap(BitMapUtil.captureWebView(activity, web_showads));
                                }
                                if (getBitmap() != null) {
                                    // share_channel 1 and 2 call shareBitmapToWX with true and
                                    // false, 3 goes to shareBitmapToQQ and 4 to
                                    // shareBitmapToQQZone; other values do nothing.
                                    if (auto_share_btn_status == 1) {
                                        if (share_channel == 1) {
                                            ShareImageUtils.shareBitmapToWX(activity, getBitmap(), true);
                                        }
                                        if (share_channel == 2) {
                                            ShareImageUtils.shareBitmapToWX(activity, getBitmap(), false);
                                        }
                                        if (share_channel == 3) {
                                            ShareImageUtils.shareBitmapToQQ(activity, getBitmap());
                                        }
                                        if (share_channel == 4) {
                                            ShareImageUtils.shareBitmapToQQZone(activity, getBitmap());
                                        }
                                    } else if (auto_share_btn_status == 2) {
                                        if (ImageUtil.saveImageToGallery(activity, getBitmap())) {
                                            ToastUtils.show("图片已保存到相册");
                                            if (share_channel == 1 || share_channel == 2) {
                                                if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
                                                    ToastUtils.show("未安装微信");
                                                    return;
                                                } else {
                                                    PackageManager packageManager = activity.getPackageManager();
                                                    Intent i = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                                    // A fresh launcher intent that copies only the
                                                    // component of the package's launch intent opens the
                                                    // app's main screen in a new task.
                                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setComponent(i.getComponent());
                                                    activity.startActivity(intent);
                                                }
                                            } else if (share_channel == 3 || share_channel == 4) {
                                                if (!StringUtils.isAvilible(activity, "com.tencent.mobileqq")) {
                                                    ToastUtils.show("未安装qq");
                                                    return;
                                                } else {
                                                    PackageManager packageManager = activity.getPackageManager();
                                                    Intent i = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setComponent(i.getComponent());
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            ToastUtils.show("保存到相册失败，请重试");
                                        }

                                    }
                                }
                                tDialogFragment.dismiss();
                                break;
                            case R.id.tv_how_to_share:
                                String how_share_url = SpUtils.getInstance(activity).getKeyString("how_share_url", "");
                                if (!StringUtils.isNullOrEmpty(how_share_url)) {
                                    Intent intent = new Intent(activity, NewWebActivity.class);
                                    intent.putExtra("urlString", how_share_url);
                                    activity.startActivity(intent);
                                }
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Bottom sheet of actions on a chat member. The mute and remove rows show only when isSelf is
     * true. is_mute 1 or is_out 1 shows the given text in red and makes that button do nothing; 0
     * shows the default label in black and a tap sends code 2 or 3. The record button always sends
     * code 1. Each code is followed by closing the sheet.
     */
    public static void showChatUserSetDialog(FragmentManager fm, Activity activity, boolean isSelf, String nickname
            , int is_out, int is_mute, String out_content, String mute_content, DialogListenerWithInt dialogListenerWithInt) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showchatuserset)
                .setScreenWidthAspect(activity, 0.9f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.tv_cancle, R.id.btn_user_rec, R.id.btn_no_talk, R.id.btn_removeuser)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_username = viewHolder.getView(R.id.tv_username);
                        TextView btn_no_talk = viewHolder.getView(R.id.btn_no_talk);
                        TextView btn_removeuser = viewHolder.getView(R.id.btn_removeuser);
                        if (!StringUtils.isNullOrEmpty(nickname)) {
                            tv_username.setText(nickname);
                        }
                        if (is_mute == 1) {
                            if (!StringUtils.isNullOrEmpty(mute_content)) {
                                btn_no_talk.setText(mute_content);
                            }
                            btn_no_talk.setTextColor(activity.getResources().getColor(R.color.color_ed415c));
                        } else {
                            btn_no_talk.setText("禁言该成员");
                            btn_no_talk.setTextColor(activity.getResources().getColor(R.color.color_000000));
                        }
                        if (is_out == 1) {
                            if (!StringUtils.isNullOrEmpty(out_content)) {
                                btn_removeuser.setText(out_content);
                            }
                            btn_removeuser.setTextColor(activity.getResources().getColor(R.color.color_ed415c));
                        } else {
                            // The default remove label comes from HomeUtil.RemoveGroupUser.
                            btn_removeuser.setText(HomeUtil.getHomeUtil().RemoveGroupUser());
                            btn_removeuser.setTextColor(activity.getResources().getColor(R.color.color_000000));
                        }
                        LinearLayout ll_notalk = (LinearLayout) viewHolder.getView(R.id.ll_notalk);
                        LinearLayout ll_remove = (LinearLayout) viewHolder.getView(R.id.ll_remove);
                        if (isSelf) {
                            ll_notalk.setVisibility(View.VISIBLE);
                            ll_remove.setVisibility(View.VISIBLE);
                        } else {
                            ll_notalk.setVisibility(View.GONE);
                            ll_remove.setVisibility(View.GONE);
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.tv_cancle:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_user_rec:
                                dialogListenerWithInt.DialogListenerWithInt(1);
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_no_talk:
                                if (is_mute == 0) {
                                    dialogListenerWithInt.DialogListenerWithInt(2);
                                    tDialogFragment.dismiss();
                                }
                                break;
                            case R.id.btn_removeuser:
                                if (is_out == 0) {
                                    dialogListenerWithInt.DialogListenerWithInt(3);
                                    tDialogFragment.dismiss();
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Full-width bottom sheet with a user's head, name and full content that opens fully expanded.
     * Dragging it down to hidden closes currentDialog, which this method sets to its own dialog
     * after show. The close view only dismisses.
     */
    public static void showMoreContentDialog(FragmentManager fm, Activity activity, String content, String nickname, String pic) {
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showmorecontentdialog)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.2f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.ll_close)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View bottomSheet = (View) viewHolder.getView(R.id.bottomsheet);
                        CircleImageView user_head = (CircleImageView) viewHolder.getView(R.id.user_head);
                        TextView tv_username = (TextView) viewHolder.getView(R.id.tv_username);
                        ExpressionTextView tv_content = (ExpressionTextView) viewHolder.getView(R.id.tv_content);
                        GlideUtil.setImage(activity, pic, user_head);
                        tv_username.setText(nickname);
                        tv_content.setText(content);
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        // Skipping the collapsed state and peeking at the full screen height make
                        // a downward drag go straight from expanded to hidden.
                        behavior.setSkipCollapsed(true);
                        behavior.setPeekHeight(ScreenUtils.getScreenHeight(activity));
                        // The expand is posted so it runs after the sheet has been laid out.
                        bottomSheet.post(new Runnable() {
                            @Override
                            public void run() {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        });
                        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                LogUtil.e("setBottomSheetCallback      onStateChanged     " + newState);
                                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    if (getCurrentDialog() != null) {
                                        getCurrentDialog().dismissAllowingStateLoss();
                                    }
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                LogUtil.e("setBottomSheetCallback      onSlide     " + slideOffset);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.ll_close:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        if (tDialog != null) {
            setCurrentDialog(tDialog);
        }
    }

    /**
     * Paging guard for the comment sheet: true while a page request is in flight, and set to true
     * again after an empty page so scrolling stops asking for more. Errors, no network, and sheet
     * close set it back to false.
     */
    public static boolean http;
    /**
     * Becomes true after the first successful list response; scroll paging waits for it, so a
     * next-page request carries the last_time stored by an earlier response.
     */
    public static boolean hasfinishfirstquit;

    /**
     * Bottom sheet of an article's comments. The first page loads on bind, and scrolling near the
     * end loads more pages keyed by the stored last_time. Tapping one's own comment offers delete,
     * tapping another's opens a reply box, and the input bar or emoji icon opens a new-comment
     * box. Each write path needs the login flag, otherwise code 601 goes to CodeUtil. Closing
     * resets the static adapter and paging flags.
     */
    public static void showCommentDialog(FragmentManager fm, Activity activity, ArticleInfo articleInfo, int position, int from) {

        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showcommentdialog)
                .setScreenWidthAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.et_comments, R.id.ll_close
                        , R.id.iv_emogi
                )
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View bottomSheet = (View) viewHolder.getView(R.id.bottomsheet);
                        TextView tv_cmt_counts = (TextView) viewHolder.getView(R.id.tv_cmt_counts);
                        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycler_morecomment);
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setSkipCollapsed(true);
                        behavior.setPeekHeight(ScreenUtils.getScreenHeight(activity));
                        bottomSheet.post(new Runnable() {
                            @Override
                            public void run() {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        });
                        // The header starts from the article's cached count; a successful first
                        // page replaces it with the server total.
                        tv_cmt_counts.setText(articleInfo.getCmt_num() + "条评论");
                        TextView tv_empty = (TextView) viewHolder.getView(R.id.tv_empty);
                        // The adapter is created once per open sheet; the static field lets
                        // delCircleComments, commitcomments and getCircleCommentList update it
                        // from their network callbacks.
                        if (adapter == null) {
                            adapter = new BehaviorMoreCommAdapter(activity, fm, articleInfo, position, new BehaviorMoreCommAdapter.OnItemClickListener() {
                                @Override
                                public void itemclick(CmtlistInfo cmtlistInfo, int child_position) {
                                    if (cmtlistInfo == null) {
                                        return;
                                    }
                                    // A comment is one's own when the stored uid string equals the
                                    // comment's uid turned into a string.
                                    if (SpUtils.getInstance(activity).getKeyString("uid", "").equals("" + cmtlistInfo.getUid())) {
                                        DialogHelper.showDel(fm, activity, new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                                    // position, child_position and the count view let
                                                    // the delete reply remove the right row and lower
                                                    // the shown count.
                                                    delCircleComments(articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", cmtlistInfo.getId() + "", position, articleInfo, child_position, tv_empty, tv_cmt_counts, from);
                                                } else {
                                                    CodeUtil.dealCode(activity, 601, "");
                                                }
                                            }
                                        });
                                    } else {
                                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                            // The draft key is the aid followed by the comment id,
                                            // so aid 12 and comment 345 give "12345";
                                            // commitcomments puts a failed reply back under the
                                            // same key.
                                            DialogShowCommentHelper.showComments(fm, activity, true, cmtlistInfo.getNickname(), "" + articleInfo.getAid() + cmtlistInfo.getId(), new DialogListener() {
                                                @Override
                                                public void handleMessage() {
                                                    // The comment box leaves its text under "comments";
                                                    // it is read and then cleared so the next box starts
                                                    // empty, and empty text is rejected with a toast.
                                                    String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                                    if (StringUtils.isEmpty(comments)) {
                                                        ToastUtils.show("留言不能为空");
                                                        return;
                                                    }
                                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                                    commitcomments(articleInfo, position, comments, cmtlistInfo.getId(), cmtlistInfo.getUid(), cmtlistInfo.getContents(), cmtlistInfo.getNickname(), cmtlistInfo.getPic(), 1, tv_empty, tv_cmt_counts, from, recyclerView);
                                                }
                                            });
                                        } else {
                                            CodeUtil.dealCode(activity, 601, "");
                                        }
                                    }
                                }
                            });
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(adapter);
                        // Without a circle id no first page is requested.
                        if (!StringUtils.isNullOrEmpty(articleInfo.getCircle_id())) {
                            getCircleCommentList(articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", true, tv_empty, tv_cmt_counts, articleInfo, from);
                        }
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                                int count = recyclerView.getAdapter().getItemCount();
                                int pos = lm.findLastVisibleItemPosition();
                                //当前View的数量
                                int childCount = recyclerView.getChildCount();
                                int firstVisibleItem = lm.findFirstVisibleItemPosition();
                                LogUtil.e("onScrollStateChanged    " + firstVisibleItem);
                                //滚动状态停止且已滚动到底部时加载下一页
                                if (newState == RecyclerView.SCROLL_STATE_IDLE && !http &&
                                        (pos == count - 1)
                                        && hasfinishfirstquit
                                )
                                {
                                    // At rest on the last item with no request running and the
                                    // first page done: mark busy and fetch the next page.
                                    http = true;
                                    getCircleCommentList(articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", false, tv_empty, tv_cmt_counts, articleInfo, from);
                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                int totalItemCount = recyclerView.getAdapter().getItemCount();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                int visibleItemCount = recyclerView.getChildCount();
                                //获取当前第一个item的位置
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                // Two more triggers: every item visible at once with a stored
                                // last_time, or the last visible row within two of the end on any
                                // scroll. First row 8 with 6 visible out of 15 gives 14 ≥ 13, so a
                                // page loads.
                                if (visibleItemCount == totalItemCount && !http && hasfinishfirstquit && SpUtils.getInstance(activity).getKeyLong("last_circleList_time", 0L) > 0) {
                                    http = true;
                                    getCircleCommentList(articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", false, tv_empty, tv_cmt_counts, articleInfo, from);
                                } else if (!http && hasfinishfirstquit && (firstVisibleItem + visibleItemCount) >= totalItemCount - 2 && totalItemCount != 0) {
                                    http = true;
                                    getCircleCommentList(articleInfo.getCircle_id(), articleInfo.getRec_uid() + "", false, tv_empty, tv_cmt_counts, articleInfo, from);
                                }
                            }
                        });
                        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                LogUtil.e("setBottomSheetCallback      onStateChanged     " + newState);
                                // A hidden sheet is closed and reset, so the next open builds a
                                // new adapter and pages from the start.
                                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    if (getCurrentDialog() != null) {
                                        getCurrentDialog().dismiss();
                                    }
                                    if (adapter != null) {
                                        adapter = null;
                                    }
                                    http = false;
                                    hasfinishfirstquit = false;
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                LogUtil.e("setBottomSheetCallback      onSlide     " + slideOffset);
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // The same reset as the hidden state, for closes by the close view, back or an
                    // outside tap.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getCurrentDialog() != null) {
                            getCurrentDialog().dismiss();
                        }
                        if (adapter != null) {
                            adapter = null;
                        }
                        http = false;
                        hasfinishfirstquit = false;
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            case R.id.iv_emogi:
                            case R.id.et_comments:
                                // Without login, CodeUtil handles code 601 and no comment box
                                // opens.
                                if (!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                    CodeUtil.dealCode(activity, 601, "");
                                    return;
                                }
                                DialogShowCommentHelper.showComments(fm, activity, false, "", "" + articleInfo.getAid(), new DialogListener() {
                                    @Override
                                    public void handleMessage() {
                                        String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                        if (StringUtils.isEmpty(comments)) {
                                            ToastUtils.show("留言不能为空");
                                            return;
                                        }
                                        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                        View empty_view = viewHolder.getView(R.id.tv_empty);
                                        TextView tv_cmt_counts = (TextView) viewHolder.getView(R.id.tv_cmt_counts);
                                        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycler_morecomment);
                                        // pid and Uid 0 mark a top-level comment, so
                                        // commitcomments sends neither pid nor puid, and the draft
                                        // key is the aid alone.
                                        commitcomments(articleInfo, position, comments, 0, 0, "", "", "", 1, empty_view, tv_cmt_counts, from, recyclerView);
                                    }
                                });
                                break;
                            default:
                                break;
                            case R.id.ll_close:
                                tDialogFragment.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
        if (tDialog != null) {
            setCurrentDialog(tDialog);
        }
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    /**
     * Full-screen transparent web dialog for the URL s. The page gets the same JavaScript
     * interface under eight names, including ColseDialog, which closes currentDialog. The method
     * records its dialog there after show and clears the record on dismiss. The web view stays
     * invisible until the page finishes.
     */
    public static void showIncomeDialogNew(FragmentManager fm, final Activity activity, String s, String s1, DialogListener dialogListener) {
        TDialog tDialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showincomenew)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.2f)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout viewloaderload = viewHolder.getView(R.id.viewloaderload);
                        final X5WebViewWithOutProgressbar web_showincome = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showincome);
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "getTitleInfo");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "JumpToLogin");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "JumpToWeb");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "IntentToUserRec");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "LoginToAssit");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "ShowToast");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "getToken");
                        web_showincome.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "ColseDialog");
                        // Background color 0 with alpha 0 makes the web view transparent, so only
                        // the page content shows over the dim.
                        web_showincome.setBackgroundColor(0); // 设置背景色
                        web_showincome.getBackground().setAlpha(0);
                        web_showincome.setVisibility(View.INVISIBLE);
                        web_showincome.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                                super.onPageStarted(webView, url, bitmap);
                            }

                            @Override
                            public void onPageFinished(WebView webView, String url) {
                                LogUtil.e("ShowAds------webview加载结束了");
                                JSONObject atom_and_baseurl = new JSONObject();
                                try {
                                    Map<String, String> map = RequestAtom.getRequestAtom();
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                                    String new_string = RequestAtom.getRequestAtomStringWithOtherParams(map);
                                    atom_and_baseurl.put("atom", new_string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtil.e("atom_and_baseurl.toString():---" + atom_and_baseurl.toString());
                                // Token data goes only to a page on the same host as s; the view
                                // is revealed either way.
                                if (WebLinkUtil.isSameHost(url, s)) {
                                    web_showincome.loadUrl("javascript:getData('" + atom_and_baseurl.toString() + "')");
                                }
                                web_showincome.setVisibility(View.VISIBLE);
                                viewloaderload.setVisibility(View.GONE);
                            }
                        });
                        LogUtil.e("X5WebViewWithOutProgressbar         " + web_showincome.getLayoutParams().height);
                        web_showincome.loadUrl(s);
                        viewloaderload.setVisibility(View.VISIBLE);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getCurrentDialog() != null) {
                            setCurrentDialog(null);
                        }
                    }
                })
                .create()
                .show();
        if (tDialog != null) {
            setCurrentDialog(tDialog);
        }
    }

    /**
     * Bottom web dialog for webentitle with an optional gift button labelled by footer, hidden
     * when footer is empty. The gift button calls the listener and closes only when a listener is
     * given; close always closes. Unlike showIncomeDialogNew, it does not record itself in
     * currentDialog.
     */
    public static void showIncomeDialog(FragmentManager fm, Activity activity, String webentitle, String footer, DialogListener dialogListener) {
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.dialog_showincome)
                .setScreenWidthAspect(activity, 1f)
                .setScreenHeightAspect(activity, 1f)
                .setDimAmount(0.2f)
                .addOnClickListener(R.id.btn_gift, R.id.btn_close)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final LinearLayout viewloaderload = viewHolder.getView(R.id.viewloaderload);
                        TextView tv_gift = viewHolder.getView(R.id.btn_gift);
                        if (!StringUtils.isNullOrEmpty(footer)) {
                            tv_gift.setVisibility(View.VISIBLE);
                            tv_gift.setText(footer);
                        } else {
                            tv_gift.setVisibility(View.GONE);
                        }
                        final RelativeLayout rl_web = (RelativeLayout) viewHolder.getView(R.id.rl_web);
                        final X5WebViewWithOutProgressbar web_showads = (X5WebViewWithOutProgressbar) viewHolder.getView(R.id.web_showads);
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "getTitleInfo");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "JumpToLogin");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "JumpToWeb");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "IntentToUserRec");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "LoginToAssit");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "ShowToast");
                        web_showads.addJavascriptInterface(new DialogHelper.JavaScriptinterface(), "getToken");
                        rl_web.setVisibility(View.INVISIBLE);
                        web_showads.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                                super.onPageStarted(webView, url, bitmap);
                            }

                            @Override
                            public void onPageFinished(WebView webView, String url) {
                                LogUtil.e("ShowAds------webview加载结束了");
                                JSONObject atom_and_baseurl = new JSONObject();
                                try {
                                    Map<String, String> map = RequestAtom.getRequestAtom();
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put("access_token", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token", ""));
                                    String new_string = RequestAtom.getRequestAtomStringWithOtherParams(map);
                                    atom_and_baseurl.put("atom", new_string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtil.e("atom_and_baseurl.toString():---" + atom_and_baseurl.toString());
                                // Token data goes only to a page on the same host as webentitle;
                                // the view is revealed either way.
                                if (WebLinkUtil.isSameHost(url, webentitle)) {
                                    web_showads.loadUrl("javascript:getData('" + atom_and_baseurl.toString() + "')");
                                }
                                rl_web.setVisibility(View.VISIBLE);
                                viewloaderload.setVisibility(View.GONE);
                            }
                        });
                        LogUtil.e("X5WebViewWithOutProgressbar         " + web_showads.getLayoutParams().height);
                        web_showads.loadUrl(webentitle);
                        viewloaderload.setVisibility(View.VISIBLE);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialogFragment) {
                        switch (view.getId()) {
                            default:
                                break;
                            case R.id.btn_close:
                                tDialogFragment.dismiss();
                                break;
                            case R.id.btn_gift:
                                if (dialogListener != null) {
                                    dialogListener.handleMessage();
                                    tDialogFragment.dismiss();
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts a delete for one comment. On success it lowers the article's count by one, not below
     * 0, removes row childposition from the current adapter, posts a RefreshCommentCount event and
     * shows the empty view if no rows remain. A row index at or past the list size skips every
     * local update. A non-zero error_code shows the server message.
     */
    public static void delCircleComments(String circle_id, String rec_uid, String commentId, int position, ArticleInfo articleInfo,
                                         int childposition, View empty_view, TextView tv_cmt_counts, int from) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        // All three ids go as form fields in a POST to the "comment_url" base.
        map.put("circleId", circle_id + "");
        map.put("rec_uid", rec_uid + "");
        map.put("commentId", commentId + "");
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/delCircleComments",
                null,
                map,
                null,
                "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("delCircleComments:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("delCircleComments:" + response.toString());
                        if (response.optInt("error_code") == 0) {
                            if (getAdapter() != null) {
                                if (getAdapter().getData().size() <= childposition) {
                                    return;
                                }
                                // A count of 1 becomes 0, and 0 stays 0.
                                int comms=articleInfo.getCmt_num() - 1 > 0 ? articleInfo.getCmt_num() - 1 : 0;
                                articleInfo.setCmt_num(comms);
                                tv_cmt_counts.setText(comms + "条评论");
                                getAdapter().remove(childposition);
                                EventBus.getDefault().post(new RefreshEvent.RefreshCommentCount(articleInfo.getCircle_id(), from, comms));
                                if (getAdapter().getData().size() == 0) {
                                    if (empty_view != null) {
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.show(response.optString("error_msg"));
                        }
                    }

                },
                new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }
        );
    }

    /**
     * Records an analytics event and posts the comment. On success it builds a local row from the
     * returned id and the stored profile, inserts it at the top, scrolls there and raises the
     * count by one. pid and Uid are sent only when positive, which marks a reply. On failure the
     * server message is shown and the text is saved back as a draft.
     */
    public static void commitcomments(ArticleInfo articleInfo, int position, String contents, int pid, int Uid, String pcontent, String pnickname, String ppic, int type, View emptyview, TextView tv_cmt_counts, int from, RecyclerView recyclerView) {
        //友盟统计
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", params);
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", "" + articleInfo.getAid());
        map.put("circle_id", "" + articleInfo.getCircle_id());
        map.put("rec_uid", "" + articleInfo.getRec_uid());
        // Positive ids mark a reply; 0 sends a top-level comment without these fields.
        if (pid > 0) {
            map.put("pid", "" + pid);
        }
        if (Uid > 0) {
            map.put("puid", "" + Uid);
        }
        map.put("contents", contents);
        map.put("type", type + "");
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments",
                null,
                map,
                null,
                "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addCircleComments:" + response.toString());
                        if (response.optInt("error_code") == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            int icomment_id = jsonObject.optInt("id");
                            long curtime = System.currentTimeMillis();
                            // The uid preference must hold an integer string for Integer.valueOf
                            // to succeed.
                            CmtlistInfo cmtlistInfo = new CmtlistInfo(icomment_id, contents, 0,
                                    Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), 0,
                                    SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""),
                                    SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),
                                    Uid, pnickname, ppic, null, 1, 0);
                            cmtlistInfo.setIs_attn(1);
                            cmtlistInfo.setType(1);
                            // The row gets a fixed "刚刚" time text and the replied-to content, so
                            // it renders without a reload.
                            cmtlistInfo.setShow_time("刚刚");
                            cmtlistInfo.setF_contents(pcontent);
                            if (getAdapter() != null) {
                                // Inserted at index 0, so the newest comment appears first.
                                getAdapter().addData(0, (cmtlistInfo));
                                if (recyclerView != null) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                                // The count update and the event run only while an adapter exists;
                                // a response after the sheet closed changes no local state.
                                int cmt_num = articleInfo.getCmt_num() + 1 > 0 ? articleInfo.getCmt_num() + 1 : 0;
                                articleInfo.setCmt_num(cmt_num);
                                EventBus.getDefault().post(new RefreshEvent.RefreshCommentCount(articleInfo.getCircle_id(), from, cmt_num));
                                tv_cmt_counts.setText(cmt_num + "条评论");
                                if (emptyview != null) {
                                    emptyview.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            String error_msg = response.optString("error_msg");
                            ToastUtils.show(error_msg);
                            // The draft was cleared on send; it is put back under the key the
                            // comment dialog reads ("" + aid, plus the replied comment's id).
                            FixedSizeLinkedHashMap comment_map = SpUtils.getMap(QunApplication.getInstance(), "comment_map");
                            if (comment_map != null) {
                                comment_map.put("" + articleInfo.getAid() + (pid > 0 ? "" + pid : ""), contents);
                                SpUtils.putMap(QunApplication.getInstance(), "comment_map", comment_map);
                            }
                        }
                    }

                },
                new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                }

        );
    }

    /**
     * Fetches a page of comments for a circle. A first load sends last_time 0 and replaces the
     * rows; later loads send the stored "last_circleList_time" and append. Every success stores
     * the returned last_time, sets the count to the server total and posts a RefreshCommentCount
     * event.
     */
    public static void getCircleCommentList(String circle_id, String rec_uid, boolean isFirstLoad, View empty_view, TextView tv_cmt_counts, ArticleInfo articleInfo, int from) {
        long last_circleList_lasttime = 0;
        if (!isFirstLoad) {
            last_circleList_lasttime = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_circleList_time", 0L);
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        // Page size comes from Constants.getCount(0), and type is fixed at 1.
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/commentsList?count=" + Constants.getCount(0)
                        + "&circle_id=" + circle_id
                        + "&rec_uid=" + rec_uid
                        + "&type=" + 1
                        + "&last_time=" + last_circleList_lasttime,
                null,
                null,
                null,
                "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Errors clear the busy flag so the next scroll can retry.
                        http = false;
                        LogUtil.e("getCircleCommentList:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getCircleCommentList:" + response.toString());
                        // The busy flag is cleared before parsing; an empty page sets it again
                        // below to stop further paging.
                        http = false;
                        if (response.optInt("error_code") == 0) {
                            // The first page counts as done even when data is missing, so scroll
                            // paging may start.
                            hasfinishfirstquit = true;
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                int total = data.optInt("total");//评论列表总数
                                long last_time = data.optLong("last_time");//翻页用的时间戳
                                // Every successful response overwrites the next-page cursor.
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_circleList_time", last_time);
                                JSONArray jsonArray = data.optJSONArray("list");
                                List<CmtlistInfo> cmtlistInfos = new ArrayList<>();
                                // An element that is not a JSON object throws, is printed and
                                // skipped; the other rows still load.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = null;
                                    try {
                                        object = (JSONObject) jsonArray.get(i);
                                        CmtlistInfo cmtlistInfo = QunApplication.getGson().fromJson(object.toString(), CmtlistInfo.class);
                                        cmtlistInfos.add(cmtlistInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                tv_cmt_counts.setText(total + "条评论");
                                articleInfo.setCmt_num(total);
                                EventBus.getDefault().post(new RefreshEvent.RefreshCommentCount(articleInfo.getCircle_id(), from, total));
                                if (cmtlistInfos.size() > 0) {
                                    if (empty_view != null) {
                                        empty_view.setVisibility(View.GONE);
                                    }
                                    if (getAdapter() != null) {
                                        if (isFirstLoad) {
                                            getAdapter().setNewData(cmtlistInfos);
                                        } else {
                                            getAdapter().addData(cmtlistInfos);
                                        }
                                    }
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page keeps the rows already shown.
                                    if (isFirstLoad) {
                                        if (empty_view != null) {
                                            empty_view.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    http = true;
                                }
                            }
                        }
                    }

                },
                new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        // No network clears the busy flag as the error path does.
                        http = false;
                    }
                }

        );
    }

    public static class JavaScriptinterface {
        public JavaScriptinterface() {

        }

        /**
         * Lets a page ask for a fresh token; getTokens pushes the result back into the recorded
         * webView.
         */
        @JavascriptInterface
        public void getToken() {
            getTokens();
        }

        @JavascriptInterface
        public void ShowToast(String time) {
            // Null or empty text shows no toast.
            if (!StringUtils.isNullOrEmpty(time)) {
                ToastUtils.show(time);
            }
        }

        /**
         * Opens the login screen from the application context whenever the page asks, whatever the
         * login state.
         */
        @JavascriptInterface
        public void JumpToLogin() {
            Intent intent = new Intent(QunApplication.getInstance(), LoginActivityNew.class);
            QunApplication.getInstance().startActivity(intent);
        }

        /**
         * Reads size.height from the JSON the page reports and logs it; malformed JSON is caught
         * and printed.
         */
        @JavascriptInterface
        public void getTitleInfo(String s) { //eg: {"size":{"height":800}}
            LogUtil.e("titleInfo:---" + s);
            int real_content_size = 0;
            if (!StringUtils.isNullOrEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    real_content_size = jsonObject.optJSONObject("size").optInt("height");
                    LogUtil.e("getTitleInfo      " + real_content_size);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void JumpToWeb(String s) {
            Intent intent = new Intent(QunApplication.getInstance(), NewWebActivity.class);
            // The page passes a URL-encoded address, which is decoded before the in-app browser
            // gets it.
            String title_urlString = Md5Utils.toURLDecoder(s);
            LogUtil.e("title_urlString:" + title_urlString);
            intent.putExtra("urlString", title_urlString);
            QunApplication.getInstance().startActivity(intent);
        }

        @JavascriptInterface
        public void IntentToUserRec(String uid) {
            // Opens the given user's record screen; a null or empty uid does nothing.
            if (!StringUtils.isNullOrEmpty(uid)) {
                Intent intent = new Intent(QunApplication.getInstance(), UserRecActivity.class);
                intent.putExtra("userUid", "" + uid);
                QunApplication.getInstance().startActivity(intent);
            }
        }

        @JavascriptInterface
        public void LoginToAssit() {
            // Acts only when not logged in: it opens login, sets the "needShowH5" flag and then
            // closes the recorded dialog.
            if (!(SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false))) {
                Intent intent = new Intent(QunApplication.getInstance(), LoginActivityNew.class);
                QunApplication.getInstance().startActivity(intent);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("needShowH5", true);
                // Dialog and web view work is posted to the main looper because this call arrives
                // off the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentDialog() != null) {
                            getCurrentDialog().dismissAllowingStateLoss();
                            setCurrentDialog(null);
                            if (getWebView() != null) {
                                getWebView().clearCache(true);
                                setWebView(null);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Lets page script close the recorded dialog and forget it; with none recorded it does
         * nothing.
         */
        @JavascriptInterface
        public void ColseDialog() {
            if (getCurrentDialog() != null) {
                getCurrentDialog().dismissAllowingStateLoss();
                setCurrentDialog(null);
            }
        }
    }
}
