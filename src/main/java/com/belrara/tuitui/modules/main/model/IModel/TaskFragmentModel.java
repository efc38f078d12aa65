/*
 * Holds the shared CheckToken instance and adds no methods of its own.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.modules.main.model.ITaskFragmentModel;

public class TaskFragmentModel implements ITaskFragmentModel {
    CheckToken checkToken = CheckToken.getCheckToken();
}
