/*
 * Uploads the local video or image files referenced by a list of PostInfo items to Qiniu cloud
 * storage and hands the updated list to a QiNiuCallback. Both public methods build the same RxJava
 * pipeline. concatMap turns each item into one Observable that runs on an io thread, starts an
 * asynchronous UploadManager.put and emits the item only when the completion handler fires. The
 * subscriber then collects the results on the main thread. A successful upload rewrites the item's
 * path field with the key Qiniu returns and stores the raw response JSON. The first failed upload
 * ends the whole chain, and items already uploaded keep their changes. The two methods differ in
 * when they choose to upload and in which field receives the stored key.
 */
package com.belrara.tuitui.util;

import android.annotation.SuppressLint;

import com.belrara.tuitui.bean.PostInfo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.toolutil.FileUtils;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONObject;

/**
 * 文件上传七牛云
 *
 */
public class QiNiuUtils {


    /**
     * Receives the outcome of one batch upload, on the main thread; at most one of the two methods
     * is called per batch.
     */
    public interface QiNiuCallback {

        /**
         * Gets the same PostInfo objects that were passed in, now carrying the stored keys, in the
         * order of the input list.
         */
        void onSuccess(List<PostInfo> infoList);

        /**
         * Gets the message of the first failure, which can be null when the exception has none.
         */
        void onError(String error);
    }

