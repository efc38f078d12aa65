package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.SeeMoreActivity;
import com.belrara.tuitui.util.DisplayUtil;
import com.belrara.tuitui.view.RoundBackgroundColorSpan;
import com.belrara.tuitui.view.RoundedImagView;

import java.util.ArrayList;

/**
 * Builds styled, clickable text for comment, relay and title rows. It also wires image taps to the
 * full-screen pager.
 */
public class HomeUtil {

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

}
