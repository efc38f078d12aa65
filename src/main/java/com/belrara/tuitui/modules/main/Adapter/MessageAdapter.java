/*
 * Builds the rows of a message list from UserInfo records and routes taps on them to other
 * screens. getView reads each record's type: type 0 shows an interest notice with the sender's
 * recommendation stats, and types 3 and 4 show a reply or comment on an article with report, reply
 * and open-article actions. Any other type hides both sections. Reply text is built by getSpan
 * into clickable, coloured ranges. commitcomments posts a reply and, on error code 401, hands over
 * to dealCode, which clears the stored login and offers a login dialog.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.modules.user.activity.MsgReplyActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.hjq.toast.ToastUtils;
import com.toolutil.ActivityManager;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Backed by the userList field rather than ArrayAdapter's own storage: getCount, getItem and
 * getView all read it, so setUserList decides what is shown once the list view is notified.
 */
public class MessageAdapter extends ArrayAdapter<UserInfo> {

    List<UserInfo> userList;
    Activity mActivity;
    Context mContext;

    /**
     * The context must be an Activity, because the cast throws otherwise and the click handlers
     * start screens from mActivity.
     */
    public MessageAdapter(Context context, int textViewResourceId, List<UserInfo> objects) {
        super(context, textViewResourceId, objects);
        this.mActivity = (Activity) context;
        mContext = context;
        this.userList = objects;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return userList.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a null convertView gets a freshly inflated row with its child views
        // cached in a holder on the tag, and a reused row hands back that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_message_list, null);
            holder.nickname = convertView.findViewById(R.id.nickname);
            holder.rec_num = convertView.findViewById(R.id.rec_num);
            holder.push_text = convertView.findViewById(R.id.push_text);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.mess_name = convertView.findViewById(R.id.mess_name);
            holder.mess_type = convertView.findViewById(R.id.message_type);
            holder.mess_time = convertView.findViewById(R.id.mess_time);
            holder.rl_article_title = convertView.findViewById(R.id.article_title_re);
            holder.rl_comment = convertView.findViewById(R.id.rl_comments);
            holder.comment_avatar = convertView.findViewById(R.id.avatar_comment);
            holder.article_title = convertView.findViewById(R.id.article_title);
            holder.comment_name = convertView.findViewById(R.id.comment_name);
            holder.comment_content = convertView.findViewById(R.id.comment_content);
            holder.tv_reply = convertView.findViewById(R.id.comment_reply);
            holder.ll_reply = convertView.findViewById(R.id.ll_reply);
            holder.tv_report = convertView.findViewById(R.id.comment_report);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserInfo userInfo = userList.get(position);
        String msgTime = StringUtils.longTimeToDate(userInfo.getMsg_time());
        holder.mess_time.setText(msgTime);
        // Type selects the layout: 0 is an interest notice, 3 a reply, 4 a comment. Every branch
        // sets the visibility of both sections because a recycled row may carry the other
        // section's state.
        if (userInfo.getType() == 0) {
            holder.rl_article_title.setVisibility(View.VISIBLE);
            holder.rl_comment.setVisibility(View.GONE);
            holder.mess_type.setText("对你感兴趣");
            holder.rec_num.setText(userInfo.getRec_times() + "推  " + userInfo.getAttn_d_times() + "人感兴趣");
            // push_text is set VISIBLE or GONE on every bind, so a row reused from a record with a
            // title does not keep showing that title.
            if (!TextUtils.isEmpty(userInfo.getTitle())) {
                holder.push_text.setVisibility(View.VISIBLE);
                holder.push_text.setText("最近推了:" + userInfo.getTitle());
            } else {
                holder.push_text.setVisibility(View.GONE);
            }
            GlideUtil.setImage(mContext, userInfo.getPic(), holder.avatar);
            // The listener captures this row's record, so it is replaced on every bind; the uid
            // goes out as a String extra because of the "" + concatenation.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UserRecActivity.class);
                    intent.putExtra("userUid", "" + userInfo.getUid());
                    mActivity.startActivity(intent);
                }
            });
            holder.nickname.setText(userInfo.getNickname());
            holder.mess_name.setText(userInfo.getNickname());
        } else if (userInfo.getType() == 3 || userInfo.getType() == 4) {
            holder.rl_article_title.setVisibility(View.GONE);
            holder.rl_comment.setVisibility(View.VISIBLE);
            if (userInfo.getType() == 3) {
                holder.mess_type.setText("回复了你");
                // Reply content is built only while LoginState is true; otherwise it is blanked.
                // The built text is comment + "//@" + own stored nickname + " :" + parent comment,
                // and the stored uid must parse as an integer or Integer.valueOf throws
                // NumberFormatException.
                if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                    holder.comment_content.setText(
                            getSpan(userInfo.getArticle_comment() + "//@" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", "") + " :" + userInfo.getArticle_comment_p(), Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), userInfo)
                    );
                } else {
                    holder.comment_content.setText("");
                }
                // LinkMovementMethod lets the ClickableSpans from getSpan receive taps, and the
                // transparent highlight keeps a pressed span from being tinted.
                holder.comment_content.setHighlightColor(Color.TRANSPARENT);
                holder.comment_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (userInfo.getType() == 4) {
                holder.mess_type.setText("评论了你");
                if (SpUtils.getInstance(mActivity).getKeyBoolean("LoginState", false)) {
                    holder.comment_content.setText(userInfo.getArticle_comment());
                } else {
                    holder.comment_content.setText("");
                }
            }
            GlideUtil.setImage(mContext, userInfo.getPic(), holder.comment_avatar);
            holder.comment_name.setText(userInfo.getNickname());
            holder.mess_name.setText(userInfo.getNickname());
            holder.article_title.setText(userInfo.getArticle_title());
            // The report, reply, title and avatar handlers all capture this record and pass its
            // ids as String extras; the report screen also gets type "3".
            holder.tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("oid", "" + userInfo.getComment_id());
                    intent.putExtra("aid", "" + userInfo.getAid());
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                }
            });
            holder.ll_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MsgReplyActivity.class);
                    intent.putExtra("aid", "" + userInfo.getAid());
                    intent.putExtra("com_id", "" + userInfo.getComment_id());
                    mActivity.startActivity(intent);
                }
            });
            // Opening the article passes to_url through Md5Utils.toURLDecoder first, along with
            // aid.
            holder.article_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, WebDetailActivity.class);
                    intent.putExtra("urlString", Md5Utils.toURLDecoder(userInfo.getTo_url()));
                    intent.putExtra("aid", "" + userInfo.getAid());
                    mActivity.startActivity(intent);
                }
            });
            holder.comment_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UserRecActivity.class);
                    intent.putExtra("userUid", "" + userInfo.getUid());
                    mActivity.startActivity(intent);
                }
            });

        } else {
            // Any other type hides both sections and blanks the type label; only the time is still
            // filled in for it.
            holder.rl_article_title.setVisibility(View.GONE);
            holder.rl_comment.setVisibility(View.GONE);
            holder.mess_type.setText("");

        }


        return convertView;
    }

    /**
     * Holds the child views of one row so a recycled row is rebound without new lookups; the
     * fields are package-private and filled in getView.
     */
    public static class ViewHolder {
        TextView nickname; //昵称
        TextView rec_num; //推荐数量
        TextView push_text; //推送信息
        CircleImageView avatar; //头像
        TextView mess_name; //名字
        TextView mess_type; //消息类型
        TextView mess_time; //时间
        RelativeLayout rl_article_title; //推荐中心隐藏部分
        RelativeLayout rl_comment;  //评论隐藏部分
        CircleImageView comment_avatar; //用户头像
        TextView article_title; //文章标题
        TextView comment_name; //用户名字
        TextView comment_content; //评论内容
        TextView tv_reply; // 回复
        LinearLayout ll_reply;
        TextView tv_report;  // 举报
    }


    /**
     * Posts a reply to article aid under parent comment pid. The URL is the stored comment_url
     * with "comments/add" appended directly, so any separator has to be part of the stored value.
     */
    private void commitcomments(int aid, String contents, int pid) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("aid", aid + "");
        mParams.put("pid", pid + "");
        mParams.put("contents", contents);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/add",
                null, mParams, null,
                "post", new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("bindId:" + e.toString() + ",id:" + id);
                        CodeUtil.dealErrcode(mActivity, e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("bindId:" + response.toString());
                        // optInt returns 0 when error_code is absent, so a response without that
                        // key is treated as success.
                        if (response.optInt("error_code") == 0) {
                            ToastUtils.show("回复评论成功");
                            response.optJSONObject("data");
                        } else {
                            String error_msg = response.optString("error_msg");
                            // Code 401 goes to dealCode, which clears the login and offers to sign
                            // in again; other codes go to CodeUtil.dealCode with the server's
                            // error_msg.
                            if (response.optInt("error_code") == 401) {
                                dealCode(error_msg);
                            } else {
                                CodeUtil.dealCode(mActivity, response.optInt("error_code"), error_msg);
                            }

                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {

                    }
                });

    }


    /**
     * Clears the stored session before any dialog logic: LoginState goes false, the token, sid and
     * profile strings become empty and expires_time becomes 0. The session is cleared even when
     * the dialog stays hidden.
     */
    public void dealCode(String msg) {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0L);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "");
        final PopUpDialog appDialog = new PopUpDialog(mContext, "登录确认", msg, DialogType.NO_IMG_TWO.getCode(), "登录", "取消", "0");
        // cancelState keeps dialogs from stacking. Only a call that finds it false shows the
        // dialog and sets it true; later calls build a dialog that is never shown while the flag
        // stays true.
        if (!QunApplication.cancelState) {
            QunApplication.cancelState = true;
            appDialog.show();
        }
        // The listener is attached after show. Confirm opens the login screen and cancel calls
        // ActivityManager.finishAllExceptActivity; both dismiss the dialog first.
        appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                appDialog.dismiss();
                Intent intent = new Intent(mActivity, LoginActivityNew.class);
                mActivity.startActivity(intent);
            }

            @Override
            public void doCancel() {
                appDialog.dismiss();
                ActivityManager.getInstance().finishAllExceptActivity();

            }
        });

    }

    /**
     * Turns a reply line into a SpannableString with two tap targets. content must contain "//@"
     * with a colon somewhere after it, or substring throws; the caller in getView always builds it
     * that way.
     */
    private SpannableString getSpan(String content, int uid, final UserInfo userInfo) {//创建一个监听器
        View.OnClickListener noop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        // Example: for "Nice//@Bob :Great", start_1 is 4 and end_2 is 11. indexOf finds the first
        // "//@" and lastIndexOf finds the last colon, so a colon inside the parent comment moves
        // end_2 into that text.
        int start_1 = content.indexOf("//@");
        int end_2 = content.lastIndexOf(":");
        // The three substrings rejoin to exactly content, so name equals content.
        String name = content.substring(0, content.indexOf("//@")) + content.substring(start_1, end_2) + content.substring(end_2, content.length());

        SpannableString spans = new SpannableString(name);//设置ClickableSpan

        final View.OnClickListener finalNoop = noop;
        // The range from start_1 + 3 to end_2 skips "//@" and covers the mentioned nickname, which
        // is "Bob " in the example; tapping it runs noop, which does nothing.
        spans.setSpan(new ClickableSpan() {
            @Override //去掉下划线
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {

                finalNoop.onClick(widget);

            }
        }, start_1 + 3, end_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The range from 0 to start_1 is the reply text itself, "Nice" in the example; tapping it
        // opens the reply screen for this comment.
        spans.setSpan(new ClickableSpan() {
            @Override //去掉下划线
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, MsgReplyActivity.class);
                intent.putExtra("aid", "" + userInfo.getAid());
                intent.putExtra("com_id", "" + userInfo.getComment_id());
                mActivity.startActivity(intent);

            }
        }, 0, start_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The reply text is drawn dark and the nickname grey; "//@" and the part from the colon on
        // keep the view's default colour.
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, start_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start_1 + 3, end_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spans;
    }
}
