/*
 * Contract for a presenter to take and later release its view.
 */
package com.torvaren.hospital.base;

public interface BasePresenter<T extends BaseView>{
    void attachView(T baseView);

    void detachView();

}
