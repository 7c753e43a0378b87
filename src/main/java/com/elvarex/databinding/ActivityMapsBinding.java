package com.elvarex.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elvarex.R;

/**
 * View binding for res/layout/activity_maps.xml, as the Android build's view binding would
 * generate it.
 */
public final class ActivityMapsBinding {
    private final LinearLayout rootView;

    private ActivityMapsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMapsBinding inflate(LayoutInflater inflater) {
        return new ActivityMapsBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_maps, null, false));
    }
}
