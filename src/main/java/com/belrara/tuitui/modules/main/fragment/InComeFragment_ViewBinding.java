/*
 * Binds an InComeFragment to its layout. The constructor looks up five views under source, stores
 * them in the fragment's fields, and attaches click listeners to the scan and QR-code images that
 * call the fragment's methods. unbind() undoes all of this and can run only once.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrara.tuitui.R;

/**
 * Binds the "me" tab's fields to views under source and routes img_scan to scan and img_qrcode to
 * qcrode; unbind() clears them and the click listeners.
 */
public class InComeFragment_ViewBinding implements Unbinder {
  private InComeFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field is cleared.
   */
  private View imgScanView;

  private View imgQrcodeView;

  @UiThread
  public InComeFragment_ViewBinding(final InComeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_income, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'scan'");
    target.img_scan = Utils.castView(view, R.id.img_scan, "field 'img_scan'", ImageView.class);
    imgScanView = view;
    // DebouncingOnClickListener drops taps that land before its re-enable is posted to the main
    // thread, so a quick double tap calls scan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qrcode, "field 'img_qrcode' and method 'qcrode'");
    target.img_qrcode = Utils.castView(view, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
    imgQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qcrode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.ll_root = null;
    target.recyclerView = null;
    target.img_scan = null;
    target.img_qrcode = null;

    // The listeners hold the fragment in their closures, so detaching them releases it.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgQrcodeView.setOnClickListener(null);
    imgQrcodeView = null;
  }
}
