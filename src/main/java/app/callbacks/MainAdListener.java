/*
 * Shows a loaded native ad on the main screen. It looks up the template view, stores it in the
 * activity's nativeAdView field, hides the placeholder text, makes the template visible and then
 * binds the ad. The field is read back after it is stored, so the lookup must come before both the
 * visibility step and the binding step.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;
import com.miritra.vpn.proxy.secure.net.unblock.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        MainActivity mainActivity = activity;
        // The layout must contain this id; if the view is missing, the not-null check throws.
        View view = mainActivity.findViewById(R.id.my_template);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.my_template)");
        mainActivity.nativeAdView = (TemplateView) view;
        view = activity.findViewById(R.id.adPlaceText);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.adPlaceText)");
        ((TextView) view).setVisibility(View.GONE);
        FrameLayout templateFrame = activity.nativeAdView;
        // The field was set just above, so this branch throws only if the field is null again by
        // now.
        if (templateFrame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("template");
            throw null;
        }
        templateFrame.setVisibility(View.VISIBLE);

        TemplateView templateView =  activity.nativeAdView;
        if (templateView != null) {
            // Assign native ad object to the native view.
            templateView.setNativeAd(nativeAd);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("template");
            throw null;
        }
    }

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
