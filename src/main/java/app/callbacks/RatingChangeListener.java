/*
 * Keeps the rating dialog's action label in step with the bar: ratings above 4 read "Rate Us" and
 * all others read "Feedback".
 */
package app.callbacks;

import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements MaterialRatingBar.OnRatingChangeListener {

    public final TextView rateUsLabel;

    @Override
    public final void onRatingChanged(MaterialRatingBar rb, float rating) {
        // This threshold matches the one checked on submit. A rating of 4.5 shows "Rate Us" and
        // leads to the store, while 4 shows "Feedback".
        if (rating > 4) {
            TextView label = this.rateUsLabel;
            Intrinsics.checkNotNullExpressionValue(label, "rateUsAllow");
            label.setText("Rate Us");
        } else {
            TextView label = this.rateUsLabel;
            Intrinsics.checkNotNullExpressionValue(label, "rateUsAllow");
            label.setText("Feedback");
        }
    }

    public RatingChangeListener(TextView rateUsLabel) {
        super();
        this.rateUsLabel = rateUsLabel;
    }
}
