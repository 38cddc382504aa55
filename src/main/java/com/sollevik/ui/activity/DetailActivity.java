package com.sollevik.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.ui.fragment.VideoCommentFragment;
import com.sollevik.ui.fragment.VideoRelatedFragment;

/**
 * An article from its extras: title, picture and text over its comments and related videos.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String aid = getIntent().getStringExtra("aid");
        String categorygtitle = getIntent().getStringExtra("categorygtitle");
        ((TextView) findViewById(R.id.detail_category_tv)).setText(categorygtitle);
        ((TextView) findViewById(R.id.detail_title_tv)).setText(getIntent().getStringExtra("atitle"));
        ((TextView) findViewById(R.id.detail_desc_tv)).setText(getIntent().getStringExtra("adesc"));
        Glide.with(this).load(getIntent().getStringExtra("aphoto")).into((ImageView) findViewById(R.id.detail_iv));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_comment_fl, VideoCommentFragment.newInstance(categorygtitle, aid))
                    .add(R.id.detail_related_fl, VideoRelatedFragment.newInstance(getIntent().getStringExtra("gstyle"), aid, categorygtitle))
                    .commit();
        }
    }
}
