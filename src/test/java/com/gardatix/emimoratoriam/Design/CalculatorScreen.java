package com.gardatix.emimoratoriam.Design;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatix.emimoratoriam.R;

/**
 * What the calculator tests do on a screen as a user does.
 */
final class CalculatorScreen {

    // The field has focus as a user types (Robolectric reports focus through its shadow)
    static void type(Activity a, EditText ed, String text) {
        ed.requestFocus();
        shadowOf(a).setCurrentFocus(ed);
        ed.setText(text);
    }

    // Types the amount, interest and period into the three inputs and taps Calculate
    static void calculate(Activity a, View btnCalculate, EditText[] inputs, String... values) {
        for (int i = 0; i < inputs.length; i++) {
            type(a, inputs[i], values[i]);
        }
        btnCalculate.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertSelected(Activity a, TextView selected, TextView... others) {
        assertEquals(a.getResources().getColor(R.color.colorWhite), selected.getCurrentTextColor());
        for (TextView other : others) {
            assertEquals(a.getResources().getColor(R.color.iconColorBlueDark), other.getCurrentTextColor());
        }
    }
}
