/*
 * Exposes the protected top() of ScrollingMovementMethod as goTop, so callers can scroll a
 * TextView back to its start.
 */
package com.zenmeren.smrey.custom;

import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class CustomScrollMovementMethod extends ScrollingMovementMethod {

    public boolean goTop(TextView widget, Spannable text) {
        return top(widget, text);
    }

}
