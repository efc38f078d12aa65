/*
 * Binds a full-screen, paged feed that mixes article posts, native ads from the qq.e SDK and
 * placeholder pages into RecyclerView rows, and also acts as the view for a HomeAdapterPresent
 * presenter. getItemViewType picks one of five layouts from each item's class and flags, and
 * convert fills the matching row, wiring likes, the more button, the avatar and ad video events to
 * presenter calls, activities or host listeners. The presenter answers through the succ and error
 * callbacks below. These change the ArticleInfo objects held in getData() and refresh rows, so the
 * data index sent with a request comes back as the row to update. Sharing takes two steps: the
 * share-channel response is stored in this adapter's share fields, and the channel dialog's
 * callbacks read those fields later.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPMultiItemQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.NativeAdInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RewardUserInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.SampleCoverVideo;
import com.belrara.tuitui.web.NewWebActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items are typed as Object so articles and ads can share one list. The presenter is created
 * through initPresenter and reports back through the HomeAdapterView methods this class
 * implements.
 */
public class NewInterestListAdapter extends BaseMVPMultiItemQuickAdapter<HomeAdapterView, HomeAdapterPresent,Object> implements HomeAdapterView {
    /**
     * Row types: 1 is a normal article page and 2 is the empty page, also used for any
     * unrecognised item. 3 is a native ad, 4 uses the item_noloc_empty layout and 5 uses
     * item_locfail_empty.
     */
    private final static int TYPE_1 = 1;
    private final static int TYPE_2 = 2;
    private final static int TYPE_3 = 3;
    private final static int TYPE_4 = 4;
    private final static int TYPE_5 = 5;
    /**
     * succGetShareChannel fills these share fields from the share_info object, and the share
     * dialog callbacks read them afterwards. They therefore always hold the most recent response.
     * A missing key leaves an empty string through optString, or 0 through optInt for
     * share_img_type.
     */
    private String h5_url = "";
    //分享码
    private String share_code = "";
    //文章信息
    private String share_title = "";
    private String share_desc = "";
    private String share_url = "";
    private String share_img_url = "";
    private int share_img_type=0;//分享的图片类型
    /**
     * Time in milliseconds of the last click that isFastClick let through. It is separate from
     * HomeUtil's lastClickTime, which the presenter callbacks reset.
     */
    private long lastClickTime;
    /**
     * mActivity and mContext refer to the same MainActivity. The typed field is needed for
     * getSupportFragmentManager and dealCode, and the Context field for plain resource and Intent
     * calls.
     */
    MainActivity mActivity;
    Context mContext;
    /**
     * Data index (adapter position minus header count) of the page the host reports as current
     * through setmCurrent_pos. convert compares against it so the transient banners appear only on
     * that page.
     */
    private int mCurrent_pos;
    /**
     * Host callbacks supplied in the constructor. Each use below checks for null first, so any of
     * them may be null.
     */
    public Del_Circle del_circle;
    public Ads_play_listener listener;
    public OpenPer openPer;

    /**
     * Receives the data index of an item that is about to be removed. succDelCircle calls it
     * before remove, while the item is still in the list.
     */
    public interface  Del_Circle{
        public void del_circle(int pos);
    }

    /**
     * post is the data index worked out when the video event fires, not when the row was bound.
     */
    public interface  Ads_play_listener{
        //状态 1 播放 2暂停
        public void ad_play(int state,NativeAdInfo nativeAdInfo,int post);
    }

    /**
     * Called by the host when the visible page changes. It takes effect the next time rows are
     * bound.
     */
    public void setmCurrent_pos(int position){
        this.mCurrent_pos=position;
    }

    /**
     * Stores the host callbacks and registers one layout for each row type. The MainActivity
     * serves both as the Context and as the source of the fragment manager used for every dialog.
     */
    public NewInterestListAdapter(MainActivity context, Ads_play_listener listener,List<Object> data, Del_Circle del_circle,
                                  OpenPer openPer) {
        super(data);
        mActivity = context;
        mContext = context;
        this.del_circle=del_circle;
        this.listener=listener;
        this.openPer=openPer;
        // Each value that getItemViewType can return has a layout registered here. A new type
        // needs both a branch there and an addItemType call.
        addItemType(TYPE_1, R.layout.item_interest_article_type1);
        addItemType(TYPE_2, R.layout.item_interest_empty);

        addItemType(TYPE_3, R.layout.activity_native_unified_ad_full_screen);
        addItemType(TYPE_4, R.layout.item_noloc_empty);
        addItemType(TYPE_5, R.layout.item_locfail_empty);
    }

    /**
     * Indexes getData() directly by position. For articles the flags are tested in a fixed order,
     * so an article that is flagged both as a location page and as an empty page becomes TYPE_4,
     * because the location check runs first. An ArticleInfo with no flags set is TYPE_1, a
     * NativeAdInfo is TYPE_3, and any other object falls back to TYPE_2.
     */
    @Override
    public int getItemViewType(int position) {
        if(getData().get(position) instanceof ArticleInfo){
            ArticleInfo articleInfo = (ArticleInfo) getData().get(position);
            if(articleInfo.is_Location_Page()){
                return TYPE_4;
            }
            if(articleInfo.is_Empty_Page()){
                return TYPE_2;
            }
            if(articleInfo.isLocationFail_Page()){
                return TYPE_5;
            }
            return TYPE_1;
        }else if (getData().get(position) instanceof NativeAdInfo) {
            return TYPE_3;
        }
        return TYPE_2;
    }

