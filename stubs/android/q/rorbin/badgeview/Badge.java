package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the BadgeView library's Badge (no registry serves the library): a number or a
 * short text drawn on the corner of a target view.
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeText(String badgeText);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
