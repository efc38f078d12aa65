package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/*
 * 新关注/感兴趣的适配器
 * */
public class NewStarInterestAdapter extends BaseMVPMultiItemQuickAdapter<HomeAdapterView, HomeAdapterPresent, Object>
        implements HomeAdapterView {

    /**
     * Host activity: it supplies the fragment manager for every dialog, starts the other screens,
     * and handles status 401 in errorDealCode.
     */
    MainActivity mActivity;
    /**
     * Holds the same object as mActivity. Layout sizing, resources, Glide and SharedPreferences
     * reads go through it.
     */
    Context mContext;
    /**
     * Receives ad video state changes from setAdListener: status 1 on start or resume, 2 on pause,
     * completion or stop. It may be null, and every call site checks for that.
     */
    public Ads_play_listener listener;
    /**
     * Told the data index of a post just before succDelCircle removes it from the list, so the
     * host can react while the item is still present.
     */
    public Del_circle del_circle;
    /**
     * Called when the user taps the location placeholder text that a post row shows when it has no
     * distance.
     */
    public OpenPer openPer;

    public interface Ads_play_listener {
        /**
         * pos is a data index: the adapter position minus the header count.
         */
        void ad_play(int status, NativeAdInfo adInfo, int pos);
    }

    public interface Del_circle {
        void del_circle(int pos);
    }

    public interface OpenPer {
        void openper();
    }

    /**
     * Data index, headers excluded, of the row the host treats as current. Only a row whose index
     * matches may show the no-more-data and last-read banners. It stays 0 until setmCurrent_pos is
     * called.
     */
    private int mCurrent_pos;

    @Override
    public void succbeInterestedCommit(int pos, int baby_circle_id, String label) {

    }

    /**
     * Supplies the presenter that the click handlers and dialog callbacks reach through the
     * presenter field.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    /**
     * Stamps the shared HomeUtil click time with the current time before CodeUtil turns the
     * exception into user feedback.
     */
    @Override
    public void errorDealWith(Exception e) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, e);
    }

    /**
     * Status 401 goes to the activity's own handler. Every other status goes to CodeUtil together
     * with the raw result string.
     */
    @Override
    public void errorDealCode(int status, String result) {
        //异常恢复可以点击
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (status == 401) {
            //重新登陆
            mActivity.dealCode(result);
        } else {
            CodeUtil.dealCode(mActivity, status, result);
        }
    }

    @Override
    public void onError(int status) {

    }

    /**
     * View types. TYPE_1 is a normal post row, TYPE_2 and TYPE_3 are described inline.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;//无更多关注的空页面
    private static final int TYPE_3 = 3;//广告


    /**
     * Registers one layout per view type, so getItemViewType must return only these three values
     * for rows that convert is expected to bind. The data list is handed straight to the base
     * adapter and is not copied here.
     */
    public NewStarInterestAdapter(MainActivity mainActivity, Ads_play_listener ads_play_listener, List<Object> data, Del_circle del_circle, OpenPer openPer) {
        super(data);
        this.mActivity = mainActivity;
        this.mContext = mainActivity;
        this.listener = ads_play_listener;
        this.del_circle = del_circle;
        this.openPer = openPer;
        addItemType(TYPE_1, R.layout.item_interest_article_type1);
        addItemType(TYPE_2, R.layout.item_star_empty);
        addItemType(TYPE_3, R.layout.activity_native_unified_ad_full_screen);
    }

    /**
     * Binding reads this value, so a change only affects rows bound afterwards. For example, with
     * mCurrent_pos 3 and one header, the row at adapter position 4 matches because 4 - 1 = 3.
     */
    public void setmCurrent_pos(int mCurrent_pos) {
        this.mCurrent_pos = mCurrent_pos;
    }

    /**
     * An ArticleInfo flagged as an empty page becomes TYPE_2, any other ArticleInfo becomes
     * TYPE_1, and a NativeAdInfo becomes TYPE_3.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ArticleInfo) {
            if (((ArticleInfo) getData().get(position)).is_Empty_Page()) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }
        } else if (getData().get(position) instanceof NativeAdInfo) {
            return TYPE_3;
        } else {
            // Objects of any other class get type 4. convert has no case for 4, so such rows are
            // left unbound.
            return 4;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // TYPE_2 has no case, so the empty-page layout is shown exactly as inflated.
        switch (helper.getItemViewType()) {
            case TYPE_1: {
                ArticleInfo articleInfo = (ArticleInfo) item;
                SampleCoverVideo videoplayer = helper.getView(R.id.videoplayer);
                CircleImageView user_head = helper.getView(R.id.user_head);
                TextView tv_video_username = helper.getView(R.id.tv_video_username);
                ExpressionTextView tv_video_content = helper.getView(R.id.tv_video_content);
                ImageView icon_more = helper.getView(R.id.icon_more);
                ImageView icon_priase = helper.getView(R.id.icon_priase);
                LinearLayout ll_nomore_data = helper.getView(R.id.ll_nomore_data);
                LinearLayout ll_lastsee_pos = helper.getView(R.id.ll_last_see_pos);
                ImageView img_star = helper.getView(R.id.img_star);
                TextView tv_show_Id = helper.getView(R.id.tv_show_Id);
                TextView tv_distance = helper.getView(R.id.tv_distance);
                // Holders are recycled, so the listener is cleared when a distance exists.
                // Otherwise a row that earlier showed the placeholder would keep opening the
                // permission prompt.
                if (!StringUtils.isNullOrEmpty(articleInfo.getDistance())) {
                    tv_distance.setText(articleInfo.getDistance());
                    tv_distance.setOnClickListener(null);
                } else {
                    tv_distance.setText("定位更精彩");
                    tv_distance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (openPer != null) {
                                openPer.openper();
                            }
                        }
                    });
                }
                // Each post player is stretched to the full screen height, which gives the feed
                // one post per screen.
                ViewGroup.LayoutParams videoPlayer_layoutParams = videoplayer.getLayoutParams();
                videoPlayer_layoutParams.height = StringUtils.getScreenHeight(mContext);
                videoplayer.setLayoutParams(videoPlayer_layoutParams);
                // Outside debug mode the id line is hidden, so a recycled row never keeps debug
                // text.
                if (Constants.DEBUG_MODE) {
                    tv_show_Id.setVisibility(View.VISIBLE);
                    tv_show_Id.setText("   aid :" + articleInfo.getAid() + "\n" +
                            "   circle_id :" + articleInfo.getCircle_id());
                } else {
                    tv_show_Id.setVisibility(View.GONE);
                }
                // Concatenating with an empty string shows a null name as the text "null" instead
                // of passing null to setText.
                tv_video_username.setText(articleInfo.getRec_name() + "");
                GlideUtil.setImage(mContext, articleInfo.getRec_pic(), user_head, "");
                user_head.setBorderWidth(ImageUtil.dip2px(mContext, 1));
                user_head.setBorderColor(mContext.getResources().getColor(R.color.color_E6E6E6));
                // is_star equal to 1 shows the star badge. Any other value hides it.
                if (articleInfo.getIs_star() == 1) {
                    img_star.setVisibility(View.VISIBLE);
                } else {
                    img_star.setVisibility(View.GONE);
                }
                // The banner needs both the item flag and a match with mCurrent_pos. It hides
                // itself 2000 ms later through postDelayed on the same view. The else branch hides
                // it explicitly because a recycled holder may still be showing it.
                if (articleInfo.isShow_nomore_data()
                        && mCurrent_pos == helper.getAdapterPosition() - getHeaderLayoutCount()) {
                    ll_nomore_data.setVisibility(View.VISIBLE);
                    ll_nomore_data.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_nomore_data.setVisibility(View.GONE);
                        }
                    }, 2 * 1000);
                } else {
                    ll_nomore_data.setVisibility(View.GONE);
                }
                // Same rule as the no-more-data banner: shown only on the current row, removed
                // after 2 seconds, and hidden outright on every other bind.
                if (articleInfo.isShow_last_read()
                        && mCurrent_pos == helper.getAdapterPosition() - getHeaderLayoutCount()) {
                    ll_lastsee_pos.setVisibility(View.VISIBLE);
                    ll_lastsee_pos.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_lastsee_pos.setVisibility(View.GONE);
                        }
                    }, 2 * 1000);
                } else {
                    ll_lastsee_pos.setVisibility(View.GONE);
                }
                // Tags the like icon with the post it shows, under the icon's own id. succzan
                // compares this tag by identity, so a like reply that arrives after the view was
                // recycled for another post leaves the icon alone.
                icon_priase.setTag(R.id.icon_priase, articleInfo);
                if (articleInfo.getIs_zan() == 1) {
                    icon_priase.setImageResource(R.drawable.item_like_icon);
                } else {
                    icon_priase.setImageResource(R.drawable.item_unlike_icon);
                }
                // Throttled by this adapter's own 1500 ms check. The share channel request carries
                // the row's data index, and its reply is handled in succGetShareChannel.
                icon_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        presenter.getShareChannel(8, articleInfo, null, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                // Sends the opposite of the current state: 0 when is_zan is 1, otherwise 1. The
                // item is only updated when the presenter reports back through succzan, so a
                // failed request leaves the state unchanged.
                icon_priase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        if (articleInfo.getIs_zan() == 1) {
                            //isZan: 1 点赞 0取消赞
                            presenter.zan(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 0, icon_priase);
                        } else {
                            presenter.zan(articleInfo, helper.getAdapterPosition() - getHeaderLayoutCount(), 1, icon_priase);
                        }
                    }
                });
                // Opens the user page with the poster's uid converted to a string. No login or
                // click throttle is applied here.
                user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserRecActivity.class);
                        intent.putExtra("userUid", articleInfo.getRec_uid() + "");
                        mContext.startActivity(intent);
                    }
                });
                // The text is cleared as well as hidden so that a recycled view keeps no earlier
                // post's content.
                if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
                    tv_video_content.setVisibility(View.VISIBLE);
                    tv_video_content.setText(articleInfo.getT_content());
                } else {
                    tv_video_content.setVisibility(View.GONE);
                    tv_video_content.setText("");
                }
                // Only text longer than 40 characters opens the full-content dialog. A
                // 41-character text opens it, while a 40-character text does nothing on tap.
                tv_video_content.setOnCusClickListener(new ExpressionTextView.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (!StringUtils.isNullOrEmpty(articleInfo.getT_content())) {
                            if (articleInfo.getT_content().length() > 40) {
                                DialogHelper.showMoreContentDialog(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getT_content(), articleInfo.getRec_name(), articleInfo.getRec_pic());
                            }
                        }
                    }
                });
                // Without a cover URL the thumbnail is cleared, so a recycled player does not show
                // the previous post's cover.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    videoplayer.loadCoverImage(articleInfo.getVideo_img_show_url(), R.color.color_000000, articleInfo.getVideo_img_info());
                } else {
                    videoplayer.clearThumbImageView();
                }
                // Bottom margin of 128 dp, converted to pixels for this screen.
                videoplayer.setBottomMargin(ImageUtil.dip2px(mContext, 128));
            }
            break;
            // When the ad object carries no NativeUnifiedADData nothing is bound, and the recycled
            // views keep their earlier contents.
            case TYPE_3: {
                NativeAdInfo nativeAdInfo = (NativeAdInfo) item;
                NativeUnifiedADData nativeUnifiedADData = nativeAdInfo.getNativeUnifiedADData();
                ImageView img_logo = helper.getView(R.id.img_logo);
                MediaView gdt_media_view = helper.getView(R.id.gdt_media_view);
                Button btn_download = helper.getView(R.id.btn_download);
                NativeAdContainer native_ad_container = helper.getView(R.id.native_ad_container);
                CircleImageView ads_big_icon = helper.getView(R.id.ads_big_icon);
                TextView ads_big_title = helper.getView(R.id.ads_big_title);
                TextView ads_big_describe = helper.getView(R.id.ads_big_describe);
                Button btn_download_big = helper.getView(R.id.btn_download_big);
                Button btn_replay_big = helper.getView(R.id.btn_replay_big);
                if (nativeUnifiedADData != null) {
                    // Uses the icon URL, or the main image URL when the icon URL is empty. The
                    // same choice feeds both the small and the large icon.
                    GlideUtil.setImage(mActivity, StringUtils.isEmpty(nativeUnifiedADData.getIconUrl()) ? nativeUnifiedADData.getImgUrl() : nativeUnifiedADData.getIconUrl(), img_logo);
                    GlideUtil.setImage(mActivity, StringUtils.isEmpty(nativeUnifiedADData.getIconUrl()) ? nativeUnifiedADData.getImgUrl() : nativeUnifiedADData.getIconUrl(), ads_big_icon);
                    helper.setText(R.id.text_title, nativeUnifiedADData.getTitle());
                    helper.setText(R.id.ads_big_title, nativeUnifiedADData.getTitle());
                    helper.setText(R.id.text_desc, nativeUnifiedADData.getDesc());
                    helper.setText(R.id.ads_big_describe, nativeUnifiedADData.getDesc());
                    // Only the two download buttons are registered as clickable, so taps elsewhere
                    // in the container are not passed to bindAdToView as ad clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(btn_download);
                    clickableViews.add(btn_download_big);
                    nativeUnifiedADData.bindAdToView(mActivity, native_ad_container, null, clickableViews);
                    // The event listener is set before the labels are written, so later status
                    // changes keep both buttons in step through onADStatusChanged.
                    setAdListener(helper, nativeUnifiedADData, nativeAdInfo);
                    updateAdAction((Button) helper.getView(R.id.btn_download), nativeUnifiedADData);
                    updateAdAction((Button) helper.getView(R.id.btn_download_big), nativeUnifiedADData);
                    // The replay button calls startVideo directly. The overlays are then restored
                    // by the media listener's start or resume callback.
                    btn_replay_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nativeUnifiedADData.startVideo();
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Attaches an event listener that mostly logs, and for pattern type 2 only, binds the media
     * view with fixed playback options and a listener. That media listener switches the row's
     * overlays and reports play state to the host listener.
     */
    private void setAdListener(BaseViewHolder baseViewHolder, NativeUnifiedADData ad, NativeAdInfo nativeAdInfo) {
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
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            // Fired when the ad's app status changes, for example during a download. Both buttons
            // are re-labelled from the current status.
            @Override
            public void onADStatusChanged() {
                updateAdAction((Button) baseViewHolder.getView(R.id.btn_download), ad);
                updateAdAction((Button) baseViewHolder.getView(R.id.btn_download_big), ad);
            }
        });
        // Media binding and its callbacks exist only when getAdPatternType() returns 2. Other ads
        // have no playback callbacks and never notify the listener.
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false); // 自动播放时不静音
            builder.setDetailPageMuted(false); // 详情页播放时不静音
            builder.setNeedCoverImage(true);   // 控制是否需要自带的封面图(如果设置为 false 则会隐藏视频结束后的封面)
            builder.setNeedProgressBar(true);  // 控制是否显示进度条
            builder.setEnableDetailPage(true); // 是否允许进入详情页
            builder.setEnableUserControl(false); // 自定义视频控制栏，高级功能
            VideoOption option = builder.build();
            // Each callback reads views through the same holder passed in at bind time, and
            // positions are computed when the callback fires, not when the ad was bound.
            ad.bindMediaView(baseViewHolder.getView(R.id.gdt_media_view), option, new NativeADMediaListener() {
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
                public void onVideoLoaded(int i) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                // Playback start shows the title, info block and download button and hides the
                // completion panel, then reports status 1 with the row's current data index.
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart ");
                    baseViewHolder.getView(R.id.rl_ads_title).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.ad_info_container).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.btn_download).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.rl_complete).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.ad_play(1, nativeAdInfo, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // Pause changes no views and only reports status 2.
                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                    if (listener != null) {
                        listener.ad_play(2, nativeAdInfo, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // Resume repeats the start handling. This is needed after a replay from the
                // completion panel, which otherwise would stay visible over the video.
                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");

                    baseViewHolder.getView(R.id.rl_ads_title).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.ad_info_container).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.btn_download).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.rl_complete).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.ad_play(1, nativeAdInfo, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                // Completion reverses the start state: the overlays are hidden, the completion
                // panel is shown, and status 2 is reported.
                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                    baseViewHolder.getView(R.id.rl_ads_title).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.ad_info_container).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.btn_download).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.rl_complete).setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.ad_play(2, nativeAdInfo, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError: ");
                }

                // Stop reports status 2 without touching the overlays, so they stay as they were.
                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                    if (listener != null) {
                        listener.ad_play(2, nativeAdInfo, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount());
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
     * Static, so it needs only the button and the ad data. Ads that are not app ads always read as
     * browsing. App ads map their status code to a label: code 4 shows the download progress, so
     * progress 35 gives "35%". Unlisted codes fall back to the browsing label.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) { // 非 app 类广告
            button.setText("浏览");
            return;
        }

        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 4:
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Time of the last click accepted by isFastClick. It is separate from the click time kept in
     * HomeUtil.
     */
    private long lastClickTime;

    /**
     * Reports true when less than 1500 ms have passed since the last accepted click. Only accepted
     * clicks move the mark. With an accepted click at 10000 ms, a tap at 11000 is rejected because
     * 1000 < 1500, and a tap at 11600 is accepted.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Acts only when pos is a valid index. The host hears of the removal first, then the row is
     * removed. If the list becomes empty, a sticky refresh event with "2" is posted so that a
     * subscriber registering later still receives it.
     */
    @Override
    public void succDelCircle(int pos, ArticleInfo articleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (pos >= 0 && getData().size() > pos) {
            if (del_circle != null) {
                del_circle.del_circle(pos);
            }
            remove(pos);
            //关注数据已空。刷新阅读数据
            if (getData() != null && getData().size() == 0) {
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshReadAndFunList("2", null));
            }
        }
    }

    /**
     * The relay count of the row at pos is bumped before the new post is inserted at index 0.
     * After addData(0) every old index shifts by one, so this order keeps pos pointing at the
     * right item. The payload form of notifyItemChanged is used for the update.
     */
    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String style, int pos) {
        ToastUtils.show("推文成功");
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (getData() != null && getData().size() > pos) {
            ArticleInfo articleInfos = (ArticleInfo) getData().get(pos);
            if (articleInfos != null) {
                articleInfos.setRelay_num(articleInfos.getRelay_num() + 1);
                notifyItemChanged(pos, articleInfos);
            }
        }
        addData(0, articleInfo);
    }

    @Override
    public void succAddCircleComments(int pos, ArticleInfo articleInfo) {
        ToastUtils.show("留言成功");
    }

    /**
     * Removes the comment at pos from the post's own list and lowers cmt_num by one. The full
     * refresh runs only when articleCircleIdPos is still inside the data list. A pos past the end
     * of the comment list changes nothing.
     */
    @Override
    public void succDelCircleComment(int articleCircleIdPos, ArticleInfo articleInfo, int pos) {
        List<CmtlistInfo> cmt_list = articleInfo.getCmt_list();
        if (cmt_list != null && cmt_list.size() > pos) {
            cmt_list.remove(pos);
            articleInfo.setCmt_list(cmt_list);
            articleInfo.setCmt_num(articleInfo.getCmt_num() - 1);
            if (getData() != null && getData().size() > articleCircleIdPos) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void succGetIsZan(boolean isZan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int pos, int articleCircleIdPos) {
    }

    @Override
    public void succCommitcommentsInter(int beCommentUid, ArticleInfo articleInfo) {
    }


    /**
     * Parses the share-channel reply, stores share_info in the fields, builds the channel and
     * code-share lists, and opens the share sheet. The sheet reports the chosen action as an int,
     * and the switch below turns that into a push record, a share, deletion, report or comment.
     * The delete option is offered only to the post's author.
     */
    @Override
    public void succGetShareChannel(int commentPos, JSONObject shareChannelDatas, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, int articleCircleIdPos) {
        if (shareChannelDatas != null) {
            JSONObject dataReslt = shareChannelDatas.optJSONObject("data");
            if (dataReslt != null) {
                JSONObject share_info = dataReslt.optJSONObject("share_info");
                JSONObject share_channel = dataReslt.optJSONObject("share_channel");
                // The share fields are assigned only here, so a reply without share_info leaves
                // the previous post's values in place.
                if (share_info != null) {
                    h5_url = share_info.optString("h5_url");
                    share_code = share_info.optString("share_code");
                    share_title = share_info.optString("share_title");
                    share_desc = share_info.optString("share_desc");
                    share_url = share_info.optString("share_url");
                    share_img_url = share_info.optString("share_img");
                    share_img_type = share_info.optInt("share_img_type");
                }
                if (share_channel != null) {
                    List<ShareChannelBean> shareChannelBeans = new ArrayList<>();
                    JSONArray lists = share_channel.optJSONArray("list");
                    // Each entry is converted by Gson into a ShareChannelBean. An entry whose read
                    // throws JSONException is skipped and the rest are still parsed.
                    if (lists != null && lists.length() > 0) {
                        for (int i = 0; i < lists.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) lists.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                                shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // This second list is used only by action 11, the share-code page.
                    List<ShareChannelBean> tuicode_shareChannelBeans = new ArrayList<>();
                    JSONArray tuiCodelists = share_channel.optJSONArray("tui_code_share_list");
                    if (tuiCodelists != null && tuiCodelists.length() > 0) {
                        for (int i = 0; i < tuiCodelists.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) tuiCodelists.get(i);
                                ShareChannelBean shareChannelBean = QunApplication.getGson().fromJson(jsonObject.toString(), ShareChannelBean.class);
                                LogUtil.e("shareChannelBean:" + shareChannelBean.toString());
                                tuicode_shareChannelBeans.add(shareChannelBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    boolean is_show_delete;
                    // The stored uid defaults to an empty string and is compared as text with the
                    // author uid, so a logged-out user never sees the delete option.
                    String uid = SpUtils.getInstance(mActivity).getKeyString("uid", "");
                    if (uid.equals("" + articleInfo.getRec_uid())) {
                        is_show_delete = true;
                    } else {
                        is_show_delete = false;
                    }
                    DialogHelper.showListShareNew(mActivity.getSupportFragmentManager(), mActivity, shareChannelBeans, false, is_show_delete, true, new DialogListenerWithIntAndObj() {
                        @Override
                        public void handlerMessageWithIntAndObj(int pos, ShareChannelBean shareChannelBean) {
                            switch (pos) {
                                case 0:
                                    //转发次数已达上限
                                    DialogHelper.showRemindDialog(mActivity, "",
                                            "今日转发推推次数已达上限", "知道了", null);
                                    break;
                                // Each share target first records the push with its channel
                                // number, then branches on the channel's share_type: 1 shows the
                                // code dialog and shares it as text, 2 shows the H5 page, 3 copies
                                // the code and shows the page with it, 4 shares directly when
                                // logged in and otherwise opens login. Any other share_type only
                                // records the push.
                                case 1:
                                    //微信好友
                                    presenter.pushRecommend(articleInfo, "1", "", 1, articleCircleIdPos);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        //显示口令
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                // Scene argument 0 is used for this target. The
                                                // group-chat case passes 1.
                                                ShareUtils.ShareWxText(mActivity, 0, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        //生成二维码
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        //复制链接,弹窗展示口令
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            //展示二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 1, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        //官方直接分享
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Same flow as the previous target, but with channel 2, scene
                                // argument 1 and dialog target 2.
                                case 2:
                                    //微信群聊
                                    presenter.pushRecommend(articleInfo, "1", "", 2, articleCircleIdPos);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        //显示口令
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.ShareWxText(mActivity, 1, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        //生成二维码
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        //复制链接,弹窗展示口令
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            //展示二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 2, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        //官方直接分享
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareWx(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // QQ targets share the code with shareQQText, which takes no scene
                                // argument. Only the direct-share branch separates them: 0 here, 1
                                // for the next target.
                                case 3:
                                    //QQ好友
                                    presenter.pushRecommend(articleInfo, "1", "", 3, articleCircleIdPos);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        //显示口令
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        //生成二维码
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        //复制链接,弹窗展示口令
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            //展示二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 3, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        //官方直接分享
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 0, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Same as the QQ friend target except for channel 4, dialog target
                                // 4 and argument 1 to shareToQQ.
                                case 4:
                                    //QQ空间
                                    presenter.pushRecommend(articleInfo, "1", "", 4, articleCircleIdPos);
                                    if (shareChannelBean.getShare_type() == 1) {
                                        //显示口令
                                        DialogHelper.ShowShareCode(mActivity.getSupportFragmentManager(), mActivity, share_code, shareChannelBean.getButton_tips(), new DialogListener() {
                                            @Override
                                            public void handleMessage() {
                                                ShareUtils.shareQQText(mActivity, share_code, shareChannelBean.getShare_type_auto());
                                            }
                                        });
                                    } else if (shareChannelBean.getShare_type() == 2) {
                                        //生成二维码
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, "", "", shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 3) {
                                        //复制链接,弹窗展示口令
                                        if (!StringUtils.isNullOrEmpty(h5_url)) {
                                            ShareUtils.CopyToClipboard(mActivity, share_code);
                                            //展示二维码
                                            DialogHelper.ShowShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(), 4, shareChannelBean.getShare_type_auto());
                                        }
                                    } else if (shareChannelBean.getShare_type() == 4) {
                                        //官方直接分享
                                        if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                            ShareUtils.shareToQQ(mActivity, 1, share_url, share_img_url, share_title, share_desc, share_img_type);
                                        } else {
                                            Intent intent = new Intent(mActivity, LoginActivityNew.class);
                                            ActivityUtils.switchTo(mActivity, intent);
                                        }
                                    }
                                    break;
                                // Requires login. The text entered in the dialog is logged as an
                                // analytics event and then sent as a push record on channel 5.
                                // Without login, code 601 goes to CodeUtil.
                                case 7:
                                    //转发
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                        // Falls back to empty tips when the sheet passes no
                                        // channel bean.
                                        String status_tips = shareChannelBean != null ? shareChannelBean.getStatus_tips() : "";
                                        DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, status_tips, 1, new DialogListenerWithStr() {
                                            @Override
                                            public void DialogListenerWithStr(String info) {
                                                //记录事件
                                                HashMap<String, String> resultComment = new HashMap<>();
                                                resultComment.put("type", "push_it_web");
                                                MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", resultComment);
                                                presenter.pushRecommend(articleInfo, "1", info, 5, articleCircleIdPos);
                                            }
                                        });
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                    break;
                                // Sends the delete request at once, with no login check or
                                // confirmation in this branch.
                                case 8:
                                    //删除动态
                                    presenter.delOneCircle(articleCircleIdPos, articleInfo.getCircle_id(), articleInfo.getRec_uid() + "");
                                    break;
                                // The report screen gets the author uid, the circle id and the
                                // type "4", all as strings. It opens only for logged-in users.
                                case 9:
                                    //举报
                                    if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                                        Intent intent = new Intent(mActivity, ReportActivity.class);
                                        intent.putExtra("oid", articleInfo.getRec_uid() + "");
                                        intent.putExtra("circle_id", articleInfo.getCircle_id() + "");
                                        intent.putExtra("type", "4");
                                        ActivityUtils.switchTo(mActivity, intent);
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                    break;
                                // Guarded by the shared HomeUtil throttle, and the early return
                                // ignores a quick second tap. Deletion runs only after the confirm
                                // button of the two-choice dialog.
                                case 10:
                                    //删除推文
                                    if (HomeUtil.getHomeUtil().isFastClick()) {
                                        return;
                                    }
                                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                                        DialogHelper.showTwoChoiceDialog(mActivity, "删除动态",
                                                "确认删除该动态？", "取消", "确定", null, new DialogListener() {
                                                    @Override
                                                    public void handleMessage() {
                                                        //删除动态
                                                        presenter.delCircle(articleInfo, articleCircleIdPos, "1");
                                                    }
                                                });
                                    } else {
                                        CodeUtil.dealCode(mActivity, 601, "");
                                    }
                                    break;
                                // The code-share page opens only when share_info supplied a
                                // non-empty h5_url. It receives the second parsed list.
                                case 11:
                                    //展示推推码
                                    if (!StringUtils.isNullOrEmpty(h5_url)) {
                                        DialogHelper.ShowTuiCodeShareH5(mActivity.getSupportFragmentManager(), mActivity, h5_url, tuicode_shareChannelBeans);
                                    }
                                    break;
                                // The comment dialog leaves its text under the "comments"
                                // preference key. Empty text is refused with a toast. The key is
                                // cleared before submitting so the next dialog does not resend old
                                // text.
                                case 13:
                                    //好友留言
                                    DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, false, "", articleInfo.getAid() + "", new DialogListener() {
                                        @Override
                                        public void handleMessage() {
                                            String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                            if (StringUtils.isEmpty(comments)) {
                                                ToastUtils.show("留言不能为空");
                                                return;
                                            }
                                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                            commitcomments(articleInfo, articleCircleIdPos, comments, 0, 0, "", "", "", 1);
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
     * Share data from the latest succGetShareChannel reply. The sheet callbacks read these fields
     * when a channel is chosen, so a later reply overwrites what an open sheet will use.
     */
    private String h5_url = "";
    private String share_code = "";
    private String share_title = "";
    private String share_desc = "";
    private String share_url = "";
    private String share_img_url = "";
    private int share_img_type = 0;

    /**
     * Logs an analytics event and forwards every argument unchanged to the presenter. The success
     * toast comes from succAddCircleComments.
     */
    private void commitcomments(ArticleInfo articleInfo, int pos, String content, int circle_id, int reportCmt, String coment_reid, String at_uid, String to_url, int from_type) {
        //记录事件
        HashMap<String, String> resultComment = new HashMap<>();
        resultComment.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", resultComment);
        presenter.addCircleComments(articleInfo, pos, content, circle_id, reportCmt, coment_reid, at_uid, to_url, from_type);
    }

    /**
     * Sets the new reward value on the row at pos, then appends the current user to the reward
     * list unless their uid is already there. The check compares strings, so a stored uid "42"
     * matches an entry whose int uid is 42. Without a stored uid the list is left as it was.
     */
    @Override
    public void succRewardCoin(int reward, int pos) {
        //成功打赏。更新金币数
        if (getData() != null && getData().size() > pos) {
            ArticleInfo articleInfos = (ArticleInfo) getData().get(pos);
            if (articleInfos != null) {
                articleInfos.setReward(reward);
                //更新打赏用户列表
                List<RewardUserInfo> reward_user_list = articleInfos.getReward_user_list();
                if (reward_user_list.size() > 0) {
                    List<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < reward_user_list.size(); i++) {
                        int uid = reward_user_list.get(i).getUid();
                        arrayList.add(uid + "");
                    }
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        int user_id = Integer.parseInt(uid);
                        if (!arrayList.contains(uid)) {
                            reward_user_list.add(new RewardUserInfo(user_id, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", "")));
                        }
                    }
                } else {
                    String uid = SpUtils.getInstance(mContext).getKeyString("uid", "");
                    if (!StringUtils.isNullOrEmpty(uid)) {
                        int user_id = Integer.parseInt(uid);
                        reward_user_list.add(new RewardUserInfo(user_id, SpUtils.getInstance(mContext).getKeyString("nickname", ""), SpUtils.getInstance(mContext).getKeyString("pic", "")));
                    }
                }
                articleInfos.setReward_user_list(reward_user_list);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The message includes the required minimum. "看攻略" opens a web page whose URL is read from the
     * "get_help" preference, and nothing opens when that URL is empty.
     */
    @Override
    public void coinnotenough(int minCoin, String tips_url) {
        DialogHelper.showTwoChoiceDialog(mActivity, "金币不足",
                "你的钱包余额不足" + minCoin
                        + "金币\n快去赚钱吧", "取消",
                "看攻略", null, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        //跳转H5
                        String h5Url = SpUtils.getInstance(mActivity).getKeyString("get_help", "");
                        if (!StringUtils.isNullOrEmpty(h5Url)) {
                            Intent intent = new Intent(mActivity, NewWebActivity.class);
                            intent.putExtra("urlString", h5Url);
                            mActivity.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Unlike succDelCircle, this neither tells del_circle nor posts the empty-list refresh event.
     */
    @Override
    public void delOneCircle(int pos, String msg) {
        ToastUtils.show(msg);
        remove(pos);
    }

    /**
     * The articleCircleIdPos argument acts as a flag here: 1 opens the forward dialog, and any
     * other value shows the daily-limit notice. The forward is then recorded against pos on
     * channel 5.
     */
    @Override
    public void succgetUserChannelNum(String tips, int articleCircleIdPos, ArticleInfo articleInfo, int pos) {
        if (articleCircleIdPos == 1) {
            DialogHelper.PushAndComm(mActivity.getSupportFragmentManager(), mActivity, tips, 1, new DialogListenerWithStr() {
                @Override
                public void DialogListenerWithStr(String info) {
                    //记录事件
                    HashMap<String, String> resultComment = new HashMap<>();
                    resultComment.put("type", "push_it_web");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", resultComment);
                    presenter.pushRecommend(articleInfo, "1", info, 5, pos);
                }
            });
        } else {
            DialogHelper.showRemindDialog(mActivity, "",
                    "今日转发推推次数已达上限", "知道了", null);
        }
    }


    /**
     * Status 4 asks the presenter for red packet details, which arrive in succgetRedBagDetail. Any
     * other status is stored on the post with its text, the list is refreshed, and the red packet
     * detail screen opens with the owner's data as strings.
     */
    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int pos, int red_bag_status, String red_bag_status_desc) {
        if (red_bag_status == 4) {
            //获取红包相关信息
            presenter.getRedBagDetail(articleInfo, pos);
        } else {
            //领取成功(我领取别人的),领取过
            articleInfo.setRed_bag_status(red_bag_status);
            articleInfo.setRec_bag_status_desc(red_bag_status_desc);
            notifyDataSetChanged();
            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
            intent.putExtra("red_id", articleInfo.getRed_id() + "");
            intent.putExtra("pic", articleInfo.getRed_bag_owner_pic() + "");
            intent.putExtra("nickname", articleInfo.getRed_bag_owner() + "");
            intent.putExtra("content", articleInfo.getRed_bag_desc() + "");
            mActivity.startActivity(intent);
        }
    }

    /**
     * A missing error_code reads as 0 through optInt, so such a reply takes the success path. On
     * success with data, the post is set to status 3 and the coin dialog is shown. Codes -2, -3
     * and -4 set statuses 1, 3 and 2 with the server message, and -8 only shows a notice. Every
     * reply refreshes the list.
     */
    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int pos, JSONObject errorData) {
        if (errorData != null) {
            int error_code = errorData.optInt("error_code");
            String error_msg = errorData.optString("error_msg");
            if (error_code == 0) {
                JSONObject data = errorData.optJSONObject("data");
                if (data != null) {
                    int coin = data.optInt("coin");
                    String desc = data.optString("desc");
                    articleInfo.setRed_bag_status(3);
                    articleInfo.setRec_bag_status_desc(desc);
                    DialogHelper.showSuccOpenTuiRedPacket(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), coin, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            Intent intent = new Intent(mActivity, SuccGetUserRedPacketActivity.class);
                            intent.putExtra("red_id", articleInfo.getRed_id() + "");
                            intent.putExtra("pic", articleInfo.getRed_bag_owner_pic() + "");
                            intent.putExtra("nickname", articleInfo.getRed_bag_owner() + "");
                            intent.putExtra("content", articleInfo.getRed_bag_desc() + "");
                            mActivity.startActivity(intent);
                        }
                    });
                }
            } else if (error_code == -2) {
                articleInfo.setRed_bag_status(1);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -3) {
                articleInfo.setRed_bag_status(3);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -4) {
                articleInfo.setRed_bag_status(2);
                articleInfo.setRec_bag_status_desc(error_msg);
            } else if (error_code == -8) {
                //弹窗提示
                DialogHelper.showRemindDialog(mActivity, "",
                        error_msg, "知道了", null);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the post at pos as looked at and refreshes all rows. An index outside the list is
     * ignored.
     */
    @Override
    public void succlookEasterEgg(int pos) {
        if (getData() != null && getData().size() > pos) {
            ArticleInfo articleInfos = (ArticleInfo) getData().get(pos);
            if (articleInfos != null) {
                articleInfos.setIs_look(1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The two dialog buttons call lookEasterEgg with 0 and 1 for the same egg, author and row, and
     * that call's reply arrives in succlookEasterEgg.
     */
    @Override
    public void succgetEggCoupons(int pos, ArticleInfo articleInfo, int articleCircleIdPos) {
        DialogHelper.showOpenEgg(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getEgg_list().getEgg_coin(), pos, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 0, articleInfo.getRec_uid(), articleCircleIdPos);
                    }
                },
                new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.lookEasterEgg(articleInfo.getEgg_list().getEgg_id(), 1, articleInfo.getRec_uid(), articleCircleIdPos);
                    }
                });
    }

    /**
     * Does nothing unless the stored is_send_red_bag flag is 1 and the user is logged in. When
     * reward is at least redBagMin, the user is first asked to send their own packet, through an
     * event posted to the bus. Otherwise the confirm dialog opens the packet. For example, reward
     * 50 with minimum 100 goes straight to the confirm dialog.
     */
    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int pos, int reward, int redBagMin, int redBagMax) {
        int is_send_red_bag = SpUtils.getInstance(mActivity).getKeyInt("is_send_red_bag", 0);
        boolean logined = SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false);
        if (is_send_red_bag == 1 && logined) {
            //有资格发红包
            if (reward >= redBagMin) {
                DialogHelper.showTwoChoiceDialog(mActivity, "",
                        "你有一个红包，发放后再抢好友红包", "取消", "发红包", null, new DialogListener() {
                            @Override
                            public void handleMessage() {
                                EventBus.getDefault().post(new RefreshEvent.OpenRedPacketDialog(1, reward, redBagMin, redBagMax));
                            }
                        });
            } else {
                DialogHelper.showSureOpenRedPacket(mActivity.getSupportFragmentManager(), mActivity, articleInfo.getRed_bag_owner_pic(), articleInfo.getRed_bag_owner(), articleInfo.getRed_bag_desc(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        presenter.openRedpacket(articleInfo, pos, articleInfo.getRed_id(), articleInfo.getAuthor_circle_id());
                    }
                });
            }
        }

    }

    /**
     * Posts the new like state for the post's circle id, adjusts zan_num by one, and stores isZan
     * last. The icon changes only if its tag is still this exact object. No notify call is made,
     * so the count is shown on the next bind.
     */
    @Override
    public void succzan(ArticleInfo articleInfo, int pos, int isZan, ImageView icon_priase) {
        if (articleInfo != null) {
            int zan_num = articleInfo.getZan_num();
            if (isZan == 1) {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(), 2, 1));
                articleInfo.setZan_num(zan_num + 1);
                if (icon_priase.getTag(R.id.icon_priase) == articleInfo) {
                    icon_priase.setImageResource(R.drawable.item_like_icon);
                }
            } else {
                EventBus.getDefault().post(new RefreshEvent.RefreshLikeState(articleInfo.getCircle_id(), 2, 0));
                articleInfo.setZan_num(zan_num - 1);
                if (icon_priase.getTag(R.id.icon_priase) == articleInfo) {
                    icon_priase.setImageResource(R.drawable.item_unlike_icon);
                }
            }
            articleInfo.setIs_zan(isZan);
        }
    }

    /**
     * Here articleCircleIdPos indexes the post's gift list, not the feed. The gift is marked as
     * added, all rows are refreshed, and the views passed in are updated directly, which shows the
     * change at once.
     */
    @Override
    public void succaddGift(TextView add_txt, View add_Ver_line, TextView added_txt, ArticleInfo articleInfo, int pos, int articleCircleIdPos) {
        if (articleInfo != null) {
            if (articleInfo.getGift_list().size() > articleCircleIdPos) {
                ListGiftInfo listGiftInfo = articleInfo.getGift_list().get(articleCircleIdPos);
                listGiftInfo.setIs_add(1);
                articleInfo.getGift_list().set(articleCircleIdPos, listGiftInfo);
                notifyDataSetChanged();
                added_txt.setText("已添加");
                added_txt.setTextSize(14);
                added_txt.setTextColor(mActivity.getResources().getColor(R.color.color_969697));
                add_txt.setVisibility(View.GONE);
                add_Ver_line.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void dealNoNet() {
    }

    @Override
    public void succGetArticleStatus(JSONObject returnData) {
    }
}
