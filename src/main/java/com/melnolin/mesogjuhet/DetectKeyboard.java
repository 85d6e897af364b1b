/*
 * Hides the soft keyboard by asking InputMethodManager to close input for the window the given
 * view is attached to; the flag 0 adds no extra conditions.
 */
package com.melnolin.mesogjuhet;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard over a view.
 */
public class DetectKeyboard {

    public static void forceCloseKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
