package a3;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import i3.BannerParams;

/**
 * Stand-in for the app host's banner places: containers laid over the activity's content.
 */
public class BannerHolder {
    /**
     * The container with that id while it is shown (closed with remove), else a new one at the
     * top offset, or at the bottom for top -1, sized when width and height are both positive.
     */
    public static BannerContainer obtain(Activity activity, int id, BannerParams params) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View shown = content.findViewById(id);
        BannerContainer container = shown instanceof BannerContainer ? (BannerContainer) shown : null;
        if (params.remove) {
            if (container != null) {
                container.close();
            }
        } else if (container == null) {
            boolean sized = params.width > 0 && params.height > 0;
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                    sized ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    sized ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | (params.top == -1 ? Gravity.BOTTOM : Gravity.TOP));
            layout.topMargin = Math.max(params.top, 0);
            container = new BannerContainer(activity);
            container.setId(View.generateViewId());
            content.addView(container, layout);
        }
        return container;
    }

    public static class BannerContainer extends FrameLayout {
        BannerContainer(Context context) {
            super(context);
        }

        public void setAdView(View adView) {
            removeAllViews();
            addView(adView);
        }

        public void close() {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
