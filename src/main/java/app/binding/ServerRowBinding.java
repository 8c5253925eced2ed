/*
 * Pairs one list row's root layout with its single button, both stored as given.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ServerRowBinding {
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton button;

    public ServerRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton button) {
        this.root = root;
        this.button = button;
    }
}
