package lottie;

/** A generic single-callback-by-result listener. */
public interface ResultCallback {
  /**
   * Receives a result; its type and nullability are left to implementers.
   */
  void onResult(Object result);
}
