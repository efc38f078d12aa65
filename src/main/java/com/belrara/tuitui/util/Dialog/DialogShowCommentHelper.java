/*
 * Shows a full-width comment input dialog with an emoji panel, keeps an unsent draft per aid key,
 * and coordinates the soft keyboard with the panel. showComments builds the dialog and stores its
 * views in static fields. It then registers a global-layout listener on the activity's decor view
 * and a keyboard listener; these callbacks, the click handler and the emoji entry points at the
 * bottom all read and write the same static fields and flags. Each keystroke saves the trimmed
 * text into a map persisted under "comment_map"; sending blanks that entry, stores the text under
 * "comments" and calls the DialogListener. Dismissal runs setNull, which unregisters the layout
 * listener and clears the static views, so only one dialog is tracked at a time and the emoji
 * methods act only while it is open.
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

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.util.NavigationBarUtils;
import com.belrara.tuitui.util.SoftKeyBoardListener;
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

public class DialogShowCommentHelper {

    /**
     * Static so the dialog callbacks, the root layout listener and the emoji entry points share
     * them; each showComments call overwrites them and setNull clears most of them.
     */
    public static FrameLayout fl_emogi;
    /**
     * The out_side view: require_layout sets its height, and a tap on it closes the dialog.
     */
    private static View outSide;
    /**
     * True while the emoji panel, not the keyboard, is meant to be up; a layout pass that finds
     * the keyboard down dismisses the dialog only when this is false.
     */
    public static boolean isEmogiShow = false;
    /**
     * Keyboard state, written by bindView, the keyboard listener and each layout pass.
     */
    public static boolean keyboardShown = false;
    public static ImageView iv_emogi;
    /**
     * Created lazily by replaceEmogi and reused until setNull drops it.
     */
    public static ExpressionShowFragment expressionShowFragment;
    public static EditText editText;
    public static LinearLayout ll_emogi;
    /**
     * The decor view and listener registered by setListenerToRootView, kept so removeRootListener
     * can unregister exactly that listener.
     */
    private static View rootLayoutView;
    private static ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;

    /**
     * 显示评论输入框
     */

    public static void showComments(FragmentManager manager,
                                    Activity activity, boolean ishuifu, String nickname, String aid,
                                    DialogListener dialogListener) {
        // Drafts are keyed by aid, so each target keeps its own unsent text.
        final FixedSizeLinkedHashMap comment_map =
                (FixedSizeLinkedHashMap<String, String>) SpUtils.getMap(activity, "comment_map");
        // When nothing is stored yet the map is null, and a new empty one takes its place so the
        // get and put calls below work.
        final FixedSizeLinkedHashMap finalComment_map = comment_map == null ? new FixedSizeLinkedHashMap<String, String>() : comment_map;
        // old_comm is null when aid has no draft, and the empty string after a successful send.
        String old_comm = (String) finalComment_map.get(aid);

        // Taps on the emoji icon, the send button and out_side all go to the single
        // OnViewClickListener below.
        final TDialog dialog = new TDialog.Builder(manager)
                .setLayoutRes(R.layout.new_pop_comments)
                .setScreenWidthAspect(activity, 1.0f)
                .setDimAmount(0.2f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.iv_emogi, R.id.tv_send, R.id.out_side)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The looked-up views go into the static fields so the layout listener and
                        // emoji methods can reach them after bindView returns.
                        outSide = viewHolder.getView(R.id.out_side);
                        editText = (EditText) viewHolder.getView(R.id.et_comments);
                        iv_emogi = (ImageView) viewHolder.getView(R.id.iv_emogi);
                        ll_emogi = (LinearLayout) viewHolder.getView(R.id.ll_emogi);
                        fl_emogi = (FrameLayout) viewHolder.getView(R.id.fl_emogi);

                        // A saved draft wins over the reply hint, with the cursor placed at its
                        // end; without a draft, a reply shows a hint built from nickname and a
                        // non-reply clears the text.
                        if (!StringUtils.isNullOrEmpty(old_comm)) {
                            editText.setText(old_comm);
                            editText.setSelection(old_comm.length());
                        } else {
                            if (!ishuifu) {
                                editText.setText("");
                            } else {
                                editText.setHint("回复" + nickname + "：");
                            }
                        }

                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String comments = editText.getText().toString().trim();
                                LogUtil.e("输入的评论：" + comments);
                                // Every change writes the whole map back to storage, so the draft
                                // survives the dialog closing without a send.
                                finalComment_map.put(aid, comments);
                                SpUtils.putMap(activity, "comment_map", finalComment_map);
                            }
                        });

                        // The panel row and container start visible with isEmogiShow true, so a
                        // layout pass before the keyboard appears returns early in the
                        // keyboard-down branch instead of dismissing the dialog.
                        isEmogiShow = true;
                        ll_emogi.setVisibility(View.VISIBLE);
                        fl_emogi.setVisibility(View.VISIBLE);
                        keyboardShown = true;
                        // Posting defers the keyboard request until after bindView has returned
                        // and the current work on the UI thread is done.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager)
                                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText,0);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {

                        // Read on every click, so comments holds the current trimmed text.
                        EditText editText = (EditText) viewHolder.getView(R.id.et_comments);
                        String comments = editText.getText().toString().trim();

                        switch (view.getId()) {
                            case R.id.iv_emogi:
                                // Toggles between the two inputs: with the panel up it asks for
                                // the keyboard and shows the emoji icon; otherwise it shows the
                                // keyboard icon, loads the emoji fragment and toggles the soft
                                // input, which hides the keyboard when it is up.
                                if (isEmogiShow) {
                                    isEmogiShow = false;
                                    showKeyboard(activity, editText);
                                    iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                                } else {
                                    iv_emogi.setImageResource(R.drawable.fabu_keyboard_icon);
                                    replaceEmogi(fl_emogi, activity, tDialog);
                                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                }

                                break;

                            case R.id.tv_send:
                                // The draft entry is blanked rather than removed, and the text is
                                // stored under "comments" before handleMessage runs, since the
                                // callback takes no arguments.
                                if (!StringUtils.isEmpty(comments)) {
                                    FixedSizeLinkedHashMap comment_map1 = SpUtils.getMap(activity, "comment_map");
                                    comment_map1.put(aid, "");
                                    SpUtils.putMap(activity, "comment_map", comment_map1);
                                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", comments);
                                    if (dialogListener != null) {
                                        dialogListener.handleMessage();
                                    }
                                    hideKeyboard(activity);
                                    tDialog.dismissAllowingStateLoss();
                                } else {
                                    ToastUtils.show("请输入内容");
                                }

                                break;

                            case R.id.out_side:
                                // Closing through out_side clears the statics here and again in
                                // onDismiss; setNull tolerates the second call because each step
                                // checks for null.
                                hideKeyboard(activity);
                                setNull();
                                tDialog.dismissAllowingStateLoss();
                                break;

                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The keyboard is hidden only when the decor-view height check says it is
                        // up.
                        final boolean keyboard = isKeyboardShown(activity.getWindow().getDecorView());
                        if (keyboard) {
                            hideKeyboard(activity);
                        }

                        setNull();
                    }
                })
                .create()
                .show();


        // Registered after show, on the activity's decor view rather than the dialog's own view.
        setListenerToRootView(activity.getWindow().getDecorView(), activity, dialog);

        // Any keyboard appearance switches the state back to keyboard mode; iv_emogi is
        // null-checked since setNull clears it.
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


    /**
     * Hides the keyboard through the focused view's window token; it does nothing for a null
     * activity, an inactive input method or no focused view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Used by the emoji toggle to bring the keyboard back for v, with no flags.
     */
    public static void showKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v,0);
    }

    /**
     * Resets state for the next dialog: zeroes the stored supportSoftInputHeight, unregisters the
     * root listener, hides and drops the views, and drops the emoji fragment so replaceEmogi
     * builds a new one; System.gc only requests a collection.
     */
    public static void setNull() {
        SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("supportSoftInputHeight", 0);
        removeRootListener();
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
        System.gc();
    }


    /**
     * The fl_emogi parameter shadows the static field. The fragment goes into the dialog's child
     * fragment manager, replacing whatever sits in R.id.fl_emogi; commit schedules the change
     * rather than applying it at once.
     */
    public static void replaceEmogi(FrameLayout fl_emogi, Activity activity, TDialog tDialog) {
        isEmogiShow = true;
        fl_emogi.setVisibility(View.VISIBLE);

        if (expressionShowFragment == null) {
            expressionShowFragment = ExpressionShowFragment.newInstance();
        }
        tDialog.getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_emogi, expressionShowFragment)
                .commit();
    }



    /**
     * Sets out_side's height to the visible window bottom minus 100dp minus the status bar; e.g. a
     * bottom of 1500px at density 3 with a 75px status bar gives 1500 - 300 - 75 = 1125px. Needs
     * outSide and ll_emogi to have been set by showComments.
     */
    public static void require_layout(Activity activity) {
        ViewGroup.LayoutParams layoutParams = outSide.getLayoutParams();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //软件显示区域大小
        int show_height = rect.bottom - ImageUtil.dip2px(activity, 100) - NavigationBarUtils.getStatusBarHeight(activity);
        LogUtil.e("outSide    " + rect.bottom + "-----" + show_height + "---" + ll_emogi.getHeight());

        layoutParams.height = show_height;
        outSide.setLayoutParams(layoutParams);
    }


    /**
     * Treats the keyboard as up when the root view's bottom exceeds the visible frame bottom by
     * more than 100dp, so smaller insets do not count; at density 2.75 the threshold is 275px, so
     * a gap of 800px gives true and a gap of 130px gives false.
     */
    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    /**
     * Does nothing when the dialog fragment is hidden.
     */
    public static void setListenerToRootView(View rl_root, Activity activity, TDialog tDialog) {
        if (tDialog.isHidden()) return;
        // Replaces any earlier listener; setNull unregisters it on dismiss.
        removeRootListener();
        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                // 两种处理
                // 一：手动点击唤出键盘，收起键盘。
                // 二：隐藏emogi 再次点击显示emogi
                keyboardShown = isKeyboardShown(rl_root);

                // The views are null after setNull, and getView is null once the dialog's view is
                // gone, so layout passes that come later stop here.
                if (fl_emogi == null || tDialog.getView() == null || ll_emogi == null) return;

                // Keyboard up, with the panel row visible and a nonzero stored height: out_side is
                // only resized.
                if (keyboardShown) {
                    if (ll_emogi.getVisibility() == View.VISIBLE
                            && SpUtils.getInstance(activity).getKeyInt("supportSoftInputHeight", 0) != 0) {
                        require_layout(activity);
                        return;
                    }
                    // Otherwise the state switches to keyboard mode: icon and flag are reset, both
                    // containers are shown while this listener is detached, then it is reattached
                    // and out_side resized.
                    iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                    isEmogiShow = false;
                    rl_root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    fl_emogi.setVisibility(View.VISIBLE);
                    ll_emogi.setVisibility(View.VISIBLE);
                    rl_root.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    require_layout(activity);

                } else {
                    // Keyboard down: if the emoji panel took its place, the dialog stays;
                    // otherwise the keyboard was closed without switching to the panel, so the
                    // dialog is dismissed.
                    if (isEmogiShow) return;
                    fl_emogi.setVisibility(View.VISIBLE);
                    ll_emogi.setVisibility(View.GONE);
                    iv_emogi.setImageResource(R.drawable.fabu_biaoqing_icon);
                    tDialog.dismissAllowingStateLoss();
                }
            }
        };
        rootLayoutView = rl_root;
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);

    }

    /**
     * Repeat calls are fine: with nothing registered it only resets the two fields.
     */
    private static void removeRootListener() {
        if (rootLayoutView != null && rootLayoutListener != null) {
            rootLayoutView.getViewTreeObserver().removeGlobalOnLayoutListener(rootLayoutListener);
        }
        rootLayoutView = null;
        rootLayoutListener = null;
    }

    /**
     * Estimates keyboard height as root view height minus the visible frame bottom, less the
     * navigation bar on API 20 and later; e.g. 2340 - 1500 - 126 = 714px.
     */
    public static int getSupportSoftInputHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

        int softInputHeight = screenHeight - r.bottom;


        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight(activity);
        }

        return softInputHeight;
    }


    /**
     * Returns the real display height minus the usable height, or 0 when the real height is not
     * larger; e.g. real 2340 and usable 2214 give 126. getRealMetrics needs API 17, and
     * getSupportSoftInputHeight calls this only on API 20 or later.
     */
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
     * Emoji panel entry points insert into, or delete from, the EditText of the open dialog; after
     * setNull editText is null.
     */
    public static void Dialog_expressionClick(String expressionImg) {
        ExpressionShowFragment.input(editText, expressionImg);
    }

    public static void Dialog_expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(editText);
    }

}
