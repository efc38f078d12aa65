package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.view.RoundedImagView;

import java.util.ArrayList;

/**
 * Binds the nine-cell article picture grid and the single article picture to a full-screen image
 * viewer. There are two variants: a plain one that opens ImagePagerActivity, and one that opens
 * MoneyImagePagerActivity with article identifiers and tap coordinates.
 */
public class HomeUtil {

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
    public void initActivityImgClickListener(final Activity activity,
                                             final ArticleInfo articleInfo, final int type) {

        // These lookups are cast to RoundedImagView, so each id must resolve to that view class in
        // the activity's layout, or the cast throws. Its custom click listener is what supplies
        // the tap coordinates.
        final RoundedImagView iv_article_pic_one = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_one);

        final RoundedImagView iv_article_pic_two = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_two);

        final RoundedImagView iv_article_pic_three = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_three);

        final RoundedImagView iv_article_pic_four = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_four);

        final RoundedImagView iv_article_pic_five = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_five);

        final RoundedImagView iv_article_pic_six = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_six);

        final RoundedImagView iv_article_pic_seven = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_seven);

        final RoundedImagView iv_article_pic_eight = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_eight);

        final RoundedImagView iv_article_pic_nine = (RoundedImagView) activity.findViewById(R.id.article_pic_nine_nine);

        final RoundedImagView fixpic = (RoundedImagView) activity.findViewById(R.id.article_pic_one);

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
}
