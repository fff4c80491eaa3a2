// Stand-in for FloatLabel (the floating-label widget, not served to this build as a jar): a small
// vertical layout of a label above an EditText. From XML it takes android:text (else android:hint)
// as the label, android:hint as the field's hint and android:inputType for the field.
package com.iangclifton.android.floatlabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatLabel extends LinearLayout {

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private final TextView label;
    private final EditText editText;

    public FloatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        editText = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence text = a.getText(0);
        CharSequence hint = a.getText(1);
        editText.setHint(hint);
        editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        label.setText(text != null ? text : hint);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public CharSequence getLabel() {
        return label.getText();
    }
}