    /**
     * Fills a recycled row from its item. Views keep whatever state the previous item left, so
     * every branch sets both the shown and the hidden state of each toggled view. TYPE_2 has
     * nothing to bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()) {
            case TYPE_1:
                ArticleInfo articleInfo = (ArticleInfo) item;
                FrameLayout touch_layout=helper.getView(R.id.touch_layout);
                SampleCoverVideo cv = helper.getView(R.id.videoplayer);
                CircleImageView user_head=helper.getView(R.id.user_head);
                TextView tvName=helper.getView(R.id.tv_video_username);
                ExpressionTextView tvContent= helper.getView(R.id.tv_video_content);
                ImageView icon_more = helper.getView(R.id.icon_more);
                ImageView icon_priase = helper.getView(R.id.icon_priase);
                LinearLayout ll_nomore_data= helper.getView(R.id.ll_nomore_data);
                LinearLayout ll_last_see_pos= helper.getView(R.id.ll_last_see_pos);
                ImageView img_star=helper.getView(R.id.img_star);
                TextView tv_show_Id= helper.getView(R.id.tv_show_Id);
                TextView tv_distance=helper.getView(R.id.tv_distance);
                // With a distance, the label shows it and its click listener is cleared. Without
                // one, it shows a prompt whose click asks the host through openPer. Clearing the
                // listener stops a recycled row from keeping the prompt's click action.
                if(!StringUtils.isNullOrEmpty(articleInfo.getDistance())){
                    tv_distance.setText(articleInfo.getDistance());
                    tv_distance.setOnClickListener(null);
                }else{
                    tv_distance.setText("定位更精彩");
                    tv_distance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(openPer!=null){
                                openPer.openper();
                            }
                        }
                    });
                }

                // Sets the video player's height to the full screen height, so each article page
                // fills the screen.
                ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight(mContext);
                cv.setLayoutParams(layoutParams);

                // In debug builds an overlay shows the aid and circle_id, which helps match a page
                // to its server records.
                if(Constants.DEBUG_MODE){
                    tv_show_Id.setVisibility(View.VISIBLE);
                    tv_show_Id.setText("   aid :"+articleInfo.getAid()+"\n   circle_id :"+articleInfo.getCircle_id());
                }else{
                    tv_show_Id.setVisibility(View.GONE);
                }
                tvName.setText(""+articleInfo.getRec_name());
                GlideUtil.setImage(mContext,articleInfo.getRec_pic(),user_head,"");
                user_head.setBorderWidth(ImageUtil.dip2px(mContext,1));
                user_head.setBorderColor(mContext.getResources().getColor(R.color.color_E6E6E6));
                // The star badge is shown only when is_star is exactly 1. Any other value hides
                // it.
                if(articleInfo.getIs_star()==1){
                    img_star.setVisibility(View.VISIBLE);
                }else{
                    img_star.setVisibility(View.GONE);
                }
                // The banner appears only when the item asks for it and this row is the current
                // page. It then hides itself after 2000 ms. For example, with one header and
                // adapter position 4 the data index is 3, so the banner shows only while
                // mCurrent_pos is 3.
                if(articleInfo.isShow_nomore_data()&&mCurrent_pos==helper.getAdapterPosition()-getHeaderLayoutCount()){
                    ll_nomore_data.setVisibility(View.VISIBLE);
                    ll_nomore_data.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_nomore_data.setVisibility(View.GONE);
                        }
                    },2000);
                }else{
                    ll_nomore_data.setVisibility(View.GONE);
                }

                // Same rule as the banner above, applied to the last-read marker.
                if(articleInfo.isShow_last_read()&&mCurrent_pos==helper.getAdapterPosition()-getHeaderLayoutCount()){
                    ll_last_see_pos.setVisibility(View.VISIBLE);
                    ll_last_see_pos.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_last_see_pos.setVisibility(View.GONE);
                        }
                    },2000);
                }else{
                    ll_last_see_pos.setVisibility(View.GONE);
                }
                // Tags the like icon with the article it currently shows. succzan compares this
                // tag by identity, so a response that arrives after the row was recycled for
                // another article does not change the icon.
                icon_priase.setTag(R.id.icon_priase, articleInfo);
                if(articleInfo.getIs_zan()==1){
                    icon_priase.setImageResource(R.drawable.item_like_icon);
                }else{
                    icon_priase.setImageResource(R.drawable.item_unlike_icon);
                }
                // Throttled through isFastClick. Requests the share channels with share type 8 and
                // this row's data index. The response arrives in succGetShareChannel, which shows
                // the channel dialog.
                icon_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        presenter.getShareChannel(8, articleInfo, null,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                // Sends the opposite of the current like state: 0 when is_zan is 1, otherwise 1.
                // succzan then applies the count change and stores the new state.
                icon_priase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        if(articleInfo.getIs_zan()==1){
                            presenter.zan(articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount(),0,icon_priase);
                        }else{
                            presenter.zan(articleInfo,helper.getAdapterPosition() - getHeaderLayoutCount(),1,icon_priase);
                        }
                    }
                });
                // Opens the poster's profile page, passing rec_uid as a string extra.
                user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid",""+articleInfo.getRec_uid());
                        mContext.startActivity(intent);
                    }
                });

                if(!StringUtils.isNullOrEmpty(articleInfo.getT_content())){
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(articleInfo.getT_content());
                }else{
                    tvContent.setVisibility(View.GONE);
                    tvContent.setText("");
                }
                // Tapping the text opens the full-content dialog only when the content is longer
                // than 40 characters. With exactly 40 characters the tap does nothing.
                tvContent.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                    @Override
                    public void onClick(float m, float n) {
                        if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())&&articleInfo.getT_content().length()>40)
                            DialogHelper.showMoreContentDialog(mActivity.getSupportFragmentManager(),mActivity,articleInfo.getT_content(),articleInfo.getRec_name(),articleInfo.getRec_pic());
                    }
                });
                // Loads the cover with a black placeholder. With no cover URL the thumbnail is
                // cleared, so a recycled player does not show the previous article's cover.
                if(!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())){
                    cv.loadCoverImage(articleInfo.getVideo_img_show_url(), R.color.color_000000,articleInfo.getVideo_img_info());
                }else{
                    cv.clearThumbImageView();
                }
                // Leaves 128 dp at the bottom of the player, converted to pixels for this screen
                // density.
                cv.setBottomMargin(ImageUtil.dip2px(mContext,128));

                LogUtil.e( "setTranslationY     "+helper.getAdapterPosition()+"     "+ articleInfo.getCircle_id()+"      "+articleInfo.getT_content());
                break;
            // Native ad row. When the NativeAdInfo holds no ad object, nothing in the row is
            // bound.
            case TYPE_3:
                NativeAdInfo nativeAdInfo = (NativeAdInfo) item;
                NativeUnifiedADData ad = nativeAdInfo.getNativeUnifiedADData();
                ImageView img_logo = helper.getView(R.id.img_logo);
                MediaView gdt_media_view = helper.getView(R.id.gdt_media_view);

                Button btn_download = helper.getView(R.id.btn_download);
                NativeAdContainer container = helper.getView(R.id.native_ad_container);

                CircleImageView ads_big_icon= helper.getView(R.id.ads_big_icon);
                TextView ads_big_title= helper.getView(R.id.ads_big_title);
                TextView ads_big_describe= helper.getView(R.id.ads_big_describe);
                Button btn_download_big = helper.getView(R.id.btn_download_big);
                Button btn_replay_big = helper.getView(R.id.btn_replay_big);
                if (ad != null) {
                    // Uses the icon URL when one is present, otherwise the main image URL, for
                    // both the small logo and the large end-card icon.
                    GlideUtil.setImage(mActivity,StringUtils.isEmpty(ad.getIconUrl())?ad.getImgUrl():ad.getIconUrl(),img_logo);
                    GlideUtil.setImage(mActivity,StringUtils.isEmpty(ad.getIconUrl())?ad.getImgUrl():ad.getIconUrl(),ads_big_icon);
                    helper.setText(R.id.text_title, ad.getTitle());
                    helper.setText(R.id.ads_big_title, ad.getTitle());

                    helper.setText(R.id.text_desc, ad.getDesc());
                    helper.setText(R.id.ads_big_describe, ad.getDesc());

                    // 将ad与容器绑定，下载按钮作为可点击视图
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(btn_download);
                    clickViews.add(btn_download_big);
                    // Binding must come before the listeners and labels below. Both download
                    // buttons are registered as click views, so the SDK handles their clicks.
                    ad.bindAdToView(mActivity, container, null, clickViews);
                    // 设置广告事件与视频播放监听
                    setAdListener(helper,ad,nativeAdInfo);
                    // Sets the initial button labels. Later status changes reach
                    // onADStatusChanged, which relabels both buttons.
                    updateAdAction(helper.getView(R.id.btn_download), ad);
                    updateAdAction(helper.getView(R.id.btn_download_big), ad);
                    // Restarts the ad video from the end card. onVideoStart then brings back the
                    // title and info overlay.
                    btn_replay_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.startVideo();
                        }
                    });


                }
                break;
            // Both location placeholder pages share one button that forwards a tap to the host
            // through openPer.
            case TYPE_4:
            case TYPE_5:
                TextView tv_open_per= helper.getView(R.id.tv_open_per);
                tv_open_per.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(openPer!=null){
                            openPer.openper();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Attaches ad event logging, and relabels the two download buttons whenever the SDK reports a
     * status change. For video ads it also binds the media view. Its playback callbacks switch
     * between the info overlay and the end card and report play (1) or pause (2) to the host
     * listener.
     */
    private void setAdListener(BaseViewHolder helper, NativeUnifiedADData ad,NativeAdInfo nativeAdInfo) {
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: " + ad.getTitle());
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: " + ad.getTitle());
            }

