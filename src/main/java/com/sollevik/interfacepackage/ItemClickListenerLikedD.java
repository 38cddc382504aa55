package com.sollevik.interfacepackage;

import android.view.View;

import com.sollevik.bean.Doctor;

/**
 * A tap on a doctor's like button, with the doctor it likes.
 */
public interface ItemClickListenerLikedD {
    void Onclick(View view, Doctor b);
}
