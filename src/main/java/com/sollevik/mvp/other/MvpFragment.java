package com.sollevik.mvp.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sollevik.mvp.main.MainPresenter;

/**
 * A fragment whose requests go through its presenter; the presenter exists from onCreate on.
 */
public abstract class MvpFragment<P extends MainPresenter> extends Fragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        mvpPresenter.detachView();
        super.onDestroyView();
    }
}
