/*
 * Holds one public, non-final int resource id that any code may reassign.
 */
package lottie;

public abstract class ResourceIds {
  public static int resId = 2130969354;
}
