/*
 * Declares no methods of its own, so an implementer needs only what BaseView requires.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;

public interface ReadFragmentView extends BaseView {
}
