package com.belrara.tuitui.modules.home.util;
import android.content.Context;
import android.content.Intent;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Helpers for binding home feed items. The class holds no state, so one instance can serve any
 * number of bind calls.
 */
public class HomeUtil {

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
                // With exactly four entries in getArticle_imgs() this view opens index 2, and with
                // five or more it opens index 3. With fewer than four, no image_index extra is put
                // at all.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                }else if (articleInfo.getArticle_imgs().size() > 4) {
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
               if (articleInfo.getArticle_imgs().size() == 4) {
                   intent.putExtra("image_index", 3);
               }else if (articleInfo.getArticle_imgs().size() > 4) {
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
}
