/*
 * Binds each ManagerInfo record into a row of the article-management list, choosing title text,
 * thumbnail, rejection note and the edit and delete buttons from the record's type and its is_t
 * status. Types 5, 6 and 7 take their title from t_content and types 0 and 2 take it from title.
 * Any other type gets a fixed notice, a generic placeholder image and no delete, time or edit
 * controls. Editing opens an editor activity directly. Deletion first goes through a confirmation
 * dialog and is then handed to the Del_article callback supplied by the owner.
 */
package com.belrara.tuitui.modules.post.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.modules.post.activity.EditUrlActivity;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mabeijianxi.jianxiexpression.widget.ExpressionTextView;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.StringUtils;

public class ArticleManagerAdapter extends BaseQuickAdapter<ManagerInfo, BaseViewHolder> {

    /**
     * Receives confirmed delete requests; the adapter itself never removes rows or changes its
     * data list.
     */
    public Del_article del_article;

    public ArticleManagerAdapter(Del_article del_article) {
        super(R.layout.item_articlemanager);
        this.del_article = del_article;
    }


    /**
     * Each branch below sets visibility both ways because rows are recycled, so a view left GONE
     * for one item would otherwise stay hidden for the next.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ManagerInfo item) {

        //title
        final ExpressionTextView title = helper.getView(R.id.tv_title);
        final TextView time = helper.getView(R.id.tv_time);
        final TextView tv_refuse_reason = helper.getView(R.id.tv_refuse_reason);

        final TextView tv_edit = helper.getView(R.id.tv_edit);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView img = helper.getView(R.id.img_article);
        RelativeLayout rl_img = helper.getView(R.id.rl_img);

        title.setExpressionSize(ImageUtil.dip2px(mContext, 15));

        // The title text gets a leading space before going to getArticleTitle along with the three
        // is_t fields; an empty source falls back to a fixed string for each group of types.
        if (item.getType() == 5 ||
                item.getType() == 6 ||
                item.getType() == 7) {


            if (!StringUtils.isNullOrEmpty(item.getT_content())) {
                title.setText(HomeUtil.getHomeUtil().getArticleTitle(" " + item.getT_content(), item.getIs_t(), item.getIs_t_txt(), item.getIs_t_color(), mContext));
            } else {
                title.setText(HomeUtil.getHomeUtil().getArticleTitle(" 我的推推", item.getIs_t(), item.getIs_t_txt(), item.getIs_t_color(), mContext));
            }
        } else if (item.getType() == 0 || item.getType() == 2) {

            if (!StringUtils.isNullOrEmpty(item.getTitle())) {
                title.setText(HomeUtil.getHomeUtil().getArticleTitle(" " + item.getTitle(), item.getIs_t(), item.getIs_t_txt(), item.getIs_t_color(), mContext));
            } else {
                title.setText(HomeUtil.getHomeUtil().getArticleTitle(" 我的文章", item.getIs_t(), item.getIs_t_txt(), item.getIs_t_color(), mContext));
            }
        } else {
            title.setText("当前版本不支持展示此类型，请下载新版本查看");
        }


        // Type 7 takes its thumbnail from the video cover image and shows tv_video_t only when
        // video_info has a non-empty t; the other known types take the first entry of
        // article_imgs.
        if (item.getType() == 7){ //视频

            if (!StringUtils.isNullOrEmpty(item.getVideo_img_show_url())) {
                rl_img.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                GlideUtil.setImage(mContext, item.getVideo_img_show_url(), img,item.getVideo_img_info()==null?"":item.getVideo_img_info().getF());
            } else {
                rl_img.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            }

            if (item.getVideo_info() != null && !StringUtils.isNullOrEmpty(item.getVideo_info().getT())) {
                helper.setGone(R.id.tv_video_t,true);
                helper.setText(R.id.tv_video_t,item.getVideo_info().getT());
            } else {
                helper.setGone(R.id.tv_video_t,false);
            }

        }else if (
                item.getType() == 0 ||
                item.getType() == 2 ||
                item.getType() == 5 ||
                item.getType() == 6){

            if (item.getArticle_imgs() != null && item.getArticle_imgs().size() > 0) {
                rl_img.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);

                // The size object's f value is passed as the last GlideUtil argument, or an empty
                // string when size is null.
                GlideUtil.setImage(mContext, item.getArticle_imgs().get(0).getThumb_url(), img, item.getArticle_imgs().get(0).getSize() == null ? "" : item.getArticle_imgs().get(0).getSize().getF());
            } else {
                rl_img.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
            }

            // Hidden here so that a recycled row which last held a type 7 item does not keep its
            // video label.
            helper.setGone(R.id.tv_video_t,false);

        }else{ //显示未知
            rl_img.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);

            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_pic));

            helper.setGone(R.id.tv_video_t,false);
        }



        if (item.getType() == 5 ||
                item.getType() == 6 ||
                item.getType() == 7 ||
                item.getType() == 0 ||
                item.getType() == 2
                ) {


            // The rejection text appears only when is_t equals 3 and error_txt is non-empty; for
            // example, is_t 3 with an empty error_txt keeps it hidden.
            if (item.getIs_t() == 3 && !StringUtils.isNullOrEmpty(item.getError_txt())) {
                tv_refuse_reason.setVisibility(View.VISIBLE);
                tv_refuse_reason.setText(item.getError_txt());
            } else {
                tv_refuse_reason.setVisibility(View.GONE);
            }

            tv_delete.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
        }else{
            tv_refuse_reason.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            time.setVisibility(View.GONE);

        }

        // Editing is offered only for types 0 and 2 with is_t of 0 or 3; for instance, type 2 with
        // is_t 1 hides the button, and types 5, 6 and 7 never show it.
        if (item.getType() == 5 ||
                item.getType() == 6 ||
                item.getType() == 7){
            tv_edit.setVisibility(View.GONE);

        } else if (item.getType() == 0 || item.getType() == 2) {



            if (item.getIs_t() != 0 && item.getIs_t() != 3) {
                tv_edit.setVisibility(View.GONE);
            } else {
                tv_edit.setVisibility(View.VISIBLE);
            }
        } else {
            tv_edit.setVisibility(View.GONE);

        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogHelper.showTwoChoiceDialog(
                        (Activity) mContext,
                        "删除文章",
                        "确定要删除该文章吗？",
                        "取消",
                        "确定",
                        null,
                        new DialogListener() {
                            @Override
                            public void handleMessage() {
                                // The position is read when the user confirms, not when the row
                                // was bound, so it matches the row's current place even after
                                // earlier rows were inserted or removed.
                                del_article.del_article(helper.getAdapterPosition(), item);
                            }
                        });

            }
        });

        //编辑文章
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.getType() == 0 || item.getType() == 2) {

                    Intent intent = new Intent(mContext, EditPostActivity.class);
                    // A concatenated string is never empty, so this test comes down to whether id
                    // is 0. Records with id 0 pass their db_id as dbId, and the others pass id.
                    if (StringUtils.isNullOrEmpty(item.getId() + "") || item.getId() == 0) {
                        intent.putExtra("dbId", item.getDb_id() + "");
                    } else {
                        intent.putExtra("id", item.getId() + "");
                    }
                    // article_type is sent as a string, for example "2" for type 2.
                    intent.putExtra("article_type",item.getType()+"");

                    mContext.startActivity(intent);


                } else if (item.getType() == 1) {
                    Intent intent = new Intent(mContext, EditUrlActivity.class);

                    intent.putExtra("id", item.getId() + "");

                    mContext.startActivity(intent);
                }
            }
        });

        // Set for every type, even when the time view has been hidden above.
        time.setText(StringUtils.formatFriendly2(item.getRec_time()));

    }

    /**
     * Implemented by the list's owner; it receives the adapter position read at confirmation time
     * and the bound item.
     */
    public interface Del_article {
        void del_article(int position, ManagerInfo item);
    }


}
