package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.SeeMoreActivity;
import com.belrara.tuitui.util.CenterAlignImageSpan;
import com.belrara.tuitui.util.DisplayUtil;
import com.belrara.tuitui.util.URLImageParser;
import com.belrara.tuitui.web.NewWebActivity;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import android.text.Spanned;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.view.RoundBackgroundColorSpan;
import com.belrara.tuitui.view.RoundedImagView;
import java.util.ArrayList;
import android.widget.ImageView;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belrara.tuitui.bean.SerializableCommentPicInfo;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.toolutil.GlideUtil;
import com.belrara.tuitui.modules.article.activity.GSYDragVideoActivity;

/**
 * Holds the singleton accessor, a simple click throttle, and helpers that build styled text spans.
 */
public class HomeUtil {

    private static HomeUtil homeUtil = null;

    public long lastClickTime ;

    /**
     * Lazy singleton. synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized HomeUtil getHomeUtil() {
        if (homeUtil == null) {
            homeUtil = new HomeUtil();
        }
        return homeUtil;
    }

    //判断是否在1秒内重复点击，重复点击时不更新上次点击时间
    public synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // The window is shared by every caller of the singleton, so a click anywhere within 1000
        // ms of the last accepted one counts as fast. The first call passes because lastClickTime
        // starts at 0. This uses wall-clock time: a clock set back makes the difference negative,
        // and clicks are rejected until the clock passes the stored time plus 1000 ms.
        if ((curClickTime - lastClickTime) < 1000) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }







    /**
     * 剩余次数改变字体颜色，并在后面加上可点击的查看规则
     */
    public SpannableString setLeftTimes(Context context, String s1  ) {
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The rules URL is read from the "get_help" preference at click time. When it is
                // empty, the click does nothing.
                final    String deliver_howto_deliver= SpUtils.getInstance(context).getKeyString("get_help","");
                if (!StringUtils.isNullOrEmpty(deliver_howto_deliver)){
                    Intent intent = new Intent(context, NewWebActivity.class);
                    intent.putExtra("urlString", deliver_howto_deliver);
                    context.startActivity(intent);
                }

            }
        };
        // The link range starts at s1.length(), so it covers the two spaces as well as "查看规则".
        SpannableString spannableString = new SpannableString(s1 + "  查看规则");

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9C9C9D")), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan c = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {

                    listener.onClick(widget);
                }
            }
        };
        spannableString.setSpan(c, s1.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), s1.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 礼物价格
     */
    public SpannableString setGiftPrices(String str1) {
        String total = "￥"+str1 ;
        SpannableString msp = new SpannableString(total);
        // Index 0 is the "￥" sign at 12dp and the price after it is 17dp. The true flag makes
        // these sizes dp.
        msp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(17, true), 1, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ED415C")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    public SpannableStringBuilder getAdsStr(Activity mActivity, String content, String iconUrl,TextView adView) {

        LogUtil.e("getAdsStr------" + content + "       " + iconUrl);

        // The added leading space is the character the icon replaces. A null content throws at
        // trim().
        String conStr = " " + (content.trim());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(conStr);

        Drawable drawable = new URLImageParser(adView, mActivity,ImageUtil.dip2px(mActivity, 15)).getDrawable(iconUrl);
        // The bounds match the 15dp square passed to the parser, so the icon's size does not
        // depend on the loaded image.
        drawable.setBounds(0, 0, ImageUtil.dip2px(mActivity, 15), ImageUtil.dip2px(mActivity, 15));
        ImageSpan imageSpans = new CenterAlignImageSpan(drawable);
        spannableStringBuilder.setSpan(imageSpans, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }
    /**
     * 踢出该成员 (踢出后将不能再进入该聊天室) 移除群组成员
     */
    public SpannableString RemoveGroupUser() {
        String total = "踢出该成员 (踢出后将不能再进入该聊天室)";
        SpannableString msp = new SpannableString(total);
        // Range 0–5 is "踢出该成员". The space at index 5 is left unstyled, and the parenthesized note
        // starts at 6.
        msp.setSpan(new AbsoluteSizeSpan(15, true), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(12, true), 6, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#969697")), 6, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    /**
     * 礼物 (共0个)
     */
    public SpannableString setGiftCounts(String str1) {
        String total = "礼物 (共" + str1 + "个)";
        SpannableString msp = new SpannableString(total);
        // Range 0–2 is "礼物". The count part, including its leading space, starts at 2.
        msp.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(14, true), 2, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), 2, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }









    /**
     * 评论 (共0条)
     */
    public SpannableString setCommentTimes(String str1) {
        String total = "评论 (共" + str1 + "条)";
        SpannableString msp = new SpannableString(total);
        // Same layout as setGiftCounts, with "评论" as the two-character label.
        msp.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(14, true), 2, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), 2, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }



    /**
     * 共54金币
     */
    public SpannableString setCoinsTotal(String str1) {
        String total = "共" + str1 + "金币";
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "共" is one character, so the number spans 1 to len+1. For "54": 共 0–1, 54 1–3, 金币 3–5.
        msp.setSpan(new AbsoluteSizeSpan(36, true), 1, str1.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(20, true), str1.length() + 1, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#010000")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F35753")), 1, str1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), str1.length() + 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }







    /***
     * 设置摄像头提示
     *
     */
    public SpannableString set_camera_tips(Activity mActivity) {
        SpannableString spannableString = null;
        final String camera_tips = SpUtils.getInstance(mActivity).getKeyString("camera_tips", "");
        String tips = "拍摄" + camera_tips;
        spannableString = new SpannableString(tips);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 2, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AlignmentSpan acts on whole paragraphs, so the centering applies to the entire text.
        // With no stored tip, only "拍摄" is shown.
        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }





    /***
     * 点击免费发红包
     *
     */
    public SpannableString showRedBagNotice(Activity mActivity) {
        SpannableString red_bag_notice = new SpannableString("点击   免费发红包，和好友一起抢");
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.red_bag_small_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // Index 3 is the middle of the three spaces after "点击", so the icon keeps one space on
        // each side.
        red_bag_notice.setSpan(imageSpan, 3, 4, 1);
        return red_bag_notice;
    }


    /***
     * 彩蛋主题，前面加彩蛋图标
     *
     */
    public SpannableString getEggThemeStr(Activity mActivity, String theme) {
        String conStr = "  " + theme;
        SpannableString spannableStringBuilder = new SpannableString(conStr);
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.egg_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpans = new CenterAlignImageSpan(drawable);
        // Only the first of the two leading spaces becomes the icon; the second keeps a gap before
        // the theme.
        spannableStringBuilder.setSpan(imageSpans, 0, 1, 1);
        return spannableStringBuilder;
    }

    //转发到推推
    public SpannableString setTuiTimes(String str1, int type) {
        String total = "";
        if (type == 1) {
            total = "转发到推推(" + str1 + ")";
        } else if (type == 2) {
            total = "发布到推推(" + str1 + ")";
        }

        // Only type 1 or 2 fills total. Any other type leaves it empty, and the 0–5 spans below
        // then throw. The first five characters are the bold "转发到推推" or "发布到推推"; the count in
        // parentheses follows at 12dp.
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(17, true), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(12, true), 5, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;

    }


    /**
     * 金币数额，数字大号显示
     */
    public SpannableString setSysCoinsData(String str1) {
        String total = str1 + "金币";
        SpannableString msp = new SpannableString(total);
        // The number is 62dp and "金币" is 20dp. An empty str1 leaves only the unit.
        msp.setSpan(new AbsoluteSizeSpan(62, true), 0, str1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(20, true), str1.length(), msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }



    /**
     * 当前1058金币
     */
    public SpannableString setDialogCurrentCoinsData(String str1) {
        String total = "当前" + str1 + "金币";
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "当前" shifts the number by two: for "1058" the number spans 2–6 and "金币" spans 6–8.
        msp.setSpan(new AbsoluteSizeSpan(36, true), 2, str1.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(20, true), str1.length() + 2, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#010000")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F35753")), 2, str1.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), str1.length() + 2, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    /**
     * 当前金币
     */
    public SpannableString setCurrentCoinsData(String str1) {
        String total = str1 + "金币";
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(40, true), 0, str1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(20, true), str1.length(), msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * 金币数额，数字红色显示
     */
    public SpannableString setCoinsData(String str1) {
        String total = str1 + "金币";
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(36, true), 0, str1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(20, true), str1.length(), msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F35753")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), str1.length(), msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    /**
     * 今日收入
     */
    public SpannableString SetTodayIncomeDesc(String str1) {
        String total = "约" + str1 + "元";
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "约" is one character, so the amount spans 1 to len+1 and "元" follows it.
        msp.setSpan(new AbsoluteSizeSpan(16, true), 1, str1.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(12, true), str1.length() + 1, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF736C")), 1, str1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), str1.length() + 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * +480
     */
    public SpannableString SetTodayIncome(String str1) {
        String total = "+" + str1;
        SpannableString msp = new SpannableString(total);
        msp.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(28, true), 1, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }


    /**
     * 推荐用户信息，有说明时在名称下方加斜杠图标和说明
     */
    public SpannableString RecUserDate(Activity mActivity, String str1, String str2) {
        SpannableString msp;
        if (StringUtils.isNullOrEmpty(str1)) {
            msp = new SpannableString(str2);
        } else {
            // The layout is: name, a line of five spaces, a second line of five spaces, then the
            // description. With str2 of length L, index L is the first "\n" and L+2 is the second
            // space of the middle line, which the slash icon replaces.
            msp = new SpannableString(str2 + "\n     \n     " + str1);
        }
        // The icon is built in both branches but is placed only when str1 is non-empty.
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_slash);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        if (StringUtils.isNullOrEmpty(str1)) {
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new AbsoluteSizeSpan(15, true), 0, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(imageSpan, str2.length() + 2, str2.length() + 3, 1);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#969696")), str2.length(), msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new AbsoluteSizeSpan(15, true), 0, str2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Everything from the first line break on, including both spacer lines, is gray and
            // 11dp. The bold span covers the whole text in both branches.
            msp.setSpan(new AbsoluteSizeSpan(11, true), str2.length(), msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    public SpannableString SetTopStr(ArticleInfo datumBean, String str1, boolean showTop, boolean isDelete, boolean isClick) {
        // In debug mode the article id is appended before any offsets are taken, so the spans
        // below also cover it.
        if (Constants.DEBUG_MODE) str1 += "(" + datumBean.getAid() + ")";
        SpannableString mSpannable;
        if (showTop) {
            mSpannable = new SpannableString("置顶" + " " + str1);
        } else {
            mSpannable = new SpannableString(str1);
        }

        if (showTop) {
            // "置顶 " is three characters, so the label range 0–3 includes the trailing space.
            mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4988d7")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan without the dip flag takes pixels, hence the sp2px conversion here.
            // The other helpers in this class pass dp sizes instead.
            mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 15)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When isClick is true the title gets no color span and keeps the TextView's own
            // color. A pinned title then gets no size span either, while an unpinned title always
            // gets 17sp.
            if (!isClick) {
                if (isDelete) {
                    mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 17)), 3, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 3, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 17)), 3, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            if (!isClick) {
                if (isDelete) {
                    mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 17)), 0, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannable;
    }


    public SpannableString SetMoneyData(String before, String string, String after) {
        SpannableString mSpannable = new SpannableString(before + string + after);
        // Three back-to-back ranges at 12, 18 and 12 sp for before, string and after. Each part's
        // length sets the next boundary.
        mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 12)), 0, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 18)), before.length(), before.length() + string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 12)), before.length() + string.length(), mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable;

    }

    public SpannableString SetHasWithDrawData(String str1) {
        SpannableString mSpannable = new SpannableString(Html.fromHtml(" ¥ ") + str1);
        // The prefix length comes from the same Html.fromHtml result that built the text, so the
        // boundary matches however fromHtml treats the spaces.
        mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 18)), 0, Html.fromHtml(" ¥ ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 24)), Html.fromHtml(" ¥ ").length(), mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable;

    }

    /**
     * 子评论没有回复
     */
    public SpannableString childcomment(Activity mActivity,String comment_content) {
        SpannableString mSpannable ;
        // Text of exactly 100 characters already counts as long. The long form keeps 100
        // characters, then adds "..." and a two-character "全文" link that opens the full text.
        if (comment_content.length() < 100) {
            mSpannable = new SpannableString(comment_content);
        } else {
            mSpannable = new SpannableString(comment_content.substring(0, 100) + "..." + "全文");
            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent  intent = new Intent(mActivity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content);
                    mActivity.startActivity(intent);
                }
            };
            mSpannable.setSpan(mClickableSpan, mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannable;
    }


    /**
     * 回复某人
     */
    public SpannableString reviewPeople(Activity activity, String user_name, String f_user_id, String comment_content) {

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", f_user_id + "");
                activity.startActivity(intent);

            }
        };
        SpannableString mSpannable;
        // Only comment_content is measured here. The cut below counts the "回复" prefix and
        // user_name as well, so the comment part shown can be much shorter than 100 characters.
        if (comment_content.length() < 100) {
            mSpannable = new SpannableString("回复" + user_name + ":" + comment_content);
        } else {
            String content =  ("回复" + user_name + ":" + comment_content).substring(0, 100);
            mSpannable = new SpannableString(content + "..." + "全文");

            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent  intent = new Intent(activity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content);
                    activity.startActivity(intent);
                }
            };

            mSpannable.setSpan(mClickableSpan, mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ClickableSpan c = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        };

        // "回复" is two characters, so the name link runs from 2 to 2 plus the name length and opens
        // the profile for f_user_id. In the long form this range must still fit inside the first
        // 100 characters.
        mSpannable.setSpan(c, 2, user_name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), 2, user_name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mSpannable;
    }



    /**
     * 回复某人，nicknames 形如 "名称@...#被回复者#内容"
     */
    public SpannableString reviewPeople4(Activity mActivity, String nicknames, int user_id, int my_user_id, String comment_content, int f_zan_num) {

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", user_id + "");
                mActivity.startActivity(intent);
            }
        };

        OnClickListener listener2 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", my_user_id + "");
                mActivity.startActivity(intent);
            }
        };
        // Parses nicknames as "name@...#nick#tail". For "Ann@x#Bob#hi": index 3, mindex 6, lastdex
        // 9, user_name "Ann", nickname "Bob", tail "hi". An input with no "@", or with fewer than
        // two "#", makes a substring call throw.
        int index = nicknames.indexOf("@");
        int mindex = nicknames.indexOf("#") + 1;
        String user_name = nicknames.substring(0, index);
        // The search starts after the first "#", so it returns a position relative to mindex;
        // adding mindex back gives the absolute index of the second "#".
        int lastdex = nicknames.substring(mindex, nicknames.length()).indexOf("#") + mindex;
        String nickname = nicknames.substring(mindex, lastdex);
        // user_name has exactly index characters. In the built text it therefore spans [0,index),
        // "回复" spans [index,index+2) and nickname starts at index+2. In the example: Ann 0–3, 回复
        // 3–5, Bob 5–8. The name spans below rely on nothing being inserted ahead of the nickname.
        String pString = user_name + "回复" + nickname + ": " + nicknames.substring(lastdex + 1, nicknames.length());
        SpannableString mSpannable;
        // The length test uses comment_content. The short form shows the tail of nicknames after
        // the second "#", while the long form shows comment_content cut to 100 characters.
        if (comment_content.length() < 100) {
            // The like count goes after ": ", behind both names, so the name span offsets stay the
            // same with or without it.
            if (f_zan_num > 0) {
                mSpannable = new SpannableString(user_name + "回复" + nickname + ": " + f_zan_num + "赞 " + nicknames.substring(lastdex + 1, nicknames.length()));
            } else {
                mSpannable = new SpannableString(pString);
            }
        } else {
            // A comment of exactly 100 characters already takes this branch. At least three
            // characters remain for the checks below.
            String content = comment_content.substring(0, 100);
            // 去掉被截断的表情代码开头的"["
            if (content.substring(content.length() - 1, content.length()).equals("[")) {
                content = content.substring(0, content.length() - 1);
            } else if (content.substring(content.length() - 2, content.length() - 1).equals("[")) {
                content = content.substring(0, content.length() - 2);
            } else if (content.substring(content.length() - 3, content.length() - 2).equals("[")) {
                content = content.substring(0, content.length() - 3);
            }
            if (f_zan_num > 0) {
                mSpannable = new SpannableString(user_name + "回复" + nickname + ": " + f_zan_num + "赞 " + content + "..." + "全文");

            } else {
                mSpannable = new SpannableString(user_name + "回复" + nickname + ": " + content + "..." + "全文");
            }
            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent  intent = new Intent(mActivity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content);
                    mActivity.startActivity(intent);
                }
            };

            // "全文" is the last two characters, so length()-2 to length() covers just that link. It
            // opens SeeMoreActivity with the full comment_content.
            mSpannable.setSpan(mClickableSpan, mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), mSpannable.length() - 2, mSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        };
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener2.onClick(widget);
            }
        };

        // c links the first name to user_id and c2 links the replied-to nickname to my_user_id.
        // The two-character "回复" between them gets its own gray color.
        mSpannable.setSpan(c, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(c2, index + 2, nickname.length() + index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), index + 2, nickname.length() + index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mSpannable;
    }


    /**
     * Builds styled, clickable text for comment, relay and title rows. It also wires image taps to the
     * full-screen pager.
     */

    /**
     * 回复评论样式，rev 形如 "昵称@...#被回复人#内容"
     */
    public SpannableString reviewPeople(final Activity mActivity, String rev, final int uid, final int toUid,
                                        String comment_content, int flowers_num, int cmtType) {
        // Tapping a user name opens UserRecActivity with that user's id as the "userUid" string
        // extra.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", "" + uid);
                mActivity.startActivity(intent);
            }
        };
        OnClickListener toClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", "" + toUid);
                mActivity.startActivity(intent);
            }
        };
        // rev must contain an '@' and two '#' characters after it. revName is everything before
        // the first '@', toName is between the first two '#', and content is everything after the
        // second '#'.
        int position = rev.indexOf("@");
        int toStart = rev.indexOf("#") + 1;
        String revName = rev.substring(0, position);
        // The search for the closing '#' starts just after the opening one, so its offset is added
        // back to make it an index into rev. For rev "Tom@x#Amy#hi": toStart = 6, "Amy#hi" has '#'
        // at 3, so toEnd = 9 and toName = "Amy".
        int toEnd = rev.substring(toStart, rev.length()).indexOf("#") + toStart;
        String toName = rev.substring(toStart, toEnd);
        String content = rev.substring(toEnd + 1, rev.length());
        String mLike = flowers_num + "赞 ";
        String fullText = revName + "回复" + toName + ": " + content;
        SpannableString span = null;
        // The length of comment_content picks the branch. Short text shows the content parsed from
        // rev. Long text shows the first 100 characters of comment_content instead, and rev's
        // content is not shown.
        if (comment_content.length() < 100) {
            if (flowers_num > 0) {
                span = new SpannableString(revName + "回复" + toName + ": " + mLike + content);
            } else {
                span = new SpannableString(fullText);
            }

        } else {
            String temp = comment_content.substring(0, 100);

            // If a '[' is among the last three of the 100 kept characters, the text is cut at the
            // rightmost one. That leaves 99, 98 or 97 characters, so no trailing '[' fragment is
            // shown before "...全文".
            if (temp.substring(temp.length() - 1, temp.length()).equals("[")) {
                temp = temp.substring(0, temp.length() - 1);
            } else if (temp.substring(temp.length() - 2, temp.length() - 1).equals("[")) {
                temp = temp.substring(0, temp.length() - 2);
            } else if (temp.substring(temp.length() - 3, temp.length() - 2).equals("[")) {
                temp = temp.substring(0, temp.length() - 3);
            }

            if (flowers_num > 0) {
                span = new SpannableString(revName + "回复" + toName + ": " + mLike + temp + "...全文");
            } else {
                span = new SpannableString(revName + "回复" + toName + ": " + temp + "...全文");
            }
            final String comment_content_ = comment_content;
            // The clickable range is the last two characters, "全文". Tapping it opens
            // SeeMoreActivity with the full, untruncated comment_content.
            span.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mActivity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content_);
                    mActivity.startActivity(intent);
                }
            }, span.length() - 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#4988D7")), span.length() - 2, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (flowers_num > 0) {
            // The like label always follows "name回复target: ", whether or not the text was
            // truncated. For flowers_num = 12, mLike is "12赞 " (4 chars, trailing space included)
            // and is colored in full.
            String prefix = revName + "回复" + toName + ": ";
            // Five or more likes get the warm color; one to four get grey. Zero likes add no label
            // and no span.
            if (flowers_num >= 5) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FC7875")), prefix.length(),
                        prefix.length() + mLike.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B0B0")), prefix.length(),
                        prefix.length() + mLike.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only cmtType 0 and 1 color the commenter's name; any other value leaves the default text
        // color. The name is clickable and bold in every case.
        if (cmtType == 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#969697")), 0, position,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (cmtType == 1) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#4988D7")), 0, position,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Bold is applied to the commenter's name whatever its color.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan toSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toClickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        };
        // 被回复人昵称紧跟在 "回复" 两个字之后
        int toNameStart = position + 2;
        // The reply target's name sits at [position + 2, position + 2 + toName.length()). This
        // holds because revName is exactly rev[0, position), followed by the two characters of
        // "回复". For "Tom回复Amy: hi" that range is 5..8.
        span.setSpan(toSpan, toNameStart, toName.length() + position + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4988D7")), toNameStart,
                toName.length() + position + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), toNameStart, toName.length() + position + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This colors "回复" between the two names in black, separating the two differently colored
        // names.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), position, toNameStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 转发昵称样式
     */
    public SpannableString relay_nickname(final Activity activity, final String uid, String nickname, String content) {
        // uid is passed on unchanged as the "userUid" extra when the nickname is tapped.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", "" + uid);
                activity.startActivity(intent);
            }
        };
        // The nickname takes [0, nickname.length()). The ": " separator and the content share the
        // second color, and only the nickname is clickable.
        SpannableString span = new SpannableString(nickname + ": " + content);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), 0, nickname.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4E5453")), nickname.length(), span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 第一层 以下评论(评论文章)
     */
    public SpannableString reviewArticle4(final Activity mActivity, String reviewer_nickname, final int reviewer_uid,
                                          String comment_content, int df_flag) {
        // Tapping the reviewer name opens UserRecActivity with reviewer_uid as a string.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", reviewer_uid + "");
                mActivity.startActivity(intent);
            }
        };
        SpannableString span = null;
        // reviewer_nickname must contain ':'. s is the part before the first one, and every span
        // in this method is measured from s.length().
        String s = reviewer_nickname.substring(0, reviewer_nickname.indexOf(":"));
        if (comment_content.length() < 100) {
            if (df_flag == 2) {
                span = new SpannableString(s + " 推: " + comment_content);
            } else {
                // Short comments without df_flag 2 show reviewer_nickname unchanged, so
                // comment_content is not part of the text here.
                span = new SpannableString(reviewer_nickname);
            }

        } else {
            String temp = comment_content.substring(0, 100);
            if (temp.substring(temp.length() - 1, temp.length()).equals("[")) {
                temp = temp.substring(0, temp.length() - 1);
            } else if (temp.substring(temp.length() - 2, temp.length() - 1).equals("[")) {
                temp = temp.substring(0, temp.length() - 2);
            } else if (temp.substring(temp.length() - 3, temp.length() - 2).equals("[")) {
                temp = temp.substring(0, temp.length() - 3);
            }

            if (df_flag == 2) {
                span = new SpannableString(s + " 推: " + temp + "...全文");
            } else {
                span = new SpannableString(s + ": " + temp + "...全文");
            }
            final String comment_content_ = comment_content;
            // Unlike the other two comment styles, the "全文" link here is not underlined and uses
            // the nickname color.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mActivity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content_);
                    mActivity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

            }, span.length() - 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), span.length() - 2, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (df_flag == 2) {
            // With df_flag 2 the text is s + " 推: ", so s.length() + 1 is the single "推"
            // character. For s = "Tom", that is index 4.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#F7514D")), s.length() + 1, s.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#526891")), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 一级评论(评论文章)
     */
    public SpannableString reviewArticle(final Activity mActivity, String rev, final int uid, String comment_content,
                                         int flowers_num, int cmtType) {
        // Tapping the commenter's name opens UserRecActivity for uid.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserRecActivity.class);
                intent.putExtra("userUid", uid + "");
                mActivity.startActivity(intent);
            }
        };
        // rev must contain ':'. The name is everything before the first one, and position equals
        // the name's length.
        int position = rev.indexOf(":");
        String revName = rev.substring(0, position);
        String mLike = flowers_num + "赞 ";
        SpannableString span = null;
        if (comment_content.length() < 100) {
            if (flowers_num > 0) {
                span = new SpannableString(revName + ": " + mLike + comment_content);
            } else {
                // Short comments without likes show rev as is, so comment_content is not used.
                // With likes, the text is rebuilt from revName and comment_content.
                span = new SpannableString(rev + "");
            }

        } else {
            String temp = comment_content.substring(0, 100);

            if (temp.substring(temp.length() - 1, temp.length()).equals("[")) {
                temp = temp.substring(0, temp.length() - 1);
            } else if (temp.substring(temp.length() - 2, temp.length() - 1).equals("[")) {
                temp = temp.substring(0, temp.length() - 2);
            } else if (temp.substring(temp.length() - 3, temp.length() - 2).equals("[")) {
                temp = temp.substring(0, temp.length() - 3);
            }

            if (flowers_num > 0) {
                span = new SpannableString(revName + ": " + mLike + temp + "...全文");
            } else {
                span = new SpannableString(revName + ": " + temp + "...全文");
            }
            final String comment_content_ = comment_content;
            span.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mActivity, SeeMoreActivity.class);
                    intent.putExtra("content", comment_content_);
                    mActivity.startActivity(intent);
                }
            }, span.length() - 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#4988D7")), span.length() - 2, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only cmtType 0 and 1 change the name color; other values keep the default.
        if (cmtType == 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#969697")), 0, position,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (cmtType == 1) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#4988D7")), 0, position,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Bold is applied to the name whatever cmtType is.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (flowers_num > 0) {
            if (flowers_num >= 5) {
                // The like label starts after the ": " that follows the name. For "Tom: 5赞 hi",
                // position = 3 and the label covers 5..8.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FC7875")), position + 2,
                        position + mLike.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B0B0")), position + 2,
                        position + mLike.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return span;
    }


    /**
     * 文章标题样式
     */
    public SpannableString getArticleTitle(String articleTitle, int atiType, String typestr, String typeBgColor, Context context) {
        // typestr is a prefix tag drawn smaller with its own rounded background, and the title
        // follows it at a larger size in black.
        SpannableString sp = new SpannableString(typestr + articleTitle);
        // Text sizes are converted with the application instance, not the context parameter.
        // context is only handed to RoundBackgroundColorSpan.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 11)), 0, typestr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(QunApplication.getInstance(), 17)), typestr.length(),
                sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), typestr.length(), sp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // atiType 0 to 3 choose the tag's background and text colors. Any other value leaves the
        // tag with only its size span.
        switch (atiType) {
            case 0:
                sp.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#FFEFCE"),
                                Color.parseColor("#FF8300"), context), 0, typestr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                sp.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#E5F1FF"),
                                Color.parseColor("#4988D7"), context), 0, typestr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                sp.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#E8F8EE"),
                                Color.parseColor("#4FC064"), context), 0, typestr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                sp.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#FBE5E5"),
                                Color.parseColor("#F7514D"), context), 0, typestr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        return sp;

    }

    /**
     * 图片的点击事件
     */
    public void initAdapterImgClickListenerWithManagerInfo(final Activity activity, final ManagerInfo info) {
        RoundedImagView article_pic_nine_one = activity.findViewById(R.id.article_pic_nine_one);
        RoundedImagView article_pic_nine_two = activity.findViewById(R.id.article_pic_nine_two);
        RoundedImagView article_pic_nine_three = activity.findViewById(R.id.article_pic_nine_three);
        RoundedImagView article_pic_nine_four = activity.findViewById(R.id.article_pic_nine_four);
        RoundedImagView article_pic_nine_five = activity.findViewById(R.id.article_pic_nine_five);
        RoundedImagView article_pic_nine_six = activity.findViewById(R.id.article_pic_nine_six);
        RoundedImagView article_pic_nine_seven = activity.findViewById(R.id.article_pic_nine_seven);
        RoundedImagView article_pic_nine_eight = activity.findViewById(R.id.article_pic_nine_eight);
        RoundedImagView article_pic_nine_nine = activity.findViewById(R.id.article_pic_nine_nine);
        RoundedImagView article_pic_one = activity.findViewById(R.id.article_pic_one);

        // Views are looked up before these checks. When there is no info or no images, the method
        // returns without touching any listener, so listeners set earlier stay in place.
        if (info == null) {
            return;
        }

        if (info.getArticle_imgs() == null) {
            return;
        }

        if (info.getArticle_imgs().size() == 0 ) {
            return;
        }

        // All listeners share these three lists, which are built once per call and captured by
        // every click handler.
        final ArrayList<String> imageUrls = new ArrayList<>();
        final ArrayList<String> show_image_urls = new ArrayList<>();
        final ArrayList<SizeInfo> sizeInfos = new ArrayList<>();

        // Images whose size is null are skipped entirely. This keeps the three lists the same
        // length and index-aligned for ImagePagerActivity.
        for (int i = 0; i < info.getArticle_imgs().size(); i++) {
            if (info.getArticle_imgs().get(i).getSize() == null) {
                continue;
            }
            imageUrls.add(info.getArticle_imgs().get(i).getUrl());
            show_image_urls.add(info.getArticle_imgs().get(i).getShow_url());
            // SizeInfo takes height first, then width, then the third size field.
            final SizeInfo sizeInfo = new SizeInfo(
                    info.getArticle_imgs().get(i).getSize().getH(),
                    info.getArticle_imgs().get(i).getSize().getW(),
                    info.getArticle_imgs().get(i).getSize().getF()
            );
            sizeInfos.add(sizeInfo);
        }

        // The single-image view and the first grid cell both open the pager at index 0.
        article_pic_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                // No preselected images are passed when the pager is opened from here.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        // Each grid cell passes a fixed index from 0 to 8 into the filtered lists. If an earlier
        // image was skipped for lacking a size, later cells point one entry further along.
        article_pic_nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 1);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 2);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 3);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 4);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 5);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 6);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 7);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        article_pic_nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 8);            // 保存当前浏览图片的索引
                intent.putStringArrayListExtra("image_urls", imageUrls); // 图片链接集合
                intent.putStringArrayListExtra("s_image_urls", show_image_urls); // 图片链接集合
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos); //图片尺寸集合
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Wires the egg image cells of an article screen to the full-screen image pagers. Both methods
     * expect the activity's layout to hold all ten egg image ids.
     */

    /**
     * 初始化无赏金箱图片
     */
    public void initNoMoneyActivityEggImgClickListener(final Activity activity, final ArticleInfo articleInfo) {


        // Views are looked up before the guards below, so every id must resolve in the current
        // layout. findViewById returns null for an id it cannot find, and the first
        // setOnClickListener call below would then throw.
        ImageView egg_pic_nine_one = (ImageView) activity.findViewById(R.id.egg_pic_nine_one);
        ImageView egg_pic_nine_two = (ImageView) activity.findViewById(R.id.egg_pic_nine_two);
        ImageView egg_pic_nine_three = (ImageView) activity.findViewById(R.id.egg_pic_nine_three);
        ImageView egg_pic_nine_four = (ImageView) activity.findViewById(R.id.egg_pic_nine_four);
        ImageView egg_pic_nine_five = (ImageView) activity.findViewById(R.id.egg_pic_nine_five);
        ImageView egg_pic_nine_six = (ImageView) activity.findViewById(R.id.egg_pic_nine_six);
        ImageView egg_pic_nine_seven = (ImageView) activity.findViewById(R.id.egg_pic_nine_seven);
        ImageView egg_pic_nine_eight = (ImageView) activity.findViewById(R.id.egg_pic_nine_eight);
        ImageView egg_pic_nine_nine = (ImageView) activity.findViewById(R.id.egg_pic_nine_nine);
        ImageView egg_pic_one = (ImageView) activity.findViewById(R.id.egg_pic_one);

        // On any early return no listener is set, and listeners set by an earlier call stay in
        // place.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }

        // An empty egg image list also returns early, so every listener below can assume at least
        // one entry at index 0.
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }
        // The three lists are filled in one pass, so index i refers to the same image in all of
        // them. The url, preview url and size sent to the pager line up only because of this.
        final ArrayList<String> url = new ArrayList<>();
        ArrayList<String> show_url = new ArrayList<>();
        // Raw type so it can be handed to putParcelableArrayListExtra. Each getSize() value must
        // be Parcelable or writing the extra fails when the activity starts.
        ArrayList sizeInfos = new ArrayList<>();

        // The lists are a snapshot taken now. Images added to the egg list later are not shown
        // until this method runs again.
        for (int i = 0; i < articleInfo.getEgg_list().getEgg_article_imgs().size(); i++) {
            url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getUrl());
            show_url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getShow_url());
            sizeInfos.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getSize());
        }

        // The single-image view and the first grid cell both open the pager at index 0.
        egg_pic_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // The pager reads null for this key on every cell.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });


        egg_pic_nine_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        // The index for the fourth cell depends on the egg image count, as the egg grid's layout
        // does. With 4 images the fourth cell opens index 2, the same as the third cell; with 5 or
        // more it opens index 3. With fewer than 4 images no "image_index" extra is put at all.
        egg_pic_nine_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                if (url.size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (url.size() > 4) {
                    intent.putExtra("image_index", 3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        // Same rule as the fourth cell, one higher: 4 images gives index 3, 5 or more gives index
        // 4, fewer than 4 puts no index.
        egg_pic_nine_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                if (url.size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (url.size() > 4) {
                    intent.putExtra("image_index", 4);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });


        // Cells six to nine use a fixed index of their position minus one, whatever the image
        // count; the ninth cell opens index 8.
        egg_pic_nine_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });

        egg_pic_nine_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * 初始化 带长按Activity 图片
     */
    public void initActivityEggImgClickListener(final Activity activity, final ArticleInfo articleInfo, final int db_type) {

        // Same setup as the no-reward variant, but opens MoneyImagePagerActivity and also sends
        // the article's identity and the tap position. Every egg id must be a RoundedImagView in
        // the layout, otherwise the cast throws ClassCastException here.
        RoundedImagView egg_pic_nine_one = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_one);
        RoundedImagView egg_pic_nine_two = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_two);
        RoundedImagView egg_pic_nine_three = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_three);
        RoundedImagView egg_pic_nine_four = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_four);
        RoundedImagView egg_pic_nine_five = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_five);
        RoundedImagView egg_pic_nine_six = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_six);
        RoundedImagView egg_pic_nine_seven = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_seven);
        RoundedImagView egg_pic_nine_eight = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_eight);
        RoundedImagView egg_pic_nine_nine = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_nine);
        RoundedImagView egg_pic_one = (RoundedImagView) activity.findViewById(R.id.egg_pic_one);


        // On any early return no listener is set, and listeners set by an earlier call stay in
        // place.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }

        // An empty egg image list returns early, so index 0 used below always has an entry.
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }

        // Declared final because the click callbacks below capture them. They are a snapshot of
        // the egg list taken when this method runs.
        final ArrayList<String> url = new ArrayList<>();
        final ArrayList<String> show_url = new ArrayList<>();
        final ArrayList sizeInfos = new ArrayList<>();

        // One pass keeps url, show_url and sizeInfos aligned by index. Each getSize() value must
        // be Parcelable for the image_sizes extra to be written.
        for (int i = 0; i < articleInfo.getEgg_list().getEgg_article_imgs().size(); i++) {
            url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getUrl());
            show_url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getShow_url());
            sizeInfos.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getSize());
        }

        // raw_x and raw_y come from RoundedImagView's own click callback and are passed to the
        // pager unchanged as floats.
        egg_pic_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                // Prefixing "" makes aid and rec_uid String extras whatever the getters return, so
                // the pager has to read them as strings.
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                // circle_id, en_code and article_type are read from articleInfo at click time, so
                // they reflect the article as it is when tapped, not when the listeners were set.
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                // Every cell sends from 3, is_egg 1 and position 0. Only image_index and the tap
                // coordinates differ between cells.
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                // db_type is captured from the method argument, so it is the same for every cell
                // set up by one call.
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The single-image view and the first grid cell both open the pager at index 0.
        egg_pic_nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The second cell opens index 1 while position stays 0 like every other cell.
        egg_pic_nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });


        egg_pic_nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {

                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The index for the fourth cell depends on the egg image count, as the egg grid's layout
        // does. With 4 images the fourth cell opens index 2, the same as the third cell; with 5 or
        // more it opens index 3. With fewer than 4 images no "image_index" extra is put at all.
        egg_pic_nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                if (url.size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (url.size() > 4) {
                    intent.putExtra("image_index", 3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // Same rule as the fourth cell, one higher: 4 images gives index 3, 5 or more gives index
        // 4, fewer than 4 puts no index.
        egg_pic_nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                if (url.size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (url.size() > 4) {
                    intent.putExtra("image_index", 4);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });


        // Cells six to nine use a fixed index of their position minus one, whatever the image
        // count; the ninth cell opens index 8.
        egg_pic_nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });

        egg_pic_nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * Binds the nine-cell article picture grid and the single article picture to a full-screen image
     * viewer. There are two variants: a plain one that opens ImagePagerActivity, and one that opens
     * MoneyImagePagerActivity with article identifiers and tap coordinates.
     */

    /**
     * 设置图片点击事件，点击后打开 ImagePagerActivity 浏览文章图片
     */
    public void initNoMoneyActivityImgClickListener(final Activity activity,
                                                    final ArticleInfo articleInfo) {

        // Every view must exist in the activity's current layout under these ids. If one is
        // missing, findViewById returns null and the later setOnClickListener call throws, but
        // only when the article has images.
        final ImageView iv_article_pic_one = (ImageView) activity.findViewById(R.id.article_pic_nine_one);

        final ImageView iv_article_pic_two = (ImageView) activity.findViewById(R.id.article_pic_nine_two);

        final ImageView iv_article_pic_three = (ImageView) activity.findViewById(R.id.article_pic_nine_three);

        final ImageView iv_article_pic_four = (ImageView) activity.findViewById(R.id.article_pic_nine_four);

        final ImageView iv_article_pic_five = (ImageView) activity.findViewById(R.id.article_pic_nine_five);

        final ImageView iv_article_pic_six = (ImageView) activity.findViewById(R.id.article_pic_nine_six);

        final ImageView iv_article_pic_seven = (ImageView) activity.findViewById(R.id.article_pic_nine_seven);

        final ImageView iv_article_pic_eight = (ImageView) activity.findViewById(R.id.article_pic_nine_eight);

        final ImageView iv_article_pic_nine = (ImageView) activity.findViewById(R.id.article_pic_nine_nine);

        final ImageView fixpic = (ImageView) activity.findViewById(R.id.article_pic_one);

        // Nothing is bound when the article is null or has no images. The views keep whatever
        // listeners they already had, because nothing here clears them.
        if (articleInfo == null) {
            return;
        } else {
            if (articleInfo.getArticle_imgs() == null) {
                return;
            } else {
                if (articleInfo.getArticle_imgs().size() == 0) {
                    return;
                }
            }
        }

        // These three lists are parallel: entry i of url, show_url and sizeInfos all describe
        // image i. They are built once here and the same instances are shared by every listener
        // below.
        final ArrayList<String> url = new ArrayList<String>();
        final ArrayList<String> show_url = new ArrayList<String>();
        final ArrayList sizeInfos = new ArrayList();
        // Each element of the image list is cast to CommentPicInfo. Any other element type throws
        // ClassCastException here, before any listener is set.
        for (int i = 0; i < articleInfo.getArticle_imgs().size(); i++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getSize());
        }

        // The single large picture and the first grid cell both open the viewer at index 0.
        fixpic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        // For slots one to three and six to nine the index is fixed: slot n opens image n - 1.
        // Only slots four and five depend on the image count.
        iv_article_pic_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_four.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                // With exactly four images the fourth view opens index 2, and with more than four
                // it opens index 3. With fewer than four images neither branch runs, so no
                // image_index extra is added. The size is read from articleInfo when the click
                // happens, while the URL lists were copied when the listeners were set.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else {
                    if (articleInfo.getArticle_imgs().size() > 4) {
                        intent.putExtra("image_index", 3);
                    }
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_five.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                // In this method only the fifth view's listener adds aid and rec_uid, as strings
                // built by appending an empty string. The other listeners here send only the image
                // lists and the index.
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                // With exactly four images the fifth view opens index 3, and with more than four
                // it opens index 4. It is the same shift as in the fourth view's listener, so keep
                // the two mappings in step.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else {
                    if (articleInfo.getArticle_imgs().size() > 4) {
                        intent.putExtra("image_index", 4);
                    }
                }

                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);

                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_six.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                // Fixed index 5. The listener is bound whenever any image exists, so the index can
                // exceed the list size if this view is tapped with fewer images.
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_seven.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_eight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_nine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 设置图片点击事件，点击后打开 MoneyImagePagerActivity，并带上点击坐标
     */
    public void initActivityImgClickListener(final Activity activity, final View view,
                                             final ArticleInfo articleInfo, final int type) {

        // These lookups are cast to RoundedImagView, so each id must resolve to that view class in
        // view, or the cast throws. Its custom click listener is what supplies
        // the tap coordinates.
        final RoundedImagView iv_article_pic_one = (RoundedImagView) view.findViewById(R.id.article_pic_nine_one);

        final RoundedImagView iv_article_pic_two = (RoundedImagView) view.findViewById(R.id.article_pic_nine_two);

        final RoundedImagView iv_article_pic_three = (RoundedImagView) view.findViewById(R.id.article_pic_nine_three);

        final RoundedImagView iv_article_pic_four = (RoundedImagView) view.findViewById(R.id.article_pic_nine_four);

        final RoundedImagView iv_article_pic_five = (RoundedImagView) view.findViewById(R.id.article_pic_nine_five);

        final RoundedImagView iv_article_pic_six = (RoundedImagView) view.findViewById(R.id.article_pic_nine_six);

        final RoundedImagView iv_article_pic_seven = (RoundedImagView) view.findViewById(R.id.article_pic_nine_seven);

        final RoundedImagView iv_article_pic_eight = (RoundedImagView) view.findViewById(R.id.article_pic_nine_eight);

        final RoundedImagView iv_article_pic_nine = (RoundedImagView) view.findViewById(R.id.article_pic_nine_nine);

        final RoundedImagView fixpic = (RoundedImagView) view.findViewById(R.id.article_pic_one);

        // Same guard as the non-money variant: a null article or a null or empty image list
        // returns before any listener is set. Listeners already on the views are left in place.
        if (articleInfo == null) {
            return;
        } else {
            if (articleInfo.getArticle_imgs() == null) {
                return;
            } else {
                if (articleInfo.getArticle_imgs().size() == 0) {
                    return;
                }
            }
        }

        // Parallel lists built once and shared by all ten listeners. Position i in each list
        // refers to the same image, so the viewer can index all three with one image_index.
        final ArrayList<String> url = new ArrayList<String>();
        final ArrayList<String> show_url = new ArrayList<String>();
        // This is a raw list handed to putParcelableArrayListExtra. The values from getSize() are
        // written as Parcelables when the intent is sent, so they must implement Parcelable.
        final ArrayList sizeInfos = new ArrayList();
        for (int i = 0; i < articleInfo.getArticle_imgs().size(); i++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getSize());
        }

        // The single picture and the first grid cell send identical extras, including index 0 and
        // the tap coordinates.
        fixpic.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                // aid and rec_uid are sent as strings by appending an empty string to whatever the
                // getters return.
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                // from is always 3 and position is always 0 for every view set up by this method.
                // Only image_index and the tap coordinates differ between the listeners.
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                // db_type is the type argument passed into this method unchanged. article_type is
                // taken from the article itself, so the two can differ.
                intent.putExtra("db_type", type);
                // raw_x and raw_y are the float coordinates that RoundedImagView hands to onClick,
                // forwarded as they are.
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        // Slot n opens image n - 1, except slots four and five, whose index depends on the image
        // count.
        iv_article_pic_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                // Same size rule as the other method: exactly four images gives index 2, more than
                // four gives index 3, and fewer than four adds no image_index. The size is read at
                // click time, not at setup time.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else {
                    if (articleInfo.getArticle_imgs().size() > 4) {
                        intent.putExtra("image_index", 3);
                    }
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                // Exactly four images gives index 3, more than four gives index 4, and fewer than
                // four adds no image_index. This must stay consistent with the fourth view's
                // mapping just above.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else {
                    if (articleInfo.getArticle_imgs().size() > 4) {
                        intent.putExtra("image_index", 4);
                    }
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                // Slots six to nine use fixed indices 5 to 8 whatever the image count. This relies
                // on the list holding at least that many images when those views are shown.
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
        iv_article_pic_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {

            @Override
            public void onClick(float x, float y) {
                Intent intent = new Intent(activity,
                        MoneyImagePagerActivity.class);
                intent.putExtra("aid", articleInfo.getAid() + "");
                intent.putExtra("rec_uid", articleInfo.getRec_uid() + "");
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // 仅浏览图片，已选图片信息为空
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 3);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("db_type", type);
                intent.putExtra("raw_x", x);
                intent.putExtra("raw_y", y);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Helper for list adapters that turns taps on an article's egg pictures into launches of
     * MoneyImagePagerActivity.
     */
    /**
     * Wires up the click listeners on the egg picture grid in a user's article list,
     * so that tapping a picture opens the image pager at the matching index.
     */
    public void initUserAdapterImgEggClickListener(final Context mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        RoundedImagView nine_one = (RoundedImagView) helper.getView(R.id.egg_pic_nine_one);
        RoundedImagView nine_two = (RoundedImagView) helper.getView(R.id.egg_pic_nine_two);
        RoundedImagView nine_three = (RoundedImagView) helper.getView(R.id.egg_pic_nine_three);
        RoundedImagView nine_four = (RoundedImagView) helper.getView(R.id.egg_pic_nine_four);
        RoundedImagView nine_five = (RoundedImagView) helper.getView(R.id.egg_pic_nine_five);
        RoundedImagView nine_six = (RoundedImagView) helper.getView(R.id.egg_pic_nine_six);
        RoundedImagView nine_seven = (RoundedImagView) helper.getView(R.id.egg_pic_nine_seven);
        RoundedImagView nine_eight = (RoundedImagView) helper.getView(R.id.egg_pic_nine_eight);
        RoundedImagView nine_nine = (RoundedImagView) helper.getView(R.id.egg_pic_nine_nine);
        RoundedImagView one = (RoundedImagView) helper.getView(R.id.egg_pic_one);
        // The ten views are looked up before these guards. Returning early leaves any listeners
        // they already carry from an earlier bind in place. Those listeners still point at that
        // earlier article's lists and position.
        if (articleInfo == null) {
            return;
        }
        // getEgg_list() itself is not checked here. Only its picture list is tested for null and
        // then for being empty.
        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }
        // The lists are built once per bind and captured by every listener. A change to the
        // article's egg pictures after binding is not seen by a tap until the holder is bound
        // again.
        final ArrayList<String> url = new ArrayList<>();
        final ArrayList<String> show_url = new ArrayList<>();
        // Left as a raw list because putParcelableArrayListExtra needs its elements to be
        // Parcelable. Whatever getSize() returns must therefore be Parcelable, or adding the extra
        // fails.
        final ArrayList sizeInfos = new ArrayList<>();
        // The three lists are filled in the same pass, so entry i of url, show_url and sizeInfos
        // always describes the same picture. image_index in every listener below is an index into
        // these lists. Reordering or filtering one list without the others would pair a URL with
        // the wrong preview or size.
        for (int j = 0; j < articleInfo.getEgg_list().getEgg_article_imgs().size(); j++) {
            url.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getSize());
        }
        // The single-picture view and nine_one both open the pager at index 0. Each listener puts
        // the same set of extras and differs only in image_index. The extra keys must match what
        // MoneyImagePagerActivity reads.
        one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 0);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // Sent explicitly as null, so the pager gets the key with no selection list.
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                // from is fixed at 2 and is_egg at 1 for every cell in this grid. The pager
                // receives no other marker of where it was opened from.
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                // raw_x and raw_y are the tap's coordinates as passed to onClick by
                // RoundedImagView. They go to the pager unchanged.
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                // position is the adapter position captured at bind time, not read again when the
                // tap happens.
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 0);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 1);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 2);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                // The count tested here is the egg list used for the URLs, as in the egg grid.
                // With exactly 4 such images this cell opens index 2. With more than 4 it opens
                // index 3. With fewer than 4, no image_index extra is put at all.
                if (url.size() == 4) {
                    mIntent.putExtra("image_index", 2);
                } else if (url.size() > 4) {
                    mIntent.putExtra("image_index", 3);
                }

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                // Same rule as nine_four, shifted by one. With exactly 4 egg images this cell
                // opens index 3, and with more than 4 it opens index 4. Below 4 no image_index is
                // sent.
                if (url.size() == 4) {
                    mIntent.putExtra("image_index", 3);
                } else if (url.size() > 4) {
                    mIntent.putExtra("image_index", 4);
                }

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);

                // From the sixth cell on, the index is fixed at one less than the cell's place in
                // the grid, whatever the picture count.
                mIntent.putExtra("image_index", 5);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 6);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 7);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);

                // Last cell of the grid, so at most 9 pictures can be reached by tapping. A longer
                // egg list is still sent whole in the extras.
                mIntent.putExtra("image_index", 8);

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
    }


    /**
     * Holds no state, so one instance can serve every item bind.
     */


    /**
     * 初始化九宫格图片的点击事件, 点击后打开对应索引的大图.
     *
     * @param mContext    the m context
     * @param holder      the holder
     * @param articleInfo the article info
     * @param position    the item position
     */
    public void initUserAdapterImgClickListener(final Context mContext, final BaseViewHolder holder, final ArticleInfo articleInfo, final int position) {
        // All ten views are looked up before the article checks, so the item layout must contain
        // every one of these ids. A missing id gives null, and the listener assignment below then
        // throws.
        RoundedImagView articlePicNineOne = (RoundedImagView) holder.getView(R.id.article_pic_nine_one);

        RoundedImagView articlePicNineTwo = (RoundedImagView) holder.getView(R.id.article_pic_nine_two);
        RoundedImagView articlePicNineThree = (RoundedImagView) holder.getView(R.id.article_pic_nine_three);

        RoundedImagView articlePicNineFour = (RoundedImagView) holder.getView(R.id.article_pic_nine_four);
        RoundedImagView articlePicNineFive = (RoundedImagView) holder.getView(R.id.article_pic_nine_five);
        RoundedImagView articlePicNineSix = (RoundedImagView) holder.getView(R.id.article_pic_nine_six);

        RoundedImagView articlePicNineSeven = (RoundedImagView) holder.getView(R.id.article_pic_nine_seven);
        RoundedImagView articlePicNineEight = (RoundedImagView) holder.getView(R.id.article_pic_nine_eight);
        RoundedImagView articlePicNineNine = (RoundedImagView) holder.getView(R.id.article_pic_nine_nine);
        RoundedImagView articlePicOne = (RoundedImagView) holder.getView(R.id.article_pic_one);


        // With no article, or with no pictures, no listener is attached here at all. The views
        // keep whatever listener they already carry.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getArticle_imgs() == null) {
            return;
        }
        if (articleInfo.getArticle_imgs().size() == 0) {
            return;
        }
        //查看大图的url(用于传递给MoneyImagePagerActivity)
        final ArrayList<String> url = new ArrayList<>();
        // The three lists are filled in one loop, so index i in each of them refers to the same
        // picture. Every click below passes them together, which keeps that alignment.
        final ArrayList<String> show_url = new ArrayList<>();
        // Left as a raw list because it goes out through putParcelableArrayListExtra. Whatever
        // getSize() returns must therefore be Parcelable.
        final ArrayList sizeInfos = new ArrayList<>();
        // Every element of getArticle_imgs() must be a CommentPicInfo, or the cast throws
        // ClassCastException. These lists are a snapshot taken at bind time, while cells four and
        // five read the list size again at click time.
        for (int i1 = 0; i1 < articleInfo.getArticle_imgs().size(); i1++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getSize());
        }


        // The single-picture view always opens the first picture.
        articlePicOne.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {
                LogUtil.e("hhahahhhahhahhhahahhhhahahhh   setOnClickListener");
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                // Tap coordinates come from RoundedImagView's own click callback, not from a
                // View.OnClickListener.
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                // position is captured when the listener is built, so it is the item position as
                // of the last bind.
                intent.putExtra("position", position);
                // mContext is expected to be an Activity. Starting an activity from a non-Activity
                // context without FLAG_ACTIVITY_NEW_TASK fails.
                mContext.startActivity(intent);
            }
        });

        // Cells one to three map straight to indices 0 to 2 whatever the picture count.
        articlePicNineOne.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineTwo.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick( float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineThree.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // The index for cell four depends on the picture count read at click time. With 4 pictures
        // it is 2, and with 5 or more it is 3. With fewer than four no image_index is put, so the
        // viewer falls back to its default for a missing extra.
        articlePicNineFour.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                // 四张图时按两行两列排布, 第四个格子对应第三张图
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 3);
                }

                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Cell five follows the same rule one step on: 4 pictures give index 3, and 5 or more give
        // index 4. A four-picture post therefore uses cells one, two, four and five as a
        // two-by-two grid. Cell three is then left out and cell four opens the third picture.
        articlePicNineFive.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 4);
                }

                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Cells six to nine map to fixed indices 5 to 8 with no count check. Each needs at least
        // that many pictures; for example, cell nine opens index 8 of a nine-picture list.
        articlePicNineSix.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineSeven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineEight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineNine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Helpers for binding home feed items. The class holds no state, so one instance can serve any
     * number of bind calls.
     */

    /**
     *  图片点击事件 蛋
     **/
    public void initAdapterEggImgClickListener(final Context mContext, final BaseViewHolder helper,
                                               final ArticleInfo articleInfo, final int position) {
        // All ten views are looked up before the guards below. If a guard returns, none of them
        // gets a new listener, and any listener attached by an earlier call stays in place.
        RoundedImagView roundedImagView1 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_one);
        RoundedImagView roundedImagView2 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_two);
        RoundedImagView roundedImagView3 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_three);
        RoundedImagView roundedImagView4 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_four);
        RoundedImagView roundedImagView5 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_five);
        RoundedImagView roundedImagView6 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_six);
        RoundedImagView roundedImagView7 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_seven);
        RoundedImagView roundedImagView8 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_eight);
        RoundedImagView roundedImagView9 = (RoundedImagView) helper.getView(R.id.egg_pic_nine_nine);
        RoundedImagView roundedImagView10 = (RoundedImagView) helper.getView(R.id.egg_pic_one);
        // Returns early on a null article, a null egg image list, or an empty one. In each case no
        // listener is set.
        if (articleInfo == null) {
            return;
        }
        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }
        // url, show_url and sizeInfos are filled in one pass, so entry i of each list describes
        // the same image. image_index points into all three at once, so they must keep the same
        // length and order.
        final ArrayList<String> url = new ArrayList<>();
        final ArrayList<String> show_url = new ArrayList<>();
        // This is a raw type so the list can be passed to putParcelableArrayListExtra. Each
        // getSize() value has to be Parcelable when the intent is sent.
        final ArrayList sizeInfos = new ArrayList<>();
        // The lists are built once per call and the same objects are reused by every listener
        // below.
        for (int i = 0; i < articleInfo.getEgg_list().getEgg_article_imgs().size(); i++) {
            url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getUrl());
            show_url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getShow_url());
            sizeInfos.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getSize());
        }
        // egg_pic_one opens the pager at index 0, the same as the first grid view.
        roundedImagView10.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                // String concatenation turns a null en_code or rec_uid into the text "null" rather
                // than a null extra. en_code is also sent unconverted under "en_code".
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // The pager reads a null list for this key, so it starts with no preselected
                // images.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                // The coordinates handed to onClick are forwarded unchanged.
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                // position is the value passed to this method, captured when the listener is
                // attached.
                intent.putExtra("position", position);
                // mContext must be able to start an activity. On Android, starting one from a
                // non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
                mContext.startActivity(intent);
            }
        });
        // Grid views one to nine open image_index 0 to 8 in order. Views four and five are the
        // exception: their index depends on how many images there are.
        roundedImagView1.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        roundedImagView2.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        roundedImagView3.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        roundedImagView4.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                // With exactly four entries in the egg image list this view opens index 2, and with
                // five or more it opens index 3. With fewer than four, no image_index extra is put
                // at all.
                if (url.size() == 4) {
                    intent.putExtra("image_index", 2);
                }else if (url.size() > 4) {
                    intent.putExtra("image_index",3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
       roundedImagView5.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
           @Override
           public void onClick(float rawX, float rawY) {
               Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
               intent.putExtra("encrypt", ""+articleInfo.getEn_code());
               intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
               // This follows the same rule shifted by one. Four entries give index 3, five or
               // more give 4, and fewer put no image_index.
               if (url.size() == 4) {
                   intent.putExtra("image_index", 3);
               }else if (url.size() > 4) {
                   intent.putExtra("image_index",4);
               }
               intent.putStringArrayListExtra("image_urls", url);
               intent.putStringArrayListExtra("s_image_urls", show_url);
               intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
               intent.putStringArrayListExtra("has_choosed_imgs", null);
               intent.putExtra("circle_id", articleInfo.getCircle_id());
               intent.putExtra("en_code", articleInfo.getEn_code());
               intent.putExtra("from", 1);
               intent.putExtra("article_type", articleInfo.getType());
               intent.putExtra("is_egg", 1);
               intent.putExtra("raw_x", rawX);
               intent.putExtra("raw_y", rawY);
               intent.putExtra("position", position);
               mContext.startActivity(intent);
           }
       });
       roundedImagView6.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
           @Override
           public void onClick(float rawX, float rawY) {
               Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
               intent.putExtra("encrypt", ""+articleInfo.getEn_code());
               intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
               // From view six on, the index no longer depends on the count, so view six always
               // opens index 5.
               intent.putExtra("image_index", 5);
               intent.putStringArrayListExtra("image_urls", url);
               intent.putStringArrayListExtra("s_image_urls", show_url);
               intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
               intent.putStringArrayListExtra("has_choosed_imgs", null);
               intent.putExtra("circle_id", articleInfo.getCircle_id());
               intent.putExtra("en_code", articleInfo.getEn_code());
               intent.putExtra("from", 1);
               intent.putExtra("article_type", articleInfo.getType());
               intent.putExtra("is_egg", 1);
               intent.putExtra("raw_x", rawX);
               intent.putExtra("raw_y", rawY);
               intent.putExtra("position", position);
               mContext.startActivity(intent);
           }
       });
       roundedImagView7.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
           @Override
           public void onClick(float rawX, float rawY) {
               Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
               intent.putExtra("encrypt", ""+articleInfo.getEn_code());
               intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
               intent.putExtra("image_index", 6);
               intent.putStringArrayListExtra("image_urls", url);
               intent.putStringArrayListExtra("s_image_urls", show_url);
               intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
               intent.putStringArrayListExtra("has_choosed_imgs", null);
               intent.putExtra("circle_id", articleInfo.getCircle_id());
               intent.putExtra("en_code", articleInfo.getEn_code());
               intent.putExtra("from", 1);
               intent.putExtra("article_type", articleInfo.getType());
               intent.putExtra("is_egg", 1);
               intent.putExtra("raw_x", rawX);
               intent.putExtra("raw_y", rawY);
               intent.putExtra("position", position);
               mContext.startActivity(intent);
           }
       });
       roundedImagView8.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
           @Override
           public void onClick(float rawX, float rawY) {
               Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
               intent.putExtra("encrypt", ""+articleInfo.getEn_code());
               intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
               intent.putExtra("image_index", 7);
               intent.putStringArrayListExtra("image_urls", url);
               intent.putStringArrayListExtra("s_image_urls", show_url);
               intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
               intent.putStringArrayListExtra("has_choosed_imgs", null);
               intent.putExtra("circle_id", articleInfo.getCircle_id());
               intent.putExtra("en_code", articleInfo.getEn_code());
               intent.putExtra("from", 1);
               intent.putExtra("article_type", articleInfo.getType());
               intent.putExtra("is_egg", 1);
               intent.putExtra("raw_x", rawX);
               intent.putExtra("raw_y", rawY);
               intent.putExtra("position", position);
               mContext.startActivity(intent);
           }
       });
        roundedImagView9.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", ""+articleInfo.getEn_code());
                intent.putExtra("rec_uid", ""+articleInfo.getRec_uid());
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Wires up the nine-image grid in an article row so that each picture opens
     * the image viewer.
     */

    /**
     * Binds the single-image cell and the nine grid cells of one row so that each tap opens
     * MoneyImagePagerActivity at that cell's image. The tap's rawX and rawY and the row's adapter
     * position are passed along with it. Cells are looked up before the data checks, so the
     * lookups run even for a row that gets no listeners.
     */
    public void initAdapterImgClickListener(final Context mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        final RoundedImagView nine_one = (RoundedImagView) helper.getView(R.id.article_pic_nine_one);
        final RoundedImagView nine_two = (RoundedImagView) helper.getView(R.id.article_pic_nine_two);
        final RoundedImagView nine_three = (RoundedImagView) helper.getView(R.id.article_pic_nine_three);
        final RoundedImagView nine_four = (RoundedImagView) helper.getView(R.id.article_pic_nine_four);
        final RoundedImagView nine_five = (RoundedImagView) helper.getView(R.id.article_pic_nine_five);
        final RoundedImagView nine_six = (RoundedImagView) helper.getView(R.id.article_pic_nine_six);
        final RoundedImagView nine_seven = (RoundedImagView) helper.getView(R.id.article_pic_nine_seven);
        final RoundedImagView nine_eight = (RoundedImagView) helper.getView(R.id.article_pic_nine_eight);
        final RoundedImagView nine_nine = (RoundedImagView) helper.getView(R.id.article_pic_nine_nine);
        final RoundedImagView one_one = (RoundedImagView) helper.getView(R.id.article_pic_one);

        // Guard against missing image data before wiring click handlers.
        if (articleInfo == null) {
            return;
        }
        if (articleInfo.getArticle_imgs() == null) {
            return;
        }
        if (articleInfo.getArticle_imgs().size() == 0) {
            return;
        }

        // These lists are built once per bind and shared by all ten listeners, so every cell sends
        // the same full set of images and only image_index differs between them.
        final ArrayList url = new ArrayList<>();
        final ArrayList show_url = new ArrayList<>();
        final ArrayList sizeInfos = new ArrayList<>();

        // The three lists stay index-aligned, so entry i of each comes from the same picture and
        // one image_index picks the same picture in all of them. Every element must be a
        // CommentPicInfo, or the cast throws ClassCastException while the row is bound.
        for (int i = 0; i < articleInfo.getArticle_imgs().size(); i++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getSize());
        }

        // Bind every cell to the image viewer with the index of the tapped image.
        one_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                // Concatenating with "" sends the code as a String; a null value arrives as the
                // text "null". The raw value is also sent separately under "en_code" below.
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // A null list is put on purpose under this key, so every cell sends the same keys
                // with the same value types.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                // These are the coordinates the custom click listener hands to onClick, passed
                // through unchanged.
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                // position is the value given to this method, captured when the row is bound and
                // not read again at tap time.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());

                // Cell four maps by image count: with exactly four images it shows index 2, with
                // more it shows index 3, and with fewer than four no image_index extra is put at
                // all. The count is read when the tap happens, while the url lists were built at
                // bind time.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);

                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                // Cell five follows the same count rule as cell four: index 3 for exactly four
                // images, 4 for more. Together with cells one and two this gives a four-image post
                // the order one, two, four, five for indices 0 to 3.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 4);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                // Cells six to nine use the fixed indices 5 to 8 no matter how many images the
                // article has.
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * HomeUtil fills the media area of an activity layout for one ManagerInfo: a video player for type
     * 7, otherwise one large picture or a grid of up to nine thumbnails.
     */
	/**
	 * width sizes the video player and the single picture, while gridWidth and gridHeight size
	 * every grid cell. Views are looked up in activity, but image loading, the new thumbnail view
	 * and dp conversion use mContext. info must be non-null, and every id looked up here must
	 * exist in activity's layout, or a NullPointerException follows on first use.
	 */
	public void initActivityImgWithManagerInfo(final int width, int gridWidth,
											   int gridHeight, final Activity mContext, Activity activity,
											   final ManagerInfo info) {
		final RelativeLayout onePicGrid = (RelativeLayout) activity.findViewById(R.id.article_pic_one_grid);
		final RelativeLayout nineGrid = (RelativeLayout) activity.findViewById(R.id.article_pic_nine_grid);
		LinearLayout line1 = (LinearLayout) activity.findViewById(R.id.line_1);
		LinearLayout line2 = (LinearLayout) activity.findViewById(R.id.line_2);
		LinearLayout line3 = (LinearLayout) activity.findViewById(R.id.line_3);

		ImageView nineOne = (ImageView) activity.findViewById(R.id.article_pic_nine_one);
		ImageView nineTwo = (ImageView) activity.findViewById(R.id.article_pic_nine_two);
		ImageView nineThree = (ImageView) activity.findViewById(R.id.article_pic_nine_three);
		ImageView nineFour = (ImageView) activity.findViewById(R.id.article_pic_nine_four);
		ImageView nineFive = (ImageView) activity.findViewById(R.id.article_pic_nine_five);
		ImageView nineSix = (ImageView) activity.findViewById(R.id.article_pic_nine_six);
		ImageView nineSeven = (ImageView) activity.findViewById(R.id.article_pic_nine_seven);
		ImageView nineEight = (ImageView) activity.findViewById(R.id.article_pic_nine_eight);
		ImageView nineNine = (ImageView) activity.findViewById(R.id.article_pic_nine_nine);
		final ImageView onePic = (ImageView) activity.findViewById(R.id.article_pic_one);
		final CustomGSYVideoPlayer videoPlayer = (CustomGSYVideoPlayer) activity.findViewById(R.id.videoplayer);
		LinearLayout llVideoPlayer = (LinearLayout)activity.findViewById(R.id.ll_videoplayer);

		// Type 7 is the only value that takes the video branch. Every other type, including ones
		// not listed anywhere, is laid out as pictures.
		if(info.getType()==7){//7视频，需要做些处理
			llVideoPlayer.setVisibility(View.VISIBLE);
			onePicGrid.setVisibility(View.GONE);
			nineGrid.setVisibility(View.GONE);
			// A new thumbnail ImageView is built on every call and handed to the player, replacing
			// whichever one an earlier call set.
			ImageView thumbView = new ImageView(mContext);
			thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Without video size info the player keeps its current layout params and only gets the
			// placeholder thumbnail.
			if(info.getVideo_img_info()!=null) {
				Video_img_info video_img_info = info.getVideo_img_info();
				int w = video_img_info.getW();
				int h = video_img_info.getH();
				// A zero width or height returns early. By then the video container is already
				// visible and both picture grids are hidden. The player has not been sized, given
				// a thumbnail, shown its start button or given a click listener.
				if(h==0||w==0)return;
				int newHeight;
				if (w >= h) {
					// Landscape or square media gets a 345:259 box at the full given width. The
					// multiplication comes before the division, so integer truncation costs less
					// than one pixel; width 1000 gives 259000 / 345 = 750.
					newHeight = width * 259 / 345;
				} else {
					// Portrait media gets a 345:460 box, which is 3:4; width 1000 gives 460000 /
					// 345 = 1333, a third taller than it is wide.
					newHeight = width * 460 / 345;
				}

				ViewGroup.LayoutParams para = videoPlayer
						.getLayoutParams();
				para.width = width;
				para.height = newHeight;
				videoPlayer.setLayoutParams(para);
				// A null or empty thumbnail URL shows the empty_url drawable instead of going
				// through GlideUtil.
				if (!StringUtils.isNullOrEmpty(info.getVideo_img_show_url())) {
					GlideUtil.setImage(mContext, info.getVideo_img_show_url(), thumbView, "");
				} else {
					thumbView.setImageResource(R.drawable.empty_url);
				}
				videoPlayer.setThumbImageView(thumbView);
			}else{
				thumbView.setImageResource(R.drawable.empty_url);
				videoPlayer.setThumbImageView(thumbView);
			}
			// The thumbnail layer and start button are shown, and the back button hidden, on every
			// call. This happens whether or not size info was present.
			videoPlayer.ShowState(videoPlayer.getThumbImageViewLayout(),true);
			videoPlayer.ShowState(videoPlayer.getStartButton(),true);
			videoPlayer.getBackButton().setVisibility(View.GONE);
			// The listener is replaced on each call and captures this call's info and videoPlayer,
			// so a tap previews the ManagerInfo last bound here. It forwards the tap's x and y
			// together with the start button, and a final argument of 0.
			videoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
				@Override
				public void onClick(float x, float y) {
					startPreviewActivityWithManagerInfo(mContext,videoPlayer.getStartButton(), info, x, y,0);
				}
			});
		}else{//图片处理
			 // The video container is hidden for every non-video type before the picture layout is
			 // decided.
			 llVideoPlayer.setVisibility(View.GONE);
			//先隐藏所有
			if(info.getArticle_imgs()!=null&&info.getArticle_imgs().size()>0){//图片有数据显示图片布局
				// Every grid, row and cell is hidden first because these views belong to the
				// activity and keep the visibility set by any earlier call. Each size branch then
				// turns on only the views it uses.
				onePicGrid.setVisibility(View.GONE);
				nineGrid.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				nineOne.setVisibility(View.GONE);
				nineTwo.setVisibility(View.GONE);
				nineThree.setVisibility(View.GONE);
				nineFour.setVisibility(View.GONE);
				nineFive.setVisibility(View.GONE);
				nineSix.setVisibility(View.GONE);
				nineSeven.setVisibility(View.GONE);
				nineEight.setVisibility(View.GONE);
				nineNine.setVisibility(View.GONE);
				// Branches match the exact list size, except the last, which takes 9 and up. With
				// more than nine images only the first nine are shown and the rest are ignored.
				if (info.getArticle_imgs().size() == 1) {//只有1张图片
					onePicGrid.setVisibility(View.VISIBLE);
					onePic.setVisibility(View.VISIBLE);
					SerializableCommentPicInfo commentPicInfo=info.getArticle_imgs().get(0);
					int w = commentPicInfo.getSize().getW();
					int h = commentPicInfo.getSize().getH();
					// Same rule as the video branch. A zero width or height returns with
					// onePicGrid and onePic already visible but neither resized nor loaded, so
					// onePic keeps whatever size and image an earlier call left on it.
					if(h==0||w==0)return;
					int newHeight;
					if (w >= h) {
						newHeight = width * 259 / 345;
						// CENTER_CROP fills the landscape box and trims the overflow. The portrait
						// box uses FIT_START instead, which scales the whole picture to fit and
						// pins it to the top-left.
						onePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						newHeight = width * 460 / 345;
						onePic.setScaleType(ImageView.ScaleType.FIT_START);
					}

					ViewGroup.LayoutParams para = onePic
							.getLayoutParams();
					para.width = width;
					para.height = newHeight;
					onePic.setLayoutParams(para);
					// The single picture loads show_url, while every grid cell loads thumb_url.
					// The size's F value is passed to GlideUtil as given. getSize() must be
					// non-null here and in every grid branch.
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getShow_url(), onePic, info.getArticle_imgs().get(0)
							.getSize().getF());

					// In every branch, onePic's tag under the article_pic_one key holds the URL of
					// image 0, even when onePic itself is hidden. Code that reads that tag finds
					// the first image whichever layout is showing.
					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getShow_url());
					LogUtil.e("8888999999         "+info.getArticle_imgs().get(0)
							.getShow_url());
				} else if (info.getArticle_imgs().size() == 2) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					// Each visible cell is set to gridWidth by gridHeight on every call, so a size
					// left by an earlier call or by the layout file never survives.
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());

					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					nineThree.setVisibility(View.GONE);

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					// A 5 dp left margin, converted to pixels by dip2px, goes on every shown cell
					// except nineOne, nineFour and nineSeven. Those three never get one.
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				} else if (info.getArticle_imgs().size() == 3) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					// Three images use line1 only.
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				} else if (info.getArticle_imgs().size() == 4) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					// With four images nineThree is INVISIBLE rather than GONE, so it still
					// occupies its place. Images 2 and 3 go to nineFour and nineFive, not to
					// nineThree and nineFour.
					nineThree.setVisibility(View.INVISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(3)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(3).getThumb_url());

					// Only nineTwo and nineFive get the margin here, because nineThree shows no
					// picture in this layout.
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 5) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 6) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());


					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 7) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					// From seven images on, line3 is shown as well.
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 8) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					nineEight.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					ViewGroup.LayoutParams para8 = nineEight
							.getLayoutParams();
					para8.width = gridWidth;
					para8.height = gridHeight;
					nineEight.setLayoutParams(para8);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(7)
							.getThumb_url(), nineEight, info.getArticle_imgs().get(7)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_eight, info
							.getArticle_imgs().get(7).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() >= 9) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					nineEight.setVisibility(View.VISIBLE);
					nineNine.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					ViewGroup.LayoutParams para8 = nineEight
							.getLayoutParams();
					para8.width = gridWidth;
					para8.height = gridHeight;
					nineEight.setLayoutParams(para8);
					ViewGroup.LayoutParams para9 = nineNine
							.getLayoutParams();
					para9.width = gridWidth;
					para9.height = gridHeight;
					nineNine.setLayoutParams(para9);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(7)
							.getThumb_url(), nineEight, info.getArticle_imgs().get(7)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(8)
							.getThumb_url(), nineNine, info.getArticle_imgs().get(8)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSeven.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					nineEight.setTag(R.id.article_pic_nine_eight, info
							.getArticle_imgs().get(7).getThumb_url());
					nineNine.setTag(R.id.article_pic_nine_nine, info
							.getArticle_imgs().get(8).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineNine, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}
			}else{//图片没数据，隐藏图片布局
				// Only the two grids are hidden here. The rows and cells inside keep whatever
				// visibility an earlier call gave them and are hidden along with their parent.
				onePicGrid.setVisibility(View.GONE);
				nineGrid.setVisibility(View.GONE);
			}
		}

	}
	
	


    /**
     * 有关Home页，我的小球以及周围的小球页面设置工具类
     *
     */

    /**
     * 设置小球内容信息布局
     */
    public void initActivityEggImgWithArticleInfo(int screenWidth, int itemImgWidth, int itemImgHeight, Activity mContext, final Activity viewHolder, final ArticleInfo articleInfo, final int db_type) {

        // Fills in the egg area of the content page. It shows one of three things: a video player
        // when there is an m3u8 url, a single full-width picture, or a grid of up to nine equal
        // cells. Views are looked up in viewHolder, while mContext is used to create the thumbnail
        // view, load images and convert dp to pixels. articleInfo and its egg list are
        // dereferenced without checks. db_type is only passed on to the video click handler.
        RelativeLayout egg_pic_one_grid = (RelativeLayout) viewHolder.findViewById(R.id.egg_pic_one_grid);
        final RelativeLayout egg_pic_nine_grid = (RelativeLayout) viewHolder.findViewById(R.id.egg_pic_nine_grid);
        final LinearLayout egg_line_1 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_1);
        final LinearLayout egg_line_2 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_2);
        final LinearLayout egg_line_3 = (LinearLayout) viewHolder.findViewById(R.id.egg_line_3);
        final ImageView egg_pic_nine_one = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_one);
        final ImageView egg_pic_nine_two = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_two);
        final ImageView egg_pic_nine_three = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_three);
        final ImageView egg_pic_nine_four = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_four);
        final ImageView egg_pic_nine_five = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_five);
        final ImageView egg_pic_nine_six = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_six);
        final ImageView egg_pic_nine_seven = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_seven);
        final ImageView egg_pic_nine_eight = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_eight);
        final ImageView egg_pic_nine_nine = (ImageView) viewHolder.findViewById(R.id.egg_pic_nine_nine);
        final ImageView egg_pic_one = (ImageView) viewHolder.findViewById(R.id.egg_pic_one);
        final CustomGSYVideoPlayer egg_videoplayer = (CustomGSYVideoPlayer) viewHolder.findViewById(R.id.egg_videoplayer);
        final LinearLayout ll_egg_videoplayer = (LinearLayout) viewHolder.findViewById(R.id.ll_egg_videoplayer);
        // If the layout lacks the video views or either picture grid, the method returns before
        // changing any visibility, so all views keep their current state.
        if (ll_egg_videoplayer == null || egg_videoplayer == null) {
            return;
        }
        if (egg_pic_one_grid == null || egg_pic_nine_grid == null) {
            return;
        }
        // A non-empty m3u8 url takes precedence, and the picture list is ignored even if it has
        // entries.
        if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_m3u8_url())) {

            ll_egg_videoplayer.setVisibility(View.VISIBLE);
            egg_pic_one_grid.setVisibility(View.GONE);
            egg_pic_nine_grid.setVisibility(View.GONE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When there is no cover info, the player is not resized and keeps whatever layout
            // params it already had. Only the placeholder image is set.
            if (articleInfo.getEgg_list().getEgg_video_img_info() != null) {
                Video_img_info video_img_info = articleInfo.getEgg_list().getEgg_video_img_info();
                int widthSize = video_img_info.getW();
                int heightSize = video_img_info.getH();
                // A zero width or height stops here. The video container has already been shown
                // and both grids hidden, but the player is not resized, no thumbnail is set and no
                // click listener is attached.
                if (heightSize == 0 || widthSize == 0) {
                    return;
                }
                int resultHeight = 0;
                if (widthSize >= heightSize) {
                    // The height depends only on whether the source is wider than tall, not on its
                    // exact ratio, and a square source counts as wide. Multiplying before dividing
                    // matters here, because in int arithmetic 259 / 345 on its own is 0. For
                    // example, a screenWidth of 1080 gives 1080 * 259 / 345 = 810 (810.78
                    // truncated), and the tall form 1080 * 460 / 345 gives 1440.
                    resultHeight = screenWidth * 259 / 345;
                } else {
                    resultHeight = screenWidth * 460 / 345;
                }
                // The width is always the full screenWidth. Only the height follows the
                // orientation rule above.
                ViewGroup.LayoutParams parmes = egg_videoplayer.getLayoutParams();
                parmes.width = screenWidth;
                parmes.height = resultHeight;
                egg_videoplayer.setLayoutParams(parmes);
                // The cover url is checked separately from the cover info, so info with an empty
                // url still gets the placeholder drawable.
                if (!StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_img_show_url())) {
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_video_img_show_url(),imageView,
                            articleInfo.getEgg_list().getEgg_video_img_info().getF());
                } else {
                    imageView.setImageResource(R.drawable.empty_url);
                }
                egg_videoplayer.setThumbImageView(imageView);
            } else {
                imageView.setImageResource(R.drawable.empty_url);
                egg_videoplayer.setThumbImageView(imageView);
            }
            // The thumbnail layer and start button are both passed to ShowState with true before
            // the listener is attached.
            egg_videoplayer.ShowState(egg_videoplayer.getThumbImageViewLayout(), true);
            egg_videoplayer.ShowState(egg_videoplayer.getStartButton(), true);
            egg_videoplayer.getBackButton().setVisibility(View.GONE);
            egg_videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float rawY, float pos) {
                    // The player's rawY and pos from the click callback are passed through
                    // unchanged, along with this call's articleInfo and db_type.
                    startPreviewActivityWithEgg(3, mContext, egg_videoplayer.getStartButton(), articleInfo, db_type, rawY, pos, 0);
                }
            });
        } else {
            // The picture path always hides the video container, including when the picture list
            // turns out to be empty.
            ll_egg_videoplayer.setVisibility(View.GONE);
            // A null or empty picture list skips to the final else, which hides both grids.
            if (articleInfo.getEgg_list().getEgg_article_imgs() != null && articleInfo.getEgg_list().getEgg_article_imgs().size() > 0) {
                // Every container and cell is switched to GONE first, so each size branch only
                // needs to turn on the cells it uses. Without this, a cell left VISIBLE by an
                // earlier call on the same views would keep showing its old picture.
                egg_pic_one_grid.setVisibility(View.GONE);
                egg_pic_nine_grid.setVisibility(View.GONE);
                egg_line_1.setVisibility(View.GONE);
                egg_line_2.setVisibility(View.GONE);
                egg_line_3.setVisibility(View.GONE);
                egg_pic_nine_one.setVisibility(View.GONE);
                egg_pic_nine_two.setVisibility(View.GONE);
                egg_pic_nine_three.setVisibility(View.GONE);
                egg_pic_nine_four.setVisibility(View.GONE);
                egg_pic_nine_five.setVisibility(View.GONE);
                egg_pic_nine_six.setVisibility(View.GONE);
                egg_pic_nine_seven.setVisibility(View.GONE);
                egg_pic_nine_eight.setVisibility(View.GONE);
                egg_pic_nine_nine.setVisibility(View.GONE);
                egg_pic_one.setVisibility(View.GONE);
                // The sizes are tested in ascending order. Each test is an exact match except the
                // last, which is >= 9.
                if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 1) {
                    egg_pic_one_grid.setVisibility(View.VISIBLE);
                    CommentPicInfo commentPicInfo =articleInfo.getEgg_list().getEgg_article_imgs().get(0);
                    int widthSize = commentPicInfo.getSize().getW();
                    int heightSize = commentPicInfo.getSize().getH();
                    // A zero width or height stops here after egg_pic_one_grid has been made
                    // visible. egg_pic_one is still GONE from the reset above, so no picture is
                    // loaded into it.
                    if (heightSize == 0 || widthSize == 0) {
                        return;
                    }
                    int resultHeight = 0;
                    if (widthSize >= heightSize) {
                        // This uses the same two height rules as the video player, so a single
                        // picture and a video from sources of the same orientation get the same
                        // box, e.g. 810 or 1440 px tall at a screenWidth of 1080.
                        resultHeight = screenWidth * 259 / 345;
                        // A wide picture is cropped to fill the box. A tall one uses FIT_START, so
                        // it is scaled without cropping and aligned to the start of the box.
                        egg_pic_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        resultHeight = screenWidth * 460 / 345;
                        egg_pic_one.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    egg_pic_one.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parmes = egg_pic_one.getLayoutParams();
                    parmes.width = screenWidth;
                    parmes.height = resultHeight;
                    egg_pic_one.setLayoutParams(parmes);
                    // Only the thumbnail url is loaded, never a larger version. The single-picture
                    // view gets no tag, unlike the grid cells.
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 2) {
                    // From here on, every grid cell is sized to the caller's itemImgWidth by
                    // itemImgHeight. The single-picture branch above ignores these two values.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    egg_pic_nine_three.setVisibility(View.GONE);
                    // Each tag is stored under the cell's own view id as the key, so anything
                    // reading a tag must use that same id. The value is the thumbnail url of the
                    // picture shown in that cell.
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // The 5dp value goes only to cells that are not the first in their row. Cells
                    // one, four and seven never receive it. dp2px converts it for the screen
                    // density, so the gap scales with the device.
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 3) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    // These two rows were already set to GONE by the reset above, so this step
                    // does not change what is shown.
                    egg_line_2.setVisibility(View.GONE);
                    egg_line_3.setVisibility(View.GONE);
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 4) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    // Cell three is set INVISIBLE rather than GONE so it keeps its space in the
                    // first row. Four pictures then show as two rows of two, using cells one, two,
                    // four and five, and each row lines up as it would with three cells.
                    egg_pic_nine_three.setVisibility(View.INVISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_four.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_five.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_4);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // In the four-picture layout the third and fourth pictures go to cells four
                    // and five, not three and four. Whatever reads the cell tags must allow for
                    // this skip in the index.
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    // Cell three gets the spacing even though it is invisible here, so the empty
                    // slot keeps the same offset it has in the three-picture row.
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 5) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    // With five pictures the second row holds only cells four and five, so five is
                    // the only cell in that row that gets the spacing.
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 6) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 7) {
                    // Seven or more pictures open the third row. In the seven-picture case cell
                    // seven is first in its row, so it gets no spacing.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 8) {
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    egg_pic_nine_eight.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    ViewGroup.LayoutParams parames_8 = egg_pic_nine_eight.getLayoutParams();
                    parames_8.width = itemImgWidth;
                    parames_8.height = itemImgHeight;
                    egg_pic_nine_eight.setLayoutParams(parames_8);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), egg_pic_nine_eight,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    egg_pic_nine_eight.setTag(R.id.egg_pic_nine_eight,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_eight, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                } else if (articleInfo.getEgg_list().getEgg_article_imgs().size() >= 9) {
                    // At most nine pictures are shown. Entries after index 8 are never read, and
                    // no count of the extra pictures is displayed.
                    egg_pic_nine_grid.setVisibility(View.VISIBLE);
                    egg_line_1.setVisibility(View.VISIBLE);
                    egg_line_2.setVisibility(View.VISIBLE);
                    egg_line_3.setVisibility(View.VISIBLE);
                    egg_pic_nine_one.setVisibility(View.VISIBLE);
                    egg_pic_nine_two.setVisibility(View.VISIBLE);
                    egg_pic_nine_three.setVisibility(View.VISIBLE);
                    egg_pic_nine_four.setVisibility(View.VISIBLE);
                    egg_pic_nine_five.setVisibility(View.VISIBLE);
                    egg_pic_nine_six.setVisibility(View.VISIBLE);
                    egg_pic_nine_seven.setVisibility(View.VISIBLE);
                    egg_pic_nine_eight.setVisibility(View.VISIBLE);
                    egg_pic_nine_nine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parames_1 = egg_pic_nine_one.getLayoutParams();
                    parames_1.width = itemImgWidth;
                    parames_1.height = itemImgHeight;
                    egg_pic_nine_one.setLayoutParams(parames_1);
                    ViewGroup.LayoutParams parames_2 = egg_pic_nine_two.getLayoutParams();
                    parames_2.width = itemImgWidth;
                    parames_2.height = itemImgHeight;
                    egg_pic_nine_two.setLayoutParams(parames_2);
                    ViewGroup.LayoutParams parames_3 = egg_pic_nine_three.getLayoutParams();
                    parames_3.width = itemImgWidth;
                    parames_3.height = itemImgHeight;
                    egg_pic_nine_three.setLayoutParams(parames_3);
                    ViewGroup.LayoutParams parames_4 = egg_pic_nine_four.getLayoutParams();
                    parames_4.width = itemImgWidth;
                    parames_4.height = itemImgHeight;
                    egg_pic_nine_four.setLayoutParams(parames_4);
                    ViewGroup.LayoutParams parames_5 = egg_pic_nine_five.getLayoutParams();
                    parames_5.width = itemImgWidth;
                    parames_5.height = itemImgHeight;
                    egg_pic_nine_five.setLayoutParams(parames_5);
                    ViewGroup.LayoutParams parames_6 = egg_pic_nine_six.getLayoutParams();
                    parames_6.width = itemImgWidth;
                    parames_6.height = itemImgHeight;
                    egg_pic_nine_six.setLayoutParams(parames_6);
                    ViewGroup.LayoutParams parames_7 = egg_pic_nine_seven.getLayoutParams();
                    parames_7.width = itemImgWidth;
                    parames_7.height = itemImgHeight;
                    egg_pic_nine_seven.setLayoutParams(parames_7);
                    ViewGroup.LayoutParams parames_8 = egg_pic_nine_eight.getLayoutParams();
                    parames_8.width = itemImgWidth;
                    parames_8.height = itemImgHeight;
                    egg_pic_nine_eight.setLayoutParams(parames_8);
                    ViewGroup.LayoutParams parames_9 = egg_pic_nine_nine.getLayoutParams();
                    parames_9.width = itemImgWidth;
                    parames_9.height = itemImgHeight;
                    egg_pic_nine_nine.setLayoutParams(parames_9);
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), egg_pic_nine_one,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), egg_pic_nine_two,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), egg_pic_nine_three,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), egg_pic_nine_four,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), egg_pic_nine_five,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), egg_pic_nine_six,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), egg_pic_nine_seven,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), egg_pic_nine_eight,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext,articleInfo.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), egg_pic_nine_nine,
                            articleInfo.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());
                    egg_pic_nine_one.setTag(R.id.egg_pic_nine_one,articleInfo.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    egg_pic_nine_two.setTag(R.id.egg_pic_nine_two,articleInfo.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    egg_pic_nine_three.setTag(R.id.egg_pic_nine_three,articleInfo.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    egg_pic_nine_four.setTag(R.id.egg_pic_nine_four,articleInfo.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    egg_pic_nine_five.setTag(R.id.egg_pic_nine_five,articleInfo.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    egg_pic_nine_six.setTag(R.id.egg_pic_nine_six,articleInfo.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    egg_pic_nine_seven.setTag(R.id.egg_pic_nine_seven,articleInfo.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    egg_pic_nine_eight.setTag(R.id.egg_pic_nine_eight,articleInfo.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    egg_pic_nine_nine.setTag(R.id.egg_pic_nine_nine,articleInfo.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(egg_pic_nine_two, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_three, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_five, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_six, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_eight, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                    StringUtils.setMargins(egg_pic_nine_nine, ImageUtil.dip2px(
                            mContext, 5), 0, 0, 0);
                }
            } else {
                // This branch handles a null or empty picture list. It hides both grids but does
                // not touch the individual cells or rows, which keep their last visibility.
                egg_pic_nine_grid.setVisibility(View.GONE);
                egg_pic_one_grid.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 首页工具类
     */

    // 判断文章是单张图片还是多张图片
    // 设置文章中图片
    public void initActivityImgWithArticleInfo(final int fenbian, final int nine_pic_width, final int nine_pic_height, final Activity mContext, final View view, final ArticleInfo articleInfo, final boolean showZan, final int listviewtype) {
        // Binds the article's media onto views looked up in view: the video player for type 7,
        // otherwise a single image or a grid of up to nine cells. fenbian is the width of the
        // single image and of the player. Every grid cell gets nine_pic_width by nine_pic_height.
        // mContext is used for Glide, for dp conversion and to build the thumbnail view.
        RelativeLayout nine_grid = view.findViewById(R.id.article_pic_one_grid);//一张的
        RelativeLayout nine_nine_grid = view.findViewById(R.id.article_pic_nine_grid);//多张的
        final LinearLayout line_1 = view.findViewById(R.id.line_1);
        final LinearLayout line_2 = view.findViewById(R.id.line_2);
        final LinearLayout line_3 = view.findViewById(R.id.line_3);
        final ImageView nine_one = view.findViewById(R.id.article_pic_nine_one);
        final ImageView nine_two = view.findViewById(R.id.article_pic_nine_two);
        final ImageView nine_three = view.findViewById(R.id.article_pic_nine_three);
        final ImageView nine_four = view.findViewById(R.id.article_pic_nine_four);
        final ImageView nine_five = view.findViewById(R.id.article_pic_nine_five);
        final ImageView nine_six = view.findViewById(R.id.article_pic_nine_six);
        final ImageView nine_seven = view.findViewById(R.id.article_pic_nine_seven);
        final ImageView nine_eight = view.findViewById(R.id.article_pic_nine_eight);
        final ImageView nine_nine = view.findViewById(R.id.article_pic_nine_nine);
        final ImageView nine = view.findViewById(R.id.article_pic_one);

        LinearLayout ll_click = view.findViewById(R.id.ll_click);
        final CustomGSYVideoPlayer videoplayer = view.findViewById(R.id.videoplayer);
        LinearLayout ll_videoplayer = view.findViewById(R.id.ll_videoplayer);
        // Only these four views are checked, and a layout missing any of them is left untouched.
        // The row and cell views are used without checks in the image path, so a layout that has
        // both grids must also contain line_1 to line_3 and all ten image views.
        if (ll_videoplayer == null || videoplayer == null || nine_grid == null || nine_nine_grid == null) {
            return;
        }
        // Type 7 is the only type drawn as a video. Every other type goes to the image path below,
        // including types with no images.
        if (articleInfo.getType() == 7) {//视频
            if (ll_videoplayer != null) {
                ll_videoplayer.setVisibility(View.VISIBLE);
            }
            nine_grid.setVisibility(View.GONE);
            nine_nine_grid.setVisibility(View.GONE);
            // A new thumbnail view is built on every call and handed to the player, so no earlier
            // thumbnail is reused.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (articleInfo.getVideo_img_info() != null) {
                Video_img_info video_img_info = articleInfo.getVideo_img_info();
                int width = video_img_info.getW();
                int height = video_img_info.getH();
                // A zero width or height ends the call here, before the player is sized or given a
                // thumbnail and click listener. The container is already visible and both grids
                // are already hidden at this point.
                if (height == 0 || width == 0) {
                    return;
                }
                int this_width = fenbian;
                // The player always takes the full fenbian width. Portrait is 460:345 and
                // landscape is 259:345, with integer division truncating. For fenbian = 690:
                // portrait is 690 * 460 / 345 = 920, landscape is 690 * 259 / 345 = 518.
                int this_height = fenbian * 460 / 345;
                // A square frame (width == height) counts as landscape and gets the shorter box.
                if (width >= height) {
                    this_height = fenbian * 259 / 345;
                }
                ViewGroup.LayoutParams parms = videoplayer.getLayoutParams();
                parms.width = this_width;
                parms.height = this_height;
                videoplayer.setLayoutParams(parms);
                // Without a thumbnail address, or without video_img_info at all, the thumbnail
                // falls back to the empty_url drawable, so the player never shows a blank frame.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    // The thumbnail is loaded at its show address. The value from getF() is passed
                    // along to GlideUtil as it stands.
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), imageView, articleInfo.getVideo_img_info().getF());
                } else {
                    imageView.setImageResource(R.drawable.empty_url);
                }
            } else {
                imageView.setImageResource(R.drawable.empty_url);
            }
            // The back button is hidden in list cards. Only the thumbnail and start button are
            // switched on by the two ShowState calls below.
            videoplayer.getBackButton().setVisibility(View.GONE);
            videoplayer.setThumbImageView(imageView);
            videoplayer.ShowState(videoplayer.getThumbImageViewLayout(), true);
            videoplayer.ShowState(videoplayer.getStartButton(), true);
            // The listener is replaced on every call, so a tap always refers to the articleInfo
            // from the latest binding. The tap point x, y is forwarded together with the start
            // button view.
            videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivity(3, mContext, videoplayer.getStartButton(), articleInfo, showZan, listviewtype, x, y, 0);
                }
            });
        } else {
            if (ll_videoplayer != null) {
                ll_videoplayer.setVisibility(View.GONE);
            }
            // A null or empty image list skips all of this and only hides both grids in the else
            // branch at the end.
            if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                // Every grid container, row and cell is hidden first, so each branch below only
                // turns on what it uses. Without this, rows and cells shown by an earlier call
                // with more images would stay visible.
                nine_grid.setVisibility(View.GONE);
                nine_nine_grid.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                nine_one.setVisibility(View.GONE);
                nine_two.setVisibility(View.GONE);
                nine_three.setVisibility(View.GONE);
                nine_four.setVisibility(View.GONE);
                nine_five.setVisibility(View.GONE);
                nine_six.setVisibility(View.GONE);
                nine_seven.setVisibility(View.GONE);
                nine_eight.setVisibility(View.GONE);
                nine_nine.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);
                // One image uses the separate one-image container and its own view, not the grid
                // cells.
                if (articleInfo.getArticle_imgs().size() == 1) {//只有一张的情况
                    nine_grid.setVisibility(View.VISIBLE);
                    int width = articleInfo.getArticle_imgs().get(0).getSize().getW();
                    int height = articleInfo.getArticle_imgs().get(0).getSize().getH();
                    // A zero width or height ends the call after the one-image container is made
                    // visible. The image view inside it stays hidden.
                    if (height == 0 || width == 0) {
                        return;
                    }
                    int this_width = fenbian;
                    // Same box as the video: full fenbian width, 460:345 for portrait, 259:345 for
                    // landscape. For fenbian = 345: 460 tall for portrait, 259 tall for landscape.
                    int this_height = fenbian * 460 / 345;
                    if (width >= height) {
                        this_height = fenbian * 259 / 345;
                        // Landscape (and square) images fill the box and crop the overflow.
                        nine.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        // Portrait images are scaled to fit inside the box and aligned to its
                        // start, so the whole image shows without cropping.
                        nine.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    nine.setVisibility(View.VISIBLE);
                    // The existing LayoutParams object is changed and set back, which keeps the
                    // parent layout's own params type.
                    ViewGroup.LayoutParams parms = nine.getLayoutParams();
                    parms.width = this_width;
                    parms.height = this_height;
                    nine.setLayoutParams(parms);
                    // The single image is loaded from its thumbnail address. The value from getF()
                    // is passed along to GlideUtil as it stands.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine, articleInfo.getArticle_imgs().get(0).getSize().getF());
                } else if (articleInfo.getArticle_imgs().size() == 2) {
                    // The nine-cell grid is three rows: line_1 holds cells one to three, line_2
                    // holds four to six, line_3 holds seven to nine. Two images fill the first two
                    // cells of line_1.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    // Every visible cell is given the same fixed size, whatever the image's own
                    // dimensions.
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    nine_three.setVisibility(View.GONE);
                    // The thumbnail address is stored as a keyed tag under the cell's own view id.
                    // A keyed tag must use an application resource id, or setTag throws
                    // IllegalArgumentException.
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    // A 5 dp left margin goes on every cell that is not first in its row (two,
                    // three, five, six, eight, nine), giving the gap between columns. Cells one,
                    // four and seven never get it.
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 3) {
                    // Three images fill line_1 and leave the other two rows hidden.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    line_2.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 4) {
                    // Four images are laid out two by two across line_1 and line_2 instead of
                    // filling the first row.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, keeps the third cell's space in line_1. The two-cell
                    // first row then lines up with line_2, where cell six stays hidden.
                    nine_three.setVisibility(View.INVISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    // Images at index 2 and 3 go into cells four and five, the first two cells of
                    // the second row, not into cell three.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(3).getSize().getF());

                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    // The third cell gets the same margin as in the other counts, so the space it
                    // keeps in line_1 matches the full-row layouts.
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 5) {
                    // Five images fill line_1 and the first two cells of line_2.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 6) {
                    // Six images fill line_1 and line_2 completely.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 7) {
                    // Seven images add line_3 with only its first cell, seven. That cell takes no
                    // left margin, being first in its row.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() == 8) {
                    // Eight images leave only cell nine hidden. Cell eight takes the column margin
                    // as the second cell of line_3.
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);
                    nine_eight.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    ViewGroup.LayoutParams parms_9 = nine_eight.getLayoutParams();
                    parms_9.width = nine_pic_width;
                    parms_9.height = nine_pic_height;
                    nine_eight.setLayoutParams(parms_9);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nine_eight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nine_eight.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_eight, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                } else if (articleInfo.getArticle_imgs().size() >= 9) {
                    nine_nine_grid.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_one.setVisibility(View.VISIBLE);
                    nine_two.setVisibility(View.VISIBLE);
                    nine_three.setVisibility(View.VISIBLE);
                    nine_four.setVisibility(View.VISIBLE);
                    nine_five.setVisibility(View.VISIBLE);
                    nine_six.setVisibility(View.VISIBLE);
                    nine_seven.setVisibility(View.VISIBLE);
                    nine_eight.setVisibility(View.VISIBLE);
                    nine_nine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams parms_2 = nine_one.getLayoutParams();
                    parms_2.width = nine_pic_width;
                    parms_2.height = nine_pic_height;
                    nine_one.setLayoutParams(parms_2);
                    ViewGroup.LayoutParams parms_3 = nine_two.getLayoutParams();
                    parms_3.width = nine_pic_width;
                    parms_3.height = nine_pic_height;
                    nine_two.setLayoutParams(parms_3);
                    ViewGroup.LayoutParams parms_4 = nine_three.getLayoutParams();
                    parms_4.width = nine_pic_width;
                    parms_4.height = nine_pic_height;
                    nine_three.setLayoutParams(parms_4);
                    ViewGroup.LayoutParams parms_5 = nine_four.getLayoutParams();
                    parms_5.width = nine_pic_width;
                    parms_5.height = nine_pic_height;
                    nine_four.setLayoutParams(parms_5);
                    ViewGroup.LayoutParams parms_6 = nine_five.getLayoutParams();
                    parms_6.width = nine_pic_width;
                    parms_6.height = nine_pic_height;
                    nine_five.setLayoutParams(parms_6);
                    ViewGroup.LayoutParams parms_7 = nine_six.getLayoutParams();
                    parms_7.width = nine_pic_width;
                    parms_7.height = nine_pic_height;
                    nine_six.setLayoutParams(parms_7);
                    ViewGroup.LayoutParams parms_8 = nine_seven.getLayoutParams();
                    parms_8.width = nine_pic_width;
                    parms_8.height = nine_pic_height;
                    nine_seven.setLayoutParams(parms_8);
                    ViewGroup.LayoutParams parms_9 = nine_eight.getLayoutParams();
                    parms_9.width = nine_pic_width;
                    parms_9.height = nine_pic_height;
                    nine_eight.setLayoutParams(parms_9);
                    ViewGroup.LayoutParams parms_10 = nine_nine.getLayoutParams();
                    parms_10.width = nine_pic_width;
                    parms_10.height = nine_pic_height;
                    nine_nine.setLayoutParams(parms_10);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nine_one, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nine_two, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nine_three, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nine_four, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nine_five, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nine_six, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nine_seven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nine_eight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), nine_nine, articleInfo.getArticle_imgs().get(8).getSize().getF());
                    nine_one.setTag(R.id.article_pic_nine_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nine_two.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nine_three.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nine_four.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nine_five.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nine_six.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nine_seven.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nine_eight.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                    nine_nine.setTag(R.id.article_pic_nine_nine, articleInfo.getArticle_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nine_two, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_three, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_five, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_six, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_eight, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                    StringUtils.setMargins(nine_nine, ImageUtil.dip2px(mContext, 5f), 0, 0, 0);
                }
            } else {
                // With no image list, or an empty one, neither grid is shown. The row and cell
                // views keep whatever visibility an earlier call gave them, hidden inside the gone
                // grid.
                nine_nine_grid.setVisibility(View.GONE);
                nine_grid.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds one list item's egg media into a recycled BaseViewHolder. initUserAdapterEggImg shows
     * exactly one of three layouts. A non-empty m3u8 url gives the video player. A single image gives
     * the single-picture view. Two or more images give the nine-cell grid. getEgg_list() is
     * dereferenced with no null check, so callers must pass an item that has one. The same holds for
     * getSize() on every image entry that gets displayed. screenWidth sizes the video and the single
     * picture; imageWidth and imageHeight size every grid cell alike.
     */

    /**
     * 彩蛋中视频或图片（单图、九宫格）的展示
     */
    public void initUserAdapterEggImg(int screenWidth, int imageWidth, int imageHeight, Activity mContext,
                              BaseViewHolder helper, ArticleInfo bean, int position) {

        //单图控件
        RelativeLayout rl_one_pic_grid = helper.getView(R.id.egg_pic_one_grid);
        //九宫格控件
        RelativeLayout rl_nine_pic_grid = helper.getView(R.id.egg_pic_nine_grid);
        //九宫格行布局1，2，3
        LinearLayout ll_egg_line_1 = helper.getView(R.id.egg_line_1);
        // The grid is three rows of three cells. Row 1 holds cells one to three, row 2 holds four
        // to six and row 3 holds seven to nine, which is why each branch below switches rows on by
        // image count.
        LinearLayout ll_egg_line_2 = helper.getView(R.id.egg_line_2);
        LinearLayout ll_egg_line_3 = helper.getView(R.id.egg_line_3);
        //九宫格内部img
        ImageView iv_nine_egg_one = helper.getView(R.id.egg_pic_nine_one);
        ImageView iv_nine_egg_two = helper.getView(R.id.egg_pic_nine_two);
        ImageView iv_nine_egg_three = helper.getView(R.id.egg_pic_nine_three);
        ImageView iv_nine_egg_four = helper.getView(R.id.egg_pic_nine_four);
        ImageView iv_nine_egg_five = helper.getView(R.id.egg_pic_nine_five);
        ImageView iv_nine_egg_six = helper.getView(R.id.egg_pic_nine_six);
        ImageView iv_nine_egg_seven = helper.getView(R.id.egg_pic_nine_seven);
        ImageView iv_nine_egg_eight = helper.getView(R.id.egg_pic_nine_eight);
        ImageView iv_nine_egg_nine = helper.getView(R.id.egg_pic_nine_nine);
        //单图img
        ImageView iv_one_egg_pic = helper.getView(R.id.egg_pic_one);

        // Declared final because the anonymous click listener further down reads it.
        final CustomGSYVideoPlayer gsyVideoPlayer = helper.getView(R.id.egg_videoplayer);
        LinearLayout ll_egg_videoplayer = helper.getView(R.id.ll_egg_videoplayer);

        //判断是否有视频
        if (!StringUtils.isNullOrEmpty(bean.getEgg_list().getEgg_video_m3u8_url())) {
            // A non-empty video url wins over any images: both picture containers are hidden and
            // the image list is not read at all on this path.
            ll_egg_videoplayer.setVisibility(View.VISIBLE);
            rl_one_pic_grid.setVisibility(View.GONE);
            rl_nine_pic_grid.setVisibility(View.GONE);

            // A new cover view is created on every call rather than taken from the holder, so each
            // bind hands the player its own cover.
            ImageView imageView = new ImageView(mContext);//缩略图
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (bean.getEgg_list().getEgg_video_img_info() != null){
                //有图片信息
                Video_img_info video_img_info = bean.getEgg_list().getEgg_video_img_info();
                int w = video_img_info.getW();
                int h = video_img_info.getH();
                // A zero width or height leaves the method at once. The player then keeps whatever
                // size, cover and click listener this holder had from an earlier bind, and the new
                // ImageView is dropped. No division by w or h happens below; the check only guards
                // the sizing step.
                if (h==0||w==0){
                    return;
                }
                int videoWidth = screenWidth;
                int videoHeight;

                // Square sources count as wide. With screenWidth 1080, wide gives 1080 x 808
                // (1080*191 = 206280, divided by 255 and truncated to 808), and tall gives 808 x
                // 1080. Multiplying before dividing keeps the truncation to a single step.
                if (w >= h) {
                    //宽图，适应宽度
                    videoHeight = screenWidth*191/255;

                } else {
                    //长图，适应高度
                    videoHeight = screenWidth;
                    videoWidth = screenWidth*191/255;
                }
                // The LayoutParams object is changed in place and then passed back through
                // setLayoutParams. That call is what makes the view request a new layout; changing
                // the fields alone would not.
                ViewGroup.LayoutParams linearParams= gsyVideoPlayer.getLayoutParams();
                linearParams.width= videoWidth;
                linearParams.height=videoHeight;
                //视频view初始化
                gsyVideoPlayer.setLayoutParams(linearParams);
                if (!StringUtils.isNullOrEmpty(bean.getEgg_list().getEgg_video_img_show_url())) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_video_img_show_url(), imageView,  bean.getEgg_list().getEgg_video_img_info().getF());
                } else {
                    // Size info exists but there is no cover url: the player has still been
                    // resized above, and only the placeholder cover is shown.
                    imageView.setImageResource(R.drawable.empty_url);
                }

            }else {
                // Without image info the player keeps its current layout params; only the
                // placeholder cover is set.
                imageView.setImageResource(R.drawable.empty_url);
            }

            //增加封面
            gsyVideoPlayer.setThumbImageView(imageView);
            //显示封面和开始按钮
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getThumbImageViewLayout(), true);
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getStartButton(), true);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // The listener forwards the tap's x and y, the start button and this item's position
            // to startPreviewActivityWithEgg. Because the anonymous class captures mContext, bean
            // and position, those parameters must not be reassigned anywhere in this method.
            gsyVideoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivityWithEgg (2, mContext, gsyVideoPlayer.getStartButton(), bean,  2, x, y, position);
                }
            });
        } else {
            // Image path: the video container is hidden first so a recycled row never keeps a
            // player from a previous bind.
            ll_egg_videoplayer.setVisibility(View.GONE);

            // A null or empty list falls through to the final else, which hides both picture
            // containers.
            if (bean.getEgg_list().getEgg_article_imgs() != null && bean.getEgg_list().getEgg_article_imgs().size() > 0) {

                // Everything starts GONE because the holder is recycled. A row that earlier showed
                // nine images would otherwise keep showing cells this item does not fill. Each
                // branch below turns on only what it needs, and anything it leaves alone stays
                // hidden.
                rl_one_pic_grid.setVisibility(View.GONE);
                rl_nine_pic_grid.setVisibility(View.GONE);
                ll_egg_line_1.setVisibility(View.GONE);
                ll_egg_line_2.setVisibility(View.GONE);
                ll_egg_line_3.setVisibility(View.GONE);
                iv_nine_egg_one.setVisibility(View.GONE);
                iv_nine_egg_two.setVisibility(View.GONE);
                iv_nine_egg_three.setVisibility(View.GONE);
                iv_nine_egg_four.setVisibility(View.GONE);
                iv_nine_egg_five.setVisibility(View.GONE);
                iv_nine_egg_six.setVisibility(View.GONE);
                iv_nine_egg_seven.setVisibility(View.GONE);
                iv_nine_egg_eight.setVisibility(View.GONE);
                iv_nine_egg_nine.setVisibility(View.GONE);
                // One image: only the single-picture container is shown and the grid stays hidden.
                if (bean.getEgg_list().getEgg_article_imgs().size() == 1) {
                    rl_one_pic_grid.setVisibility(View.VISIBLE);
                    rl_nine_pic_grid.setVisibility(View.GONE);
                    iv_one_egg_pic.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = iv_one_egg_pic.getLayoutParams();
                    int w = bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getW();
                    int h = bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getH();
                    // Zero width or height returns after the single container is made visible but
                    // before it is sized or loaded. The view then shows whatever size and picture
                    // it last held.
                    if (h==0||w==0){
                        return;
                    }
                    int picWidth = screenWidth;
                    int picHeight;
                    if (w >= h) {
                        // 219/292 is exactly 3/4. With screenWidth 1080, wide gives 1080 x 810
                        // cropped to fill. Tall gives 810 x 1080, scaled to fit and aligned to the
                        // top-left without cropping. Square images count as wide.
                        picHeight = screenWidth * 219 / 292;
                        iv_one_egg_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        picHeight = screenWidth;
                        picWidth = screenWidth * 219 / 292;
                        iv_one_egg_pic.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    layoutParams.width = picWidth;
                    layoutParams.height = picHeight;
                    iv_one_egg_pic.setLayoutParams(layoutParams);
                    //正常加载
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_one_egg_pic, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());

                    // View.setTag with a key requires an application resource id as the key; a
                    // plain int throws IllegalArgumentException. This url sits under
                    // R.id.article_pic_one, not an egg id, so code reading it back must use that
                    // key.
                    iv_one_egg_pic.setTag(R.id.article_pic_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());

                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 2) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    // Two images: only row 1 is shown; rows 2 and 3 stay GONE from the reset
                    // above.
                    ll_egg_line_1.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    // Every grid cell gets the same imageWidth x imageHeight, whatever each
                    // image's own size is.
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());

                    iv_nine_egg_three.setVisibility(View.GONE);

                    // Each grid cell stores its url under its own id as the tag key, so the key
                    // always matches the cell that holds the picture.
                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 3) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams3 = iv_nine_egg_three.getLayoutParams();
                    layoutParams3.width = imageWidth;
                    layoutParams3.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams3);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());

                    ll_egg_line_2.setVisibility(View.GONE);
                    ll_egg_line_3.setVisibility(View.GONE);

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 4) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    // Four images form a 2x2 block. Cell three is INVISIBLE rather than GONE, so
                    // it still takes its place in row 1. Its size is whatever its layout params
                    // already hold, since this branch does not set them. The reset at the next
                    // bind makes it GONE again.
                    iv_nine_egg_three.setVisibility(View.INVISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_four.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // Images 3 and 4 go to cells four and five, not three and four, and the tags
                    // below follow the same mapping.
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 5) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    // Five images: row 1 is full and row 2 holds cells four and five; cell six
                    // stays hidden. From here on, cell N always shows image N-1.
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 6) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    // Six images: rows 1 and 2 are full and row 3 stays GONE from the reset.
                    ll_egg_line_2.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 7) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    // Seven images: all three rows are shown, but row 3 holds only cell seven.
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() == 8) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    // Eight images: row 3 holds cells seven and eight, and cell nine stays hidden.
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);
                    iv_nine_egg_eight.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = iv_nine_egg_eight.getLayoutParams();
                    layoutParams8.width = imageWidth;
                    layoutParams8.height = imageHeight;
                    iv_nine_egg_eight.setLayoutParams(layoutParams8);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), iv_nine_egg_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    iv_nine_egg_eight.setTag(R.id.egg_pic_nine_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());

                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_eight, ImageUtil.dip2px(mContext,5),0,0,0);
                } else if (bean.getEgg_list().getEgg_article_imgs().size() >= 9) {
                    rl_one_pic_grid.setVisibility(View.GONE);
                    rl_nine_pic_grid.setVisibility(View.VISIBLE);

                    ll_egg_line_1.setVisibility(View.VISIBLE);
                    ll_egg_line_2.setVisibility(View.VISIBLE);
                    ll_egg_line_3.setVisibility(View.VISIBLE);

                    //展示图片
                    iv_nine_egg_one.setVisibility(View.VISIBLE);
                    iv_nine_egg_two.setVisibility(View.VISIBLE);
                    iv_nine_egg_three.setVisibility(View.VISIBLE);
                    iv_nine_egg_four.setVisibility(View.VISIBLE);
                    iv_nine_egg_five.setVisibility(View.VISIBLE);
                    iv_nine_egg_six.setVisibility(View.VISIBLE);
                    iv_nine_egg_seven.setVisibility(View.VISIBLE);
                    iv_nine_egg_eight.setVisibility(View.VISIBLE);
                    iv_nine_egg_nine.setVisibility(View.VISIBLE);

                    //改变图片宽高
                    ViewGroup.LayoutParams layoutParams1 = iv_nine_egg_one.getLayoutParams();
                    layoutParams1.width = imageWidth;
                    layoutParams1.height = imageHeight;
                    iv_nine_egg_one.setLayoutParams(layoutParams1);

                    ViewGroup.LayoutParams layoutParams2 = iv_nine_egg_two.getLayoutParams();
                    layoutParams2.width = imageWidth;
                    layoutParams2.height = imageHeight;
                    iv_nine_egg_two.setLayoutParams(layoutParams2);

                    ViewGroup.LayoutParams layoutParams4 = iv_nine_egg_three.getLayoutParams();
                    layoutParams4.width = imageWidth;
                    layoutParams4.height = imageHeight;
                    iv_nine_egg_three.setLayoutParams(layoutParams4);

                    ViewGroup.LayoutParams layoutParams41 = iv_nine_egg_four.getLayoutParams();
                    layoutParams41.width = imageWidth;
                    layoutParams41.height = imageHeight;
                    iv_nine_egg_four.setLayoutParams(layoutParams41);

                    ViewGroup.LayoutParams layoutParams5 = iv_nine_egg_five.getLayoutParams();
                    layoutParams5.width = imageWidth;
                    layoutParams5.height = imageHeight;
                    iv_nine_egg_five.setLayoutParams(layoutParams5);

                    ViewGroup.LayoutParams layoutParams6 = iv_nine_egg_six.getLayoutParams();
                    layoutParams6.width = imageWidth;
                    layoutParams6.height = imageHeight;
                    iv_nine_egg_six.setLayoutParams(layoutParams6);

                    ViewGroup.LayoutParams layoutParams7 = iv_nine_egg_seven.getLayoutParams();
                    layoutParams7.width = imageWidth;
                    layoutParams7.height = imageHeight;
                    iv_nine_egg_seven.setLayoutParams(layoutParams7);

                    ViewGroup.LayoutParams layoutParams8 = iv_nine_egg_eight.getLayoutParams();
                    layoutParams8.width = imageWidth;
                    layoutParams8.height = imageHeight;
                    iv_nine_egg_eight.setLayoutParams(layoutParams8);

                    ViewGroup.LayoutParams layoutParams9 = iv_nine_egg_nine.getLayoutParams();
                    layoutParams9.width = imageWidth;
                    layoutParams9.height = imageHeight;
                    iv_nine_egg_nine.setLayoutParams(layoutParams9);

                    //调用加载方法
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), iv_nine_egg_one, bean.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), iv_nine_egg_two, bean.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), iv_nine_egg_three, bean.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), iv_nine_egg_four, bean.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), iv_nine_egg_five, bean.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), iv_nine_egg_six, bean.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), iv_nine_egg_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), iv_nine_egg_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, bean.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), iv_nine_egg_nine, bean.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());

                    iv_nine_egg_one.setTag(R.id.egg_pic_nine_one, bean.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    iv_nine_egg_two.setTag(R.id.egg_pic_nine_two, bean.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    iv_nine_egg_three.setTag(R.id.egg_pic_nine_three, bean.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    iv_nine_egg_four.setTag(R.id.egg_pic_nine_four, bean.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    iv_nine_egg_five.setTag(R.id.egg_pic_nine_five, bean.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    iv_nine_egg_six.setTag(R.id.egg_pic_nine_six, bean.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    iv_nine_egg_seven.setTag(R.id.egg_pic_nine_seven, bean.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    iv_nine_egg_eight.setTag(R.id.egg_pic_nine_eight, bean.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    iv_nine_egg_nine.setTag(R.id.egg_pic_nine_nine, bean.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    //调整边距5dp
                    StringUtils.setMargins(iv_nine_egg_two, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_three, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_five, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_six, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_eight, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(iv_nine_egg_nine, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            } else {
                // No images and no video: nothing of the egg is shown, since the video container
                // was already hidden above.
                rl_one_pic_grid.setVisibility(View.GONE);
                rl_nine_pic_grid.setVisibility(View.GONE);
            }
        }
    }


    /*
     * Lays out the image and video views of an article list item, choosing which
     * views to show and sizing and loading them.
     */
    /**
     * Binds one list item. A type 7 article shows the video player. Any other type shows one large
     * image for a single picture, or a grid of up to nine cells for two or more pictures. width
     * sizes the large image and the video cover. gridWidth and gridHeight are applied to every
     * visible grid cell. position is passed on only to the video click handler.
     */
    public void initUserAdapterImg(int width, final int gridWidth, final int gridHeight, final Activity mContext, BaseViewHolder holder, final ArticleInfo articleInfo, final int position) {
        final RelativeLayout articlePicOneGrid = holder.getView(R.id.article_pic_one_grid);
        final RelativeLayout articlePicNineGrid = holder.getView(R.id.article_pic_nine_grid);
        final LinearLayout line1 = holder.getView(R.id.line_1);
        final LinearLayout line2 = holder.getView(R.id.line_2);
        final LinearLayout line3 = holder.getView(R.id.line_3);
        final ImageView nineOne = holder.getView(R.id.article_pic_nine_one);
        final ImageView nineTwo = holder.getView(R.id.article_pic_nine_two);
        final ImageView nineThree = holder.getView(R.id.article_pic_nine_three);
        final ImageView nineFour = holder.getView(R.id.article_pic_nine_four);
        final ImageView nineFive = holder.getView(R.id.article_pic_nine_five);
        final ImageView nineSix = holder.getView(R.id.article_pic_nine_six);
        final ImageView nineSeven = holder.getView(R.id.article_pic_nine_seven);
        final ImageView nineEight = holder.getView(R.id.article_pic_nine_eight);
        final ImageView nineNine = holder.getView(R.id.article_pic_nine_nine);
        final ImageView articlePicOne=holder.getView(R.id.article_pic_one);
        final CustomGSYVideoPlayer videoplayer = holder.getView(R.id.videoplayer);
        final LinearLayout ll_videoplayer=holder.getView(R.id.ll_videoplayer);
        if(articleInfo.getType()==7){//视频
            ll_videoplayer.setVisibility(View.VISIBLE);
            articlePicOneGrid.setVisibility(View.GONE);
            articlePicNineGrid.setVisibility(View.GONE);
            //cover
            int vw = 255;
            int vh = 191;
            //代替封面的photo
            ImageView thumbImageView = new ImageView(mContext);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without size info the player is not resized, and the cover is always the placeholder
            // drawable.
            if(articleInfo.getVideo_img_info()!=null){
                Video_img_info video_img_info = articleInfo.getVideo_img_info();
                int w=video_img_info.getW();
                int h=video_img_info.getH();
                // A zero width or height ends the whole call here, before the player is sized,
                // given a cover or given a click listener. The player stays visible with whatever
                // size, cover and listener it already had.
                if(h==0||w==0){
                    return;
                }
                if(w>=h){
                    // The cover box always keeps the fixed 255:191 ratio. The real w and h only
                    // decide the orientation, landscape or portrait. With width 510, this gives vh
                    // = 510 * 191 / 255 = 382 and vw = 510. The division is integer division, so
                    // fractions are dropped.
                    vh = width * vh / vw;
                    vw = width;
                }else{
                    // For a portrait video the same ratio is turned on its side, and width becomes
                    // the height. With width 510, this gives vw = 382 and vh = 510. Here vw must
                    // be read before it is overwritten, so the two assignments cannot be swapped.
                    vw = width * vh / vw;
                    vh = width;
                }
                ViewGroup.LayoutParams thumb_parm = videoplayer.getLayoutParams();
                thumb_parm.width = vw;
                thumb_parm.height = vh;
                videoplayer.setLayoutParams(thumb_parm);
                // The cover URL is loaded only when it is non-empty. Otherwise the placeholder is
                // shown, even though size info exists.
                if (!StringUtils.isNullOrEmpty(articleInfo.getVideo_img_show_url())) {
                    GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(), thumbImageView,articleInfo.getVideo_img_info().getF()  );
                }else{
                    thumbImageView.setImageResource(R.drawable.empty_url);
                }
            }else{
                thumbImageView.setImageResource(R.drawable.empty_url);
            }
            videoplayer.getBackButton().setVisibility(View.GONE);
            videoplayer.setThumbImageView(thumbImageView);
            videoplayer.ShowState(videoplayer.getThumbImageViewLayout(),true);
            videoplayer.ShowState(videoplayer.getStartButton(),true);
            videoplayer.getBackButton().setVisibility(View.GONE);
            // A listener is set on each successful bind. It passes the touch point px and py and
            // the item's position to startPreviewActivity, along with the start button view.
            videoplayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float px, float py) {
                    startPreviewActivity(2,mContext,videoplayer.getStartButton(),articleInfo,true,2,px,py,position);
                }
            });
        }else{
            ll_videoplayer.setVisibility(View.GONE);
            // A null list and an empty list are handled the same way, by the last else below.
            if(articleInfo.getArticle_imgs()!=null&&articleInfo.getArticle_imgs().size()>0){
                // Every frame, row and cell is hidden first, and each branch below turns back on
                // only what its image count uses. This way cells shown for an earlier item with
                // more images are not left visible.
                articlePicOneGrid.setVisibility(View.GONE);
                articlePicNineGrid.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                nineOne.setVisibility(View.GONE);
                nineTwo.setVisibility(View.GONE);
                nineThree.setVisibility(View.GONE);
                nineFour.setVisibility(View.GONE);
                nineFive.setVisibility(View.GONE);
                nineSix.setVisibility(View.GONE);
                nineSeven.setVisibility(View.GONE);
                nineEight.setVisibility(View.GONE);
                nineNine.setVisibility(View.GONE);
                if(articleInfo.getArticle_imgs().size()==1){
                    articlePicOneGrid.setVisibility(View.VISIBLE);
                    articlePicNineGrid.setVisibility(View.GONE);
                    articlePicOne.setVisibility(View.VISIBLE);
                    CommentPicInfo pic_info = articleInfo.getArticle_imgs().get(0);
                    int w = pic_info.getSize().getW();
                    int h = pic_info.getSize().getH();
                    // A zero width or height ends the call here. The single-image frame and
                    // articlePicOne are already visible, but articlePicOne is neither resized nor
                    // loaded, so it keeps its previous size and image.
                    if(h==0||w==0){
                        return;
                    }
                    int vw = 292;
                    int vh = 219;
                    // A landscape or square image fills the full width at the fixed 292:219 ratio.
                    // With width 584, this gives vh = 219 * 584 / 292 = 438 and vw = 584.
                    if(w>=h){
                        vh = vh * width / vw;
                        vw = width;
                        // CENTER_CROP fills the landscape box and trims the overflow.
                        articlePicOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }else{
                        // A portrait image gets the same ratio turned on its side, with width as
                        // the height. With width 584, this gives vw = 438 and vh = 584. As in the
                        // video branch, vw is read before it is replaced.
                        vw = vh * width / vw;
                        vh = width;
                        // FIT_START keeps the whole portrait image and aligns it to the start of
                        // the box, without cropping.
                        articlePicOne.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    ViewGroup.LayoutParams art_parm = articlePicOne.getLayoutParams();
                    art_parm.width = vw;
                    art_parm.height = vh;
                    articlePicOne.setLayoutParams(art_parm);

                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), articlePicOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    // The thumbnail URL is stored under the article_pic_one key, so code elsewhere
                    // can read it back from the view.
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                }else if(articleInfo.getArticle_imgs().size() == 2){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    // The branches show that line1 holds cells one to three, line2 holds cells
                    // four to six and line3 holds cells seven to nine. A row is shown only when
                    // the image count reaches into it.
                    line1.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    // Each visible cell is set to the same gridWidth by gridHeight. Cells that
                    // stay hidden keep whatever size they had before.
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    nineThree.setVisibility(View.GONE);
                    // In every grid branch the first image's URL is stored on articlePicOne, not
                    // on nineOne, even though articlePicOne's frame is hidden here.
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    // The 5dp spacing, converted to pixels, goes only on cells that follow another
                    // cell in the same row. The first cell of each row (one, four, seven) never
                    // gets it.
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 3){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 4){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    // With four images the grid is 2 by 2. nineThree is INVISIBLE rather than
                    // GONE, so it still takes up its slot and the first row stays two cells wide.
                    // The third and fourth images then start the second row.
                    nineThree.setVisibility(View.INVISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    // From here on, image indexes 2 and 3 go to nineFour and nineFive, not to
                    // nineThree and nineFour. That is one slot further than in the other branches.
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    // In the 2 by 2 layout, nineFive is the second cell of row two, so it gets the
                    // spacing and nineFour does not.
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 5){
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 6){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 7){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() == 8){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    nineEight.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    ViewGroup.LayoutParams t_parm8 = nineEight.getLayoutParams();
                    t_parm8.width = gridWidth;
                    t_parm8.height = gridHeight;
                    nineEight.setLayoutParams(t_parm8);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nineEight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_eight,articleInfo.getArticle_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(articleInfo.getArticle_imgs().size() >= 9){
                    //九宫格图片类型
                    articlePicOneGrid.setVisibility(View.GONE);
                    articlePicNineGrid.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.VISIBLE);
                    nineOne.setVisibility(View.VISIBLE);
                    nineTwo.setVisibility(View.VISIBLE);
                    nineThree.setVisibility(View.VISIBLE);
                    nineFour.setVisibility(View.VISIBLE);
                    nineFive.setVisibility(View.VISIBLE);
                    nineSix.setVisibility(View.VISIBLE);
                    nineSeven.setVisibility(View.VISIBLE);
                    nineEight.setVisibility(View.VISIBLE);
                    nineNine.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams t_parm1 = nineOne.getLayoutParams();
                    t_parm1.width = gridWidth;
                    t_parm1.height = gridHeight;
                    nineOne.setLayoutParams(t_parm1);
                    ViewGroup.LayoutParams t_parm2 = nineTwo.getLayoutParams();
                    t_parm2.width = gridWidth;
                    t_parm2.height = gridHeight;
                    nineTwo.setLayoutParams(t_parm2);
                    ViewGroup.LayoutParams t_parm3 = nineThree.getLayoutParams();
                    t_parm3.width = gridWidth;
                    t_parm3.height = gridHeight;
                    nineThree.setLayoutParams(t_parm3);
                    ViewGroup.LayoutParams t_parm4 = nineFour .getLayoutParams();
                    t_parm4.width = gridWidth;
                    t_parm4.height = gridHeight;
                    nineFour .setLayoutParams(t_parm4);
                    ViewGroup.LayoutParams t_parm5 = nineFive.getLayoutParams();
                    t_parm5.width = gridWidth;
                    t_parm5.height = gridHeight;
                    nineFive.setLayoutParams(t_parm5);
                    ViewGroup.LayoutParams t_parm6 = nineSix.getLayoutParams();
                    t_parm6.width = gridWidth;
                    t_parm6.height = gridHeight;
                    nineSix.setLayoutParams(t_parm6);
                    ViewGroup.LayoutParams t_parm7 = nineSeven.getLayoutParams();
                    t_parm7.width = gridWidth;
                    t_parm7.height = gridHeight;
                    nineSeven.setLayoutParams(t_parm7);
                    ViewGroup.LayoutParams t_parm8 = nineEight.getLayoutParams();
                    t_parm8.width = gridWidth;
                    t_parm8.height = gridHeight;
                    nineEight.setLayoutParams(t_parm8);
                    ViewGroup.LayoutParams t_parm9 = nineNine.getLayoutParams();
                    t_parm9.width = gridWidth;
                    t_parm9.height = gridHeight;
                    nineNine.setLayoutParams(t_parm9);
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), nineOne, articleInfo.getArticle_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), nineTwo, articleInfo.getArticle_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), nineThree, articleInfo.getArticle_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), nineFour, articleInfo.getArticle_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), nineFive, articleInfo.getArticle_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), nineSix, articleInfo.getArticle_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), nineSeven, articleInfo.getArticle_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), nineEight, articleInfo.getArticle_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), nineNine, articleInfo.getArticle_imgs().get(8).getSize().getF());
                    articlePicOne.setTag(R.id.article_pic_one,articleInfo.getArticle_imgs().get(0).getThumb_url());
                    nineTwo.setTag(R.id.article_pic_nine_two,articleInfo.getArticle_imgs().get(1).getThumb_url());
                    nineThree.setTag(R.id.article_pic_nine_three,articleInfo.getArticle_imgs().get(2).getThumb_url());
                    nineFour.setTag(R.id.article_pic_nine_four,articleInfo.getArticle_imgs().get(3).getThumb_url());
                    nineFive.setTag(R.id.article_pic_nine_five,articleInfo.getArticle_imgs().get(4).getThumb_url());
                    nineSix.setTag(R.id.article_pic_nine_six,articleInfo.getArticle_imgs().get(5).getThumb_url());
                    nineSeven.setTag(R.id.article_pic_nine_seven,articleInfo.getArticle_imgs().get(6).getThumb_url());
                    nineEight.setTag(R.id.article_pic_nine_eight,articleInfo.getArticle_imgs().get(7).getThumb_url());
                    nineNine.setTag(R.id.article_pic_nine_nine,articleInfo.getArticle_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nineNine, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            }else{
                // With no images, only the two frames are hidden. The rows and cells inside them
                // keep the visibility they had before.
                articlePicOneGrid.setVisibility(View.GONE);
                articlePicNineGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binding helpers for the home list's egg block. The class holds no state, so calls for different
     * rows do not affect one another except through the views passed in.
     */
    //初始化彩蛋的视频或图片
    public void initAdapterEggImg(int stateType, int node_width, int node_height, Activity mContext, BaseViewHolder helper, ArticleInfo item, int itemPostion) {
        final RelativeLayout layout_one = helper.getView(R.id.egg_pic_one_grid);
        final RelativeLayout layout_nine = helper.getView(R.id.egg_pic_nine_grid);
        final LinearLayout line_1 = helper.getView(R.id.egg_line_1);
        final LinearLayout line_2 = helper.getView(R.id.egg_line_2);
        final LinearLayout line_3 = helper.getView(R.id.egg_line_3);
        final RoundedImagView nine_imageview_1 = helper.getView(R.id.egg_pic_nine_one);
        final RoundedImagView nine_imageview_2 = helper.getView(R.id.egg_pic_nine_two);
        final RoundedImagView nine_imageview_3 = helper.getView(R.id.egg_pic_nine_three);
        final RoundedImagView nine_imageview_4 = helper.getView(R.id.egg_pic_nine_four);
        final RoundedImagView nine_imageview_5 = helper.getView(R.id.egg_pic_nine_five);
        final RoundedImagView nine_imageview_6 = helper.getView(R.id.egg_pic_nine_six);
        final RoundedImagView nine_imageview_7 = helper.getView(R.id.egg_pic_nine_seven);
        final RoundedImagView nine_imageview_8 = helper.getView(R.id.egg_pic_nine_eight);
        final RoundedImagView nine_imageview_9 = helper.getView(R.id.egg_pic_nine_nine);
        final RoundedImagView layout_one_image = helper.getView(R.id.egg_pic_one);
        final CustomGSYVideoPlayer videoPlayer = helper.getView(R.id.egg_videoplayer);
        final LinearLayout ll_videoplayer = helper.getView(R.id.ll_egg_videoplayer);//彩蛋视频播放
        // item.getEgg_list() is used without a null check, so callers must pass an item whose egg
        // list is not null. A null or empty m3u8 url sends the item to the picture branch even if
        // cover info is present.
        if(!StringUtils.isNullOrEmpty(item.getEgg_list().getEgg_video_m3u8_url())){
            //视频
            ll_videoplayer.setVisibility(View.VISIBLE);
            // Both picture containers are hidden so that only the player block shows for a video
            // egg.
            layout_one.setVisibility(View.GONE);
            layout_nine.setVisibility(View.GONE);
            //提前初始化封面图，居中裁剪
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(item.getEgg_list().getEgg_video_img_info() != null) {
                int w = item.getEgg_list().getEgg_video_img_info().getW();//视频宽度
                int h = item.getEgg_list().getEgg_video_img_info().getH();//视频高度
                // A zero width or height leaves the method at once. The player's layout params,
                // its cover and its click listener stay as they were before this call, and the
                // video block remains visible.
                if (h == 0 || w == 0) {
                    return;
                }
                // width and height are always assigned in one of the two branches below before
                // use.
                int height;//高度
                int width;//宽度
                //横图按传入宽度显示，竖图宽高互换
                if (w >= h) {
                    width = stateType;
                    // 191/255 is just under 3/4. For example, stateType 1020 gives height 764, and
                    // stateType 1000 gives 191000/255 = 749 after truncation. stateType is used
                    // here as the long side in pixels.
                    height = (stateType * 191) / 255;
                } else {
                    width = (stateType * 191) / 255;
                    height = stateType;
                }
                // The player keeps its own LayoutParams object. Only width and height change, and
                // the player is given the same object back so the new size takes effect.
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) videoPlayer.getLayoutParams();
                params.width = width;
                params.height = height;
                videoPlayer.setLayoutParams(params);
                if (!StringUtils.isNullOrEmpty(item.getEgg_list().getEgg_video_img_show_url())){
                    // The f value from the cover size info is passed straight through to GlideUtil
                    // along with the show url. An empty show url falls back to the empty_url
                    // drawable.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_video_img_show_url(),imageView,item.getEgg_list().getEgg_video_img_info().getF());
                }else {
                    imageView.setImageResource(R.drawable.empty_url);
                }

            }else {
                imageView.setImageResource(R.drawable.empty_url);
            }
            // The cover is attached before the thumb layout is shown, so the state change applies
            // to the new ImageView.
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.ShowState(videoPlayer.getThumbImageViewLayout(), true);
            //增加start按钮
            videoPlayer.ShowState(videoPlayer.getStartButton(), true);

            // 隐藏 back
            videoPlayer.getBackButton().setVisibility(View.GONE);

            // The listener is replaced on every bind, so it always captures the current item and
            // itemPostion. The x and y received here are passed on unchanged.
            videoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
                @Override
                public void onClick(float x, float y) {
                    // itemPostion and the touch point are forwarded together with the row view and
                    // item captured at this bind.
                    startPreviewActivityWithEgg(1,mContext,ll_videoplayer,item,2, x, y,itemPostion);
                }
            });

        }else{
            //图片
            ll_videoplayer.setVisibility(View.GONE);
            // Every grid row and cell is hidden first. The holder may still show a previous item
            // with more pictures, and each branch below only turns on the views it needs. Without
            // this reset, cells from the earlier item would stay visible.
            if(item.getEgg_list().getEgg_article_imgs() != null && item.getEgg_list().getEgg_article_imgs().size() > 0){
                layout_one.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                nine_imageview_1.setVisibility(View.GONE);
                nine_imageview_2.setVisibility(View.GONE);
                nine_imageview_3.setVisibility(View.GONE);
                nine_imageview_4.setVisibility(View.GONE);
                nine_imageview_5.setVisibility(View.GONE);
                nine_imageview_6.setVisibility(View.GONE);
                nine_imageview_7.setVisibility(View.GONE);
                nine_imageview_8.setVisibility(View.GONE);
                nine_imageview_9.setVisibility(View.GONE);
                // Exactly one picture uses the separate single-image view, sized from its own
                // width and height. Two or more pictures use fixed node_width by node_height
                // cells.
                if(item.getEgg_list().getEgg_article_imgs().size() == 1){
                    layout_one.setVisibility(View.VISIBLE);
                    layout_nine.setVisibility(View.GONE);
                    // Only the first entry's size decides the single-image box, and its getSize()
                    // must not be null.
                    int w = item.getEgg_list().getEgg_article_imgs().get(0).getSize().getW();//图片宽度
                    int h = item.getEgg_list().getEgg_article_imgs().get(0).getSize().getH();//图片高度
                    // A zero width or height leaves the method with layout_one already visible.
                    // The size, scale type, image and tag of layout_one_image are not updated, so
                    // it keeps whatever it last showed.
                    if (h == 0 || w == 0) {
                        return;
                    }
                    // width and height are always assigned in one of the two branches below before
                    // use.
                    int height;//高度
                    int width;//宽度
                    //横图居中裁剪，竖图宽高互换并顶部对齐
                    if (w >= h) {
                        width = stateType;
                        // 219/292 is exactly 3/4, so the picture box is 4:3. For example,
                        // stateType 876 gives height 657, and stateType 1000 gives height 750.
                        // Integer division truncates any fraction.
                        height = (stateType * 219) / 292;
                        layout_one_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        width = (stateType * 219) / 292;
                        height = stateType;
                        // A tall picture gets the swapped 3:4 box. FIT_START scales it to fit and
                        // pins it to the top-left, instead of cropping from the centre like the
                        // wide case.
                        layout_one_image.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                    // Only width and height of the single image's existing params are changed, so
                    // margins and rules from the layout file are kept.
                    ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) layout_one_image.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    layout_one_image.setLayoutParams(params);
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), layout_one_image,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    // The thumb url is stored on the image under the egg_pic_one key, so code
                    // reading the tag must use the same key.
                    layout_one_image.setTag(R.id.egg_pic_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 2){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);

                    // Grid cells always get node_width by node_height, whatever each picture's own
                    // size is. The f value is only handed on to GlideUtil.
                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);

                    // Pictures are loaded into cells in list order, so list index 0 always lands
                    // in cell 1.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());

                    // Cell 3 is already hidden by the reset above. This call keeps it hidden for
                    // the two-picture layout.
                    nine_imageview_3.setVisibility(View.GONE);
                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // Cells that are not first in their row get a 5dp left margin, which makes the
                    // gap between columns. Across all counts, cells 2, 3, 5, 6, 8 and 9 get it
                    // once they are shown. Cells 1, 4 and 7 start a row and keep their layout
                    // margin.
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 3){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());

                    // Rows 2 and 3 are already hidden by the reset. Three pictures occupy only row
                    // 1.
                    line_2.setVisibility(View.GONE);
                    line_3.setVisibility(View.GONE);
                    nine_imageview_1.setTag(R.id.egg_pic_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 4){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    // Cell 3 is made INVISIBLE rather than GONE so it keeps its space in the first
                    // row. The two shown cells then sit where cells 1 and 2 sit in the
                    // three-column layouts, and the 2x2 block is not stretched or shifted.
                    nine_imageview_3.setVisibility(View.INVISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    // The third and fourth pictures go to cells 4 and 5 on the second row, not to
                    // cell 3.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());

                    layout_one_image.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    // For four pictures, cells 4 and 5 carry the third and fourth urls, so each
                    // tag key follows the cell, not the list index.
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 5){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());

                    layout_one_image.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 6){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 7){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.egg_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() == 8){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);
                    nine_imageview_8.setVisibility(View.VISIBLE);


                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);
                    ViewGroup.LayoutParams params8 = (ViewGroup.LayoutParams) nine_imageview_8.getLayoutParams();
                    params8.width = node_width;
                    params8.height = node_height;
                    nine_imageview_8.setLayoutParams(params8);

                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), nine_imageview_8,item.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());

                    nine_imageview_1.setTag(R.id.egg_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.egg_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.egg_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.egg_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.egg_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.egg_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.egg_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    nine_imageview_8.setTag(R.id.egg_pic_nine_eight,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_8, ImageUtil.dip2px(mContext,5),0,0,0);
                }else if(item.getEgg_list().getEgg_article_imgs().size() >= 9){
                    layout_one.setVisibility(View.GONE);
                    layout_nine.setVisibility(View.VISIBLE);
                    // All three rows are visible when there are nine or more pictures.
                    line_1.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    line_3.setVisibility(View.VISIBLE);
                    nine_imageview_1.setVisibility(View.VISIBLE);
                    nine_imageview_2.setVisibility(View.VISIBLE);
                    nine_imageview_3.setVisibility(View.VISIBLE);
                    nine_imageview_4.setVisibility(View.VISIBLE);
                    nine_imageview_5.setVisibility(View.VISIBLE);
                    nine_imageview_6.setVisibility(View.VISIBLE);
                    nine_imageview_7.setVisibility(View.VISIBLE);
                    nine_imageview_8.setVisibility(View.VISIBLE);
                    nine_imageview_9.setVisibility(View.VISIBLE);


                    ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) nine_imageview_1.getLayoutParams();
                    params1.width = node_width;
                    params1.height = node_height;
                    nine_imageview_1.setLayoutParams(params1);
                    ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) nine_imageview_2.getLayoutParams();
                    params2.width = node_width;
                    params2.height = node_height;
                    nine_imageview_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = (ViewGroup.LayoutParams) nine_imageview_3.getLayoutParams();
                    params3.width = node_width;
                    params3.height = node_height;
                    nine_imageview_3.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = (ViewGroup.LayoutParams) nine_imageview_4.getLayoutParams();
                    params4.width = node_width;
                    params4.height = node_height;
                    nine_imageview_4.setLayoutParams(params4);
                    ViewGroup.LayoutParams params5 = (ViewGroup.LayoutParams) nine_imageview_5.getLayoutParams();
                    params5.width = node_width;
                    params5.height = node_height;
                    nine_imageview_5.setLayoutParams(params5);
                    ViewGroup.LayoutParams params6 = (ViewGroup.LayoutParams) nine_imageview_6.getLayoutParams();
                    params6.width = node_width;
                    params6.height = node_height;
                    nine_imageview_6.setLayoutParams(params6);
                    ViewGroup.LayoutParams params7 = (ViewGroup.LayoutParams) nine_imageview_7.getLayoutParams();
                    params7.width = node_width;
                    params7.height = node_height;
                    nine_imageview_7.setLayoutParams(params7);
                    ViewGroup.LayoutParams params8 = (ViewGroup.LayoutParams) nine_imageview_8.getLayoutParams();
                    params8.width = node_width;
                    params8.height = node_height;
                    nine_imageview_8.setLayoutParams(params8);
                    ViewGroup.LayoutParams params9 = (ViewGroup.LayoutParams) nine_imageview_9.getLayoutParams();
                    params9.width = node_width;
                    params9.height = node_height;
                    nine_imageview_9.setLayoutParams(params9);

                    // Index 8 is read here, so this branch relies on the list holding at least
                    // nine entries, which the size check guarantees.
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url(), nine_imageview_1,item.getEgg_list().getEgg_article_imgs().get(0).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url(), nine_imageview_2,item.getEgg_list().getEgg_article_imgs().get(1).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url(), nine_imageview_3,item.getEgg_list().getEgg_article_imgs().get(2).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url(), nine_imageview_4,item.getEgg_list().getEgg_article_imgs().get(3).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url(), nine_imageview_5,item.getEgg_list().getEgg_article_imgs().get(4).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url(), nine_imageview_6,item.getEgg_list().getEgg_article_imgs().get(5).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url(), nine_imageview_7,item.getEgg_list().getEgg_article_imgs().get(6).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url(), nine_imageview_8,item.getEgg_list().getEgg_article_imgs().get(7).getSize().getF());
                    GlideUtil.setImage(mContext,item.getEgg_list().getEgg_article_imgs().get(8).getThumb_url(), nine_imageview_9,item.getEgg_list().getEgg_article_imgs().get(8).getSize().getF());

                    // In this branch the tags are stored under the article_pic_nine_* ids, not the
                    // egg_pic_nine_* ids used in the smaller counts. Code reading these tags back
                    // must use the matching key.
                    nine_imageview_1.setTag(R.id.article_pic_nine_one,item.getEgg_list().getEgg_article_imgs().get(0).getThumb_url());
                    nine_imageview_2.setTag(R.id.article_pic_nine_two,item.getEgg_list().getEgg_article_imgs().get(1).getThumb_url());
                    nine_imageview_3.setTag(R.id.article_pic_nine_three,item.getEgg_list().getEgg_article_imgs().get(2).getThumb_url());
                    nine_imageview_4.setTag(R.id.article_pic_nine_four,item.getEgg_list().getEgg_article_imgs().get(3).getThumb_url());
                    nine_imageview_5.setTag(R.id.article_pic_nine_five,item.getEgg_list().getEgg_article_imgs().get(4).getThumb_url());
                    nine_imageview_6.setTag(R.id.article_pic_nine_six,item.getEgg_list().getEgg_article_imgs().get(5).getThumb_url());
                    nine_imageview_7.setTag(R.id.article_pic_nine_seven,item.getEgg_list().getEgg_article_imgs().get(6).getThumb_url());
                    nine_imageview_8.setTag(R.id.article_pic_nine_eight,item.getEgg_list().getEgg_article_imgs().get(7).getThumb_url());
                    nine_imageview_9.setTag(R.id.article_pic_nine_nine,item.getEgg_list().getEgg_article_imgs().get(8).getThumb_url());
                    StringUtils.setMargins(nine_imageview_2, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_3, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_5, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_6, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_8, ImageUtil.dip2px(mContext,5),0,0,0);
                    StringUtils.setMargins(nine_imageview_9, ImageUtil.dip2px(mContext,5),0,0,0);
                }
            }else{
                // A null or empty picture list with no video hides the single view and the grid,
                // so this item shows no egg media at all.
                layout_one.setVisibility(View.GONE);
                layout_nine.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Stateless helper with no fields, so one instance can be shared across rows or a new one made per
     * call.
     */

    /**
     * Binds the media area of one feed row. Type 7 shows the video player, and every other type
     * shows either the single-image cell or the nine-cell grid. maxArticleImgWidth is the pixel
     * length of the long side for a video or a single image. nineWidth and nineHeight are applied
     * unchanged to every grid cell. position is only handed on to the video click handler.
     */
    public void initAdapterImg(final int maxArticleImgWidth,final int nineWidth,final int nineHeight, final Activity mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        // All views come from the holder, so they may still carry visibility, size, tags and
        // margins from an earlier bind. The branches below must set everything they rely on.
        final RelativeLayout one= (RelativeLayout) helper.getView(R.id.article_pic_one_grid);
        final RelativeLayout nine=(RelativeLayout) helper.getView(R.id.article_pic_nine_grid);
        final LinearLayout line1=(LinearLayout)helper.getView(R.id.line_1);
        final LinearLayout line2=(LinearLayout)helper.getView(R.id.line_2);
        final LinearLayout line3=(LinearLayout)helper.getView(R.id.line_3);
        final RoundedImagView iv1=(RoundedImagView)helper.getView(R.id.article_pic_nine_one);
        final RoundedImagView iv2=(RoundedImagView)helper.getView(R.id.article_pic_nine_two);
        final RoundedImagView iv3=(RoundedImagView)helper.getView(R.id.article_pic_nine_three);
        final RoundedImagView iv4=(RoundedImagView)helper.getView(R.id.article_pic_nine_four);
        final RoundedImagView iv5=(RoundedImagView)helper.getView(R.id.article_pic_nine_five);
        final RoundedImagView iv6=(RoundedImagView)helper.getView(R.id.article_pic_nine_six);
        final RoundedImagView iv7=(RoundedImagView)helper.getView(R.id.article_pic_nine_seven);
        final RoundedImagView iv8=(RoundedImagView)helper.getView(R.id.article_pic_nine_eight);
        final RoundedImagView iv9=(RoundedImagView)helper.getView(R.id.article_pic_nine_nine);
        final RoundedImagView ivone=(RoundedImagView)helper.getView(R.id.article_pic_one);


        final CustomGSYVideoPlayer gsyVideoPlayer= helper.getView(R.id.videoplayer);
        LinearLayout videoParent = helper.getView(R.id.ll_videoplayer);


        // Type 7 is the only value that selects the video layout, and any other type falls through
        // to the image layout.
        if (articleInfo.getType() == 7) {
            //小视频数据
            videoParent.setVisibility(View.VISIBLE);
            one.setVisibility(View.GONE);
            nine.setVisibility(View.GONE);
            int videoWidth;
            int videoHeight;
            // A new cover view is created on every bind, so covers are never shared between rows.
            // CENTER_CROP fills the player box whatever the cover's shape.
            final ImageView thumb = new ImageView(mContext);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without size info the player keeps its current layout size, the cover falls back to
            // the empty_url drawable, and binding still continues to the click listener.
            if (articleInfo.getVideo_img_info() != null) {
                Video_img_info videoImgInfo = articleInfo.getVideo_img_info();
                int w = videoImgInfo.getW();
                int h = videoImgInfo.getH();
                // A zero width or height cannot tell landscape from portrait, so the bind stops
                // here. The cover, the start button state and the click listener are then not set
                // on this pass, and the player keeps what it already had.
                if (h != 0 && w != 0) {
                    // A square video (w == h) counts as landscape.
                    if (w >= h) { //视频是横幅
                        // Landscape uses the full width and a 191:255 height. With
                        // maxArticleImgWidth 510 the box is 510 x 382. Integer division truncates,
                        // so 500 gives 500 x 374.
                        videoWidth = maxArticleImgWidth;
                        videoHeight = videoWidth*191/255;
                    } else { //视频是竖屏
                        // Portrait swaps the roles: the height is the full length and the width is
                        // 191/255 of it. With 510 the box is 382 x 510.
                        videoHeight = maxArticleImgWidth;
                        videoWidth= videoHeight*191/255;
                    }
                    // The holder's params object is changed in place and set back. setLayoutParams
                    // is what makes the view lay out again with the new size.
                    ViewGroup.LayoutParams params = gsyVideoPlayer.getLayoutParams();
                    params.width = videoWidth;
                    params.height = videoHeight;
                    gsyVideoPlayer.setLayoutParams(params);

                    // The cover comes from the show URL, not from the size object. A null or empty
                    // URL gets the placeholder drawable instead.
                    String video_img_show_url = articleInfo.getVideo_img_show_url();

                    if (!StringUtils.isNullOrEmpty(video_img_show_url)){

                        LogUtil.e("houlaiyudaota     "+video_img_show_url+"   "+articleInfo.getVideo_img_info().getF());
                        GlideUtil.setImage(mContext, articleInfo.getVideo_img_show_url(),thumb,"");
                    }else {

                        thumb.setImageResource(R.drawable.empty_url);

                    }
                } else {
                    return;
                }

            } else {

                // This is the same placeholder as for an empty URL. Here the player size is left
                // as it was.
                thumb.setImageResource(R.drawable.empty_url);

            }



            // 视频封面显示
            gsyVideoPlayer.setThumbImageView(thumb);

            gsyVideoPlayer.ShowState(gsyVideoPlayer.getThumbImageViewLayout(),true );
            gsyVideoPlayer.ShowState(gsyVideoPlayer.getStartButton(), true);
            // The back button gets the play image but is hidden straight after, so the image only
            // shows if other code makes it visible.
            gsyVideoPlayer.getBackButton().setImageResource(R.drawable.play_btn);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //自定义点击事件
            CustomGSYVideoPlayer.OnCusClickListener listener = new CustomGSYVideoPlayer.OnCusClickListener() {
                // The listener captures this bind's articleInfo and position, and setting it
                // replaces the one left by an earlier bind. The touch point x, y is passed on as
                // received.
                @Override
                public void onClick(float x, float y) {
                    startPreviewActivity(1,mContext,gsyVideoPlayer.getStartButton(),articleInfo,true, 2,x,y,position);
                }


            };
            gsyVideoPlayer.setOnCusClickListener(listener);

        } else {


            // Non-video rows must hide the player, because a recycled holder may have shown it for
            // a type 7 row.
            videoParent.setVisibility(View.GONE);


            // With no images both containers are hidden. Rows and cells inside the grid are not
            // reset on this path, which is harmless while the grid is GONE.
            if(articleInfo.getArticle_imgs()==null||articleInfo.getArticle_imgs().size()<=0) {

                one.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);


            }
             else {

                // Everything is first reset to GONE so each count branch below only has to switch
                // on the rows and cells it uses. Without this, a holder reused from a nine-image
                // row would still show its old cells.
                one.setVisibility(View.GONE);
                nine.setVisibility(View.GONE);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.GONE);
                iv6.setVisibility(View.GONE);
                iv7.setVisibility(View.GONE);
                iv8.setVisibility(View.GONE);
                iv9.setVisibility(View.GONE);

                // Counts 1 to 8 each have their own branch, and 9 or more share the last one.
                if (articleInfo.getArticle_imgs().size() == 1) {
                        one.setVisibility(View.VISIBLE);
                        nine.setVisibility(View.GONE);

                        CommentPicInfo pic1=articleInfo.getArticle_imgs().get(0);
                        // Each image must carry a size object, because getSize() is dereferenced
                        // without a check here and in every grid branch.
                        int width1 = pic1.getSize().getW();
                        int height1= pic1.getSize().getH();
                        int Hone,Wone;

                        // Zero width or height returns after the single cell was already made
                        // visible. The cell keeps its old size, image and tag from any earlier
                        // bind.
                        if (height1 != 0 && width1 != 0) {

                            // 图片是横幅
                            if (width1 >= height1) {
                                // Landscape single image: full width and 219/292 of it as height.
                                // With 584 the cell is 584 x 438. A square image counts as
                                // landscape.
                                Wone = maxArticleImgWidth;
                                Hone = Wone*219/292;
                                ivone.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // 图片是竖幅
                            else {
                                // Portrait single image: full height and a 219/292 width. With 584
                                // the cell is 438 x 584.
                                Hone = maxArticleImgWidth;
                                Wone=maxArticleImgWidth*219/292;
                                // FIT_START shows the whole portrait image aligned to the start of
                                // the cell, where landscape uses CENTER_CROP to fill the cell.
                                ivone.setScaleType(ImageView.ScaleType.FIT_START);
                            }

                            ViewGroup.LayoutParams params = ivone.getLayoutParams();
                            params.width = Wone;
                            params.height = Hone;
                            ivone.setLayoutParams(params);
                            LogUtil.e("initAdapterImg------"+articleInfo.getCircle_id()+"      "+articleInfo.getArticle_imgs().get(0).getThumb_url()+"    "+ivone.getScaleType()+"    "+Wone+"     "+Hone);
                            // The thumbnail URL is loaded, not a full-size URL, and the same call
                            // also receives the size's f value.
                            GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), ivone, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        } else {
                            return;
                        }

                        // The tag is keyed by the view's own resource id and holds the thumbnail
                        // URL. It is only reached when both dimensions are non-zero.
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());

                    } else if (articleInfo.getArticle_imgs().size() == 2) {
                        // Grid cells all get the same nineWidth x nineHeight, whatever each
                        // image's own shape.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        // Sizes are written on every bind because a recycled cell may hold a size
                        // from another row.
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());

                        iv3.setVisibility(View.GONE);

                        // Every multi-image branch also tags the hidden single-image view with the
                        // first URL, so anything reading that tag finds the first image whatever
                        // the count.
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        // The 5dp gap is converted to pixels for the current screen density. It is
                        // applied as a left margin only, and only to the cells listed in each
                        // branch.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 3) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());

                        line2.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 4) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        // With four images iv3 is INVISIBLE rather than GONE, so it still takes
                        // its space in the layout and the first row keeps its width. The images
                        // then fill iv1, iv2, iv4 and iv5 as a two-by-two block.
                        iv3.setVisibility(View.INVISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        // Images 3 and 4 go into iv4 and iv5, not iv3 and iv4. The tags below
                        // follow the same mapping.
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(3).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(3).getThumb_url());

                        // In the four-image layout only iv2 and iv5 get the left gap, matching the
                        // two cells that follow another image.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 5) {
                        // From five images on, cells fill in order from iv1 with no gaps. The
                        // cells with no left margin set by any branch are iv1, iv4 and iv7.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 6) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 7) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        // Seven or more images turn on the third row.
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());


                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    } else if (articleInfo.getArticle_imgs().size() == 8) {
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        iv8.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        ViewGroup.LayoutParams linearParams9 = iv8.getLayoutParams();
                        linearParams9.width = nineWidth;
                        linearParams9.height = nineHeight;
                        iv8.setLayoutParams(linearParams9);
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), iv8, articleInfo.getArticle_imgs().get(7).getSize().getF());


                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());

                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv8, ImageUtil.dip2px(mContext, 5), 0, 0, 0);

                    } else if (articleInfo.getArticle_imgs().size() >= 9) {
                        // Only the first nine images are shown. Any beyond index 8 are not loaded
                        // or tagged.
                        one.setVisibility(View.GONE);
                        nine.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        iv5.setVisibility(View.VISIBLE);
                        iv6.setVisibility(View.VISIBLE);
                        iv7.setVisibility(View.VISIBLE);
                        iv8.setVisibility(View.VISIBLE);
                        iv9.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams linearParams = iv1.getLayoutParams();
                        linearParams.width = nineWidth;
                        linearParams.height = nineHeight;
                        iv1.setLayoutParams(linearParams);
                        ViewGroup.LayoutParams linearParams2 = iv2.getLayoutParams();
                        linearParams2.width = nineWidth;
                        linearParams2.height = nineHeight;
                        iv2.setLayoutParams(linearParams2);
                        ViewGroup.LayoutParams linearParams3 = iv3.getLayoutParams();
                        linearParams3.width = nineWidth;
                        linearParams3.height = nineHeight;
                        iv3.setLayoutParams(linearParams3);
                        ViewGroup.LayoutParams linearParams4 = iv4.getLayoutParams();
                        linearParams4.width = nineWidth;
                        linearParams4.height = nineHeight;
                        iv4.setLayoutParams(linearParams4);
                        ViewGroup.LayoutParams linearParams5 = iv5.getLayoutParams();
                        linearParams5.width = nineWidth;
                        linearParams5.height = nineHeight;
                        iv5.setLayoutParams(linearParams5);
                        ViewGroup.LayoutParams linearParams7 = iv6.getLayoutParams();
                        linearParams7.width = nineWidth;
                        linearParams7.height = nineHeight;
                        iv6.setLayoutParams(linearParams7);
                        ViewGroup.LayoutParams linearParams8 = iv7.getLayoutParams();
                        linearParams8.width = nineWidth;
                        linearParams8.height = nineHeight;
                        iv7.setLayoutParams(linearParams8);
                        ViewGroup.LayoutParams linearParams9 = iv8.getLayoutParams();
                        linearParams9.width = nineWidth;
                        linearParams9.height = nineHeight;
                        iv8.setLayoutParams(linearParams9);
                        ViewGroup.LayoutParams linearParams10 = iv9.getLayoutParams();
                        linearParams10.width = nineWidth;
                        linearParams10.height = nineHeight;
                        iv9.setLayoutParams(linearParams10);
                        // Loads run in list order, so image i goes to cell i + 1.
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(0).getThumb_url(), iv1, articleInfo.getArticle_imgs().get(0).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(1).getThumb_url(), iv2, articleInfo.getArticle_imgs().get(1).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(2).getThumb_url(), iv3, articleInfo.getArticle_imgs().get(2).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(3).getThumb_url(), iv4, articleInfo.getArticle_imgs().get(3).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(4).getThumb_url(), iv5, articleInfo.getArticle_imgs().get(4).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(5).getThumb_url(), iv6, articleInfo.getArticle_imgs().get(5).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(6).getThumb_url(), iv7, articleInfo.getArticle_imgs().get(6).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(7).getThumb_url(), iv8, articleInfo.getArticle_imgs().get(7).getSize().getF());
                        GlideUtil.setImage(mContext, articleInfo.getArticle_imgs().get(8).getThumb_url(), iv9, articleInfo.getArticle_imgs().get(8).getSize().getF());

                        ivone.setTag(R.id.article_pic_one, articleInfo.getArticle_imgs().get(0).getThumb_url());
                        iv2.setTag(R.id.article_pic_nine_two, articleInfo.getArticle_imgs().get(1).getThumb_url());
                        iv3.setTag(R.id.article_pic_nine_three, articleInfo.getArticle_imgs().get(2).getThumb_url());
                        iv4.setTag(R.id.article_pic_nine_four, articleInfo.getArticle_imgs().get(3).getThumb_url());
                        iv5.setTag(R.id.article_pic_nine_five, articleInfo.getArticle_imgs().get(4).getThumb_url());
                        iv6.setTag(R.id.article_pic_nine_six, articleInfo.getArticle_imgs().get(5).getThumb_url());
                        iv7.setTag(R.id.article_pic_nine_seven, articleInfo.getArticle_imgs().get(6).getThumb_url());
                        iv8.setTag(R.id.article_pic_nine_eight, articleInfo.getArticle_imgs().get(7).getThumb_url());
                        iv9.setTag(R.id.article_pic_nine_nine, articleInfo.getArticle_imgs().get(8).getThumb_url());

                        // The margin calls set the same value on every bind, so repeating them on
                        // a recycled holder does not add up.
                        StringUtils.setMargins(iv2, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv3, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv5, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv6, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv8, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                        StringUtils.setMargins(iv9, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
                    }
                }
        }
    }


    /**
     * Builds launch intents for the draggable video player from a list item view.
     */

    /**
     * 启动播放器页面
     */
    public void startPreviewActivity(int from, Activity activity, View view, ArticleInfo articleInfo, boolean flag, int db_type,
                                     float raw_x, float raw_y, int position) {
        LogUtil.e("@@@@@@@@@开始跳转");
        int[] location = new int[2];
        // Screen coordinates (x in [0], y in [1]) and the view size let the player open from the
        // tapped view's exact bounds. They are read before the URL check, so they are discarded
        // when no video exists.
        view.getLocationOnScreen(location);
        // Without a stream URL nothing is launched and the call does nothing.
        if (StringUtils.isNullOrEmpty(articleInfo.getVideo_m3u8_url())) {
            return;
        }
        // The rotation is always sent as 0.
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getVideo_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getVideo_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getVideo_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getVideo_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("circle_id", articleInfo.getCircle_id());
        intent.putExtra("en_code", articleInfo.getEn_code());
        intent.putExtra("from", from);
        intent.putExtra("article_type", articleInfo.getType());
        intent.putExtra("db_type", db_type);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        // The extra is added only when flag is false, so the player must treat its absence as the
        // flag being true.
        if (!flag) {
            intent.putExtra("nomoney", "1");
        }
        activity.startActivity(intent);
    }

    public void startPreviewActivityWithEgg(int from, Activity activity, View view, ArticleInfo articleInfo,
                                            int db_type, float raw_x, float raw_y, int position) {
        LogUtil.e("@@@@@@@@@开始跳转");
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_m3u8_url())) {
            return;
        }
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getEgg_list().getEgg_video_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getEgg_list().getEgg_video_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getEgg_list().getEgg_video_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getEgg_list().getEgg_video_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("circle_id", articleInfo.getCircle_id());
        intent.putExtra("en_code", articleInfo.getEn_code());
        intent.putExtra("from", from);
        intent.putExtra("article_type", articleInfo.getType());
        // Path, cover and size come from the egg list here, and this marker tells the player that
        // it is showing the egg video.
        intent.putExtra("is_egg", 1);
        intent.putExtra("db_type", db_type);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * This variant sends no circle, code, source, type or db_type extras.
     */
    public void startPreviewActivityWithManagerInfo(Activity activity, View view, ManagerInfo articleInfo
            , float raw_x, float raw_y, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (StringUtils.isNullOrEmpty(articleInfo.getVideo_m3u8_url())) {
            return;
        }
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getVideo_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getVideo_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getVideo_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getVideo_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Zeroing both animations suppresses the default window transition, so only the player's
        // own expand-from-view effect shows. It must come right after startActivity to apply to
        // this launch.
        activity.overridePendingTransition(0, 0);
    }
}
