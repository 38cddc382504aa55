// Stand-in for the jd-alexander LikeButton library (not served by any registry): like callback.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);
    void unLiked(LikeButton likeButton);
}
