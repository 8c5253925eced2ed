package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views for the three-password form. Field names are generic; the constructor decides which view
 * each one holds.
 */
public final class PasswordFormBinding {
    public final RelativeLayout root;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final Button buttonFour;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText russiaPassEdit;

    @NonNull
    public final EditText ukPassEdit;

    @NonNull
    public final EditText usaPassEdit;

    /**
     * buttonOne to buttonFour get buttonSubmit, buttonDismiss, usaButton and ukButton. imageOne to
     * imageFour get usaImage, ukImage, russiaImage and tickUsaImage. The layouts and the TextView
     * arguments are not stored.
     */
    public PasswordFormBinding(@NonNull RelativeLayout root, @NonNull Button buttonSubmit, @NonNull Button buttonDismiss, @NonNull Button usaButton, @NonNull Button ukButton, @NonNull ImageView usaImage, @NonNull ImageView ukImage, @NonNull ImageView russiaImage, @NonNull ImageView tickUsaImage, @NonNull TextView tickUkImage, @NonNull ProgressBar progressBar, @NonNull EditText russiaPassEdit, @NonNull RelativeLayout usaLayout, @NonNull RelativeLayout usaActionLayout, @NonNull TextView tickRussiaImage, @NonNull EditText ukPassEdit, @NonNull RelativeLayout ukLayout, @NonNull EditText usaPassEdit, @NonNull RelativeLayout russiaLayout) {
        this.root = root;
        this.buttonOne = buttonSubmit;
        this.buttonTwo = buttonDismiss;
        this.buttonThree = usaButton;
        this.buttonFour = ukButton;
        this.imageOne = usaImage;
        this.imageTwo = ukImage;
        this.imageThree = russiaImage;
        this.imageFour = tickUsaImage;
        this.progressBar = progressBar;
        this.russiaPassEdit = russiaPassEdit;
        this.ukPassEdit = ukPassEdit;
        this.usaPassEdit = usaPassEdit;
    }
}
