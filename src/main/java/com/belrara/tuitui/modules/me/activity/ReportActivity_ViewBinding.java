/*
 * Binds ReportActivity's recyclerView field to the R.id.recycler_report view, and unbind clears
 * it.
 */
package com.belrara.tuitui.modules.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;


        // Throws if recycler_report is missing or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // Unbind works only once; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
