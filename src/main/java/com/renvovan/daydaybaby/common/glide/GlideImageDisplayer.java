/*
 * Static helper that sends every public overload to one of two private methods: load for a url
 * string, loadRes for a bundled drawable id. Both first ask canLoad whether the context and view
 * are usable. load then builds a single Glide request. It adds placeholder and error pictures only
 * when they are not NONE, and a transformation, with animation turned off, only when one is given.
 * Overloads with the same parameters differ only in name. No state is kept between calls.
 */
package com.renvovan.daydaybaby.common.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads pictures into ImageViews with Glide. The url may be a web address or a local file path;
 * an empty url shows the error (else the placeholder) picture. Loads for a context that is gone
 * (a finished or destroyed activity) are skipped, since Glide refuses them.
 * Transformations are Glide BitmapTransformations, e.g. CircleCropTransformation,
 * RoundedCornersTransformation or ImageOptions.
 */
public class GlideImageDisplayer {

    /**
     * Means "no picture"; 0 is never a valid Android resource id, so it can fill the int slots for
     * placeholder and error.
     */
    private static final int NONE = 0;

    /**
     * Not instantiable; every member is static.
     */
    private GlideImageDisplayer() {
    }

    /**
     * False for a null context or view, or for an activity that is finishing or destroyed. Any
     * other context, such as an application context, passes.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists only from API 17, so on older devices the isFinishing check alone
            // guards the load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    private static void load(Context context, ImageView imageView, String url,
                             BitmapTransformation transformation, int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Example: display(ctx, view, "", R.drawable.x) loads null, so Glide fails the request and
        // R.drawable.x stays shown as the error picture.
        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url);
        // Only nonzero ids are applied, so the NONE overloads add neither a placeholder nor an
        // error picture.
        if (placeholder != NONE) {
            request = request.placeholder(placeholder);
        }
        if (error != NONE) {
            request = request.error(error);
        }
        if (transformation != null) {
            // the cross-fade would mix the untransformed placeholder with the transformed picture
            request = request.transform(transformation).dontAnimate();
        }
        // into ties the request to this view, so Glide replaces any earlier request it had running
        // for the same view.
        request.into(imageView);
    }

    /**
     * Resource loads take no placeholder, error picture or transformation; the canLoad check is
     * their only guard.
     */
    private static void loadRes(Context context, ImageView imageView, int resId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    // ---- url, no placeholder ----

    public static void display(Context context, ImageView imageView, String url) {
        // display and displayImage with the same parameters are interchangeable, since both reach
        // load with identical arguments.
        load(context, imageView, url, null, NONE, NONE);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, null, NONE, NONE);
    }

    // ---- url with a placeholder (also shown on error) ----

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        // The placeholder doubles as the error picture, so a failed or empty url leaves the
        // placeholder showing.
        load(context, imageView, url, null, placeholder, placeholder);
    }

    public static void displayImage(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, null, placeholder, placeholder);
    }

    /** Separate pictures while loading and when the load fails. */
    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        load(context, imageView, url, null, placeholder, error);
    }

    // ---- url with a transformation ----

    public static void display(Context context, ImageView imageView, String url, BitmapTransformation transformation) {
        load(context, imageView, url, transformation, NONE, NONE);
    }

    public static void displayImage(Context context, ImageView imageView, String url, BitmapTransformation transformation) {
        load(context, imageView, url, transformation, NONE, NONE);
    }

    public static void displayWithTransformation(Context context, ImageView imageView, String url,
                                                 BitmapTransformation transformation) {
        // Same call as display(context, imageView, url, transformation).
        load(context, imageView, url, transformation, NONE, NONE);
    }

    // ---- url with a transformation and a placeholder (also shown on error) ----

    public static void display(Context context, ImageView imageView, String url, BitmapTransformation transformation,
                               int placeholder) {
        load(context, imageView, url, transformation, placeholder, placeholder);
    }

    public static void displayImage(Context context, ImageView imageView, String url,
                                    BitmapTransformation transformation, int placeholder) {
        load(context, imageView, url, transformation, placeholder, placeholder);
    }

    public static void displayTransformedImage(Context context, ImageView imageView, String url,
                                               BitmapTransformation transformation, int placeholder) {
        load(context, imageView, url, transformation, placeholder, placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, String url,
                                 BitmapTransformation transformation, int placeholder) {
        // Same as the three methods above: one picture serves for both loading and failure.
        load(context, imageView, url, transformation, placeholder, placeholder);
    }

    // ---- bundled drawables ----

    public static void displayDrawable(Context context, ImageView imageView, int resId) {
        // All four resource methods make the same loadRes call.
        loadRes(context, imageView, resId);
    }

    public static void displayResource(Context context, ImageView imageView, int resId) {
        loadRes(context, imageView, resId);
    }

    public static void displayImageResource(Context context, ImageView imageView, int resId) {
        loadRes(context, imageView, resId);
    }

    public static void loadResource(Context context, ImageView imageView, int resId) {
        loadRes(context, imageView, resId);
    }
}
