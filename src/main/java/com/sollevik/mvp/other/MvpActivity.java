/*
 * Base screen that sets its layout, registers itself with AppManager, makes layout/toolbar the
 * action bar with its own title view, picks a navigation button and then builds the presenter.
 * Subclasses supply the layout through getLayoutId and the presenter through createPresenter.
 * onCreate calls getLayoutId before any view lookup and createPresenter last, so a subclass can
 * use mvpPresenter and the toolbar views in its own onCreate once super.onCreate has returned. On
 * destroy the presenter is detached and the screen is removed from AppManager before the platform
 * teardown runs.
 */
package com.sollevik.mvp.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sollevik.R;
import com.sollevik.app.AppManager;
import com.sollevik.mvp.main.MainPresenter;

/**
 * A screen with the app's toolbar (layout/toolbar) whose requests go through its presenter.
 */
public abstract class MvpActivity<P extends MainPresenter> extends AppCompatActivity {
    /**
     * Assigned at the end of onCreate and null until then.
     */
    protected P mvpPresenter;
    private TextView toolbarTitle;
    private ImageView toolbarAddIv;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    /**
     * True: the toolbar shows a back arrow that closes the screen.
     */
    protected boolean isShowBacking() {
        return true;
    }

    /**
     * False: the toolbar shows the personal-center button that opens the drawer (R.id.drawer_layout).
     */
    protected boolean isNoPersonalcenter() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AppManager.getAppManager().addActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarAddIv = findViewById(R.id.toolbar_add_iv);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, so only toolbar_title, reached through getToolbarTitle,
        // shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow takes priority. The drawer button appears only when isShowBacking and
        // isNoPersonalcenter are both overridden to return false, so with the defaults the second
        // branch is never reached. If isShowBacking is false and isNoPersonalcenter is true, no
        // navigation icon is set at all.
        if (isShowBacking()) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else if (!isNoPersonalcenter()) {
            // In this case the layout must contain R.id.drawer_layout, because the click looks it
            // up by id and casts it to DrawerLayout.
            toolbar.setNavigationIcon(R.mipmap.user_nopic);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
                }
            });
        }
        mvpPresenter = createPresenter();
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public ImageView getToolbarAddIv() {
        return toolbarAddIv;
    }

    /**
     * Empty hooks that subclasses can override to show or hide progress.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
