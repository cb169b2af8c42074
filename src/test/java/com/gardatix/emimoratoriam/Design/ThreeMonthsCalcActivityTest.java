/*
 * Drives ThreeMonthsCalcActivity through Robolectric, using the CalculatorScreen helpers to type
 * into fields and to read labels by view id. A fresh activity is built before each test, so no
 * test sees another's state. Most tests first run one calculation and then check how the result
 * views react to option buttons, month close icons, reset, invalid input and back. The expected
 * strings pin both the figures and their formatting, including the two spaces before the rupee
 * sign.
 */
package com.gardatix.emimoratoriam.Design;

import static com.gardatix.emimoratoriam.Design.CalculatorScreen.assertSelected;
import static com.gardatix.emimoratoriam.Design.CalculatorScreen.text;
import static com.gardatix.emimoratoriam.Design.CalculatorScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.gardatix.emimoratoriam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThreeMonthsCalcActivityTest {
    /**
     * Rebuilt by open() before every test, so the picked option, closed months and field text
     * never carry over between tests.
     */
    private ThreeMonthsCalcActivity a;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to performClick().
        a = Robolectric.buildActivity(ThreeMonthsCalcActivity.class).setup().get();
    }

    /**
     * Values pair with fields by position: amount with ed1OP, interest with ed2Interest and months
     * with ed3Rp.
     */
    private void calculate(String amount, String interest, String months) {
        CalculatorScreen.calculate(a, a.btnCalculate, new EditText[]{a.ed1OP, a.ed2Interest, a.ed3Rp}, amount, interest, months);
    }

    @Test
    public void calculateShowsOption1AndTheComparisonAndOptionsRecompute() {
        // The results panel stays hidden until a calculation succeeds.
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        calculate("100000", "12", "12");

        assertEquals(View.VISIBLE, a.llCalculations.getVisibility());
        assertEquals("Option 1 : Pay Interest After Moratorium Period", text(a, R.id.tmc_tv_option1_title));
        assertSelected(a, a.btnOption1, a.btnOption2, a.btnOption3);
        // These figures match 12% a year taken as 1% a month and compounded over three months: 1%
        // of 100000 is 1000, of 101000 is 1010 and of 102010 is 1020 after rounding. That leaves
        // 103030 outstanding, which is 3030 extra.
        assertEquals("1000  ₹", text(a, R.id.tmc_tv_interest_march_r));
        assertEquals("1010  ₹", text(a, R.id.tmc_tv_interest_april_r));
        assertEquals("1020  ₹", text(a, R.id.tmc_tv_interest_may_r));
        assertEquals("103030  ₹", text(a, R.id.tmc_tv_new_outstanding_amount_r));
        assertEquals("3030  ₹", text(a, R.id.tmc_tv_additional_cost_r));
        // 8885 is the usual EMI for 100000 at 1% a month over 12 months, about 8884.88. Twelve of
        // these make the no-moratorium total of 106619, and option 1 adds the 3030 to reach
        // 109649.
        assertEquals("8885  ₹", text(a, R.id.tmc_tv_emi_amount_r));
        assertEquals("109649  ₹", text(a, R.id.tmc_tv_total_cost_r));

        assertEquals("0  ₹", text(a, R.id.compare_tv_nm_ac));
        assertEquals("8885  ₹", text(a, R.id.compare_tv_nm_ea));
        assertEquals("12", text(a, R.id.compare_tv_nm_rp));
        assertEquals("106619  ₹", text(a, R.id.compare_tv_nm_tc));
        assertEquals("3030  ₹", text(a, R.id.compare_tv_op1_ac));
        // The period shows as "12.0" in this column but as "12" in the no-moratorium column, so
        // the two columns format it differently.
        assertEquals("12.0", text(a, R.id.compare_tv_op1_rp));
        assertEquals("109649  ₹", text(a, R.id.compare_tv_op1_tc));
        // Option 2 repays 103030 over the same 12 months: an EMI of about 9154 and a total of
        // 109849, which is 3231 more than 106619 after rounding.
        assertEquals("3231  ₹", text(a, R.id.compare_tv_op2_ac));
        assertEquals("9154  ₹", text(a, R.id.compare_tv_op2_ea));
        assertEquals("109849  ₹", text(a, R.id.compare_tv_op2_tc));
        assertEquals("0.0", text(a, R.id.compare_tv_op2_ee));
        // Option 3 keeps the 8885 EMI and stretches the period to about 12.39 months, 0.39 more
        // than before, for 110057 in total, 3438 over 106619.
        assertEquals("3438  ₹", text(a, R.id.compare_tv_op3_ac));
        assertEquals("8885  ₹", text(a, R.id.compare_tv_op3_ea));
        assertEquals("12.39", text(a, R.id.compare_tv_op3_rp));
        // Checked within a tolerance because the extra period is printed from a double.
        assertEquals(0.39, Double.parseDouble(text(a, R.id.compare_tv_op3_ee)), 0.005);
        assertEquals("110057  ₹", text(a, R.id.compare_tv_op3_tc));

        a.btnOption2.performClick();
        // One title view serves all three options. The EMI and additional cost switch to option
        // 2's figures without a new calculation.
        assertEquals("Option 2 : Increase EMI Amount Period Same", text(a, R.id.tmc_tv_option1_title));
        assertSelected(a, a.btnOption2, a.btnOption1, a.btnOption3);
        assertEquals("9154  ₹", text(a, R.id.tmc_tv_emi_amount_r));
        assertEquals("3231  ₹", text(a, R.id.tmc_tv_additional_cost_r));

        a.btnOption3.performClick();
        assertEquals("Option 3 : Increase Period keep EMI Amount Same", text(a, R.id.tmc_tv_option1_title));
        assertSelected(a, a.btnOption3, a.btnOption1, a.btnOption2);
        assertEquals("8885  ₹", text(a, R.id.tmc_tv_emi_amount_r));
        assertEquals("3438  ₹", text(a, R.id.tmc_tv_additional_cost_r));

        // Switching back restores option 1's figures, so picking another option does not overwrite
        // them.
        a.btnOption1.performClick();
        assertSelected(a, a.btnOption1, a.btnOption2, a.btnOption3);
        assertEquals("3030  ₹", text(a, R.id.tmc_tv_additional_cost_r));
    }

    @Test
    public void amountIsGroupedWithCommasAsTypedAndStillCalculates() {
        type(a, a.ed1OP, "1234567");
        // The amount is grouped Indian style: the last three digits, then pairs.
        assertEquals("12,34,567", a.ed1OP.getText().toString());
        // Text that already holds commas is regrouped
        type(a, a.ed1OP, "1,00000");
        assertEquals("1,00,000", a.ed1OP.getText().toString());
        // Text that is not a whole number is left as typed
        type(a, a.ed1OP, "12.5");
        assertEquals("12.5", a.ed1OP.getText().toString());

        calculate("100000", "12", "12");
        // The amount is regrouped, yet the calculation still reads it as 100000 and gives the same
        // 103030.
        assertEquals("1,00,000", a.ed1OP.getText().toString());
        assertEquals("103030  ₹", text(a, R.id.tmc_tv_new_outstanding_amount_r));
    }

    @Test
    public void emptyFieldsGetTheirErrorsAndNothingIsCalculated() {
        // Months is filled, so only the two empty fields should get an error.
        calculate("", "", "12");
        assertEquals("Please Enter Amount", a.ed1OP.getError().toString());
        assertEquals("Please Enter Value", a.ed2Interest.getError().toString());
        assertNull(a.ed3Rp.getError());
        assertEquals(View.GONE, a.llCalculations.getVisibility());
    }

    @Test
    public void aRateThatIsNotANumberOrAnEmiThatNeverRepaysIsSaid() {
        // "." passes the empty check but is not a number, so a toast is shown instead of results.
        calculate("100000", ".", "12");
        assertEquals("Please Enter Valid Values", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.llCalculations.getVisibility());

        // Over 360 months the original EMI of about 1028.61 is less than the 1030.30 monthly
        // interest on 103030. Keeping that EMI therefore never repays the loan, and option 3 reads
        // "Not possible".
        calculate("100000", "12", "360");
        assertEquals("Not possible", text(a, R.id.compare_tv_op3_rp));
        assertEquals("Not possible", text(a, R.id.compare_tv_op3_ac));
        a.btnOption3.performClick();
        assertEquals("Not possible", text(a, R.id.tmc_tv_total_cost_r));
        assertEquals("Not possible", text(a, R.id.tmc_tv_additional_cost_r));
    }

    @Test
    public void closingAMonthShowsOnlyThatMonthAsZero() {
        calculate("100000", "12", "12");
        // Only the closed month shows zero. May still shows 1020, not a figure recomputed without
        // April's interest.
        a.iv2CloseApril.performClick();
        assertEquals("1000  ₹", text(a, R.id.tmc_tv_interest_march_r));
        assertEquals("0  ₹", text(a, R.id.tmc_tv_interest_april_r));
        assertEquals("1020  ₹", text(a, R.id.tmc_tv_interest_may_r));
        a.iv3CloseMay.performClick();
        // Closing May restores April, so only one month shows zero at a time.
        assertEquals("1010  ₹", text(a, R.id.tmc_tv_interest_april_r));
        assertEquals("0  ₹", text(a, R.id.tmc_tv_interest_may_r));
        a.iv1CloseMarch.performClick();
        assertEquals("0  ₹", text(a, R.id.tmc_tv_interest_march_r));
        assertEquals("1020  ₹", text(a, R.id.tmc_tv_interest_may_r));
    }

    @Test
    public void resetHidesTheResultsAndClearsTheInputs() {
        calculate("100000", "12", "12");
        a.btnReset.performClick();
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        assertEquals("", a.ed1OP.getText().toString());
        assertEquals("", a.ed2Interest.getText().toString());
        assertEquals("", a.ed3Rp.getText().toString());
        // After a reset, focus returns to the amount field, ready for new input.
        assertTrue(a.ed1OP.hasFocus());
    }

    @Test
    public void backLeavesTheScreenWithNoAdToShow() {
        // With no ad loaded, back finishes the activity at once.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
