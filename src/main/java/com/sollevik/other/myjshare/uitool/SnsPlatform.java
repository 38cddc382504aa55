package com.sollevik.other.myjshare.uitool;

/**
 * A share platform on the board: its label and icons (resource names) and its platform name.
 */
public class SnsPlatform {
    String mShowWord;
    String mKeyword;
    String mIcon;
    String mGrayIcon;
    int mIndex;
}
