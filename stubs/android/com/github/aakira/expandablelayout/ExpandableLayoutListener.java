// Stand-in for the expandable layout's ExpandableLayoutListener: the five calls the app implements.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();
}
