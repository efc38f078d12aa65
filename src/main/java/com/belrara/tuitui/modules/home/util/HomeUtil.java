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

}
