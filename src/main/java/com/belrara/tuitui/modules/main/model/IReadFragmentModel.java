/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.belrara.tuitui.modules.main.model;

public interface IReadFragmentModel{

}
