// Stand-in for the Google Maps SDK (see README.md).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Shows a plain blue placeholder for the panorama, and keeps the options it was made with. */
public class SupportStreetViewPanoramaFragment extends Fragment {
    private StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();

    public static SupportStreetViewPanoramaFragment newInstance(StreetViewPanoramaOptions options) {
        SupportStreetViewPanoramaFragment fragment = new SupportStreetViewPanoramaFragment();
        fragment.options = options;
        return fragment;
    }

    public StreetViewPanoramaOptions getOptions() {
        return options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0x6F, 0xA8, 0xDC));
        return placeholder;
    }
}
