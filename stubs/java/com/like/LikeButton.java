// Stand-in for the jd-alexander LikeButton library (not served by any registry): a star ImageView toggled by taps.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context c, AttributeSet a) {
        super(c, a);
        setImageResource(android.R.drawable.btn_star_big_off);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { toggle(); }
        });
    }

    public void setOnLikeListener(OnLikeListener l) { listener = l; }

    private void toggle() {
        liked = !liked;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        if (listener == null) return;
        if (liked) listener.liked(this); else listener.unLiked(this);
    }
}
