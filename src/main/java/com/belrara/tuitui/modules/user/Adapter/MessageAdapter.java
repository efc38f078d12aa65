/*
 * Binds a list of message records to rows, each of which shows either an interest notice or a
 * comment reply, depending on the record's type. getView fills a cached ViewHolder from one
 * UserInfo and wires click listeners on each bind. The reply button opens a comment dialog, and
 * its handler sends the text with commitcomments. On a 401 result, dealCode wipes the stored login
 * state and offers to log in again. getSpan turns the "//@nickname :" part of a reply into a grey,
 * clickable link.
 */
package com.belrara.tuitui.modules.user.Adapter;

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
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivity;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.toolutil.ActivityManager;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.DateUtils;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.hjq.toast.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Rows are inflated from item_message_list; both the interest layout and the comment layout sit in
 * every row, and only their visibility changes per item.
 */
public class MessageAdapter extends ArrayAdapter<UserInfo> {

    Context mContext;
    List<UserInfo> userList;
    Activity mActivity;


    public MessageAdapter(Context context, int textViewResourceId, List<UserInfo> userList) {
        super(context, textViewResourceId, userList);
        // The context must be an Activity, or this cast throws ClassCastException; mActivity is
        // needed to start activities and show dialogs from click handlers.
        mActivity = (Activity) context;
        this.mContext = context;
        this.userList = userList;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    /**
     * Only the field that getView reads is replaced; ArrayAdapter still takes its count and items
     * from the list passed to the constructor.
     */
    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled: a new view is inflated and its child views are looked up once, and
        // the holder stored as the tag gives later binds those views without further findViewById
        // calls.
        ViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_message_list, null);
            viewHolder.nickname = (TextView) view.findViewById(R.id.nickname);
            viewHolder.rec_num = (TextView) view.findViewById(R.id.rec_num);
            viewHolder.push_text = (TextView) view.findViewById(R.id.push_text);
            viewHolder.avatar = (CircleImageView) view.findViewById(R.id.avatar);

            viewHolder.mess_name = (TextView) view.findViewById(R.id.mess_name);
            viewHolder.mess_type = (TextView) view.findViewById(R.id.message_type);
            viewHolder.mess_time = (TextView) view.findViewById(R.id.mess_time);

            viewHolder.rl_article_title = (RelativeLayout) view.findViewById(R.id.article_title_re);

            viewHolder.rl_comment = (RelativeLayout) view.findViewById(R.id.rl_comments);
            viewHolder.comment_avatar = (CircleImageView) view.findViewById(R.id.avatar_comment);
            viewHolder.article_title = (TextView) view.findViewById(R.id.article_title);

