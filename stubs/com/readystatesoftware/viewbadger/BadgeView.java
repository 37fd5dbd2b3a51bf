/* Small replacement for the BadgeView library (not served here): a TextView badge laid over its target view. */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final View target;
    private int badgePosition;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setVisibility(GONE);
        setPadding(12, 2, 12, 2);
    }

    /** 5 centres the badge on its target; any other position puts it at the top right. */
    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public void setBadgeBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Wraps the target in a frame that holds the badge too, the first time, and shows the badge. */
    public void show() {
        // Wraps on first show(), whereas the library wraps the target when the badge is built.
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.addView(frame, index, targetParams);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int gravity = badgePosition == 5 ? Gravity.CENTER : Gravity.TOP | Gravity.END;
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        setVisibility(VISIBLE);
    }
}
