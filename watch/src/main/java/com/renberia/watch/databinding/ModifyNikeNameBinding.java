/*
 * Holds the nickname screen's edit field with its clear and confirm buttons, each found once by id
 * under the given root.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.EditText;

import com.renberia.watch.R;

/**
 * Views of the nickname screen (layout activity_modify_nick_name).
 */
public abstract class ModifyNikeNameBinding extends LayoutBinding {

    public final EditText nicknameEdit;
    public final View clearButton;
    public final View confirmButton;

    protected ModifyNikeNameBinding(Object component, View root) {
        super(component, root);
        // nicknameEdit must be an EditText in the layout, or construction throws
        // ClassCastException.
        nicknameEdit = root.findViewById(R.id.nicknameEdit);
        clearButton = root.findViewById(R.id.clearButton);
        confirmButton = root.findViewById(R.id.confirmButton);
    }
}
