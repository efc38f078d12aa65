/*
 * Binds each ReplyMsgDetailInfo to one row of a chat-style reply thread. convert compares the
 * item's uid with the "uid" stored through SpUtils: a match shows the right-hand layout, and any
 * other item shows the left-hand layout with a nickname. When the item names a parent nickname,
 * getSpan2 builds text with that nickname tappable, and attached images become thumbnails whose
 * taps open ImagePagerActivity on the full set. Avatar taps open UserRecActivity for the item's
 * uid, and avatar long-presses go to the LongClick callback given to the constructor.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.bean.SizeInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.WarpLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;

public class ReplyMsgDetailAdapter extends BaseQuickAdapter<ReplyMsgDetailInfo,BaseViewHolder> {
    /**
     * Set by the constructor and called from both avatars' long-press listeners without a null
     * check, so the host must pass a real listener.
     */
    public LongClick longClick;
    public ReplyMsgDetailAdapter(LongClick longClick) {
        super(R.layout.item_replymsgdetail);
        this.longClick = longClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyMsgDetailInfo item) {
        // The views of both halves are looked up on every bind, because a recycled row may have
        // either half showing.
        TextView time = helper.getView(R.id.tv_reply_time);
        RelativeLayout replyToMsg = helper.getView(R.id.rl_left);
        CircleImageView userHeadLeft = helper.getView(R.id.user_head_left);
        TextView userNameLeft = helper.getView(R.id.user_name_left);
        TextView replyContentLeft = helper.getView(R.id.reply_content_left);
        RelativeLayout replyToReply = helper.getView(R.id.rl_right);
        CircleImageView userHeadRight = helper.getView(R.id.user_head_right);
        TextView replyContentRight = helper.getView(R.id.reply_content_right);
        // Concatenating with "" turns show_time into a String for setText, whatever its type.
        time.setText(""+item.getShow_time());

        // own replies are shown on the right, others on the left
        if (SpUtils.getInstance(mContext).getKeyString("uid","").equals(""+item.getUid())){
            replyToMsg.setVisibility(View.GONE);
            replyToReply.setVisibility(View.VISIBLE);
            GlideUtil.setImage(mContext,item.getPic(),userHeadRight,"");
            replyContentRight.setText(item.getContents());
            // The parent-reply form is used only when both p_nickname and the text of puid are
            // non-empty; otherwise the plain contents replace any span left by an earlier bind.
            if (StringUtils.isEmpty(item.getP_nickname())||StringUtils.isNullOrEmpty(item.getPuid()+"")){
                replyContentRight.setText(item.getContents());
            }else {
                replyContentRight.setText(getSpan2(item.getContents(),item.getP_nickname(),item.getPuid()));
                // A fully transparent highlight stops the pressed span from drawing a colored
                // background.
                replyContentRight.setHighlightColor(0x00000000);
                // A ClickableSpan only receives taps when its TextView has a link-handling
                // movement method, so this lets the nickname in getSpan2's text open the parent
                // user's page.
                replyContentRight.setMovementMethod(CustomLinkMovementMethod.getInstance());
            }

            WarpLinearLayout llImgs = helper.getView(R.id.ll_right_imgs);
            // Thumbnails are added in code, so the container is cleared first. Without this, a
            // recycled row would keep the previous item's images and append new ones after them.
            llImgs.removeAllViews();
            if (item.getComment_imgs()!=null&&item.getComment_imgs().size()>0){
                llImgs.setVisibility(View.VISIBLE);

                for (int i = 0; i < item.getComment_imgs().size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    CommentPicInfo picInfo = item.getComment_imgs().get(i);
                    // Each thumbnail is 50dp tall and keeps the source aspect ratio with integer
                    // math: an 800x400 image gives 800*50/400 = 100dp wide, and a zero height
                    // falls back to a 50dp square. On this side the width is not clamped, so
                    // 2000x400 gives 250dp.
                    int rWidth = picInfo.getSize().getH()==0?50:picInfo.getSize().getW()*50/picInfo.getSize().getH();
                    // dip2px converts both dp values to pixels for the layout params.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext,rWidth),ImageUtil.dip2px(mContext,50));
                    imageView.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext,item.getComment_imgs().get(i).getThumb_url(),imageView,"");

                    llImgs.addView(imageView);
                    // The loop counter is copied into an effectively final local so the click
                    // listener can capture which thumbnail was tapped.
                    int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap rebuilds three parallel lists (full url, show url and size) in
                            // thumbnail order, so image_index points at the tapped image in each
                            // one. SizeInfo travels as a Parcelable list in image_sizes.
                            ArrayList<String> urls = new ArrayList<>();
                            ArrayList<String> s_urls = new ArrayList<>();
                            ArrayList<SizeInfo> s_imageSizes = new ArrayList<>();
                            for (int i = 0; i < item.getComment_imgs().size(); i++) {
                                urls.add(item.getComment_imgs().get(i).getUrl());
                                s_urls.add(item.getComment_imgs().get(i).getShow_url());
                                s_imageSizes.add(item.getComment_imgs().get(i).getSize());
                            }
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("image_index", finalI);
                            intent.putStringArrayListExtra("image_urls", urls);
                            intent.putStringArrayListExtra("s_image_urls", s_urls);
                            intent.putParcelableArrayListExtra("image_sizes", s_imageSizes);
                            intent.putStringArrayListExtra("has_choosed_imgs", null);

                            mContext.startActivity(intent);

                        }
                    });
                }

            }else {
                llImgs.setVisibility(View.GONE);
            }
        }else {


            replyToMsg.setVisibility(View.VISIBLE);
            replyToReply.setVisibility(View.GONE);
            GlideUtil.setImage(mContext,item.getPic(),userHeadLeft,"");
            if (StringUtils.isEmpty(item.getP_nickname())||StringUtils.isNullOrEmpty(item.getPuid()+"")){
                replyContentLeft.setText(item.getContents());
            }else {
                replyContentLeft.setText(getSpan2(item.getContents(),item.getP_nickname(),item.getPuid()));
                replyContentLeft.setHighlightColor(0x00000000);
                replyContentLeft.setMovementMethod(CustomLinkMovementMethod.getInstance());
            }


            // Only the left-hand layout has a nickname view.
            userNameLeft.setText(item.getNickname());

            WarpLinearLayout leftImgs = helper.getView(R.id.ll_left_imgs);
            leftImgs.removeAllViews();
            if (item.getComment_imgs()!=null&&item.getComment_imgs().size()>0){
                leftImgs.setVisibility(View.VISIBLE);

                for (int i = 0; i < item.getComment_imgs().size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    CommentPicInfo picInfo = item.getComment_imgs().get(i);
                    // Width uses the same aspect-ratio rule as the right side, then is clamped to
                    // 25..100dp. A 1000x200 image gives 250 and is cut to 100, and a 100x400 image
                    // gives 12 and is raised to 25.
                    int rWidth = picInfo.getSize().getH()==0?50:picInfo.getSize().getW()*50/picInfo.getSize().getH();
                    if (rWidth<25){
                        rWidth = 25;
                    };
                    if (rWidth>100){
                        rWidth = 100;
                    };
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ImageUtil.dip2px(mContext,rWidth),ImageUtil.dip2px(mContext,50));
                    imageView.setLayoutParams(layoutParams);
                    GlideUtil.setImage(mContext,item.getComment_imgs().get(i).getThumb_url(),imageView,"");

                    leftImgs.addView(imageView);
                    int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ArrayList<String> urls = new ArrayList<>();
                            ArrayList<String> s_urls = new ArrayList<>();
                            ArrayList<SizeInfo> s_imageSizes = new ArrayList<>();
                            for (int i = 0; i < item.getComment_imgs().size(); i++) {
                                urls.add(item.getComment_imgs().get(i).getUrl());
                                s_urls.add(item.getComment_imgs().get(i).getShow_url());
                                s_imageSizes.add(item.getComment_imgs().get(i).getSize());
                            }
                            Intent intent = new Intent(mContext, ImagePagerActivity.class);
                            intent.putExtra("image_index", finalI);
                            intent.putStringArrayListExtra("image_urls", urls);
                            intent.putStringArrayListExtra("s_image_urls", s_urls);
                            intent.putParcelableArrayListExtra("image_sizes", s_imageSizes);
                            intent.putStringArrayListExtra("has_choosed_imgs", null);

                            mContext.startActivity(intent);

                        }
                    });
                }

            }else {
                leftImgs.setVisibility(View.GONE);
            }

        }
        // Both avatars get listeners on every bind, even though only one is visible. Setting a
        // listener replaces the previous one, so taps always use the item currently bound to this
        // row.
        userHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid",""+item.getUid());
                mContext.startActivity(intent);
            }
        });
        userHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid",""+item.getUid());
                mContext.startActivity(intent);
            }
        });
        userHeadLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long-press, so the avatar's click listener does not
                // also fire and open the profile.
                longClick.Itemlongclick(item);
                return true;
            }
        });
        userHeadRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClick.Itemlongclick(item);
                return true;
            }
        });

    }
    /**
     * Implemented by the host to react to a long-press on either avatar; it receives the bound
     * item.
     */
    public interface LongClick{
        void Itemlongclick(ReplyMsgDetailInfo item);
    }

    /**
     * Builds the text "回复<nickname>:<content>" and makes only the nickname tappable and blue; for
     * the nickname "Ann" the span runs from 2 to 5. p_nickname.length() is read, so p_nickname
     * must not be null.
     */
    private SpannableString getSpan2(String content, String p_nickname, int puid) {
        // The local class captures puid, so each span opens the profile of the user being replied
        // to.
        class MySpanClick implements View.OnClickListener{

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid",""+puid);
                mContext.startActivity(intent);
            }
        }
        MySpanClick click_span = new MySpanClick();
        String content2 = "回复"+p_nickname+":"+content;
        SpannableString builder = new SpannableString(content2);
        ClickableSpan google = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling and only the underline is switched off;
                // the color comes from the ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                click_span.onClick(view);

            }
        };

        // the nickname follows the two-character reply prefix
        builder.setSpan(google, 2, p_nickname.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the clickable span, so the blue text is exactly the tappable
        // nickname.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#5181BD")), 2, p_nickname.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;

    }

    private SpannableString getSpan(String content,int puid) {
        class MySpanClick implements View.OnClickListener{

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid",""+puid);
                mContext.startActivity(intent);

            }
        }
        MySpanClick click_span = new MySpanClick();
        int indexof = content.indexOf("//@");
        int lastindexof = content.lastIndexOf(":");
        String content2 = content.substring(0,content.indexOf("//@"))+content.substring(indexof,lastindexof)+content.substring(lastindexof,content.length());

        SpannableString builder = new SpannableString(content2);
        ClickableSpan google = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                click_span.onClick(view);

            }
        };

        // indexof+3 skips the three characters of "//@", so the marker itself is not part of the
        // span.
        builder.setSpan(google,indexof+3,lastindexof, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#5181BD")), indexof+3 , lastindexof, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return builder;
    }
}