    /**
     * 图片批量上传
     *
     * @param token
     * @param key      唯一值
     * @param infoList
     */
    @SuppressLint("CheckResult")
    public static void putImgsTuiTui(String token, String key, List<PostInfo> infoList, QiNiuCallback qiNiuCallback) {

        // Collects the emitted items; it is only touched from the main-thread subscriber, so it
        // needs no locking.
        List<PostInfo> infos = new ArrayList<>();

        // concatMap subscribes to the next item's upload only after the previous one completes, so
        // uploads run one at a time and results keep the input order.
        Observable.fromIterable(infoList)
                .concatMap(new Function<PostInfo, ObservableSource<PostInfo>>() {
                    @Override
                    public ObservableSource<PostInfo> apply(PostInfo postInfo) {
                        return Observable.create(new ObservableOnSubscribe<PostInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<PostInfo> emitter) throws Exception {

                                // Builds the date part of the image key; MONTH is zero-based,
                                // hence the +1, and the year, month and day are joined with no
                                // separator or zero padding.
                                Calendar calendar = Calendar.getInstance();
                                int mYear = calendar.get(Calendar.YEAR);
                                int mMonth = calendar.get(Calendar.MONTH) + 1;
                                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                                // Items with a video frame path and the needupload flag take the
                                // video branch, which uploads the video file itself (not the
                                // frame) under the caller's key. The same key is used for every
                                // such item in the list.
                                if (!StringUtils.isNullOrEmpty(postInfo.getVideo_framepath()) && postInfo.isNeedupload()) {
                                    LogUtil.e("UploadManager     " + key);
                                    // put returns at once; the emitter stays open until the
                                    // completion handler runs, and that is what keeps concatMap
                                    // waiting on this item. The null last argument passes no
                                    // upload options.
                                    new UploadManager().put(postInfo.getVideo_path(), key, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            // Cleanup and field changes only happen on success, so
                                            // a failed item still points at its local file and
                                            // keeps needupload true.
                                            if (info.isOK()) {
                                                if (postInfo.isNeed_delete()) {
                                                    FileUtils.deleteFolderFile(postInfo.getVideo_path(), true);
                                                }

                                                LogUtil.e("uploadManager  视频  complete   " + res.toString());
                                                // optString gives an empty string when the response
                                                // has no key field, and that empty string then
                                                // replaces the video path.
                                                String saveKey = res.optString("key");
                                                postInfo.setVideo_path(saveKey);
                                                // Clearing needupload makes a later call with the
                                                // same item skip the upload and pass the item
                                                // through unchanged.
                                                postInfo.setNeedupload(false);
                                                postInfo.setQiniuInfo(res.toString());
                                                emitter.onNext(postInfo);
                                                emitter.onComplete();
                                            } else {
                                                // The SDK error becomes an IOException that
                                                // terminates the whole chain, so the remaining items
                                                // are never uploaded and onError is called instead
                                                // of onSuccess.
                                                emitter.onError(new IOException(info.error));
                                            }
                                        }
                                    }, null);
                                } else {
                                    if (!StringUtils.isNullOrEmpty(postInfo.getImg_show()) && postInfo.isNeedupload()) {
                                        // Image keys ignore the key parameter: each one is
                                        // "tuitui/pic/" plus the date digits plus "/" plus a
                                        // random UUID, so every image gets its own key.
                                        String mimgs_key_final = "tuitui/pic/" + mYear + mMonth + mDay + "/" + UUID.randomUUID().toString();
                                        LogUtil.e("UploadManager     " + mimgs_key_final);
                                        new UploadManager().put(postInfo.getImg_show(), mimgs_key_final, token, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                if (info.isOK()) {
                                                    LogUtil.e("uploadManager  图片  complete   " + res.toString());
                                                    if (postInfo.isNeed_delete()) {
                                                        FileUtils.deleteFolderFile(postInfo.getImg_show(), true);
                                                    }

                                                    String saveKey = res.optString("key");

                                                    postInfo.setQiniuInfo(res.toString());
                                                    // Here the stored key replaces img_show, the same
                                                    // field that held the local path.
                                                    postInfo.setImg_show(saveKey);
                                                    postInfo.setNeedupload(false);

                                                    emitter.onNext(postInfo);
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new IOException(info.error));
                                                }
                                            }
                                        }, null);
                                    } else {
                                        // Items with nothing to upload are emitted unchanged, so
                                        // they still count toward the size check below.
                                        emitter.onNext(postInfo);
                                        emitter.onComplete();
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PostInfo>() {
                    @Override
                    public void accept(PostInfo info) {
                        // Because concatMap emits exactly one item per input, the count reaches
                        // infoList.size() only on the last item. For example, with three items
                        // onSuccess fires on the third emission and not before.
                        infos.add(info);

                        // onSuccess fires only after every item has arrived. With an empty
                        // infoList it fires on completion instead.
                        if (infos.size() == infoList.size()) {
                            qiNiuCallback.onSuccess(infos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The failure is logged before it is passed on; the callback gets only the
                        // message, not the exception.
                        LogUtils.e(e.getMessage());
                        qiNiuCallback.onError(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        if (infoList.isEmpty()) {
                            qiNiuCallback.onSuccess(infos);
                        }
                    }
                });
    }

    /**
     * 图片批量上传
     *
     * @param token
     * @param key      唯一值
     * @param infoList
     */
    @SuppressLint("CheckResult")
    public static void putImgsArticle(String token, String key, List<PostInfo> infoList, QiNiuCallback qiNiuCallback) {

        // Shares the sequential upload pipeline of putImgsTuiTui; only the branch rules and the
        // fields that are updated differ.
        List<PostInfo> infos = new ArrayList<>();

        Observable.fromIterable(infoList)
                .concatMap(new Function<PostInfo, ObservableSource<PostInfo>>() {
                    @Override
                    public ObservableSource<PostInfo> apply(PostInfo postInfo) {
                        return Observable.create(new ObservableOnSubscribe<PostInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<PostInfo> emitter) throws Exception {

                                Calendar calendar = Calendar.getInstance();
                                int mYear = calendar.get(Calendar.YEAR);
                                int mMonth = calendar.get(Calendar.MONTH) + 1;
                                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                                // Unlike putImgsTuiTui, this branch ignores needupload and deletes
                                // no local file. A video whose path already holds the key of its
                                // own upload is passed on without uploading it again.
                                String uploadedKey = StringUtils.isNullOrEmpty(postInfo.getQiniuInfo())
                                        ? null : new JSONObject(postInfo.getQiniuInfo()).optString("key", null);
                                // Example: with qiniuInfo {"key":"k1"} and video path "k1", the
                                // upload is skipped; a local file path differs from "k1" and is
                                // uploaded. A skipped video item falls into the image branch below
                                // and may still upload its image.
                                if (!StringUtils.isNullOrEmpty(postInfo.getVideo_framepath()) && !postInfo.getVideo_path().equals(uploadedKey)) {

                                    LogUtil.e("UploadManager     " + key);
                                    // The video file is uploaded under the caller's key, and
                                    // needupload is not cleared on success.
                                    new UploadManager().put(postInfo.getVideo_path(), key, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.isOK()) {
                                                LogUtil.e("uploadManager  视频  complete   " + res.toString());
                                                String saveKey = res.optString("key");
                                                postInfo.setVideo_path(saveKey);
                                                postInfo.setQiniuInfo(res.toString());
                                                emitter.onNext(postInfo);
                                                emitter.onComplete();
                                            } else {
                                                emitter.onError(new IOException(info.error));
                                            }
                                        }
                                    }, null);

                                } else {
                                    // The image branch uses the same rule and the same random
                                    // date-based key as putImgsTuiTui.
                                    if (!StringUtils.isNullOrEmpty(postInfo.getImg_show()) && postInfo.isNeedupload()) {
                                        String mimgs_key_final = "tuitui/pic/" + mYear + mMonth + mDay + "/" + UUID.randomUUID().toString();
                                        LogUtil.e("UploadManager     " + mimgs_key_final);
                                        new UploadManager().put(postInfo.getImg_show(), mimgs_key_final, token, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                if (info.isOK()) {
                                                    LogUtil.e("uploadManager  图片  complete   " + res.toString());

                                                    String saveKey = res.optString("key");

                                                    // Makes the stored key start with a slash, so
                                                    // "tuitui/pic/x" becomes "/tuitui/pic/x". A key that
                                                    // already starts with a slash or is empty stays as
                                                    // it is.
                                                    if (!StringUtils.isNullOrEmpty(saveKey) && !saveKey.startsWith("/")) {
                                                        saveKey = "/" + res.optString("key");
                                                    }


                                                    postInfo.setQiniuInfo(res.toString());
                                                    // The key goes into img, while img_show keeps the
                                                    // local path; this is unlike putImgsTuiTui.
                                                    postInfo.setImg(saveKey);
                                                    postInfo.setNeedupload(false);

                                                    emitter.onNext(postInfo);
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new IOException(info.error));
                                                }
                                            }
                                        }, null);
                                    } else {
                                        // Items with nothing to upload are passed through
                                        // unchanged so that the count check can still reach the
                                        // list size.
                                        emitter.onNext(postInfo);
                                        emitter.onComplete();
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PostInfo>() {
                    @Override
                    public void accept(PostInfo info) {
                        infos.add(info);

                        // Same completion rule as putImgsTuiTui: onSuccess fires once, when the
                        // last item arrives.
                        if (infos.size() == infoList.size()) {
                            qiNiuCallback.onSuccess(infos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtils.e(e.getMessage());
                        qiNiuCallback.onError(e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        if (infoList.isEmpty()) {
                            qiNiuCallback.onSuccess(infos);
                        }
                    }
                });
    }
}
