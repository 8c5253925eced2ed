/*
 * References to the server list screen's scroll container, back and shield icons, progress bar,
 * list and status text.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

public final class ServerListBinding {

    /**
     * This scroll view acts as the outermost view here, since there is no separate root field.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shieldImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    /**
     * Eleven views are passed in and six are kept. The heading text, info and header layouts,
     * native ad template and ad placeholder text are not stored.
     */
    public ServerListBinding(@NonNull NestedScrollView scrollView, @NonNull TextView headingText, @NonNull ImageView backImage, @NonNull ImageView shieldImage, @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout headerLayout, @NonNull TemplateView nativeTemplate, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView adPlaceText, @NonNull TextView statusText) {
        this.scrollView = scrollView;
        this.backImage = backImage;
        this.shieldImage = shieldImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }
}
