/*
 * Builds the common device and session parameters sent with signed requests, turns parameter maps
 * into key-sorted query strings, and derives MD5 signatures. getRequestAtom reads uid, sid, imei
 * and imsi from SpUtils, and adds the app version, channel meta-data, network type, device info
 * and a seconds timestamp. The two string builders sort keys ascending and join "key=value" pairs
 * with "&". getSignature hashes such a string with app_secret appended; JsonCallback chains
 * getRequestAtomString and getSignature for api/token. The remaining helpers read package version
 * data and manifest meta-data.
 */
package com.belrara.tuitui.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.util.CheckUtils;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.NetUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestAtom {
    public static Map<String, String> getRequestAtom() {
        Map<String, String> map = new HashMap<>();
        //获取客户端UID
        String uid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");
        //UID为空时，IMEI赋值
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""))) {
            // When no uid is stored, the stored imei is sent under the uid key, so the server
            // still gets an identifier.
            uid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("imei", "");
        }
        //获取SessionId
        String sid = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("sid", "");
        //终端版本
        map.put("cv", getVer(QunApplication.getInstance()));
        //渠道号
        map.put("cc", getAppMetaData(QunApplication.getInstance(), "UMENG_CHANNEL"));
        //网络类型
        map.put("ct", NetUtil.getNetWrokState(QunApplication.getInstance()));
        //客户端来源
        map.put("ua", "android");
        //获取imsi
        map.put("imsi", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("imsi", ""));
        //获取imei
        map.put("imei", SpUtils.getInstance(QunApplication.getInstance()).getKeyString("imei", ""));
        //应用ID
        map.put("app_id", "1");
        //UID
        map.put("uid", uid);
        //SessionId
        map.put("sid", sid);
        //手机生产设备厂商
        map.put("fac", CheckUtils.getDeviceBrand());
        //手机生产型号名称
        map.put("mm", CheckUtils.getSystemModel());
        //手机操作系统版本型号
        map.put("sys", CheckUtils.getSystemVersion());
        //时间戳
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        return map;
    }

    public static String getRequestAtomString() {
        Set sets = getRequestAtom().keySet();
        List<String> list = new ArrayList<>(sets);
        // String natural order is case-sensitive, so with keys app_id, cc and cv the result starts
        // "app_id=1&cc=…&cv=…", and uppercase keys would sort before all of these.
        Collections.sort(list);
        String map = "";
        for (int i = 0; i < list.size(); i++) {
            map = map + "&" + list.get(i) + "=" + getRequestAtom().get(list.get(i));
        }
        LogUtil.e("map:" + map);
        // Drops the leading "&" that the loop puts before the first pair.
        return map.substring(1, map.length());
    }

    /**
     * Mutates the caller's map: aliPay_real_name and signShareRewardNew are always removed, while
     * aliPay_withdraw_account is removed only when empty, so these stay out of the signed string.
     * At least one key must remain, since substring(1) on an empty string throws.
     */
    public static String getRequestAtomStringWithOtherParams(Map<String, String> map_) {

        if (map_.containsKey("aliPay_real_name")) {
            map_.remove("aliPay_real_name");
        }
        if (map_.containsKey("aliPay_withdraw_account") && StringUtils.isNullOrEmpty(map_.get("aliPay_withdraw_account"))) {
            map_.remove("aliPay_withdraw_account");
        }
        if(map_.containsKey("signShareRewardNew")){
            map_.remove("signShareRewardNew");
        }
        Set sets = map_.keySet();
        List<String> list = new ArrayList<>(sets);
        Collections.sort(list);
        String map = "";
        for (int i = 0; i < list.size(); i++) {
            map = map + "&" + list.get(i) + "=" + map_.get(list.get(i));
        }
        LogUtil.e("map:" + map);
        String substring = map.substring(1, map.length());
        LogUtil.e("map去除之后:" + substring);
        return substring;
    }

    public static String getSignature(String url) {
        final String secretKey = "YOUR_APP_SECRET";
        // The signed text is the query string plus "&app_secret=" and the key, for example
        // "a=1&b=2&app_secret=…".
        String signature = url + "&app_secret=" + secretKey;
        LogUtil.e("signature:" + url);
        String md5Sign = Md5Utils.MD5Encode(signature, "utf-8", false);
        LogUtil.e("md5Sign:" + md5Sign);
        return md5Sign;
    }


    /**
     * Appends the stored sign_secret, hashes the result, and keeps the last 20 characters when the
     * hash is longer. A 32-character hash gives substring(12, 32). Unlike getSignature, it passes
     * true to MD5Encode.
     */
    public static String getShareRewardNewSign(String signkey) {
        LogUtil.e("signature:" + signkey);
        signkey+=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("sign_secret","");
        String md5Sign = Md5Utils.MD5Encode(signkey, "utf-8", true);
        if(!StringUtils.isNullOrEmpty(md5Sign)&&md5Sign.length()>20){
            String sign = md5Sign.substring(md5Sign.length()-20, md5Sign.length());
            LogUtil.e("md5Sign:" + sign);
            return sign;
        }else{
            LogUtil.e("md5Sign:" + md5Sign);
            return md5Sign;
        }

    }

    /**
     * 获取版本号
     */
    public static String getVer(Context context) {
        PackageManager ctx = context.getPackageManager();
        PackageInfo packinfo = null;
        try {
            // Flag 0 asks only for basic package info, which is enough for versionName.
            packinfo = ctx.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packinfo.versionName + "";// 返回版本号字符串
    }

    /**
     * Returns versionCode, or 0 if the package lookup fails.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            LogUtil.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 通过keyName从metaData中获取到对应的渠道名称
     */
    public static String getAppMetaData(Context context, String channelName) {
        // Returns null for a null context or empty key, and also when the manifest has no
        // meta-data or lacks that key.
        if (context == null || TextUtils.isEmpty(channelName)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(channelName);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }
}
