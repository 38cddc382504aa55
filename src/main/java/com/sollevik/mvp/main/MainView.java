package com.sollevik.mvp.main;

/**
 * What every screen gets back from MainPresenter, on the main thread.
 */
public interface MainView {
    void getDataSuccess(MainModel model);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
