/*
 * Single-method callback, so Kotlin callers can pass it as a lambda.
 */
package listeners;

/**
 * Receives the payload text a create sheet builds when its form is submitted.
 */
public interface SubmitListener {
    void onSubmit(String result);
}
