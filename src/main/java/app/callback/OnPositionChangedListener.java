/*
 * One-method callback that receives an int list position.
 */
package app.callback;

public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
