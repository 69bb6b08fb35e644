/*
 * Keeps per-key mean statistics: while enabled, updateTimer feeds each value into a MeanCalculator
 * made for that key on first use. While disabled, which is the start state, calls are ignored. A
 * "__container" timing is also passed to every frame listener.
 */
package lottie;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Collects timer values per key while enabled. */
public class PerformanceTracker {

  private boolean enabled = false;
  private final Set frameListeners = new ArraySet();
  private final Map timersByKey = new HashMap();
  /**
   * Orders Pair entries by their Float second value, largest first: 5 comes before 2, and equal
   * values compare as 0.
   */
  private final Comparator frameComparator =
      new Comparator() {
        @Override
        public int compare(Object left, Object right) {
          float leftValue = ((Float) ((Pair) left).second).floatValue();
          float rightValue = ((Float) ((Pair) right).second).floatValue();
          if (rightValue > leftValue) {
            return 1;
          } else if (leftValue > rightValue) {
            return -1;
          } else {
            return 0;
          }
        }
      };

  public void updateTimer(String key, float value) {
    if (enabled) {
      MeanCalculator stats = (MeanCalculator) timersByKey.get(key);
      if (stats == null) {
        stats = new MeanCalculator();
        timersByKey.put(key, stats);
      }
      stats.add(value);
      // Listeners get the raw value, not the running mean.
      if (key.equals("__container")) {
        Iterator it = frameListeners.iterator();
        while (it.hasNext()) {
          ((com.airbnb.lottie.PerformanceTracker.FrameListener) it.next()).onFrameRendered(value);
        }
      }
    }
  }

  void setEnabled(boolean enable) {
    enabled = enable;
  }
}
