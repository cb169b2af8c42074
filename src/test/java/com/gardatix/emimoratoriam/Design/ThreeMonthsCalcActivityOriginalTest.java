/*
 * Drives ThreeMonthsCalcActivityOriginal under Robolectric with 100000 at 12% (1% a month) over 12
 * months. It checks the three monthly interest values and each option's figures. It also covers
 * input errors, the EMI that can't repay, closing a month and reset.
 */
package com.gardatix.emimoratoriam.Design;

import static com.gardatix.emimoratoriam.Design.CalculatorScreen.assertSelected;
import static com.gardatix.emimoratoriam.Design.CalculatorScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class ThreeMonthsCalcActivityOriginalTest {
    private ThreeMonthsCalcActivityOriginal a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(ThreeMonthsCalcActivityOriginal.class).setup().get();
    }

    private void calculate(String amount, String interest, String months) {
        CalculatorScreen.calculate(a, a.btnCalculate, new EditText[]{a.ed1OP, a.ed2Interest, a.ed3Rp}, amount, interest, months);
    }

    @Test
    public void calculateShowsOption1AndOptionsRecompute() {
        calculate("100000", "12", "12");
        assertEquals(View.VISIBLE, a.llCalculations.getVisibility());
        assertEquals("Option 1 : Pay Interest After Moratorium Period", text(a, R.id.tmc_tv_option1_title));
        // March is 1000, April 1010 on 101000 and May 1020.1 on 102010. Their sum of 3030 gives
        // the new outstanding 103030.
        assertEquals("1000  ₹", text(a, R.id.tmc_tv_interest_march_r));
        assertEquals("1010  ₹", text(a, R.id.tmc_tv_interest_april_r));
        assertEquals("1020  ₹", text(a, R.id.tmc_tv_interest_may_r));
        assertEquals("8885  ₹", text(a, R.id.tmc_tv_emi_amount_r));
        assertEquals("3030  ₹", text(a, R.id.tmc_tv_additional_cost_r));
        assertEquals("103030  ₹", text(a, R.id.tmc_tv_new_outstanding_amount_r));
        // Total cost is twelve EMIs of 8884.9 on the original amount (106618.6) plus the 3030.1
        // accrued.
        assertEquals("109649  ₹", text(a, R.id.tmc_tv_total_cost_r));

        a.btnOption2.performClick();
        assertSelected(a, a.btnOption2, a.btnOption1, a.btnOption3);
        // Option 2 spreads 103030 over 12 months at 9154.10 a month. The extra cost is 12 ×
        // 9154.10 − 106618.55 ≈ 3231.
        assertEquals("9154  ₹", text(a, R.id.tmc_tv_emi_amount_r));
        assertEquals("3231  ₹", text(a, R.id.tmc_tv_additional_cost_r));

        a.btnOption3.performClick();
        // Option 3 lengthens the period instead of raising the EMI. It is expected to cost more
        // extra than option 2: 3438 against 3231.
        assertEquals("Option 3 : Increase Period keep EMI Amount Same", text(a, R.id.tmc_tv_option1_title));
        assertEquals("3438  ₹", text(a, R.id.tmc_tv_additional_cost_r));
        assertEquals("110057  ₹", text(a, R.id.tmc_tv_total_cost_r));
    }

    @Test
    public void emptyFieldsGetTheirErrors() {
        // The amount is filled and both other fields are blank, so each blank field gets the same
        // message.
        calculate("100000", "", "");
        assertNull(a.ed1OP.getError());
        assertEquals("Please Enter Value", a.ed2Interest.getError().toString());
        assertEquals("Please Enter Value", a.ed3Rp.getError().toString());
        assertEquals(View.GONE, a.llCalculations.getVisibility());
    }

    @Test
    public void aRateThatIsNotANumberOrAnEmiThatNeverRepaysIsSaid() {
        calculate("100000", ".", "12");
        assertEquals("Please Enter Valid Values", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.llCalculations.getVisibility());

        // At 360 months, option 3 is expected to fail. A toast says the EMI doesn't cover the
        // interest, and both option 3 totals read "Not possible".
        calculate("100000", "12", "360");
        a.btnOption3.performClick();
        assertEquals("EMI does not cover the interest on the new outstanding amount", ShadowToast.getTextOfLatestToast());
        assertEquals("Not possible", text(a, R.id.tmc_tv_total_cost_r));
        assertEquals("Not possible", text(a, R.id.tmc_tv_additional_cost_r));
    }

    @Test
    public void closingAMonthShowsItAsZero() {
        calculate("100000", "12", "12");
        // Closing March zeroes only March. The test expects April to keep its 1010, so later
        // months are not recomputed from the lower balance.
        a.iv1CloseMarch.performClick();
        assertEquals("0  ₹", text(a, R.id.tmc_tv_interest_march_r));
        assertEquals("1010  ₹", text(a, R.id.tmc_tv_interest_april_r));
    }

    @Test
    public void resetHidesTheResultsAndClearsTheInputs() {
        calculate("100000", "12", "12");
        a.btnReset.performClick();
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        assertEquals("", a.ed1OP.getText().toString() + a.ed2Interest.getText() + a.ed3Rp.getText());
    }
}