            viewHolder.comment_name = (TextView) view.findViewById(R.id.comment_name);
            viewHolder.ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);

            viewHolder.comment_content = (TextView) view.findViewById(R.id.comment_content);
            viewHolder.tv_reply = (TextView) view.findViewById(R.id.comment_reply);
            viewHolder.tv_report = (TextView) view.findViewById(R.id.comment_report);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every view is set again on each bind, because a recycled row may still show the last
        // item's content.
        UserInfo user = userList.get(position);



        // Date reads msg_time as milliseconds since the epoch, and DateUtils turns it into a
        // relative time string.
        java.util.Date getString = new java.util.Date(user.getMsg_time());

        String AgoTimeString = DateUtils.getTimestampString(getString);

        viewHolder.mess_time.setText(AgoTimeString);
        // Type 0 is an interest notice and type 3 is a reply to the user's comment; any other type
        // hides both layouts and blanks the type label.
        if (user.getType() == 0) {
            viewHolder.rl_article_title.setVisibility(View.VISIBLE);
            viewHolder.rl_comment.setVisibility(View.GONE);
            viewHolder.mess_type.setText("对你感兴趣");
            // With rec_times 5 and attn_d_times 2, this shows "5推  2人感兴趣".
            viewHolder.rec_num.setText(user.getRec_times() + "推  " + user.getAttn_d_times() + "人感兴趣");
            if (!TextUtils.isEmpty(user.getTitle())) {
                viewHolder.push_text.setVisibility(View.VISIBLE);
                viewHolder.push_text.setText("最近推了:" + user.getTitle());
            } else {
                viewHolder.push_text.setVisibility(View.GONE);
            }
            GlideUtil.setImage(mContext,user.getPic(),viewHolder.avatar);
            viewHolder.nickname.setText(user.getNickname());
            viewHolder.mess_name.setText(user.getNickname());
        } else if (user.getType() == 3) {
            viewHolder.rl_article_title.setVisibility(View.GONE);
            viewHolder.rl_comment.setVisibility(View.VISIBLE);
            viewHolder.mess_type.setText("回复了你");
            GlideUtil.setImage(mContext,user.getPic(),viewHolder.comment_avatar);
            viewHolder.comment_name.setText(user.getNickname());
            viewHolder.mess_name.setText(user.getNickname());

            viewHolder.article_title.setText(user.getArticle_title());
            // The text is built with the same "//@" + nickname + " :" marker that getSpan searches
            // for, so the marker is always found. The stored uid must be numeric, or
            // Integer.valueOf throws NumberFormatException. This uid belongs to the logged-in
            // user, so the link opens that user's page, not the commenter's.
            viewHolder.comment_content.setText(getSpan(user.getArticle_comment() + "//@" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", "") + " :" + user.getArticle_comment_p(), Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""))));
            // A transparent highlight stops the pressed link from flashing a background colour,
            // and the movement method is needed for the ClickableSpan to receive taps.
            viewHolder.comment_content.setHighlightColor(Color.TRANSPARENT);
            viewHolder.comment_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // New listeners are set on each bind, so each one captures this row's user and not the
            // user a recycled view last showed.
            viewHolder.tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    // The ids are sent as strings, and type "3" goes with them to ReportActivity.
                    intent.putExtra("oid", user.getComment_id() + "");
                    intent.putExtra("aid", user.getAid() + "");
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                }
            });
            // Tapping the comment block opens the commenter's page, using the uid from the record,
            // unlike the link inside the text.
            viewHolder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UserRecActivity.class);
                    intent.putExtra("userUid", user.getUid() + "");
                    mActivity.startActivity(intent);
                }
            });
            viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogHelper.showComments(mActivity, true, user.getNickname(), new DialogListener() {
                        @Override
                        public void handleMessage() {
                            // The handler reads the typed reply from the "comments" preference
                            // key. It clears that key before posting, so the same text cannot be
                            // sent again by a later reply.
                            String comm = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                            if (StringUtils.isEmpty(comm)) {
                                Toast.makeText(mActivity, "留言不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                // The record's comment_id is passed as the parent id, so the new
                                // comment becomes a reply to it.
                                commitcomments(user.getAid(), comm, user.getComment_id());
                            }
                        }
                    });
                }
            });
            viewHolder.article_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, WebDetailActivity.class);
                    intent.putExtra("urlString", user.getTo_url());
                    mActivity.startActivity(intent);
                }
            });
        } else {
            // Only the layouts and the type label are reset here; mess_time was already set above
            // for every type.
            viewHolder.rl_article_title.setVisibility(View.GONE);
            viewHolder.rl_comment.setVisibility(View.GONE);
            viewHolder.mess_type.setText("");
        }
        return view;
    }

    /**
     * The holder keeps references to one row's child views, for both the interest layout and the
     * comment layout.
     */
    public static class ViewHolder {
        TextView nickname;
        CircleImageView avatar;
        TextView rec_num;

        TextView mess_name;
        TextView mess_type;
        TextView mess_time;

        TextView push_text;

        RelativeLayout rl_article_title;

        RelativeLayout rl_comment;
        CircleImageView comment_avatar;
        TextView article_title;

        TextView comment_name;

        TextView comment_content;
        TextView tv_reply;
        TextView tv_report;

        LinearLayout ll_parent;
    }

    /**
     * Posts aid, pid (the comment being answered) and contents to the "comments/add" path under
     * the comment_url stored in preferences. The result arrives asynchronously in the
     * JsonCallback.
     */
    private void commitcomments(int aid, String comm, int id) {
        CheckToken


                checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid + "");
        map.put("pid", id + "");
        map.put("contents", comm);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/add", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("bindId:" + e.toString() + ",id:" + id);
                // Network failures are logged and passed to CodeUtil, which acts on the exception.
                CodeUtil.dealErrcode(mActivity, e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("bindId:" + response.toString());
                // optInt returns 0 when error_code is missing or not a number, so such a response
                // is treated as success.
                if (response.optInt("error_code") == 0) {
                    ToastUtils.show("回复评论成功");
                    response.optJSONObject("data");
                } else {
                    String msg = response.optString("error_msg");
                    // 401 gets its own handling through dealCode; every other code is given to
                    // CodeUtil with the server's message.
                    if (response.optInt("error_code") == 401) {
                        dealCode(msg);
                    } else {
                        CodeUtil.dealCode(mActivity, response.optInt("error_code"), msg);
                    }
                }
            }
        }, null);
    }

    /**
     * Signs the user out locally: it clears the login flag, session and token, profile fields and
     * the expiry time in preferences, then asks whether to log in again. The nickname is cleared
     * as well, so getSpan and getView build their markers with an empty name after this.
     */
    public void dealCode(String msg) {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState", false);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time", 0);
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("nickname", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("big_pic", "");
        SpUtils.getInstance(QunApplication.getInstance()).putKeyString("phone", "");

        PopUpDialog appDialog = new PopUpDialog(mContext, "登录确认", msg,
                DialogType.NO_IMG_TWO.getCode(),
                "登录", "取消", "0");
        // The dialog is shown before its listener is set, so a button pressed in between would not
        // reach these handlers.
        appDialog.show();
        appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                appDialog.dismiss();
                // cancelState is set before LoginActivity starts, so the rest of the app can tell
                // that the login was forced.
                QunApplication.cancelState = true;
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
            }

            @Override
            public void doCancel() {
                appDialog.dismiss();
                // Declining to log in finishes the activities tracked by ActivityManager.
                ActivityManager.getInstance().finishActivitys();
            }
        });
    }

    /**
     * Takes text that contains the marker and returns it with the name after "//@" styled as a
     * link to the given uid's page.
     */
    private SpannableString getSpan(String contents, int uid) {


        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", uid + "");
                mContext.startActivity(intent);
            }
        };

        // the nickname between "//@" and the " :" that follows it becomes a grey clickable link
        String marker = "//@" + SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", "") + " :";
        int startIndex = contents.indexOf(marker);
        // endIndex points at the ':' of the marker. With nickname "Ann" and text "hi//@Ann :ok",
        // the marker "//@Ann :" has length 8, so startIndex is 2 and endIndex is 2 + 8 - 1 = 9.
        int endIndex = startIndex + marker.length() - 1;
        // If the marker were absent, startIndex would be -1 and this substring call would throw
        // StringIndexOutOfBoundsException.
        String content1 = contents.substring(0, startIndex);
        String content3 = contents.substring(endIndex, contents.length());
        contents = content1 + contents.substring(startIndex, endIndex) + content3;

        SpannableString spannableString = new SpannableString(contents);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉超链接下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        };
        // The span runs from just after "//@" up to the ':', exclusive at both ends. In the
        // example it covers 5 to 9, which is "Ann " including the trailing space. The same range
        // gets the grey colour below.
        spannableString.setSpan(clickableSpan, startIndex + 3, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), startIndex + 3, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
