/*
 * Holds one parsed animation: bounds, frame range, frame rate, layers, precomps, assets, fonts and
 * markers, all set together by init and then read through getters. Until init runs, the reference
 * fields are null, and getMarker, getLayerModel, getPrecomps and toString would throw
 * NullPointerException. Warnings are tracked two ways: addWarning logs a message and records it in
 * a set, while addWarnings only raises the counter that getWarnings returns. Performance tracking
 * is delegated to one PerformanceTracker owned by the composition.
 */
package lottie;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LottieComposition {
  private Rect bounds;
  private float startFrame;
  private float endFrame;
  private float frameRate;
  private boolean hasMasks;

  private final PerformanceTracker performanceTracker = new PerformanceTracker();
  private final HashSet warningSet = new HashSet();
  private int warnings = 0;

  private List layers;
  private List markers;
  private LongSparseArray layerMap;
  private Map precomps;
  private Map imageAssets;
  private Map fonts;
  private SparseArrayCompat imageAssetBank;

  public void addWarning(String warning) {
    Logger.warning(warning);
    // The set drops repeated warnings, but each one is still passed to Logger.warning.
    warningSet.add(warning);
  }

  public Rect getBounds() {
    return bounds;
  }

  public SparseArrayCompat getImageAssetBank() {
    return imageAssetBank;
  }

  /**
   * Frames divided by frame rate gives seconds, and times 1000 gives milliseconds, truncated by
   * the long cast: start 0, end 90 and rate 30 give 3000.
   */
  public float getDuration() {
    return (long) (getDurationFrames() / frameRate * 1000.0F);
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  public float getEndFrame() {
    return endFrame;
  }

  public Map getFonts() {
    return fonts;
  }

  public float lerpFrame(float progress) {
    // Maps progress through MiscUtils.lerp between startFrame and endFrame.
    return MiscUtils.lerp(startFrame, endFrame, progress);
  }

  public float getFrameRate() {
    return frameRate;
  }

  public Map getImages() {
    return imageAssets;
  }

  public List getLayers() {
    return layers;
  }

  public Marker getMarker(String markerName) {
    int i = 0;
    // Linear scan that returns the first marker matching markerName, or null if none does.
    for (int size = markers.size(); i < size; i++) {
      Marker marker = (Marker) markers.get(i);
      if (marker.matchesName(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public int getWarnings() {
    return warnings;
  }

  public PerformanceTracker getPerformanceTracker() {
    return performanceTracker;
  }

  /**
   * Returns null when no precomp list is stored under id.
   */
  public List getPrecomps(String id) {
    return (List) precomps.get(id);
  }

  public float getStartFrame() {
    return startFrame;
  }

  public boolean hasMasks() {
    return hasMasks;
  }

  /**
   * Adds to the counter only; warningSet is not touched.
   */
  public void addWarnings(int count) {
    warnings += count;
  }

  /**
   * Stores the given references directly, so later changes the caller makes to these lists and
   * maps show up in this composition.
   */
  public void init(
          Rect bounds,
          float startFrame,
          float endFrame,
          float frameRate,
          List layers,
          LongSparseArray layerMap,
          Map precomps,
          Map imageAssets,
          SparseArrayCompat imageAssetBank,
          Map fonts,
          List markers) {
    this.bounds = bounds;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.frameRate = frameRate;
    this.layers = layers;
    this.layerMap = layerMap;
    this.precomps = precomps;
    this.imageAssets = imageAssets;
    this.imageAssetBank = imageAssetBank;
    this.fonts = fonts;
    this.markers = markers;
  }

  /**
   * Looks up a layer by its long id; LongSparseArray.get returns null when the id is absent.
   */
  public Layer getLayerModel(long id) {
    return (Layer) layerMap.get(id);
  }

  @Override
  public String toString() {
    // Each layer renders itself with a tab prefix and is appended in list order after the header
    // line.
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    Iterator it = layers.iterator();
    while (it.hasNext()) {
      sb.append(((Layer) it.next()).toString("\t"));
    }
    return sb.toString();
  }

  public void setHasMasks(boolean hasMasks) {
    this.hasMasks = hasMasks;
  }

  public void setPerformanceTrackingEnabled(boolean enabled) {
    this.performanceTracker.setEnabled(enabled);
  }
}
