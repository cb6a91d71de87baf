/*
 * Turns a RemoteViews into pixels without a window: inflateView loads the layout from the package
 * named in the RemoteViews, applies its recorded actions, then measures and lays the view out at
 * an exact size, and renderToBitmap draws that view into a new bitmap. Both return null when any
 * step throws.
 */
package com.welnovo.sdk.client.receiver;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

public class RemoteViewsRenderer {
    public static View inflateView(Context context, RemoteViews views, int width, int height) {
        // Serves only as the parent for generating layout parameters during inflation; passing
        // false means the view is never added to it.
        FrameLayout mockFrameLayout = new FrameLayout(context);
        View result;

        try {
            String packageName = views.getPackage();
            // Resources of the named package are needed because the layout id belongs to that
            // package's resource table.
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            int layout_id = views.getLayoutId();
            XmlResourceParser parser = resources.getLayout(layout_id);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(parser, mockFrameLayout, false);
            // Replays the actions stored in the RemoteViews, such as text or image changes, onto
            // the freshly inflated view.
            views.reapply(context, v);
            v.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            // EXACTLY forces the given size whatever the layout requests, so a 1000 by 200 request
            // measures to exactly 1000 by 200.
            v.measure(View.MeasureSpec
                            .makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec
                            .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            // Placing the view at the origin gives its children their positions before drawing.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            result = v;
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public static Bitmap renderToBitmap(Context context, RemoteViews views, int width, int height) {
        View v = inflateView(context, views, width, height);
        Bitmap result;

        if (v != null) {
            // The measured size equals the requested width and height because both specs were
            // EXACTLY.
            Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v
                    .getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            result = b;
        } else {
            result = null;
        }


        return result;
    }
}
