/*
 * Drives SixMonthsCalcActivity under Robolectric: it types amount, rate and months and taps
 * Calculate. It then compares the six monthly interest values, the option fields and the
 * comparison table with worked figures. The shared example is 100000 at 12% over 12 months, that
 * is 1% a month. Tests also cover a missing period, a non-numeric rate, an EMI that can't repay,
 * reset and Back.
 */
package com.gardatix.emimoratoriam.Design;

import static com.gardatix.emimoratoriam.Design.CalculatorScreen.assertSelected;
import static com.gardatix.emimoratoriam.Design.CalculatorScreen.text;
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
public class SixMonthsCalcActivityTest {
    private SixMonthsCalcActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(SixMonthsCalcActivity.class).setup().get();
    }

    private void calculate(String amount, String interest, String months) {
        CalculatorScreen.calculate(a, a.btnCalculate, new EditText[]{a.ed1OP, a.ed2Interest, a.ed3Rp}, amount, interest, months);
    }

    @Test
    public void calculateShowsSixMonthsTheComparisonAndOptionsRecompute() {
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        calculate("100000", "12", "12");
        // After Calculate the amount field shows the number with Indian digit grouping.
        assertEquals("1,00,000", a.ed1OP.getText().toString());

        assertEquals(View.VISIBLE, a.llCalculations.getVisibility());
        assertEquals("Option 1 : Pay Interest After Moratorium Period", text(a, R.id.smc_tv_option1_title));
        // Each month accrues 1% on the amount plus earlier interest: 1000, 1010, 1020.1, 1030.3,
        // 1040.6 and 1051.0. They sum to 6152, giving 106152.
        assertEquals("1000  ₹", text(a, R.id.smc_tv_interest_march_r));
        assertEquals("1010  ₹", text(a, R.id.smc_tv_interest_april_r));
        assertEquals("1020  ₹", text(a, R.id.smc_tv_interest_may_r));
        assertEquals("1030  ₹", text(a, R.id.smc_tv_interest_june_r));
        assertEquals("1041  ₹", text(a, R.id.smc_tv_interest_july_r));
        assertEquals("1051  ₹", text(a, R.id.smc_tv_interest_aug_r));
        assertEquals("106152  ₹", text(a, R.id.smc_tv_new_outstanding_amount_r));
        assertEquals("6152  ₹", text(a, R.id.smc_tv_additional_cost_r));
        assertEquals("8885  ₹", text(a, R.id.smc_tv_emi_amount_r));
        // Total cost is twelve EMIs of 8884.9 on the original 100000 plus the 6152 accrued. The
        // twelve EMIs come to 106618.6, the no-moratorium total in the table.
        assertEquals("112771  ₹", text(a, R.id.smc_tv_total_cost_r));

        assertEquals("106619  ₹", text(a, R.id.compare_tv_nm_tc));
        assertEquals("6152  ₹", text(a, R.id.compare_tv_op1_ac));
        assertEquals("112771  ₹", text(a, R.id.compare_tv_op1_tc));
        // Option 2 spreads 106152 over the same 12 months, an EMI of 9431.46. The extra cost is 12
        // × 9431.46 − 106618.55 ≈ 6559.
        assertEquals("9431  ₹", text(a, R.id.compare_tv_op2_ea));
        assertEquals("6559  ₹", text(a, R.id.compare_tv_op2_ac));
        assertEquals("0.0", text(a, R.id.compare_tv_op2_ee));
        // Option 3 keeps the 8885 EMI and stretches the period to 12.79 months. The 0.79 extra is
        // compared numerically within 0.005 rather than as text.
        assertEquals("12.79", text(a, R.id.compare_tv_op3_rp));
        assertEquals(0.79, Double.parseDouble(text(a, R.id.compare_tv_op3_ee)), 0.005);
        assertEquals("6994  ₹", text(a, R.id.compare_tv_op3_ac));

        a.btnOption2.performClick();
        assertEquals("Option 2 : Increase EMI Amount Period Same", text(a, R.id.smc_tv_option1_title));
        assertSelected(a, a.btnOption2, a.btnOption1, a.btnOption3);
        assertEquals("9431  ₹", text(a, R.id.smc_tv_emi_amount_r));

        a.btnOption3.performClick();
        assertSelected(a, a.btnOption3, a.btnOption1, a.btnOption2);
        assertEquals("6994  ₹", text(a, R.id.smc_tv_additional_cost_r));
        // After option 3 the EMI field keeps 8885 while the extra cost reflects the longer period.
        assertEquals("8885  ₹", text(a, R.id.smc_tv_emi_amount_r));

        a.btnOption1.performClick();
        assertEquals("6152  ₹", text(a, R.id.smc_tv_additional_cost_r));
    }

    @Test
    public void emptyFieldsGetTheirErrorsAndNothingIsCalculated() {
        calculate("100000", "12", "");
        assertNull(a.ed1OP.getError());
        assertNull(a.ed2Interest.getError());
        assertEquals("Please Enter Value", a.ed3Rp.getError().toString());
        assertEquals(View.GONE, a.llCalculations.getVisibility());
    }

    @Test
    public void aRateThatIsNotANumberOrAnEmiThatNeverRepaysIsSaid() {
        calculate("100000", ".", "12");
        assertEquals("Please Enter Valid Values", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.llCalculations.getVisibility());

        // At 360 months, option 3 reads "Not possible" in the comparison table right after
        // Calculate. The option fields show the same once option 3 is chosen.
        calculate("100000", "12", "360");
        assertEquals("Not possible", text(a, R.id.compare_tv_op3_rp));
        assertEquals("Not possible", text(a, R.id.compare_tv_op3_tc));
        a.btnOption3.performClick();
        assertEquals("Not possible", text(a, R.id.smc_tv_total_cost_r));
        assertEquals("Not possible", text(a, R.id.smc_tv_additional_cost_r));
    }

    @Test
    public void resetHidesTheResultsAndClearsTheInputs() {
        calculate("100000", "12", "12");
        a.btnReset.performClick();
        assertEquals(View.GONE, a.llCalculations.getVisibility());
        assertEquals("", a.ed1OP.getText().toString() + a.ed2Interest.getText() + a.ed3Rp.getText());
    }

    @Test
    public void backLeavesTheScreenWithNoAdToShow() {
        // With no ad loaded in the test, Back still finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
