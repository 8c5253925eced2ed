/*
 * Typed references to the password form's views. There are three password inputs, each with a
 * matching clear icon and link button, plus an update button, a back icon and a progress bar.
 * Callers reach the widgets through these fields instead of looking them up by ID.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views for the three-password form.
 */
public final class PasswordFormBinding {
    /**
     * The form's top-level view, which callers attach as the screen content.
     */
    public final RelativeLayout root;

    @NonNull
    public final Button russiaLinkButton;

    @NonNull
    public final Button ukLinkButton;

    @NonNull
    public final Button usaLinkButton;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final ImageView russiaClearImage;

    @NonNull
    public final ImageView ukClearImage;

    @NonNull
    public final ImageView usaClearImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Russia input. The uk and usa fields follow the same per-country pattern with their own clear
     * icon and link button.
     */
    @NonNull
    public final EditText russiaPassEdit;

    @NonNull
    public final EditText ukPassEdit;

    @NonNull
    public final EditText usaPassEdit;

    /**
     * The layouts and the TextView arguments are not stored.
     */
    public PasswordFormBinding(@NonNull RelativeLayout root, @NonNull Button russiaLinkButton, @NonNull Button ukLinkButton, @NonNull Button usaLinkButton, @NonNull Button updateButton, @NonNull ImageView russiaClearImage, @NonNull ImageView ukClearImage, @NonNull ImageView usaClearImage, @NonNull ImageView backImage, @NonNull TextView linksTitle, @NonNull ProgressBar progressBar, @NonNull EditText russiaPassEdit, @NonNull RelativeLayout russiaPassLayout, @NonNull RelativeLayout topLayout, @NonNull TextView titleText, @NonNull EditText ukPassEdit, @NonNull RelativeLayout ukPassLayout, @NonNull EditText usaPassEdit, @NonNull RelativeLayout usaPassLayout) {
        // Nineteen arguments come in and thirteen are kept. root is the only RelativeLayout
        // argument retained, and linksTitle, titleText and the four inner layouts are dropped.
        this.root = root;
        this.russiaLinkButton = russiaLinkButton;
        this.ukLinkButton = ukLinkButton;
        this.usaLinkButton = usaLinkButton;
        this.updateButton = updateButton;
        this.russiaClearImage = russiaClearImage;
        this.ukClearImage = ukClearImage;
        this.usaClearImage = usaClearImage;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.russiaPassEdit = russiaPassEdit;
        this.ukPassEdit = ukPassEdit;
        this.usaPassEdit = usaPassEdit;
    }
}
