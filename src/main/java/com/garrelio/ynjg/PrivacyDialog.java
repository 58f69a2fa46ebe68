/*
 * Dialog for the privacy consent prompt, with the dialog_privacy layout attached at construction;
 * it adds no behavior beyond Dialog.
 */
package com.garrelio.ynjg;

import android.app.Dialog;
import android.content.Context;

import com.lxzj.quick.R;

/**
 * The privacy consent dialog. The content view is set here, so showPrivacy can look up its views
 * before show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
    }
}
