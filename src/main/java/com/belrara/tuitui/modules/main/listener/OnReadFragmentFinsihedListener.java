/*
 * Declares no callbacks of its own; implementers owe only what BaseListener declares.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;

public interface OnReadFragmentFinsihedListener extends BaseListener{

}
