/*
 * Installs a LayoutInflater factory that creates each view, records which skinnable XML attributes
 * point to resource ids, and later re-resolves those ids to restyle the live views. init must be
 * called first, to install the factory and choose the resource source. Then look runs for every
 * inflated view and adds a SkinView to mSkinViews, holding a weak reference to the view plus its
 * attribute/id pairs. applySkin walks that list and asks the SkinResourcesInterface for fresh
 * drawables, colors and strings. The list is the shared state: removeInvalidData prunes detached
 * views from it and onDestroy empties it.
 */
package com.valdanix.nexusapp.box.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SkinAttribute {
    private static final String viewTag = "ACME_skin";
    /**
     * Registry of every view that had at least one recognised attribute referring to a resource;
     * entries stay until pruned or cleared.
     */
    private final List<SkinView> mSkinViews = new ArrayList<>();

    private SkinResourcesInterface skinResourcesSimple;

    /**
     * Attribute names that look records. Only names with a case in SkinView.applySkin are acted
     * on; "id" and "mpb_progressTint" are recorded but have no case there, so they are kept and
     * ignored.
     */
    private static final List<String> mAttributes = new ArrayList<>();

    static {
        mAttributes.add("id");
        mAttributes.add("background");
        mAttributes.add("src");
        mAttributes.add("textColor");
        mAttributes.add("drawableLeft");
        mAttributes.add("drawableTop");
        mAttributes.add("drawableRight");
        mAttributes.add("drawableBottom");
        mAttributes.add("indeterminateDrawable");
        mAttributes.add("secondaryProgressTint");
        mAttributes.add("text");
        mAttributes.add("mpb_progressTint");
        mAttributes.add("lottie_fileName");
    }

    /**
     * Time in milliseconds of the first posted check; it stays -1 until a view has been created
     * and is set once only.
     */
    private long lastTime = -1;


    /**
     * The convenience overloads default to the activity's own inflater and, when no resource
     * source is given, to SkinResourcesSimple.
     */
    public void init(final AppCompatActivity activity) {
        init(activity, LayoutInflater.from(activity), null);
    }

    public void init(final AppCompatActivity activity, SkinResourcesInterface skinResources) {
        init(activity, LayoutInflater.from(activity), skinResources);
    }

    public void init(final AppCompatActivity activity, LayoutInflater inflater) {
        init(activity, inflater, null);
    }

    public void init(final AppCompatActivity activity, LayoutInflater inflater, SkinResourcesInterface skinResources) {
        if (skinResources == null) {
            skinResourcesSimple = new SkinResourcesSimple();
        } else {
            skinResourcesSimple = skinResources;
        }

        // setFactory2 throws IllegalStateException if this inflater already has a factory, so init
        // must run before anything else installs one on it, including AppCompat's own view
        // factory.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                log("TAG", "SkinAttribute: name = " + name);
                View reView = null;
                // The AppCompat delegate is asked first so standard widgets become their AppCompat
                // versions; it returns null for names it does not map, and those fall through to
                // the inflater below.
                reView = activity.getDelegate().createView(parent, name, context, attrs);
                if (reView == null) {
                    try {
                        // From API 29 the Context-taking onCreateView and createView overloads are
                        // public, so short names use the inflater's own prefix handling and
                        // qualified names are built directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (-1 == name.indexOf('.')) {
                                reView = inflater.onCreateView(context, parent, name, attrs);
                            } else {
                                reView = inflater.createView(context, name, null, attrs);
                            }
                        } else {
                            // On older APIs a name without a dot is a framework class, so each
                            // prefix is tried in order with failures swallowed. For example,
                            // "Button" fails as android.view.Button, succeeds as
                            // android.widget.Button, and that ends the loop.
                            if (-1 == name.indexOf('.')) {
                                for (int i = 0; i < sClassPrefixList.length; i++) {
                                    try {
                                        reView = inflater.createView(name, sClassPrefixList[i], attrs);
                                    } catch (Exception e) {
                                        reView = null;
                                    }
                                    if (reView != null) {
                                        break;
                                    }
                                }
                            } else {
                                reView = inflater.createView(name, null, attrs);
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        // A qualified class name that cannot be loaded aborts inflation as an
                        // unchecked exception.
                        throw new RuntimeException(e);
                    }
                }

                for (int i = 0; i < mSkinViews.size(); i++) {
                    if (mSkinViews.get(i).view.equals(reView)) {
                        log("TAG", "onCreateView: reView equals");
                        return reView;
                    }
                }

                for (int i = mSkinViews.size() - 1; i >= 0; i--) {
                    View view = mSkinViews.get(i).view.get();
                    if (view == null) {
                        log("TAG", "onCreateView: reView not show");
                    }
                }

                // The view's skinnable attributes are recorded before it is handed back to the
                // inflater.
                look(parent, reView, attrs);
                if (reView != null) {
                    // The check runs later through post. lastTime is set by the first run only and
                    // never reset, so once 120000 ms (two minutes) have passed since then, every
                    // later view creation triggers a prune.
                    reView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lastTime < 0) {
                                lastTime = System.currentTimeMillis();
                            } else {
                                if (System.currentTimeMillis() - lastTime > 1000 * 60 * 2) {
                                    removeInvalidData();
                                }
                            }
                        }
                    });
                }
                return reView;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private static final String[] sClassPrefixList = {
            "android.view.",
            "android.widget.",
            "android.webkit.",
            "android.app."
    };

    /**
     * Scans one view's XML attributes and keeps, for each name in mAttributes, the resource id its
     * value refers to. The view is registered only when at least one pair was found.
     */
    public void look(View parent, View view, AttributeSet attrs) {
        List<SkinPair> skinPairList = new ArrayList<>();

        log("TAG", "------------s--------------");
        if (view != null) {
            log("TAG", "look: view name = " + view.getClass().getSimpleName());
        } else {
            log("TAG", "look: view is null");
        }
        if (parent != null) {
            log("TAG", "look: parent view name = " + parent.getClass().getSimpleName());
        } else {
            log("TAG", "look: parent view is null");
        }

        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attributeName = attrs.getAttributeName(i);
            log("TAG", "look: view attributeName = " + attributeName);
            if ("visibility".equals(attributeName)) {
                log("TAG", "look: view attributeName = " + attributeName + ",value = " + attrs.getAttributeValue(i));
            }
            if (mAttributes.contains(attributeName)) {
                String attributeValue = attrs.getAttributeValue(i);
                // A value starting with "#" is a literal color with no resource id to swap, so it
                // is not recorded.
                if (attributeValue.startsWith("#")) {
                    continue;
                }

                int resId;
                // A "?" theme attribute reference has no fixed id here; it is recorded with resId
                // 0, which applySkin skips.
                if (attributeValue.startsWith("?")) {
                    resId = 0;
                } else {
                    // Compiled XML reports references as "@" followed by the decimal id, so "@123"
                    // gives 123. Literal values such as the text "Hello" fail to parse ("ello")
                    // and are dropped.
                    try {
                        resId = Integer.parseInt(attributeValue.substring(1));
                    } catch (Exception e) {
                        continue;
                    }
                }

                SkinPair skinPair = new SkinPair(attributeName, resId);
                log("TAG", "look : attributeName = " + attributeName + ",resId = " + Integer.toHexString(resId));
                skinPairList.add(skinPair);
            }
        }
        log("TAG", "---------------------------  " + view.getId());

        if (!skinPairList.isEmpty()) {
            SkinView skinView = new SkinView(view, skinPairList);
            mSkinViews.add(skinView);
        }
    }

    /**
     * Drops entries whose view still exists but is no longer attached to a window. Entries whose
     * weak reference is already cleared stay in the list and are skipped at apply time. Iterating
     * backwards keeps the indices valid while removing.
     */
    public void removeInvalidData() {
        for (int i = mSkinViews.size() - 1; i >= 0; i--) {
            View view = mSkinViews.get(i).view.get();
            if (view != null && !view.isAttachedToWindow()) {
                log("TAG", "onCreateView: reView not AttachedToWindow");
                mSkinViews.remove(i);
            }
        }
    }

    /**
     * Empties the registry, so later applySkin calls do nothing until new views are inflated and
     * recorded.
     */
    public void onDestroy() {
        mSkinViews.clear();
    }

    public void applySkin(Context context) {
        applySkin(context, false);
    }

    /**
     * Reapplies every recorded view with resType 0. Text attributes are reset only when
     * isLanguageChange is true, so a plain skin switch leaves the current text untouched.
     */
    public void applySkin(Context context, boolean isLanguageChange) {
        log("TAG", "applySkin: mSkinViews size = " + mSkinViews.size());
        for (SkinView mSkinView : mSkinViews) {
            mSkinView.applySkin(context, 0, isLanguageChange);
        }
    }

    /**
     * Source of replacement resources. resType is passed through from SkinView.applySkin, which
     * always receives 0 from this class, and an implementation decides which resource to return
     * for the id.
     */
    public interface SkinResourcesInterface {
        Drawable getModeDrawable(int resType, int resid, Context context);

        String getModeString(int resType, int resid, Context context);

        ColorStateList getModeColorStateList(int resType, int resId, Context context);
    }

    /**
     * Default source that resolves ids directly against the context's resources and theme; resType
     * is ignored.
     */
    static class SkinResourcesSimple implements SkinResourcesInterface {

        @Override
        public Drawable getModeDrawable(int resType, int resId, Context context) {
            return context.getResources().getDrawable(resId, context.getTheme());
        }

        @Override
        public String getModeString(int resType, int resId, Context context) {
            return context.getResources().getString(resId, context.getTheme());
        }

        @Override
        public ColorStateList getModeColorStateList(int resType, int resId, Context context) {
            return context.getResources().getColorStateList(resId, context.getTheme());
        }
    }


    /**
     * One registered view. The weak reference keeps the registry from holding discarded views
     * alive, and the pairs are stored in the view's XML attribute order.
     */
    class SkinView {
        WeakReference<View> view;
        List<SkinPair> skinPairs;

        public SkinView(View view, List<SkinPair> skinPairs) {
            this.view = new WeakReference<>(view);
            this.skinPairs = skinPairs;
        }

        private void applySkin(Context context) {
            applySkin(context, 0, false);
        }

        /**
         * Returns at once if the view has been collected. Each pair's resource is looked up again
         * through skinResourcesSimple at call time, so the result reflects whatever that source
         * returns now.
         */
        private void applySkin(Context context, int resType, boolean isLanguageChange) {
            log("TAG", "------------ss--------------");
            View view = this.view.get();
            if (view == null) {
                log("TAG", "applySkin: view is null");
                return;
            } else {
                log("TAG", "applySkin: view name = " + view.getClass().getSimpleName());
            }

            for (SkinPair pair : skinPairs) {
                if (pair.resId == 0) {
                    continue;
                }

                Drawable drawableLeft = null, drawableRight = null, drawableTop = null, drawableBottom = null;
                log("TAG", "applySkin: attributeName = " + pair.attributeName + ",resId = " + Integer.toHexString(pair.resId));
                switch (pair.attributeName) {
                    case "background":
                        Drawable drawable = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                        if ((Object) drawable instanceof Integer) {
                            view.setBackgroundColor((Integer) (Object) drawable);
                        } else {
                            ViewCompat.setBackground(view, drawable);
                        }
                        break;

                    case "src":
                        // src is applied only to ImageViews; other view types ignore it.
                        if (view instanceof ImageView) {
                            Drawable modeDrawable = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                            if ((Object) modeDrawable instanceof Integer) {
                                ((ImageView) view).setImageDrawable(new ColorDrawable((Integer) (Object) modeDrawable));
                            } else {
                                ((ImageView) view).setImageDrawable(modeDrawable);
                            }
                        }
                        break;

                    case "textColor":
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(skinResourcesSimple.getModeColorStateList(resType, pair.resId, context));
                        }
                        break;

                    case "drawableLeft":
                        drawableLeft = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                        break;
                    case "drawableRight":
                        drawableRight = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                        break;
                    case "drawableBottom":
                        drawableBottom = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                        break;
                    case "drawableTop":
                        drawableTop = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                        break;

                    // The old bounds are copied so the new drawable occupies the same area.
                    // Nothing is replaced if either drawable is null.
                    case "indeterminateDrawable":
                        if (view instanceof ProgressBar) {
                            ProgressBar progressBar = (ProgressBar) view;
                            Drawable oldDrawable = progressBar.getIndeterminateDrawable();
                            Drawable newDrawable = skinResourcesSimple.getModeDrawable(resType, pair.resId, context);
                            if (oldDrawable != null && newDrawable != null) {
                                newDrawable.setBounds(oldDrawable.getBounds());
                                progressBar.setIndeterminateDrawable(newDrawable);
                            }
                        }
                        break;

                    // Text is rewritten only on a language change, so user-set or runtime text
                    // survives ordinary skin switches.
                    case "text":
                        if (isLanguageChange && view instanceof TextView) {
                            ((TextView) view).setText(skinResourcesSimple.getModeString(resType, pair.resId, context));
                        }
                        break;

                    case "secondaryProgressTint":
                        if (view instanceof ProgressBar) {
                            ((ProgressBar) view).setSecondaryProgressTintList(skinResourcesSimple.getModeColorStateList(resType, pair.resId, context));
                        }
                        break;

                    // The resource string is used as the animation name. Playback is restarted
                    // only if it was running before the swap.
                    case "lottie_fileName":
                        if (view instanceof LottieAnimationView) {
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                            boolean isAnimating = lottieAnimationView.isAnimating();
                            lottieAnimationView.setAnimation(skinResourcesSimple.getModeString(resType, pair.resId, context));
                            if (isAnimating) {
                                lottieAnimationView.playAnimation();
                            }
                        }
                        break;
                }

                // Compound drawables are applied with their intrinsic sizes.
                if (drawableLeft != null || drawableRight != null || drawableTop != null || drawableBottom != null) {
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                }
            }
            log("TAG", "----------------------------");
        }
    }

    /**
     * An attribute name and the resource id it referenced; resId 0 marks a theme reference that
     * look could not resolve.
     */
    static class SkinPair {
        String attributeName;
        int resId;

        public SkinPair(String attributeName, int resId) {
            this.attributeName = attributeName;
            this.resId = resId;
        }
    }

    /**
     * The empty body means every logging call in this class produces no output.
     */
    private static void log(String tag, String msg) {
    }
}
