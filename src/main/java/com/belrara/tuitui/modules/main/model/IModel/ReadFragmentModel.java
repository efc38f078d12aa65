/*
 * Holds a CheckToken reference and an empty constructor, and adds no request methods of its own.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.modules.main.model.IReadFragmentModel;

public class ReadFragmentModel implements IReadFragmentModel{
    CheckToken checkToken = CheckToken.getCheckToken();

    public ReadFragmentModel() {
    }
}
