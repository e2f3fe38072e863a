/*
 * Contract for screens that show or close a loading indicator and show errors.
 */
package app.base.progress;

public interface ProgressView {
    void cancel();

    void showProgress();

    void showError(String error);
}
