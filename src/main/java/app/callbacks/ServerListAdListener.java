/*
 * Shows a loaded native ad on the server list screen with the same steps as the main screen. It
 * looks up the template, stores it in the activity's template field, hides the placeholder text,
 * makes the template visible and binds the ad.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.miritra.vpn.proxy.secure.net.unblock.ActivityServerList;
import com.miritra.vpn.proxy.secure.net.unblock.R;

import kotlin.jvm.internal.Intrinsics;

public final class ServerListAdListener implements NativeAd.OnNativeAdLoadedListener {


    public final ActivityServerList serverList;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");

        ActivityServerList activity = this.serverList;
        // Both ids must exist in the server list layout; a missing view fails the not-null check.
        View view = serverList.findViewById(R.id.my_template);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.my_template)");
        activity.template =  (TemplateView) view;
        // The placeholder is hidden before the template is shown, so the two never appear
        // together.
        view = this.serverList.findViewById(R.id.adPlaceText);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.adPlaceText)");
        ((TextView) view).setVisibility(View.GONE);
        FrameLayout templateFrame = this.serverList.template;
        // The field was just set from a non-null view, so the throwing branches run only if it has
        // been cleared by now.
        if (templateFrame != null) {
            templateFrame.setVisibility(View.VISIBLE);

            TemplateView templateView =   this.serverList.template;
            if (templateView != null) {
                // Assign native ad object to the native view.
                templateView.setNativeAd(nativeAd);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("template");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("template");
            throw null;
        }
    }

    public ServerListAdListener(ActivityServerList serverList) {
        this.serverList = serverList;
    }
}
