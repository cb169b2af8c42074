/*
 * Drives AnyMonthsCalcActivity under Robolectric as a user would. Each test checks a set of
 * months, types amount, rate and period, taps Calculate and reads the result views. With 100000 at
 * 12% the monthly rate is 1%. A checked month accrues 1% of the amount plus interest already
 * accrued, and an unchecked month shows 0. Tests also cover the three options, a non-numeric rate,
 * an EMI that can't repay, no month checked, empty fields and reset.
 */
package com.gardatix.emimoratoriam.Design;

import static com.gardatix.emimoratoriam.Design.CalculatorScreen.assertSelected;
import static com.gardatix.emimoratoriam.Design.CalculatorScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatix.emimoratoriam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnyMonthsCalcActivityTest {
    /**
     * Result views in the same March-to-August order as the check boxes, so index m pairs a box
     * with its value.
     */
    private static final int[] MONTH_VALUES = {R.id.amc_tv_interest_march_r, R.id.amc_tv_interest_april_r,
            R.id.amc_tv_interest_may_r, R.id.amc_tv_interest_june_r, R.id.amc_tv_interest_july_r, R.id.amc_tv_interest_aug_r};
    private AnyMonthsCalcActivity a;
    private CheckBox[] months;

    @Before
    public void open() {
        a = Robolectric.buildActivity(AnyMonthsCalcActivity.class).setup().get();
        months = new CheckBox[]{a.cb1March, a.cb2April, a.cb3May, a.cb4June, a.cb5July, a.cb6August};
    }

    // Checks the months whose bits are set in selection (bit 0 March ... bit 5 August)
    private void calculate(String amount, String interest, String period, int selection) {
        for (int m = 0; m < 6; m++) {
            // Bit m of selection decides box m. For example, 0b001101 checks boxes 0, 2 and 3:
            // March, May and June.
            months[m].setChecked((selection >> m & 1) == 1);
        }
        CalculatorScreen.calculate(a, a.btnCalculate, new EditText[]{a.ed1OP, a.ed2Interest, a.ed3Rp}, amount, interest, period);
    }

    /**
     * Searches the view tree depth first for any TextView whose text equals the given string
     * exactly.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void calculateAccruesTheCheckedMonthsAndOptionsRecompute() {
        // March gives 1000 and April, unchecked, gives 0. May is 1% of 101000 = 1010, and June is
        // 1% of 102010 = 1020.1, shown as 1020. The sum is 3030.
        calculate("100000", "12", "12", 0b001101); // March, May, June
        assertEquals(View.VISIBLE, a.llCalculations.getVisibility());
        assertEquals("Option 1 : Pay Interest After Moratorium Period", text(a, R.id.amc_tv_option1_title));
        String[] option1 = {"1000  ₹", "0  ₹", "1010  ₹", "1020  ₹", "0  ₹", "0  ₹"};
        for (int m = 0; m < 6; m++) {
            assertEquals(option1[m], text(a, MONTH_VALUES[m]));
        }
        assertEquals("3030  ₹", text(a, R.id.amc_tv_additional_cost_r));
        assertEquals("103030  ₹", text(a, R.id.amc_tv_new_outstanding_amount_r));
        // The EMI is for the original 100000 over 12 months at 1% (8884.9). The total 109649 is
        // twelve such EMIs (106618.6) plus the 3030.1 accrued.
        assertEquals("8885  ₹", text(a, R.id.amc_tv_emi_amount_r));
        assertEquals("109649  ₹", text(a, R.id.amc_tv_total_cost_r));

        a.btnOption2.performClick();
        assertEquals("Option 2 : Increase EMI Amount Period Same", text(a, R.id.amc_tv_option1_title));
        assertSelected(a, a.btnOption2, a.btnOption1, a.btnOption3);
        // Option 2 is expected to show all six months accruing, whatever boxes are checked.
        String[] allSix = {"1000  ₹", "1010  ₹", "1020  ₹", "1030  ₹", "1041  ₹", "1051  ₹"};
        for (int m = 0; m < 6; m++) {
            assertEquals(allSix[m], text(a, MONTH_VALUES[m]));
        }
        // 9431 is the 12-month EMI on 106152, the amount after six months of accrual.
        assertEquals("9431  ₹", text(a, R.id.amc_tv_emi_amount_r));
        assertEquals("6559  ₹", text(a, R.id.amc_tv_additional_cost_r));

        a.btnOption3.performClick();
        assertSelected(a, a.btnOption3, a.btnOption1, a.btnOption2);
        assertEquals("6994  ₹", text(a, R.id.amc_tv_additional_cost_r));

        a.btnOption1.performClick();
        // Going back to option 1 restores the checked-months view, so April reads 0 again.
        assertEquals("0  ₹", text(a, R.id.amc_tv_interest_april_r));
        assertEquals("3030  ₹", text(a, R.id.amc_tv_additional_cost_r));
    }

    @Test
    public void option1FollowsTheRuleForEverySelectionOfMonths() {
        // Runs all 63 non-empty selections on one activity, from all six months down to March
        // alone, rechecking the boxes each time.
        for (int selection = 0b111111; selection >= 1; selection--) {
            calculate("100000", "12", "12", selection);
            double accrued = 0;
            for (int m = 0; m < 6; m++) {
                // A checked month's interest is 1% of 100000 plus the interest accrued before it.
                // For example, 0b000010 (April only) gives April 1000 and zeros elsewhere.
                double month = (selection >> m & 1) == 1 ? (100000 + accrued) * 12 / 1200 : 0;
                accrued += month;
                assertEquals("selection " + Integer.toBinaryString(selection) + ", month " + m,
                        (int) Math.round(month) + "  ₹", text(a, MONTH_VALUES[m]));
            }
            assertEquals((int) Math.round(accrued) + "  ₹", text(a, R.id.amc_tv_additional_cost_r));
        }
    }

    @Test
    public void aRateThatIsNotANumberOrAnEmiThatNeverRepaysIsSaid() {
        // "." is not a number, so the screen shows a toast and keeps the results hidden.
        calculate("100000", ".", "12", 0b000001);
        assertEquals("Please Enter Valid Values", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.llCalculations.getVisibility());

        // A 360-month period is expected to make option 3 impossible. The screen says so in a
        // toast and in both result fields.
        calculate("100000", "12", "360", 0b000001);
        a.btnOption3.performClick();
        assertEquals("EMI does not cover the interest on the new outstanding amount", ShadowToast.getTextOfLatestToast());
        assertEquals("Not possible", text(a, R.id.amc_tv_total_cost_r));
        assertEquals("Not possible", text(a, R.id.amc_tv_additional_cost_r));
    }

    @Test
    public void noMonthCheckedShowsSelectMonthsAndCalculatesNothing() {
        calculate("100000", "12", "12", 0);
        // Lets pending main-thread work run before the window's views are searched for the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(a.getWindow().getDecorView(), "Select Months"));
        assertEquals(View.GONE, a.llCalculations.getVisibility());
    }

    @Test
    public void emptyFieldsGetTheirErrorsAndNothingIsCalculated() {
        // Only the blank fields get errors, and the amount's message differs from the period's.
        calculate("", "12", "", 0b000001);
        assertEquals("Please Enter Amount", a.ed1OP.getError().toString());
        assertNull(a.ed2Interest.getError());
        assertEquals("Please Enter Value", a.ed3Rp.getError().toString());
        assertEquals(View.GONE, a.llCalculations.getVisibility());
    }

    @Test
    public void resetHidesTheResultsAndClearsTheInputs() {
        calculate("100000", "12", "12", 0b111111);
        a.btnReset.performClick();
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        assertEquals("", a.ed1OP.getText().toString() + a.ed2Interest.getText() + a.ed3Rp.getText());
        // Reset is also expected to return focus to the amount field.
        assertTrue(a.ed1OP.hasFocus());
    }
}
