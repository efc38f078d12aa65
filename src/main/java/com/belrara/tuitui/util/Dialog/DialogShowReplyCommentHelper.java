/*
 * Shows a full-width reply dialog with a comment field and an emoji panel. It keeps an unsent
 * draft and a reply target nickname for each aid in two persisted maps, so reopening the dialog
 * restores them. The views are stored in static fields when the dialog binds. Click handlers, a
 * global layout listener on the activity's decor view and a soft keyboard listener all read and
 * write the shared static flags isEmogiShow and keyboardShown. Together they switch between
 * keyboard and emoji panel, resize the outside touch area, and dismiss the dialog when the
 * keyboard closes while the emoji panel is not active. showReply must run first, because
 * require_layout and the emoji click methods dereference the views it binds, and dismissal clears
 * them again through setNull.
 */
package com.belrara.tuitui.util.Dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.util.NavigationBarUtils;
import com.belrara.tuitui.util.SoftKeyBoardListener;
import com.belrara.tuitui.view.ContentEditText;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.hjq.toast.ToastUtils;
import com.mabeijianxi.jianxiexpression.ExpressionShowFragment;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

public class DialogShowReplyCommentHelper {

    /**
     * These view references are assigned in bindView and reset to null in setNull; because they
     * are static, only one open dialog can be tracked at a time.
     */
    public static EditText editText;
    public static LinearLayout ll_emogi;
    public static ImageView iv_emogi;
    public static ExpressionShowFragment expressionShowFragment;
    public static FrameLayout fl_emogi;

    /**
     * True while the emoji panel is the active input; the layout listener dismisses the dialog
     * when the keyboard is hidden and this is false.
     */
    public static boolean isEmogiShow = false;
    public static boolean keyboardShown;
    private static View outSide;
    /**
     * Kept so onDismiss can detach it from the decor view; null when nothing is registered.
     */
    private static ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;

