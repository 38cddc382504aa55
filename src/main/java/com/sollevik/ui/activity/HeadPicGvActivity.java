/*
 * Avatar picker. onCreate inflates a grid into the shared activity_style container, hides its
 * search field and asks the presenter for the avatar list. One getDataSuccess handles both replies
 * and tells them apart by which part of resultvalue is filled. A headpic list fills faces and
 * refreshes the grid; a user object, which follows a tap, has only its uface copied into the
 * stored login info, which is then saved before the screen closes with RESULT_OK. Any result code
 * other than "200" only shows the server's message.
 */
package com.sollevik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.User;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars the server offers; a tap makes one the user's face and returns RESULT_OK.
 */
public class HeadPicGvActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * The adapter reads this list directly, so it should change only on the main thread and be
     * followed by notifyDataSetChanged.
     */
    private final List<String> faces = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.head_pic_choose);
        getLayoutInflater().inflate(R.layout.gridview_head_pic, findViewById(R.id.container));
        findViewById(R.id.search_tv).setVisibility(View.GONE);
        // This is 80 dp converted to pixels, so at density 3.0 it is 240 px. It sets the fixed
        // height of every cell, while the width fills the cell's column.
        final int size = (int) (80 * getResources().getDisplayMetrics().density);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return faces.size();
            }

            @Override
            public Object getItem(int position) {
                return faces.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as ImageViews, new cells get the fixed height, and
                // Glide replaces any earlier load on the view with this position's URL.
                ImageView faceIv = (ImageView) convertView;
                if (faceIv == null) {
                    faceIv = new ImageView(HeadPicGvActivity.this);
                    faceIv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                Glide.with(HeadPicGvActivity.this).load(faces.get(position)).into(faceIv);
                return faceIv;
            }
        };
        GridView headGv = findViewById(R.id.head_gv_pic);
        headGv.setAdapter(adapter);
        headGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped avatar's URL is sent as the new face for the stored user id; the grid
                // stays open until the reply arrives.
                mvpPresenter.updatefaceRetrofitRxjava(((MyApplication) getApplication()).getLoginInfo().getUid(), faces.get(position));
            }
        });
        mvpPresenter.headpicRetrofitRxjava();
    }

    @Override
    public void getDataSuccess(MainModel model) {
        if (!"200".equals(model.getResultcode())) {
            ToastUtils.show(model.getResultmsg());
        } else if (model.getResultvalue().getHeadpic() != null) {
            // Entries are appended rather than replaced, so each list reply adds after the
            // existing ones.
            faces.addAll(model.getResultvalue().getHeadpic());
            adapter.notifyDataSetChanged();
        } else if (model.getResultvalue().getUser() != null) {
            MyApplication app = (MyApplication) getApplication();
            User user = app.getLoginInfo();
            // Only the face changes; the rest of the saved user stays as it was.
            user.setUface(model.getResultvalue().getUser().getUface());
            app.saveLoginInfo(user);
            ToastUtils.show(model.getResultmsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
