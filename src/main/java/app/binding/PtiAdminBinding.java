/*
 * References to an admin screen's views: submit and cancel buttons, a search input, an icon, a
 * content area, a progress bar, a list, and title and status text.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class PtiAdminBinding {
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    /**
     * Fourteen views are passed in and ten are stored. iconCheck, userPassLayout, headerLayout and
     * titleLayout are accepted but not kept, so this binding offers no field for them.
     */
    public PtiAdminBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton submitButton, @NonNull AppCompatButton cancelButton, @NonNull EditText searchEdit, @NonNull ImageView iconCheck, @NonNull ImageView iconImage, @NonNull LinearLayout userPassLayout, @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView statusText) {
        this.root = root;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.searchEdit = searchEdit;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.statusText = statusText;
    }
}