    /**
     * ishuifu true starts a new reply to nickname, aid keys both draft maps, and
     * dialogChatListener receives only the ifhasdelete flag when a comment is sent.
     */
    public static void showReply(final FragmentManager fm,
                                 final Activity activity,
                                 final boolean ishuifu,
                                 final String nickname,
                                 final String aid,
                                 final DialogListenerWithData dialogChatListener) {
        // SpUtils.getMap gives null when nothing is stored yet, so empty maps are substituted
        // below.
        FixedSizeLinkedHashMap map = SpUtils.getMap(activity, "replydetail_comment_map");
        FixedSizeLinkedHashMap map_nickname = SpUtils.getMap(activity, "replydetail_nickname_map");
        if (map_nickname == null) {
            map_nickname = new FixedSizeLinkedHashMap();
        }
        if (map == null) {
            map = new FixedSizeLinkedHashMap();
        }
        // The final aliases let the anonymous listeners mutate and re-save the same map objects
        // that were loaded here.
        final FixedSizeLinkedHashMap finalMap_nickname = map_nickname;
        final FixedSizeLinkedHashMap finalLastComment = map;
        TDialog dialog = new TDialog.Builder(fm)
                .setLayoutRes(R.layout.new_msgreply_pop_comments)
                .setScreenWidthAspect(activity, 1.0f)
                .setDimAmount(0.f)
                .setCancelableOutside(true)
                .addOnClickListener(
                        R.id.iv_emogi,
                        R.id.tv_send,
                        R.id.out_side)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // R.id.et_comments is read both as the static EditText and as a local
                        // ContentEditText; both refer to the same view.
                        outSide = viewHolder.getView(R.id.out_side);
                        editText = viewHolder.getView(R.id.et_comments);
                        iv_emogi = viewHolder.getView(R.id.iv_emogi);
                        ll_emogi = viewHolder.getView(R.id.ll_emogi);
                        fl_emogi = viewHolder.getView(R.id.fl_emogi);
                        final ContentEditText contentEditText = viewHolder.getView(R.id.et_comments);

                        String saved_nickname = (String) finalMap_nickname.get(aid);
                        String last_Comment = (String) finalLastComment.get(aid);
                        // There are three cases. A non-reply with both a saved nickname and a
                        // draft restores the reply prefix plus the draft. A non-reply otherwise
                        // restores a plain draft, or starts empty, and clears the nickname. A
                        // reply writes a fresh prefix for the given nickname and drops the old
                        // draft. For example, ishuifu false, saved nickname "A" and draft "hi"
                        // give the text "回复A：hi" with the cursor at the end.
                        if (!ishuifu) {
                            if (!StringUtils.isNullOrEmpty(last_Comment) && !StringUtils.isNullOrEmpty(saved_nickname)) {
                                // With ifhasdelete false, the text watcher strips the
                                // "回复nickname：" prefix before saving the draft.
                                contentEditText.ifhasdelete = false;
                                contentEditText.addAtSpan("回复", saved_nickname + "：");
                                contentEditText.getText().length();
                                contentEditText.getText().append(last_Comment);
                                contentEditText.setSelection(contentEditText.getText().toString().length());
                            } else {
                                // With ifhasdelete true, the watcher saves the whole trimmed text
                                // with no prefix stripping.
                                contentEditText.ifhasdelete = true;
                                if (!StringUtils.isNullOrEmpty(last_Comment)) {
                                    contentEditText.setText(last_Comment);
                                    contentEditText.setSelection(contentEditText.getText().toString().length());
                                    finalMap_nickname.put(aid, "");
                                    finalLastComment.put(aid, last_Comment);
                                } else {
                                    contentEditText.setText("");
                                    finalMap_nickname.put(aid, "");
                                    finalLastComment.put(aid, "");
                                }
                                // Both maps are saved right away, so the cleared nickname is
                                // stored even if the user never types.
                                SpUtils.putMap(activity, "replydetail_nickname_map", finalMap_nickname);
                                SpUtils.putMap(activity, "replydetail_comment_map", finalLastComment);
                            }
                        } else {
                            contentEditText.ifhasdelete = false;
                            contentEditText.addAtSpan("回复", nickname + "：");
                            contentEditText.setSelection(contentEditText.getText().toString().length());

                            // A new reply target replaces any earlier nickname for this aid and
                            // resets its draft to empty.
                            finalMap_nickname.put(aid, nickname);
                            finalLastComment.put(aid, "");
                            SpUtils.putMap(activity, "replydetail_nickname_map", finalMap_nickname);
                            SpUtils.putMap(activity, "replydetail_comment_map", finalLastComment);
                        }


                        contentEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Runs on every edit and saves the trimmed text as the draft. For
                                // example, nickname "A" and text "回复A：hello" store "hello"; if the
                                // user has edited the prefix away, the whole text is stored
                                // instead.
                                String currentcomment = contentEditText.getText().toString().trim();
                                LogUtil.e("输入的评论：" + currentcomment);
                                String nickname = (String) finalMap_nickname.get(aid);
                                if (!contentEditText.ifhasdelete) {
                                    if (!StringUtils.isNullOrEmpty(nickname)) {
                                        String subcomment = "回复" + nickname + "：";
                                        if (currentcomment.startsWith(subcomment)) {
                                            currentcomment = currentcomment.substring(subcomment.length(), currentcomment.length());
                                            finalLastComment.put(aid, currentcomment);
                                        } else {
                                            finalLastComment.put(aid, currentcomment);
                                        }
                                    } else {
                                        finalLastComment.put(aid, currentcomment);
                                    }
                                } else {
                                    finalLastComment.put(aid, currentcomment);
                                    //保存它的评论
                                }
                                // The comment map is written to storage on every change, not only
                                // when the dialog closes.
                                SpUtils.putMap(activity, "replydetail_comment_map", finalLastComment);
                            }
                        });


                        // isEmogiShow starts true so that the first layout pass, which runs before
                        // the keyboard is up, does not hit the dismiss branch in the root layout
                        // listener.
                        isEmogiShow = true;
                        ll_emogi.setVisibility(View.VISIBLE);
                        fl_emogi.setVisibility(View.VISIBLE);
                        keyboardShown = true;

                        // Posted so that showSoftInput runs after the field is attached to the
                        // dialog window.
                        contentEditText.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager)
                                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.showSoftInput(contentEditText, 0);
                            }
                        });

                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
                        final ContentEditText contentEditText = (ContentEditText) viewHolder.getView(R.id.et_comments);
                        // Trimming means a whitespace-only comment is rejected with the toast.
                        String commentContent = contentEditText.getText().toString().trim();
                        switch (view.getId()) {
                            case R.id.tv_send://发评论之前需要判断editview内容是否有效
                                if (!StringUtils.isEmpty(commentContent)) {
                                    //删除掉保存的评论和昵称
                                    FixedSizeLinkedHashMap map = SpUtils.getMap(activity, "replydetail_comment_map");
                                    map.put(aid, "");
                                    SpUtils.putMap(activity, "replydetail_comment_map", map);
                                    FixedSizeLinkedHashMap nickname_map = SpUtils.getMap(activity, "replydetail_nickname_map");
                                    nickname_map.put(aid, "");
                                    SpUtils.putMap(activity, "replydetail_nickname_map", nickname_map);

                                    //保存评论
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", commentContent);
                                    // The listener receives only the ifhasdelete flag; the sent
                                    // text itself is handed over through the "comments" key
                                    // written just above.
                                    boolean ifhasdelete = contentEditText.GetIfhasdelete();
                                    if (dialogChatListener != null) {
                                        dialogChatListener.handleMessagewithdate(ifhasdelete);
                                    }
                                    // Dismissing triggers onDismiss, which hides the keyboard,
                                    // detaches the layout listener and clears the static views.
                                    tDialog.dismissAllowingStateLoss();

                                } else {
                                    ToastUtils.show("请输入内容");
                                }
                                break;
                            case R.id.out_side:

                                //点击外部，关闭dialog
                                DialogShowReplyCommentHelper.hideKeyboard(activity);
                                // setNull runs again from onDismiss; its null checks make the
                                // second call harmless.
                                DialogShowReplyCommentHelper.setNull();
                                tDialog.dismissAllowingStateLoss();
                                break;
                            case R.id.iv_emogi:
                                //切换键盘和表情
                                if (isEmogiShow) {
                                    isEmogiShow = false;
                                    //切换到键盘
                                    showKeyboard(activity, contentEditText);
                                    iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                                } else {
                                    //切换到表情键盘
                                    iv_emogi.setImageResource(R.drawable.fabu_keyboard_icon);
                                    // replaceEmogi sets isEmogiShow to true before the keyboard is
                                    // toggled away, so the layout pass caused by the keyboard
                                    // closing does not dismiss the dialog.
                                    replaceEmogi(fl_emogi, activity, tDialog);
                                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput flips the keyboard's current state; here the
                                    // keyboard is expected to be showing, so it closes and leaves
                                    // the emoji panel in its place.
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                }
                                break;


                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                        // The layout listener is detached so it stops running on later layouts of
                        // the activity, and set to null so the next showReply starts clean.
                        hideKeyboard(activity);
                        if (rootLayoutListener != null) {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(rootLayoutListener);
                            rootLayoutListener = null;
                        }
                        setNull();
                    }
                })
                .create()
                .show();

        // Registered after show(); setListenerToRootView returns without registering anything if
        // the dialog is already hidden.
        setListenerToRootView(activity.getWindow().getDecorView(), activity, dialog);

        // When the keyboard appears, it becomes the active input and the icon switches back to the
        // emoji face. iv_emogi is checked because setNull may already have cleared it.
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                keyboardShown = true;
                isEmogiShow = false;

                if (iv_emogi != null) {
                    iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                }
            }

            @Override
            public void keyBoardHide(int height) {

                keyboardShown = false;
            }
        });
    }

    //关闭键盘
    public static void hideKeyboard(Activity mActivity) {

        // Nothing happens if there is no activity, if peekDecorView finds no decor view yet, or if
        // the view is not attached to a window.
        if (mActivity == null) {
            return;
        }
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager inputmanger = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    //打开键盘
    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Resets the stored "supportSoftInputHeight" to 0, which the root layout listener reads, and
     * drops every static view and fragment reference.
     */
    public static void setNull() {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("supportSoftInputHeight", 0);
        if (fl_emogi != null) {
            fl_emogi.setVisibility(View.GONE);
            fl_emogi = null;
        }
        if (editText != null) {
            editText = null;
        }
        if (ll_emogi != null) {
            ll_emogi = null;
        }
        if (iv_emogi != null) {
            iv_emogi = null;
        }
        if (expressionShowFragment != null) {
            expressionShowFragment = null;
        }
        outSide = null;
        System.gc();
    }

    /**
     * The fl_emogi parameter shadows the static field. The single ExpressionShowFragment instance
     * is reused across toggles and is placed in the dialog's child fragment manager; commit()
     * applies the change asynchronously.
     */
    public static void replaceEmogi(final FrameLayout fl_emogi,
                                    Activity activity,
                                    TDialog tDialog) {
        isEmogiShow = true;
        fl_emogi.setVisibility(View.VISIBLE);
        if (expressionShowFragment == null) {
            expressionShowFragment = ExpressionShowFragment.newInstance();
        }
        FragmentManager fragmentManager = tDialog.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_emogi, expressionShowFragment).commit();

    }

    /**
     * Sets the outside touch area's height to the bottom of the visible frame minus 100dp minus
     * the status bar. For example, a bottom of 1200px at density 3 with a 75px status bar gives
     * 1200 - 300 - 75 = 825px. outSide and ll_emogi must already be bound.
     */
    public static void require_layout(Activity activity) {
        ViewGroup.LayoutParams theviewparamparams = outSide.getLayoutParams();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeightInPx = NavigationBarUtils.getStatusBarHeight(activity);
        int left = ImageUtil.dip2px(activity, 100);
        int tmpheight = rect.bottom - left - statusBarHeightInPx;
        LogUtil.e("outSide    " + rect.bottom + "-----" + tmpheight + "---" + ll_emogi.getHeight());
        theviewparamparams.height = tmpheight;
        outSide.setLayoutParams(theviewparamparams);

    }


    /**
     * The gap between the root view's bottom and the bottom of the visible frame counts as a
     * keyboard only if it is larger than 100dp. At density 2.75 the threshold is 275px, so a 900px
     * gap returns true, while a 130px navigation bar returns false.
     */
    public static boolean isKeyboardShown(View rootView) {
        // 软键盘最小高度（dp）
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
        //计算出可视区域的高
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // 进而得到除可视区域外,屏幕的高度 (大屏手机上,重叠了 NavigationBar 的高度 )
        int heightDiff = rootView.getBottom() - r.bottom;
        // 计算阈值
        float th = dm.density * SOFT_KEY_BOARD_MIN_HEIGHT;
        return heightDiff > th;
    }

    /**
     * On each layout of the decor view, the listener recomputes keyboardShown, and it acts only
     * while the dialog's views are still bound.
     */
    public static void setListenerToRootView(final View rl_root, Activity activity, final TDialog dialog) {
        if (dialog.isHidden()) {
            return;
        }
        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                keyboardShown = isKeyboardShown(rl_root);
                if (fl_emogi != null && dialog.getView() != null && ll_emogi != null) {
                    if (keyboardShown) {
                        //键盘弹出，全区域->除了键盘的区域,消失响应事件区改小
                        if (ll_emogi.getVisibility() != View.VISIBLE
                                || SpUtils.getInstance(activity).getKeyInt("supportSoftInputHeight", 0) == 0) {
                            iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                            isEmogiShow = false;
                            rl_root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            fl_emogi.setVisibility(View.VISIBLE);
                            ll_emogi.setVisibility(View.VISIBLE);
                            rl_root.getViewTreeObserver().addOnGlobalLayoutListener(this);
                        }
                        // The outside area is resized on every layout pass while the keyboard is
                        // up, so it follows the visible frame.
                        require_layout(activity);
                    } else {
                        // 键盘收起且未显示表情时关闭dialog
                        if (!isEmogiShow) {
                            fl_emogi.setVisibility(View.VISIBLE);
                            ll_emogi.setVisibility(View.GONE);
                            iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        };
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
    }

    /**
     * Takes the root height minus the bottom of the visible frame, then subtracts the navigation
     * bar on SDK 20 and above. For example, 2340 - 1500 = 840, and a 126px bar leaves 714.
     */
    public static int getSupportSoftInputHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int keyboardHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20, the softInputHeight will contain the height of softButtonsBar (if has)
            keyboardHeight = keyboardHeight - getSoftButtonsBarHeight(activity);
        }
        return keyboardHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * description ：点击表情
     *
     * @param phrase
     */
    public static void Dialog_expressionClick(String phrase) {

        // Inserts into the static editText, which is null once setNull has run.
        ExpressionShowFragment.input(editText, phrase);

    }

    /**
     * description ：删除键被点击了
     *
     * @param v
     */
    public static void Dialog_expressionDeleteClick(View v) {
        // Deletes from the same static editText that showReply bound.
        ExpressionShowFragment.delete(editText);

    }

}
