package com.jalvelor.fentian.widget.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The "show password" check box of a password input: checked shows the password in plain text,
 * unchecked hides it again. The cursor stays at the end of the text.
 */
public class CheckedChangedListenerPwd implements CompoundButton.OnCheckedChangeListener {

    private final View passwordView;

    /**
     * passwordView is the password input, or a layout that holds it.
     */
    public CheckedChangedListenerPwd(View passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextView input = findInput(passwordView);
        if (input == null) {
            return;
        }
        input.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (input instanceof EditText) {
            EditText editText = (EditText) input;
            editText.setSelection(editText.getText().length());
        }
    }

    private static TextView findInput(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findInput(group.getChildAt(i));
                if (found instanceof EditText) {
                    return found;
                }
            }
        }
        return null;
    }
}
