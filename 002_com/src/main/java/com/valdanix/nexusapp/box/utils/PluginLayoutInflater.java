/*
 * A LayoutInflater that resolves bare tag names by trying the widget, webkit and app packages in
 * turn, then falls back to the base class default. One shared instance is created lazily.
 */
package com.valdanix.nexusapp.box.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class PluginLayoutInflater extends LayoutInflater {

    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.webkit.",
            "android.app.",
    };

    private static PluginLayoutInflater inflater;

    public static PluginLayoutInflater getInflater(Context context) {
        // The first caller's context is kept for every later call. Contexts passed afterwards are
        // ignored.
        if (inflater == null) {
            synchronized (PluginLayoutInflater.class) {
                if (inflater == null) {
                    inflater = new PluginLayoutInflater(context);
                }
            }
        }
        return inflater;
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // For a tag "TextView", this tries android.widget.TextView, then android.webkit.TextView,
        // then android.app.TextView. A ClassNotFoundException just moves on to the next prefix.
        for (String prefix : sClassPrefixList) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // In this case we want to let the base class take a crack
                // at it.
            }
        }

        return super.onCreateView(name, attrs);
    }

    protected PluginLayoutInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Clones take the new context but never replace the shared instance.
        return new PluginLayoutInflater(newContext);
    }
}
