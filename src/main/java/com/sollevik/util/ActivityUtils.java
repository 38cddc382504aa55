/*
 * Puts a fragment into a container view with one transaction that it commits straight away.
 */
package com.sollevik.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {

    /**
     * add leaves any fragments already in the frame in place. commit runs later on the main thread
     * and throws if the state has already been saved.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    /**
     * Whatever the frame holds gives way to fragment.
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().replace(frameId, fragment).commit();
    }
}
