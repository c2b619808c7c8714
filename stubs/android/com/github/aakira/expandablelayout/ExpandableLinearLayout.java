// Stand-in for the expandable layout's ExpandableLinearLayout: toggle() shows or hides the whole
// layout with its children at once and tells the listener; no height animation.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLayoutListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts collapsed, whatever visibility the layout file gives.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        final boolean opening = !isExpanded();
        if (listener != null) {
            if (opening) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
            listener.onAnimationStart();
        }
        // The new state is set before onAnimationEnd, so the listener reads it there.
        setVisibility(opening ? VISIBLE : GONE);
        // The end is posted, as an animation's end comes later, so a listener set right after
        // toggle() is the one told.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (opening) {
                        listener.onOpened();
                    }
                }
            }
        });
    }
}
