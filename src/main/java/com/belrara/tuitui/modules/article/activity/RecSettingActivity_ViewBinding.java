/*
 * Connects RecSettingActivity to its layout. The constructor looks up each view by id, assigns it
 * to the matching field, and attaches click listeners that call shareClick, reportClick and
 * deleteClick. unbind reverses this by clearing the fields and detaching the listeners; a second
 * unbind throws because target is already null.
 */
package com.belrara.tuitui.modules.article.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RecSettingActivity_ViewBinding implements Unbinder {
    private RecSettingActivity target;

    /**
     * These three views are kept only so unbind can detach the click listeners set on them.
     */
    private View view7f090573;
    private View view7f09056c;
    private View view7f090692;

    @UiThread
    public RecSettingActivity_ViewBinding(RecSettingActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecSettingActivity_ViewBinding(final RecSettingActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks an id, the lookup throws with the quoted field description, so
        // layout and field changes must stay in step.
        target.ll_nosee = Utils.findRequiredViewAsType(source, R.id.ll_nosee, "field 'll_nosee'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'shareClick'");
        target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        view7f090573 = view;
        // This listener suppresses repeated clicks on its own, apart from the activity's 3-second
        // isFastClick check that reportClick applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClick();
            }
        });
        target.nosee_sw = Utils.findRequiredViewAsType(source, R.id.nosee_switchButton, "field 'nosee_sw'", SwitchButton.class);
        target.putblack_sw = Utils.findRequiredViewAsType(source, R.id.putblack_switchButton, "field 'putblack_sw'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rl_report, "field 'rl_report' and method 'reportClick'");
        target.rl_report = Utils.castView(view, R.id.rl_report, "field 'rl_report'", RelativeLayout.class);
        view7f09056c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'deleteClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view7f090692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecSettingActivity target = this.target;
        // Clearing target first makes any later unbind call fail here rather than touch the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_nosee = null;
        target.rl_share = null;
        target.nosee_sw = null;
        target.putblack_sw = null;
        target.rl_report = null;
        target.tv_delete = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // hold the activity as target.
        view7f090573.setOnClickListener(null);
        view7f090573 = null;
        view7f09056c.setOnClickListener(null);
        view7f09056c = null;
        view7f090692.setOnClickListener(null);
        view7f090692 = null;
    }
}
