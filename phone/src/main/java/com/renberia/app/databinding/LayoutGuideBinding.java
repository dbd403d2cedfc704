/*
 * Wraps the layout_guide resource in a holder with a typed, non-null field for each required child
 * view, so callers need no lookups of their own. Both inflate overloads end in bind. bind resolves
 * every required ID under the root once and builds the holder, or throws if any ID is absent, so
 * no partial binding can exist. After construction the object holds only these fixed references
 * and no other state.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.renberia.app.R;

public final class LayoutGuideBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its type is LinearLayout because bind casts the given root to that
     * class.
     */
    private final LinearLayout rootView;

    public final TextView guideBtn1;

    public final TextView guideBtn2;

    public final ImageView guideColse;

    public final FlexboxLayout guideViewLayout;

    public final LinearLayout mainLinear;

    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutGuideBinding(LinearLayout rootView, TextView guideBtn1, TextView guideBtn2,
            ImageView guideColse, FlexboxLayout guideViewLayout, LinearLayout mainLinear,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.guideBtn1 = guideBtn1;
        this.guideBtn2 = guideBtn2;
        this.guideColse = guideColse;
        this.guideViewLayout = guideViewLayout;
        this.mainLinear = mainLinear;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root,
        // and nothing is attached. The caller must place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater build layout params for
        // the root from that parent. It also returns the inflated root rather than parent, which
        // is what bind must search.
        View root = inflater.inflate(R.layout.layout_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.guide_btn_1;
            TextView guideBtn1 = rootView.findViewById(id);
            if (guideBtn1 == null) {
                break missingId;
            }

            id = R.id.guide_btn_2;
            TextView guideBtn2 = rootView.findViewById(id);
            if (guideBtn2 == null) {
                break missingId;
            }

            id = R.id.guide_colse;
            ImageView guideColse = rootView.findViewById(id);
            if (guideColse == null) {
                break missingId;
            }

            id = R.id.guide_view_layout;
            FlexboxLayout guideViewLayout = rootView.findViewById(id);
            if (guideViewLayout == null) {
                break missingId;
            }

            id = R.id.main_linear;
            LinearLayout mainLinear = rootView.findViewById(id);
            if (mainLinear == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout. Any other root type
            // throws ClassCastException here even when every ID was found.
            return new LayoutGuideBinding((LinearLayout) rootView, guideBtn1, guideBtn2, guideColse,
                    guideViewLayout, mainLinear, viewPager);
        }
        // Example: if guide_btn_1 and guide_btn_2 are found but guide_colse is not, the break
        // leaves id at R.id.guide_colse, so the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
