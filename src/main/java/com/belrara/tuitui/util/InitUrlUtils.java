package com.belrara.tuitui.util;

import android.content.Context;

import com.toolutil.SpUtils;

import org.json.JSONObject;

/**
 * Stores what api/servers hands out: the service base urls ("*_url", each ending in "/", joined
 * with paths such as "article/getToUrl") and the server-side settings, each under its own key
 * and in the type its readers use. Keys missing from the reply keep their stored value.
 */
public class InitUrlUtils {

    private static final String[] STRING_KEYS = {
            "user_url", "article_url", "group_url", "comment_url", "attn_url", "msg_url", "my_url",
            "task_url", "push_url", "upload_url", "version_url", "share_user_url", "recommend_url",
            "report_url", "banner_url", "friend_black_url", "cash_out_url", "agreement_url",
            "privacy_url", "invite_code_url", "feedback_url", "how_share_url", "introduce_url",
            "allowed_publish_url", "contribution_list_url", "god_comment_rule_url",
            "withdraw_rule_url", "task_explain_detail", "get_help", "camera_tips",
            "gift_coin_list", "no_login_msg", "no_cate_msg", "reward_choice_coin"};

    private static final String[] INT_KEYS = {"is_send_red_bag", "per_submit_time", "skin", "is_use_shuzilm"};

    private static final String[] LONG_KEYS = {"loc_frist_time"};

    public static void initUrl(Context context, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return;
        }
        SpUtils sp = SpUtils.getInstance(context);
        for (String key : STRING_KEYS) {
            if (data.has(key)) {
                // Lists and objects (e.g. no_login_msg) are kept as their JSON text.
                sp.putKeyString(key, data.opt(key).toString());
            }
        }
        for (String key : INT_KEYS) {
            if (data.has(key)) {
                sp.putKeyInt(key, data.optInt(key));
            }
        }
        for (String key : LONG_KEYS) {
            if (data.has(key)) {
                sp.putKeyLong(key, data.optLong(key));
            }
        }
    }
}