            @Override
            public void onADError(AdError adError) {
                Log.d(TAG, "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                // 更新按钮文字
                updateAdAction(helper.getView(R.id.btn_download), ad);
                updateAdAction(helper.getView(R.id.btn_download_big), ad);
            }
        });
        // 视频广告
        if (ad.getAdPatternType() == 2) {
            // Playback options: sound is on both in the feed and on the detail page, a cover image
            // and progress bar are shown, the detail page is enabled, and user control of the
            // player is disabled.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);// 设置视频自动播放策略
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(false);// 在视频详情页和从详情页回来后默认是开音的
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            builder.setEnableUserControl(false);
            VideoOption videoOption = builder.build();// 传入VideoOption

            ad.bindMediaView(helper.getView(R.id.gdt_media_view), videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady ");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                // When playback starts, the title, info and small download button are shown and
                // the end card is hidden. The host is told that the item is playing.
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart ");
                    helper.getView(R.id.rl_ads_title).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ad_info_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_download).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_complete).setVisibility(View.GONE);
                    //开始播放
                    if (listener!=null){
                        listener.ad_play(1,nativeAdInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // A pause only notifies the host. The overlay is left as it is.
                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                    //暂停
                    if (listener!=null){
                        listener.ad_play(2,nativeAdInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // Resuming restores the same overlay as a start and reports playing again.
                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                    helper.getView(R.id.rl_ads_title).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ad_info_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.btn_download).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_complete).setVisibility(View.GONE);
                    if (listener!=null){
                        listener.ad_play(1,nativeAdInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // On completion the overlay is hidden and the end card with its replay and
                // download buttons is shown. The host is told that playback stopped.
                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                    helper.getView(R.id.rl_ads_title).setVisibility(View.GONE);
                    helper.getView(R.id.ad_info_container).setVisibility(View.GONE);
                    helper.getView(R.id.btn_download).setVisibility(View.GONE);
                    helper.getView(R.id.rl_complete).setVisibility(View.VISIBLE);
                    if (listener!=null){
                        listener.ad_play(2,nativeAdInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                }

                // Stopping reports the paused state, the same as pausing and completing.
                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                    if (listener!=null){
                        listener.ad_play(2,nativeAdInfo,helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }

            });
        }
    }

    /**
     * Labels an ad button from the SDK's app status. Ads that are not app ads always read as
     * browse. Each known status has its own label, and status 4 shows the download progress: a
     * progress of 37 reads "37%". Any status not listed falls back to the browse label.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(ad.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }
    /**
     * Returns true for a click that comes less than 1500 ms after the last accepted one, without
     * moving the window forward. For example, if a click at 10000 ms is accepted, one at 11000 ms
     * is rejected (1000 < 1500), and one at 11600 ms is accepted and becomes the new reference.
     */
    public synchronized boolean isFastClick() {
        long times = System.currentTimeMillis();
        if ((times - lastClickTime) < 1500) {
            return true;
        }
        lastClickTime = times;
        return false;
    }


    /**
     * Each adapter builds its own presenter, which the base class attaches to this view.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    /**
     * Stamps HomeUtil's shared click time on failure, so HomeUtil.isFastClick rejects a repeat for
     * a short time. The exception is then handed to CodeUtil for user feedback.
     */
    @Override
    public void errorDealWith(Exception e) {
        HomeUtil.getHomeUtil().lastClickTime=System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity,e);
    }

    /**
     * Code 401 goes to the activity's own handler. Every other code goes to CodeUtil, after
     * HomeUtil's click time is stamped.
     */
    @Override
    public void errorDealCode(int code, String errstr) {
        HomeUtil.getHomeUtil().lastClickTime=System.currentTimeMillis();
        if(code==401){
            mActivity.dealCode(errstr);
        }else{
            CodeUtil.dealCode(mActivity,code,errstr);
        }
    }

    /**
     * Ignores an index outside the list. Otherwise it tells the host, removes the item and, if the
     * list becomes empty, posts a sticky refresh event so that a subscriber registering later
     * still receives it.
     */
    @Override
    public void succDelCircle(int pos, ArticleInfo articleInfo) {

        //设置上一次点击时间
        HomeUtil.getHomeUtil().lastClickTime=System.currentTimeMillis();
        if(pos>=0&&getData().size()>pos){
            if(null!=del_circle){
                del_circle.del_circle(pos);
            }
            remove(pos);
            if(getData()!=null&&getData().size()==0){
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2",null));
            }
        }

    }

    /**
     * The item at pos gets its relay count raised by one and its row refreshed with a payload
     * before the new article is inserted at the top. Inserting first would shift every index by
     * one, so pos would point at the wrong item.
     */
    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String media_uid, int pos) {
        ToastUtils.show("推文成功");
        //设置上一次点击时间
        HomeUtil.getHomeUtil().lastClickTime=System.currentTimeMillis();
        if (getData()!=null&&getData().size()>pos){
            ArticleInfo articleInfo2= (ArticleInfo) getData().get(pos);
            if (articleInfo2!=null){
                articleInfo2.setRelay_num(articleInfo2.getRelay_num()+1);
                notifyItemChanged(pos,articleInfo2);
            }
        }
        addData(0,articleInfo);
    }

    @Override
    public void succAddCircleComments(int pos, ArticleInfo articleInfo) {
        ToastUtils.show("留言成功");
    }

    /**
     * Removes the comment at comment_pos from the article's list and lowers cmt_num by one. An
     * index outside the list changes nothing. The whole list is redrawn only when pos is still
     * within the data.
     */
    @Override
    public void succDelCircleComment(int pos, ArticleInfo articleInfo, int comment_pos) {
        List<CmtlistInfo> cmtlistInfo=articleInfo.getCmt_list();
        if (cmtlistInfo!=null&&comment_pos>=0&&cmtlistInfo.size()>comment_pos){
            cmtlistInfo.remove(comment_pos);
            articleInfo.setCmt_list(cmtlistInfo);
            articleInfo.setCmt_num(articleInfo.getCmt_num()-1);
            if (getData()!=null&&getData().size()>pos){
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    @Override
    public void succGetIsZan(boolean iszan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int pos, int type) {

    }

    @Override
    public void succbeInterestedCommit(int pos, int type, String descs) {

    }

    /**
     * Parses data.share_info into the share fields. It then parses the two channel arrays, list
     * and tui_code_share_list, into ShareChannelBean lists, skipping any element that raises
     * JSONException. It shows the share dialog only when share_channel is present. The dialog
     * reports the chosen action index and channel, and each case either shares through a channel
     * or runs a post action such as deleting, reporting or commenting.
     */
    @Override
    public void succGetShareChannel(int sharetype, JSONObject jsonObject, ArticleInfo readInfo, CmtlistInfo cmtlistInfo, int pos) {
        if(jsonObject!=null){
            JSONObject jsonObject2=jsonObject.optJSONObject("data");
            if(jsonObject2!=null){
                JSONObject jsonObject3=jsonObject2.optJSONObject("share_info");
                JSONObject jsonObject_channels=jsonObject2.optJSONObject("share_channel");
                if(jsonObject3!=null){
                    h5_url = jsonObject3.optString("h5_url");
                    share_code = jsonObject3.optString("share_code");
                    share_title = jsonObject3.optString("share_title");
                    share_desc = jsonObject3.optString("share_desc");
                    share_url = jsonObject3.optString("share_url");
                    share_img_url = jsonObject3.optString("share_img");
                    share_img_type= jsonObject3.optInt("share_img_type");
                }
                if(jsonObject_channels!=null){
                    // The channels listed in the main share dialog.
                    List<ShareChannelBean> shareChannelBeans=new ArrayList<>();
                    JSONArray jsonArray=jsonObject_channels.optJSONArray("list");
                    if(null!=jsonArray&&jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            try {
                                JSONObject jsonObject4 = (JSONObject) jsonArray.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject4.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:"+shareChannelBean.toString());
                                shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A second channel list, used only by action 11's share page.
                    List<ShareChannelBean> tuicode_shareChannelBeans=new ArrayList<>();
                    JSONArray tuicode_jsonArray=jsonObject_channels.optJSONArray("tui_code_share_list");
                    if(null!=tuicode_jsonArray&&tuicode_jsonArray.length()>0){
                        for(int i=0;i<tuicode_jsonArray.length();i++){
                            try {
                                JSONObject jsonObject4 = (JSONObject) tuicode_jsonArray.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject4.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:"+shareChannelBean.toString());
                                tuicode_shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // isself tells the dialog whether the stored login uid equals the poster's
                    // uid, comparing both as strings.
                    String uid = SpUtils.getInstance(mActivity).getKeyString("uid", "");
                    boolean isself=uid.equals("" + readInfo.getRec_uid());
                    //弹出分享列表
                    DialogHelper.showListShareNew(mActivity.getSupportFragmentManager(), mActivity, shareChannelBeans,false,isself,true,
                            new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int i, ShareChannelBean shareChannelBean) {
                            // Action indexes are set by DialogHelper's share dialog. 0 shows the
                            // daily-limit reminder. 1 to 4 each record a push through
                            // pushRecommend with the index as its fourth argument, then share
                            // according to share_type.
                            switch (i){
                                case 0:
                                    DialogHelper.showRemindDialog(mActivity,"","今日转发推推次数已达上限","知道了",null);
                                    break;
                                // Action 1 pushes through pushRecommend, then shares by
                                // share_type. Type 1 shows the code dialog and sends the code as
                                // text. Type 2 shows the h5 page. Type 3 copies the code to the
                                // clipboard and shows the h5 page with the code. Type 4 shares the
                                // link if logged in, otherwise it opens the login page. The h5
                                // steps are skipped when h5_url is empty.
                                case 1:
                                    presenter.pushRecommend(readInfo,"1","",1, pos);
                                    if(shareChannelBean.getShare_type()==1){
                                        //显示邀请码
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                //分享
                                                ShareUtils.ShareWxText(mActivity, 0,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    }else if(shareChannelBean.getShare_type()==2){
                                        //分享二维码
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "","",shareChannelBean.getButton_tips(),1,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==3){
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            //复制到剪切板
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            //分享二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),1,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==4){
                                        //分享微信
                                        boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                        if (isLogin) {
                                            ShareUtils.shareWx(mActivity,0,share_url,share_img_url,share_title,share_desc,share_img_type);
                                        } else {
                                            //跳到登录页面
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Same steps as action 1, but ShareWxText and shareWx get scene 1
                                // instead of 0, and ShowShareH5 gets 2.
                                case 2:
                                    presenter.pushRecommend(readInfo,"1","",2, pos);
                                    if(shareChannelBean.getShare_type()==1){
                                        //显示邀请码
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                //分享
                                                ShareUtils.ShareWxText(mActivity, 1,share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    }else if(shareChannelBean.getShare_type()==2){
                                        //分享二维码
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "","",shareChannelBean.getButton_tips(),2,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==3){
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            //复制到剪切板
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            //分享二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),2,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==4){
                                        //分享微信
                                        boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                        if (isLogin) {
                                            ShareUtils.shareWx(mActivity,1,share_url,share_img_url,share_title,share_desc,share_img_type);
                                        } else {
                                            //跳到登录页面
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Same structure again, using shareQQText and shareToQQ with 0.
                                // ShowShareH5 gets 3.
                                case 3:
                                    presenter.pushRecommend(readInfo,"1","",3, pos);
                                    if(shareChannelBean.getShare_type()==1){
                                        //显示邀请码
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                //分享
                                                ShareUtils.shareQQText(mActivity, share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    }else if(shareChannelBean.getShare_type()==2){
                                        //分享二维码
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "","",shareChannelBean.getButton_tips(),3,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==3){
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            //复制到剪切板
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            //分享二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),3,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==4){
                                        boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                        if (isLogin) {
                                            //分享qq
                                            ShareUtils.shareToQQ(mActivity,0,share_url,share_img_url,share_title,share_desc,share_img_type);
                                        } else {
                                            //跳到登录页面
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // As action 3, but shareToQQ gets 1 and ShowShareH5 gets 4. The
                                // text share call is identical to action 3's.
                                case 4:
                                    presenter.pushRecommend(readInfo,"1","",4, pos);
                                    if(shareChannelBean.getShare_type()==1){
                                        //显示邀请码
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                //分享
                                                ShareUtils.shareQQText(mActivity, share_code,shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    }else if(shareChannelBean.getShare_type()==2){
                                        //分享二维码
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "","",shareChannelBean.getButton_tips(),4,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==3){
                                        if(!StringUtils.isNullOrEmpty(h5_url)){
                                            //复制到剪切板
                                            ShareUtils.CopyToClipboard(mActivity,share_code);
                                            //分享二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code,shareChannelBean.getShare_code_tips(),shareChannelBean.getButton_tips(),4,shareChannelBean.getShare_type_auto());
                                        }
                                    }else if(shareChannelBean.getShare_type()==4){
                                        boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                        if (isLogin) {
                                            //分享qq
                                            ShareUtils.shareToQQ(mActivity,1,share_url,share_img_url,share_title,share_desc,share_img_type);
                                        } else {
                                            //跳到登录页面
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Push with a comment. When logged in it shows the comment dialog,
                                // logs a push_it analytics event and sends pushRecommend with the
                                // typed text and type 5. When logged out it passes code 601 to
                                // CodeUtil.
                                case 7:
                                    boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                    if (isLogin) {
                                        String str_statustips="";
                                        if(shareChannelBean!=null){
                                            str_statustips=shareChannelBean.getStatus_tips();
                                        }
                                        DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity,str_statustips,1, new DialogListenerWithStr() {
                                            @Override
                                            public void DialogListenerWithStr(String str) {
                                                HashMap<String,String> water_data=new HashMap<>();
                                                water_data.put("type","push_it_web");
                                                MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", water_data);
                                                presenter.pushRecommend(readInfo,"1",str,5, pos);
                                            }
                                        });
                                    }else{
                                        CodeUtil.dealCode(mActivity, 601,"");
                                    }
                                    break;
                                // Sends the removal request with this item's circle and poster
                                // ids. The answer comes back through succDelCircle or
                                // delOneCircle.
                                case 8:
                                    presenter.delOneCircle(pos,readInfo.getCircle_id(),""+readInfo.getRec_uid());
                                    break;
                                // Report: opens ReportActivity with the poster uid, circle_id and
                                // type "4" when logged in. Otherwise it passes code 601 to
                                // CodeUtil.
                                case 9:
                                    boolean isLogin2 = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
                                    if (isLogin2) {
                                        Intent intent = new Intent(mActivity, ReportActivity.class);
                                        intent.putExtra("oid", ""+readInfo.getRec_uid());
                                        intent.putExtra("circle_id", ""+readInfo.getCircle_id());
                                        intent.putExtra("type", "4");
                                        ActivityUtils.switchTo(mActivity, intent);
                                    }else{
                                        CodeUtil.dealCode(mActivity, 601,"");
                                    }
                                    break;
                                // Delete: throttled by HomeUtil's shared click time rather than
                                // this adapter's. When logged in it asks for confirmation before
                                // calling delCircle.
                                case 10:
                                    //判断是否要防止连击
                                    if (HomeUtil.getHomeUtil().isFastClick()) {
                                        return;
                                    }
                                    boolean isMyself= SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false);
                                    if(isMyself){
                                        DialogHelper.showTwoChoiceDialog(mActivity,"删除动态","确认删除该动态？","取消","确定",null, new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                presenter.delCircle(readInfo,pos,"1");
                                            }
                                        });
                                    }else{
                                        CodeUtil.dealCode(mActivity, 601,"");
                                    }
                                    break;
                                // Opens the share page with the second channel list, only when
                                // share_info supplied an h5_url.
                                case 11:
                                    if(!StringUtils.isNullOrEmpty(h5_url)) {
                                        //分享二维码
                                        DialogHelper.ShowTuiCodeShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url,tuicode_shareChannelBeans);
                                    }
                                    break;
                                // The comment dialog saves the typed text under the "comments" key
                                // before calling back. The key is cleared before submitting, so
                                // the next dialog starts empty. Empty text is rejected with a
                                // toast and nothing is sent.
                                case 13:
                                    //评论弹框
                                    DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, false, "", readInfo.getAid()+"", new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            //读取输入的留言
                                            String comment_str = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments",  "");
                                            if(StringUtils.isEmpty(comment_str)){
                                                ToastUtils.show("留言不能为空");
                                            }else{
                                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                                commitcomments(readInfo,pos,comment_str,0,0,"","","",1);
                                            }

                                        }
                                    });
                                    break;
                            }
                        }

                        @Override
                        public void handlerMessageWithObj(ListGiftInfo listGiftInfo) {

                        }
                    });
                }

            }
        }


    }

    /**
     * Logs a "say" analytics event tagged say_interested, then submits the comment with the
     * remaining arguments passed through unchanged. The reply arrives in succAddCircleComments.
     */
    private void commitcomments(ArticleInfo readInfo, int position, String comment, int type, int cmt_id, String audio_url, String audio_time, String pic_url, int path_type) {
        //友盟统计
        HashMap<String,String> water_data=new HashMap<>();
        water_data.put("type","say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", water_data);
        presenter.addCircleComments(readInfo,position,comment,type,cmt_id,audio_url,audio_time,pic_url,path_type);
    }

    /**
     * Stores the new reward total and adds the logged-in user to the reward list if they are not
     * already in it. Uids are compared as strings: with a list holding uids 12 and 40, a stored
     * uid "40" adds nothing, while "55" appends an entry built from the stored nickname and pic.
     * With no stored uid the list is left unchanged.
     */
    @Override
    public void succRewardCoin(int total_reward, int pos) {
        if(getData()!=null&&getData().size()>pos){
            ArticleInfo articleInfo= (ArticleInfo) getData().get(pos);
            if(null!=articleInfo){
                articleInfo.setReward(total_reward);
                List<RewardUserInfo> rewardUserInfos=articleInfo.getReward_user_list();
                if(rewardUserInfos.size()>0){
                    List<String> uids=new ArrayList<>();
                    for(int i=0;i<rewardUserInfos.size();i++){
                        uids.add(""+rewardUserInfos.get(i).getUid());
                    }
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if(!StringUtils.isNullOrEmpty(uid)) {
                        int uid_int= Integer.parseInt(uid);
                        if (!uids.contains(uid)) {
                            rewardUserInfos.add(new RewardUserInfo(uid_int, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", "")));
                        }
                    }
                }else{
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if(!StringUtils.isNullOrEmpty(uid)) {
                        int uid_int= Integer.parseInt(uid);
                        rewardUserInfos.add(new RewardUserInfo(uid_int, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", "")));
                    }
                }
                articleInfo.setReward_user_list(rewardUserInfos);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Tells the user how many coins are missing. The second button opens the page stored under
     * get_help, and only when that value is non-empty.
     */
    @Override
    public void coinnotenough(int need_coin, String topupurl) {
        DialogHelper.showTwoChoiceDialog(mActivity,"金币不足","你的钱包余额不足"+need_coin+"金币\n快去赚钱吧","取消","看攻略",null, new DialogListener() {
            @Override
            public void handleMessage() {
                //查看赚钱攻略
                String get_help = SpUtils.getInstance(mActivity).getKeyString("get_help", "");
                if(!StringUtils.isNullOrEmpty(get_help)){
                    Intent intent = new Intent(mActivity, NewWebActivity.class);
                    intent.putExtra("urlString",get_help);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the server's message and removes the item at del_pos.
     */
    @Override
    public void delOneCircle(int del_pos, String errordecs) {
        ToastUtils.show(errordecs);
        remove(del_pos);
    }

    /**
     * Type 1 opens the same push-with-comment dialog as share action 7. Any other type shows the
     * daily-limit reminder.
     */
    @Override
    public void succgetUserChannelNum(String descs, int type, ArticleInfo readInfo, int pos) {
        if(type==1){
            //弹出留言
            DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, descs,1, new DialogListenerWithStr() {
                @Override
                public void DialogListenerWithStr(String str) {
                    HashMap<String,String> water_data=new HashMap<>();
                    water_data.put("type","push_it_web");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", water_data);
                    presenter.pushRecommend(readInfo,"1",str,5, pos);
                }
            });
        }else{
            DialogHelper.showRemindDialog(mActivity,"","今日转发推推次数已达上限","知道了",null);
        }
    }

    /**
     * Maps the open-packet result onto the item. Code 0 sets status 3 and the returned desc, then
     * shows the success dialog, whose button opens the packet detail page. Codes -2, -4 and -3 set
     * status 1, 2 and 3 with the server message. Code -8 only shows the message. Any other code
     * changes nothing, but the list is still redrawn.
     */
    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int pos, JSONObject jsonObject) {
        if(jsonObject!=null){
            int error_code=jsonObject.optInt("error_code");
            String error_msg=jsonObject.optString("error_msg");
            if(error_code==0){
                JSONObject jsonObject2=jsonObject.optJSONObject("data");
                if(jsonObject2!=null){
                    int coin=jsonObject2.optInt("coin");
                    String desc=jsonObject2.optString("desc");
                    articleInfo.setRed_bag_status(3);
                    articleInfo.setRec_bag_status_desc(desc);
                    //显示抢到红包的提示
                    DialogHelper.showSuccOpenTuiRedPacket(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), coin, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
                            intent.putExtra("red_id", "" + articleInfo.getRed_id());
                            intent.putExtra("pic", "" + articleInfo.getRed_bag_owner_pic());
                            intent.putExtra("nickname", "" + articleInfo.getRed_bag_owner());
                            intent.putExtra("content", "" + articleInfo.getRed_bag_desc());
                            mActivity.startActivity(intent);
                        }
                    });
                }
            }else if(error_code==-2){
                articleInfo.setRed_bag_status(1);
                articleInfo.setRec_bag_status_desc(error_msg);
            }else if(error_code==-3){
                articleInfo.setRed_bag_status(3);
                articleInfo.setRec_bag_status_desc(error_msg);
            }else if(error_code==-4){
                articleInfo.setRed_bag_status(2);
                articleInfo.setRec_bag_status_desc(error_msg);
            }else if(error_code==-8){
                DialogHelper.showRemindDialog(mActivity,"",error_msg,"知道了",null);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Status 4 starts a detail query whose answer comes to succgetRedBagDetail. Any other status
     * is stored on the item with its description, and the packet detail page opens straight away.
     */
    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int pos, int status,String desc) {
        if(status==4){
            //等于4，查询红包详情
            presenter.getRedBagDetail(articleInfo,pos);
        }else{
            articleInfo.setRed_bag_status(status);
            articleInfo.setRec_bag_status_desc(desc);
            notifyDataSetChanged();
            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
            intent.putExtra("red_id", "" + articleInfo.getRed_id());
            intent.putExtra("pic", "" + articleInfo.getRed_bag_owner_pic());
            intent.putExtra("nickname", "" + articleInfo.getRed_bag_owner());
            intent.putExtra("content", "" + articleInfo.getRed_bag_desc());
            mActivity.startActivity(intent);

        }
    }

    /**
     * Marks the egg on the item at pos as viewed (is_look 1) and redraws. Positions outside the
     * list are ignored.
     */
    @Override
    public void succlookEasterEgg(int pos) {
        if (getData()!=null&&getData().size()>pos){
            ArticleInfo articleInfo2 = (ArticleInfo) getData().get(pos);
            if (articleInfo2!=null){
                articleInfo2.setIs_look(1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the egg dialog with its coin amount. Its two buttons call lookEasterEgg with 0 or 1 as
     * the second argument, and the result arrives in succlookEasterEgg.
     */
    @Override
    public void succgetEggCoupons(int viewType, ArticleInfo articleInfo, int pos) {
        DialogHelper.showOpenEgg(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getEgg_list().getEgg_coin(), viewType, new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(),0,articleInfo.getRec_uid(),pos);
            }
        },new DialogListener() {
            @Override
            public void handleMessage() {
                presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(),1,articleInfo.getRec_uid(),pos);
            }
        });
    }

    /**
     * Acts only when the stored is_send_red_bag flag is 1 and the user is logged in; otherwise
     * nothing happens. If coin is at least random_coin_left, the user is first asked to send their
     * own packet through an EventBus event. Otherwise the open dialog leads to openRedpacket. For
     * example, with coin 50 and a left bound of 20 the send prompt appears, while with coin 10 the
     * open dialog appears.
     */
    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int pos,int coin,int random_coin_left,int random_coin_right) {
        int is_send_red_bag = SpUtils.getInstance(mActivity).getKeyInt("is_send_red_bag", 0);
        //判断用户是否登录
        boolean isLogin = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
        if(is_send_red_bag==1&&isLogin){
            //判断金额是否足够
            if(coin>=random_coin_left){
                DialogHelper.showTwoChoiceDialog(mActivity,"","你有一个红包，发放后再抢好友红包","取消","发红包",null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        EventBus.getDefault().post(new RefreshEvent.OpenRedPacketDialog(1,coin, random_coin_left, random_coin_right));
                    }
                });
            }else{
                DialogHelper.showSureOpenRedPacket(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.openRedpacket(articleInfo,pos,articleInfo.getRed_id(),articleInfo.getAuthor_circle_id());
                    }
                });
            }
        }
    }

    /**
     * Applies a confirmed like (type 1) or unlike (type 0). It broadcasts the new state for the
     * circle, changes zan_num by one and stores type as is_zan. The icon is changed only if its
     * tag still points at this article.
     */
    @Override
    public void succzan(ArticleInfo articleInfo,int pos, int type, ImageView imageView) {
        if (articleInfo!=null){
            int num=articleInfo.getZan_num();
            if (type == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(),1,1));
                articleInfo.setZan_num(num+1);
                if (imageView.getTag(R.id.icon_priase) == articleInfo) {
                    imageView.setImageResource(R.drawable.item_like_icon);
                }
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(),1,0));
                articleInfo.setZan_num(num-1);
                if (imageView.getTag(R.id.icon_priase) == articleInfo) {
                    imageView.setImageResource(R.drawable.item_unlike_icon);
                }
            }
            articleInfo.setIs_zan(type);
        }

    }

    @Override
    public void succCommitcommentsInter(int pos, ArticleInfo articleInfo) {
    }



    /**
     * Marks the gift at item_position as added and updates the views passed in directly: the added
     * label is restyled and the add button and view are hidden. An index outside the gift list
     * changes nothing.
     */
    @Override
    public void succaddGift(TextView tv_add, View view, TextView tv_added, ArticleInfo articleInfo, int pos, int item_position) {
        if (articleInfo!=null&&articleInfo.getGift_list().size()>item_position){
            ListGiftInfo listGiftInfo = (ListGiftInfo) articleInfo.getGift_list().get(item_position);
            listGiftInfo.setIs_add(1);
            articleInfo.getGift_list().set(item_position,listGiftInfo);
            notifyDataSetChanged();
            tv_added.setText("已添加");
            tv_added.setTextSize(14);
            tv_added.setTextColor(mActivity.getResources().getColor(R.color.color_969697));
            tv_add.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Host callback used by the distance prompt and the button on the two location placeholder
     * pages.
     */
    public interface OpenPer{
        public void openper();
    }
}
