/*
 * Builds a styled modal dialog whose layout is chosen by an int type matched against DialogType
 * codes. The constructor only stores the texts, type and flag; onCreate calls init, which sets the
 * layout, fills in whichever title and buttons that layout has, and then sets the message text.
 * Both buttons share the clickListener class, which dispatches by view id to the
 * ClickListenerInterface given to setClicklistener. An image appears only if a caller invokes
 * initImgBtn after the layout exists.
 */
package com.belrara.tuitui.popupdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.R;

/**
 * 弹出对话框，显示对话框文字内容，按钮文字
 */
public class PopUpDialog extends Dialog {
    //对话框文字内容,按钮文字,按钮监听器
    private String dialog_title_text;
    private String dialog_text_str;
    private String dialog_one_button_str;
    private String dialog_two_button_str, flag;
    private int type;
    private Context context;
    /**
     * Must be non-null by the time a button is clicked, because clickListener calls it without a
     * check.
     */
    private PopUpDialog.ClickListenerInterface clickListenerInterface;


    /**
     * 创建一个PopUpDialog对象
     * @param context                  上下文
     * @param dialog_title_text        标题内容
     * @param dialog_text_str          提示内容
     * @param type                     弹窗类型 具体看DialogType.class
     * @param dialog_one_button_str    确定按钮文本
     * @param dialog_two_button_str    取消按钮文本
     * @param flag                      标识 为"1"时提示内容为黑色17sp
     */
    public PopUpDialog(Context context, String dialog_title_text, String dialog_text_str, int type,
                       String dialog_one_button_str,
                       String dialog_two_button_str, String flag) {
        super(context, R.style.dialog_bocop);
        this.context = context;
        this.dialog_text_str = dialog_text_str;
        this.dialog_one_button_str = dialog_one_button_str;
        this.dialog_two_button_str = dialog_two_button_str;
        this.dialog_title_text = dialog_title_text;
        this.type = type;
        // flag is compared with equals in init, so it must not be null.
        this.flag = flag;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // On KitKat and later the window draws under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 初始化第一按钮
     */
    protected void initOneBtn() {
        TextView dialog_one_button = (TextView) this.findViewById(R.id.dialog_one_button);
        dialog_one_button.setText(dialog_one_button_str);
        dialog_one_button.setOnClickListener(new clickListener());
    }

    /**
     * 初始化第二按钮
     */
    protected void initTwoBtn() {
        TextView dialog_two_button = (TextView) this.findViewById(R.id.dialog_two_button);
        dialog_two_button.setText(dialog_two_button_str);
        dialog_two_button.setOnClickListener(new clickListener());
    }

    /**
     * 初始化标题
     */
    protected void initTitle() {
        TextView dialog_title = (TextView) this.findViewById(R.id.dialog_title);
        dialog_title.setText(dialog_title_text);
    }

    /**
     * 根据id设置图片
     * @param imgId 图片id
     */
    public void initImgBtn(int imgId) {
        ImageView image = (ImageView) this.findViewById(R.id.dialog_image_view);
        // Resolves the drawable through the stored context; the view lookup only succeeds once
        // init has set a layout containing dialog_image_view, so call this after onCreate.
        Drawable drawable = context.getResources().getDrawable(imgId);
        image.setImageDrawable(drawable);
    }


    public void init() {
        // Example: type 2 loads the two-button layout and fills both buttons and the title; types
        // 3 to 5 use image layouts and set no title text; a type matching no code sets no layout
        // here.
        if (type == DialogType.NO_IMG_ONE.getCode()) {
            setContentView(R.layout.dialog_one_button);
            initOneBtn();
            initTitle();
        } else if (type == DialogType.NO_IMG_TWO.getCode()) {
            setContentView(R.layout.dialog_two_button);
            initOneBtn();
            initTwoBtn();
            initTitle();
        } else if (type == DialogType.IMG_NO_BTN.getCode()) {
            setContentView(R.layout.dialog_img_no_button);
        } else if (type == DialogType.IMG_ONE_BTN.getCode()) {
            setContentView(R.layout.dialog_img_one_button);
            initOneBtn();
        } else if (type == DialogType.IMG_TWO_BTN.getCode()) {
            setContentView(R.layout.dialog_img_two_button);
            initOneBtn();
            initTwoBtn();
        }
        // Looked up after every branch, so each layout needs a view with this id.
        TextView dialog_text = (TextView) this.findViewById(R.id.dialog_text);
        // Only flag "1" overrides the layout's message style, giving black 17sp text; any other
        // value leaves the style as it is.
        if (flag.equals("1")) {
            dialog_text.setTextColor(getContext().getResources().getColor(R.color.color_000000));
            dialog_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        dialog_text.setText(dialog_text_str);
    }
    /**
     * 实现按钮被点击的方法
     */
    private class clickListener implements android.view.View.OnClickListener {
        public void onClick(View v) {
            // Each button gets its own listener instance, so the view id decides confirm or
            // cancel; this handler does not dismiss the dialog.
            switch (v.getId()) {
                case R.id.dialog_one_button://第一个按钮的监听事件
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.dialog_two_button://第二个按钮的监听事件
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }
    /**
     * 设置监听器
     */
    public void setClicklistener(PopUpDialog.ClickListenerInterface clickListenerInterface) {
        // The listener is read only when a button is clicked, so it can be set before or after
        // show.
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * 设置两个按钮的监听器定义两个按钮的监听事件
     */
    public interface ClickListenerInterface {
        //第二个按钮的点击方法
        void doCancel();
        //第一个按钮的点击方法
        void doConfirm();
    }
}
