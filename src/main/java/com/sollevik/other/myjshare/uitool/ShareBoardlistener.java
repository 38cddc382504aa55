package com.sollevik.other.myjshare.uitool;

/**
 * A tap on a platform of the share board; platform is its platform name.
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
