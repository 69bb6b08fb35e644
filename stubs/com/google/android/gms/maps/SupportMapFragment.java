// Stand-in for the Google Maps SDK's com.google.android.gms.maps.SupportMapFragment (play-services-maps is not served):
// a fragment showing a plain view. A tap on the view (a touch, or a click without one, which counts as a tap at the
// view's centre) goes to the map's click listener as a LatLng.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        map = new GoogleMap(view);
        Point[] touch = {null};
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP) {
                touch[0] = new Point(Math.round(event.getX()), Math.round(event.getY()));
            }
            return false;
        });
        view.setOnClickListener(v -> {
            map.tap(touch[0] != null ? touch[0] : new Point(v.getWidth() / 2, v.getHeight() / 2));
            touch[0] = null;
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
    }

    /** Hands over the map on the main thread, once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            GoogleMap ready = map;
            mainHandler.post(() -> callback.onMapReady(ready));
        }
    }
}
