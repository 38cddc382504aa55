// Stand-in for the allen SuperButton library (not served by any registry): a plain Button.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    public SuperButton(Context c, AttributeSet a) { super(c, a); }
}
