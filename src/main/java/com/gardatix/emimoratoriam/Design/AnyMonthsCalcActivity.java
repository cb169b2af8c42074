/*
 * Estimates what a loan moratorium costs. The screen takes an amount, an annual interest
 * percentage, a remaining period in months and a set of month check boxes from March to August,
 * then compares three ways of repaying the interest that builds up in those months. Calculate
 * checks the inputs, parses them into the op, interest and rp fields, shows the results panel and
 * runs option 1; the three option buttons then rerun their own calculation from those stored
 * fields. Each calculateOption method fills the monthly accrual, outstanding amount, EMI and cost
 * fields, then calls setAllData, which rounds them into the result text views. calculateEMI is
 * shared by all three and writes the emi and totalCost fields itself, so each option sets those
 * fields again after calling it.
 */
package com.gardatix.emimoratoriam.Design;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.gardatix.emimoratoriam.R;

public class AnyMonthsCalcActivity extends AppCompatActivity {
    /**
     * The Calculate button parses and validates the input. Each of the three option buttons
     * recomputes and is restyled as the selected one, and Reset clears the inputs.
     */
    Button btnCalculate, btnReset, btnOption1, btnOption2,btnOption3;

    /**
     * Inputs in order: amount (op), annual interest in percent (interest) and period in months
     * (rp). They are read only when Calculate is pressed.
     */
    EditText ed1OP, ed2Interest, ed3Rp;
    /**
     * Option 1 reads these boxes at the moment it runs, so toggling a box and pressing the Option
     * 1 button changes its result. Options 2 and 3 never read them and always accrue all six
     * months.
     */
    CheckBox cb1March
            ,cb2April
            ,cb3May
            ,cb4June
            ,cb5July
            ,cb6August;

    /**
     * Shared results. op, interest and rp hold the last successfully parsed input, and the option
     * buttons reuse them, so text typed after that has no effect until Calculate runs again. The
     * other fields are written by the calculate methods and read by setAllData. emiWithoutMora and
     * totalCostWithoutMora are set only by options 2 and 3.
     */
    double op,
            interest,
            rp,
            emiWithoutMora,
            totalCostWithoutMora,
            emi,
            totalCost,
            additionalCost,
            newOutstandingAmount,
            numberOfExtraEMI,
            totalAmountAccured;

    /**
     * Interest accrued in each month, compounding monthly: a month's amount is (op + every earlier
     * month's amount) × interest / 1200. With op 100000 and interest 12, March is 1000, April
     * 1010, May 1020.10, June about 1030.30, July about 1040.60 and August about 1051.01.
     */
    double  amountAccuredInMarch,
            amountAccuredInApril,
            amountAccuredInMay,
            amountAccuredInJun,
            amountAccuredInJuly,
            amountAccuredInAugust;

    /**
     * The R views receive the rounded figures from setAllData. The L views are only looked up in
     * xmlToJava.
     */
    TextView   tvIAMarchL,
            tvIAAprilL,
            tvIAMayL,
            tvIAJunL,
            tvIAJulyL,
            tvIAAugustL,
            tvIAMarchR,
            tvIAAprilR,
            tvIAMayR,
            tvIAJunR,
            tvIAJulyR,
            tvIAAugustR,

    tvAdditionalCostL,
            tvAdditionalCostR,

    tvEMIL,
            tvEMIR,

    tvNewOutStandingAmountL,
            tvNewOutStandingAmountR,

    tvNoOfExtraEmiR, tvNoOfExtraEmiL,

    tvTotalCostL1,
            tvTotalCostL2,
            tvTotalCostR,
            tvOptionsTitle,
            tvCompareAllOptions;

    /**
     * llCalculations wraps the results and stays hidden until a calculation passes validation.
     * Reset hides it again.
     */
    LinearLayout llCalculations, llCheckBoxes;

    boolean bMarch, bApril,bMay,bJune,bJuly,bAugust;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before xmlToJava, because findViewById searches only the
        // inflated view tree and would return null for every id otherwise.
        setContentView(R.layout.activity_any_months_calc);

        xmlToJava();

        // Results stay hidden until Calculate succeeds.
        llCalculations.setVisibility(View.GONE);

        // Checks run in this order: all three fields must be non-empty, then at least one month
        // must be checked, then all three fields must parse. Only then are the results shown.
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked here. Parsing happens further down, once a month is
                // also selected, and text that is not a number stops there with a toast.
                if (ed1OP.getText().length() != 0 &&
                    ed2Interest.getText().length() != 0 &&
                    ed3Rp.getText().length() != 0) {


                    // At least one box is required, even though options 2 and 3 ignore which boxes
                    // are checked.
                    if (cb1March.isChecked()
                            || cb2April.isChecked()
                            || cb3May.isChecked()
                            || cb4June.isChecked()
                            || cb5July.isChecked()
                            || cb6August.isChecked()){

                        // Double.parseDouble ignores surrounding whitespace and accepts forms such
                        // as "1e5". The fields are assigned one at a time, so if interest fails to
                        // parse, op already holds the new amount while rp keeps its previous
                        // value.
                        try {
                            op = Double.parseDouble(ed1OP.getText().toString());
                            interest = Double.parseDouble(ed2Interest.getText().toString());
                            rp = Double.parseDouble(ed3Rp.getText().toString());
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(AnyMonthsCalcActivity.this, "Please Enter Valid Values", Toast.LENGTH_SHORT).show();
                            // Returning here leaves the results panel as it was, so a panel shown
                            // earlier keeps its earlier figures.
                            return;
                        }

                        llCalculations.setVisibility(View.VISIBLE);

                        // calculateOption1 calls setAllData again when it finishes, so the figures
                        // left on screen are the ones it computes.
                        setAllData("Option 1 : Pay Interest After Moratorium Period");

                        // Marks Option 1 as selected: it gets the "calculate" drawable and white
                        // text, and the other two get the "reset" drawable and dark blue text.
                        // Each option listener applies the same styling with its own button as the
                        // selected one.
                        btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                        btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                        btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

                        btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                        btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                        btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                        // After a Calculate, Option 1 is the calculation shown by default.
                        calculateOption1();

                    }else {
                        // The snackbar is anchored to the activity's content root, so it needs no
                        // particular view in the layout.
                        Snackbar
                                .make(findViewById(android.R.id.content),
                                        "Select Months",
                                        Snackbar.LENGTH_LONG)
                                .show();
                    }

                }else {

                    // Each empty field is checked on its own, so every empty field gets its error
                    // at once rather than only the first one.
                    if (ed1OP.getText().length() == 0)
                        ed1OP.setError("Please Enter Amount");

                    if (ed2Interest.getText().length() == 0)
                        ed2Interest.setError("Please Enter Value");

                    if (ed3Rp.getText().length() == 0)
                        ed3Rp.setError("Please Enter Value");

                }
            }
        });

        // Clears the inputs and hides the results panel. It leaves the check boxes and the op,
        // interest and rp fields untouched, so they keep their last values.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs first, while the focused view still has the window token that hideKeyboard
                // needs.
                hideKeyboard();

                llCalculations.setVisibility(View.GONE);

                ed1OP.getText().clear();
                ed2Interest.getText().clear();
                ed3Rp.getText().clear();
                // Puts focus back on the amount field with the cursor showing, and opens the
                // keyboard so the user can type straight away.
                ed1OP.requestFocus();
                ed1OP.setCursorVisible(true);
                showKeyboard(ed1OP);
            }
        });

        // Recomputes from the stored op, interest and rp fields, not from the current text in the
        // inputs.
        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

                btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                calculateOption1();

            }
        });

        // Option 2 keeps the period and raises the instalment. It uses the stored fields like the
        // other option buttons.
        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

                btnOption2.setTextColor(getResources().getColor(R.color.colorWhite));
                btnOption1.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                calculateOption2();

            }
        });

        // Option 3 keeps the instalment and lengthens the period. It uses the stored fields like
        // the other option buttons.
        btnOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

                btnOption3.setTextColor(getResources().getColor(R.color.colorWhite));
                btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                btnOption1.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                calculateOption3();

            }
        });
    }

    /**
     * Writes the current result fields into the R text views, with the given title. Math.round
     * rounds half up to a long, which is then cast to int. NaN rounds to 0; positive infinity
     * rounds to Long.MAX_VALUE, which the int cast turns into -1.
     */
    public void setAllData(String option) {

        tvIAMarchR.setText((int) Math.round(amountAccuredInMarch) + "  ₹");
        tvIAAprilR.setText((int) Math.round(amountAccuredInApril) + "  ₹");
        tvIAMayR.setText((int) Math.round(amountAccuredInMay) + "  ₹");
        tvIAJunR.setText((int) Math.round(amountAccuredInJun) + "  ₹");
        tvIAJulyR.setText((int) Math.round(amountAccuredInJuly) + "  ₹");
        tvIAAugustR.setText((int) Math.round(amountAccuredInAugust) + "  ₹");

        tvAdditionalCostR.setText((int) Math.round(additionalCost) + "  ₹");
        tvNewOutStandingAmountR.setText((int) Math.round(newOutstandingAmount) + "  ₹");
        tvEMIR.setText((int) Math.round(emi) + "  ₹");
        tvTotalCostR.setText((int) Math.round(totalCost) + "  ₹");
        tvOptionsTitle.setText(option);

    }


    /**
     * Returns the monthly instalment for principal P, annual percentage IA and RP months. It also
     * overwrites the fields emi and totalCost (RP times the instalment), so whichever call runs
     * last decides what those fields hold. IA of 0 gives P / RP. RP of 0 makes the
     * denominator 0.
     */
    public double calculateEMI(double P, double IA, double RP) {
        // The annual percentage becomes a monthly fraction, so 12 gives 0.01.
        double ia = IA / (100 * 12); // interest rate per month
        double n = RP; // In Months
        // Standard annuity formula. With P 100000, IA 12 and RP 12: (1.01)^12 is about 1.126825,
        // so the instalment is 100000 × 0.01 × 1.126825 / 0.126825, about 8884.88.
        double emi = ia == 0 ? P / n : (P * ia * Math.pow(1 + ia, n)) / (Math.pow(1 + ia, n) - 1);
        // The local emi hides the field, so the field has to be written through this; without it
        // the field would keep an older value.
        this.emi = emi;
        // With the example above, totalCost becomes 12 × 8884.88, about 106618.56.
        totalCost = n * emi;
        return emi;
    }


    /**
     * Option 1 keeps both EMI and period and adds the interest accrued in the checked months as
     * one extra amount. An unchecked month contributes 0 and adds nothing to the base of the
     * months after it.
     */
    private void calculateOption1() {
        // The EMI is computed on the original amount and period only; the accrued interest does
        // not change it.
        emi = calculateEMI(op, interest, rp);

        // Option 1 accrues only in checked months. Where a month is unchecked, its amount is set
        // to 0 here, so it adds nothing to the base of the months after it.
        // Each month is first set by that rule; the branches below give the months they reach the
        // same values, and the months they skip keep these.
        amountAccuredInMarch = cb1March.isChecked() ? op * interest * 1 / 1200 : 0;
        amountAccuredInApril = cb2April.isChecked() ? (op + amountAccuredInMarch) * interest * 1 / 1200 : 0;
        amountAccuredInMay = cb3May.isChecked() ? (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200 : 0;
        amountAccuredInJun = cb4June.isChecked() ? (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1 / 1200 : 0;
        amountAccuredInJuly = cb5July.isChecked() ? (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun) * interest * 1 / 1200 : 0;
        amountAccuredInAugust = cb6August.isChecked() ? (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun + amountAccuredInJuly) * interest * 1 / 1200 : 0;

        if (cb1March.isChecked()) {// march
            amountAccuredInMarch = op * interest * 1 / 1200;// For March

            if (cb2April.isChecked()) {// april
                amountAccuredInApril = (op + amountAccuredInMarch) * interest * 1 / 1200;

                if (cb3May.isChecked()) {// may
                    amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;

                    if (cb4June.isChecked()) {// June
                        amountAccuredInJun =
                                (op +
                                        amountAccuredInMarch +
                                        amountAccuredInApril +
                                        amountAccuredInMay
                                ) * interest * 1 / 1200;

                    } else {// June
                        amountAccuredInJun = 0;

                        if (cb5July.isChecked()) {// July
                            amountAccuredInJuly =
                                    (op +
                                            amountAccuredInMarch +
                                            amountAccuredInApril +
                                            amountAccuredInMay +
                                            amountAccuredInJun
                                    ) * interest * 1 / 1200;

                        } else {// July
                            amountAccuredInJuly = 0;

                            if (cb6August.isChecked()) {// Aug
                                amountAccuredInAugust =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun +
                                                amountAccuredInJuly
                                        ) * interest * 1 / 1200;

                            } else {// Aug
                                amountAccuredInAugust = 0;

                            }


                        }


                    }


                } else {// may
                    amountAccuredInMay = 0;

                    if (cb4June.isChecked()) {// June
                        amountAccuredInJun = (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1 / 1200;

                        if (cb5July.isChecked()) {// July
                            amountAccuredInJuly =
                                    (op +
                                            amountAccuredInMarch +
                                            amountAccuredInApril +
                                            amountAccuredInMay +
                                            amountAccuredInJun
                                    ) * interest * 1 / 1200;

                            if (cb6August.isChecked()) {// Aug
                                amountAccuredInAugust =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun +
                                                amountAccuredInJuly
                                        ) * interest * 1 / 1200;

                            } else {// Aug
                                amountAccuredInAugust = 0;

                            }

                        } else {// July
                            amountAccuredInJuly = 0;

                            if (cb6August.isChecked()) {// Aug

                                amountAccuredInAugust =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun +
                                                amountAccuredInJuly
                                        ) * interest * 1 / 1200;

                            } else {// Aug
                                amountAccuredInAugust = 0;

                            }


                        }


                    } else {// June
                        amountAccuredInJun = 0;

                        if (cb5July.isChecked()) {// July
                            amountAccuredInJuly =
                                    (op +
                                            amountAccuredInMarch +
                                            amountAccuredInApril +
                                            amountAccuredInMay +
                                            amountAccuredInJun
                                    ) * interest * 1 / 1200;

                        } else {// July
                            amountAccuredInJuly = 0;

                            if (cb6August.isChecked()) {// Aug

                                amountAccuredInAugust =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun +
                                                amountAccuredInJuly
                                        ) * interest * 1 / 1200;

                            } else {// Aug
                                amountAccuredInAugust = 0;

                            }

                        }
                    }

                }

            } else {// april
                amountAccuredInApril = 0;

                if (cb3May.isChecked()) {// may
                    amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;

                } else {// may
                    amountAccuredInMay = 0;

                    if (cb4June.isChecked()) {// June
                        amountAccuredInJun = (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1 / 1200;

                    } else {// June
                        amountAccuredInJun = 0;

                        if (cb5July.isChecked()) {// July
                            amountAccuredInJuly =
                                    (op +
                                            amountAccuredInMarch +
                                            amountAccuredInApril +
                                            amountAccuredInMay +
                                            amountAccuredInJun
                                    ) * interest * 1 / 1200;

                        } else {// July
                            amountAccuredInJuly = 0;

                            if (cb6August.isChecked()) {// Aug

                                amountAccuredInAugust =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun +
                                                amountAccuredInJuly
                                        ) * interest * 1 / 1200;

                            } else {// Aug
                                amountAccuredInAugust = 0;

                            }

                        }
                    }

                }

            }

        } else {// march

            if (cb2April.isChecked()) {// april
                amountAccuredInMarch = 0;

                if (cb2April.isChecked()) {// april
                    amountAccuredInApril = (op + amountAccuredInMarch) * interest * 1 / 1200;

                    if (cb3May.isChecked()) {// may
                        amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;

                        if (cb4June.isChecked()) {// June
                            amountAccuredInJun =
                                    (op +
                                            amountAccuredInMarch +
                                            amountAccuredInApril +
                                            amountAccuredInMay
                                    ) * interest * 1 / 1200;

                        } else {// June
                            amountAccuredInJun = 0;

                            if (cb5July.isChecked()) {// July
                                amountAccuredInJuly =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun
                                        ) * interest * 1 / 1200;

                            } else {// July
                                amountAccuredInJuly = 0;

                                if (cb6August.isChecked()) {// Aug
                                    amountAccuredInAugust =
                                            (op +
                                                    amountAccuredInMarch +
                                                    amountAccuredInApril +
                                                    amountAccuredInMay +
                                                    amountAccuredInJun +
                                                    amountAccuredInJuly
                                            ) * interest * 1 / 1200;

                                } else {// Aug
                                    amountAccuredInAugust = 0;

                                }


                            }
                        }


                    } else {// may
                        amountAccuredInMay = 0;

                        if (cb4June.isChecked()) {// June
                            amountAccuredInJun = (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1 / 1200;

                            if (cb5July.isChecked()) {// July
                                amountAccuredInJuly =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun
                                        ) * interest * 1 / 1200;

                                if (cb6August.isChecked()) {// Aug
                                    amountAccuredInAugust =
                                            (op +
                                                    amountAccuredInMarch +
                                                    amountAccuredInApril +
                                                    amountAccuredInMay +
                                                    amountAccuredInJun +
                                                    amountAccuredInJuly
                                            ) * interest * 1 / 1200;

                                } else {// Aug
                                    amountAccuredInAugust = 0;

                                }

                            } else {// July
                                amountAccuredInJuly = 0;

                                if (cb6August.isChecked()) {// Aug
                                    amountAccuredInAugust =
                                            (op +
                                                    amountAccuredInMarch +
                                                    amountAccuredInApril +
                                                    amountAccuredInMay +
                                                    amountAccuredInJun +
                                                    amountAccuredInJuly
                                            ) * interest * 1 / 1200;

                                } else {// Aug

                                    amountAccuredInAugust = 0;

                                }


                            }


                        } else {// June
                            amountAccuredInJun = 0;

                            if (cb5July.isChecked()) {// July
                                amountAccuredInJuly =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun
                                        ) * interest * 1 / 1200;

                            } else {// July
                                amountAccuredInJuly = 0;

                                if (cb6August.isChecked()) {// Aug

                                    amountAccuredInAugust =
                                            (op +
                                                    amountAccuredInMarch +
                                                    amountAccuredInApril +
                                                    amountAccuredInMay +
                                                    amountAccuredInJun +
                                                    amountAccuredInJuly
                                            ) * interest * 1 / 1200;

                                } else {// Aug
                                    amountAccuredInAugust = 0;

                                }

                            }
                        }

                    }

                } else {// april
                    amountAccuredInApril = 0;

                    if (cb3May.isChecked()) {// may
                        amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;

                    } else {// may
                        amountAccuredInMay = 0;

                        if (cb4June.isChecked()) {// June
                            amountAccuredInJun = (op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1 / 1200;

                        } else {// June
                            amountAccuredInJun = 0;

                            if (cb5July.isChecked()) {// July
                                amountAccuredInJuly =
                                        (op +
                                                amountAccuredInMarch +
                                                amountAccuredInApril +
                                                amountAccuredInMay +
                                                amountAccuredInJun
                                        ) * interest * 1 / 1200;

                            } else {// July
                                amountAccuredInJuly = 0;

                                if (cb6August.isChecked()) {// Aug

                                    amountAccuredInAugust =
                                            (op +
                                                    amountAccuredInMarch +
                                                    amountAccuredInApril +
                                                    amountAccuredInMay +
                                                    amountAccuredInJun +
                                                    amountAccuredInJuly
                                            ) * interest * 1 / 1200;

                                } else {// Aug
                                    amountAccuredInAugust = 0;

                                }

                            }
                        }

                    }

                }
            }
        }

        // Only checked months contribute. With op 100000, interest 12 and only March and May
        // checked: March 1000, April 0, May (100000 + 1000) × 0.01 = 1010, so the total is 2010.
        totalAmountAccured = amountAccuredInMarch
                + amountAccuredInApril
                + amountAccuredInMay
                + amountAccuredInJun
                + amountAccuredInJuly
                + amountAccuredInAugust;

        // additionalCost here is exactly the accrued interest, unlike options 2 and 3, which take
        // it as a difference between two total costs.
        newOutstandingAmount = op + totalAmountAccured;
        additionalCost = totalAmountAccured;
        // Option 1 pays the accrued interest on top of the unchanged EMIs.
        totalCost = calculateTotalCost(emi, rp) + additionalCost;
        // Shows how many instalments the accrued interest equals. With all six months at 100000,
        // 12% and 12 months: about 6152.02 / 8884.88, roughly 0.69.
        numberOfExtraEMI = totalAmountAccured / emi;
        // Shows the results under Option 1's title. The Calculate listener passes the same title
        // before calling this method.
        setAllData("Option 1 : Pay Interest After Moratorium Period");

    }

    /**
     * Option 2 accrues all six months regardless of the check boxes. It then spreads the new
     * outstanding amount over the same rp months, and the extra cost is the difference from the
     * plan without a moratorium.
     */
    private void calculateOption2() {
        // The baseline EMI on the original amount. This call also writes the emi and totalCost
        // fields, which are set again further down.
        emiWithoutMora = calculateEMI(op, interest, rp);
        // The baseline total, for example 8884.88 × 12, about 106618.56.
        totalCostWithoutMora = emiWithoutMora * rp;

        // Same monthly compounding as the field comment describes. The six months together
        // multiply op by (1 + interest/1200)^6, so 100000 at 12% grows by about 6152.02.
        amountAccuredInMarch = op * interest * 1 / 1200;// For March
        amountAccuredInApril = (op + amountAccuredInMarch) * interest * 1 / 1200;
        amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;
        amountAccuredInJun =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay
                ) * interest * 1 / 1200;

        amountAccuredInJuly =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay +
                        amountAccuredInJun
                ) * interest * 1 / 1200;

        amountAccuredInAugust =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay +
                        amountAccuredInJun +
                        amountAccuredInJuly
                ) * interest * 1 / 1200;

        totalAmountAccured = amountAccuredInMarch
                + amountAccuredInApril
                + amountAccuredInMay
                + amountAccuredInJun
                + amountAccuredInJuly
                + amountAccuredInAugust;

        // With the example, this is about 106152.02.
        newOutstandingAmount = op + totalAmountAccured;


        // The enlarged amount over the same rp months. With the example this is about 8884.88 ×
        // 1.06152, roughly 9431.5.
        emi = calculateEMI(newOutstandingAmount, interest, rp);
        // With the example, 9431.5 × 12 is about 113178.
        totalCost = calculateTotalCost(emi, rp);

        // With the example, 113178 − 106618.56 gives about 6559.
        additionalCost = totalCost - totalCostWithoutMora;
        // Measured against the new, larger EMI, so this ratio is smaller than Option 1's for the
        // same inputs.
        numberOfExtraEMI = totalAmountAccured / emi;

        // Writes the results under Option 2's title; the months shown are always all six.
        setAllData("Option 2 : Increase EMI Amount Period Same");

    }

    /**
     * Option 3 accrues all six months like Option 2. It then keeps the original EMI and lengthens
     * the period, and the extra cost is the difference from the plan without a moratorium.
     */
    private void calculateOption3() {
        // As in Option 2, this sets the baseline and also writes the emi and totalCost fields,
        // which are set again further down.
        emiWithoutMora = calculateEMI(op, interest, rp);
        totalCostWithoutMora = emiWithoutMora * rp;

        // The accrual is the same as in Option 2, so both options start from the same new
        // outstanding amount.
        amountAccuredInMarch = op * interest * 1 / 1200;// For March
        amountAccuredInApril = (op + amountAccuredInMarch) * interest * 1 / 1200;
        amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;
        amountAccuredInJun =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay
                ) * interest * 1 / 1200;
        amountAccuredInJuly =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay +
                        amountAccuredInJun
                ) * interest * 1 / 1200;
        amountAccuredInAugust =
                (op +
                        amountAccuredInMarch +
                        amountAccuredInApril +
                        amountAccuredInMay +
                        amountAccuredInJun +
                        amountAccuredInJuly
                ) * interest * 1 / 1200;

        totalAmountAccured =
                amountAccuredInMarch
                        + amountAccuredInApril
                        + amountAccuredInMay
                        + amountAccuredInJun
                        + amountAccuredInJuly
                        + amountAccuredInAugust;

        // With the example, this is about 106152.02. It is this amount, not op, that the
        // lengthened period must repay.
        newOutstandingAmount = op + totalAmountAccured;

        // Keeps the instalment computed on op, not on the enlarged amount. The period then comes
        // from n = log(emi / (emi − r·P)) / log(1 + r), with r = interest/1200 and P =
        // newOutstandingAmount. The "* 0" term is zero, so the numerator is just emi. This needs
        // emi to be above r·P, one month's interest on the new amount. If they are equal, newRp is
        // Infinity; if emi is smaller, newRp is NaN, and no period repays the new amount. At 0%
        // interest the period is the new amount over emi.
        emi = calculateEMI(op, interest, rp);

        // number of months needed to repay the new outstanding amount with the same EMI
        double newRp = interest == 0 ? newOutstandingAmount / emi : Math.log10(
                (emi - (interest / 1200) * 0)
                /
                (emi - (interest / 1200) * newOutstandingAmount)
        ) / (Math.log10(1 + (interest / 1200)));

        // The period can be fractional, so the total is EMI × fractional months. With op 100000,
        // 12% and rp 12: r·P is about 1061.52, so newRp = log(8884.88 / 7823.36) / log(1.01),
        // about 12.79, and the total is about 113611.
        totalCost = calculateTotalCost(emi, newRp);

        // With the example, about 113611 − 106618.56, roughly 6992. When newRp is NaN or infinite
        // this difference is too, and setAllData would round it into a meaningless figure.
        additionalCost = totalCost - totalCostWithoutMora;

        // Shows the period exactly as computed, with no rounding and no unit, or says that none
        // repays the new amount.
        boolean repayable = !Double.isNaN(newRp) && !Double.isInfinite(newRp);
        Toast.makeText(this, repayable ? newRp+"" : "EMI does not cover the interest on the new outstanding amount", Toast.LENGTH_SHORT).show();


        // Fills every view first so the monthly figures, EMI and new outstanding amount still show
        // even when no period works.
        setAllData("Option 3 : Increase Period keep EMI Amount Same");
        // Replaces the two figures that depend on newRp; the other views keep the finite values
        // setAllData just wrote.
        if (!repayable) {
            tvAdditionalCostR.setText("Not possible");
            tvTotalCostR.setText("Not possible");
        }

    }

    /**
     * Binds every view field to its layout id. It must run after setContentView and before any
     * listener or calculation touches a view, because findViewById returns null for an id not in
     * the inflated layout.
     */
    public void xmlToJava() {

        // Bound here but not read anywhere else in this class.
        llCheckBoxes = findViewById(R.id.any_months_ll_cb);

        ed1OP = findViewById(R.id.amc_ed1_op);
        ed2Interest = findViewById(R.id.amc_ed2_interest);
        ed3Rp = findViewById(R.id.amc_ed3_rp);


        btnCalculate = findViewById(R.id.amc_btn_calculate);
        btnReset = findViewById(R.id.amc_btn_reset);

        tvAdditionalCostL = findViewById(R.id.amc_tv_additional_cost_l);
        tvAdditionalCostR = findViewById(R.id.amc_tv_additional_cost_r);


        tvEMIL = findViewById(R.id.amc_tv_emi_amount_l);
        tvEMIR = findViewById(R.id.amc_tv_emi_amount_r);

        tvNewOutStandingAmountL = findViewById(R.id.amc_tv_new_outstanding_amount_l);
        tvNewOutStandingAmountR = findViewById(R.id.amc_tv_new_outstanding_amount_r);


        tvTotalCostL1 = findViewById(R.id.amc_tv_total_cost_l1);
        tvTotalCostL2 = findViewById(R.id.amc_tv_total_cost_l2);
        tvTotalCostR = findViewById(R.id.amc_tv_total_cost_r);


        tvIAMarchL = findViewById(R.id.amc_tv_interest_march_l);
        tvIAAprilL = findViewById(R.id.amc_tv_interest_april_l);
        tvIAMayL = findViewById(R.id.amc_tv_interest_may_l);

        tvIAMarchR = findViewById(R.id.amc_tv_interest_march_r);
        tvIAAprilR = findViewById(R.id.amc_tv_interest_april_r);
        tvIAMayR = findViewById(R.id.amc_tv_interest_may_r);

        tvIAJunL = findViewById(R.id.amc_tv_interest_june_l);
        tvIAJulyL = findViewById(R.id.amc_tv_interest_july_l);
        tvIAAugustL = findViewById(R.id.amc_tv_interest_aug_l);

        tvIAJunR = findViewById(R.id.amc_tv_interest_june_r);
        tvIAJulyR = findViewById(R.id.amc_tv_interest_july_r);
        tvIAAugustR = findViewById(R.id.amc_tv_interest_aug_r);


        // One title view is shared by all three options; setAllData swaps its text.
        tvOptionsTitle = findViewById(R.id.amc_tv_option1_title);

        btnOption1 = findViewById(R.id.amc_btn_option1);
        btnOption2 = findViewById(R.id.amc_btn_option2);
        btnOption3 = findViewById(R.id.amc_btn_option3);

        llCalculations = findViewById(R.id.amc_ll_calculations);

        // The boxes run from March to August, matching the order of the accrual fields.
        cb1March = findViewById(R.id.any_months_cb1_march);
        cb2April = findViewById(R.id.any_months_cb2_april);
        cb3May = findViewById(R.id.any_months_cb3_may);
        cb4June = findViewById(R.id.any_months_cb4_june);
        cb5July = findViewById(R.id.any_months_cb5_july);
        cb6August = findViewById(R.id.any_months_cb6_august);

    }

    /**
     * Focuses the field, makes sure it can take focus by touch, and asks the input method to show
     * the soft keyboard for it.
     */
    private void showKeyboard(EditText editText) {

        editText.requestFocus();
        editText.setFocusableInTouchMode(true);

        // Flags 0 asks for the keyboard with no extra behaviour.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);

        // Moves the cursor to the end of the text. After Reset the text is empty, so that is
        // position 0.
        editText.setSelection(editText.getText().length());

    }

    /**
     * Closes the soft keyboard through the window token of whichever view currently has focus.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * The instalment times the number of months. months may be fractional, as in Option 3, for
     * example 8884.88 × 12.79. The field totalCost is not touched here; callers assign the result
     * themselves.
     */
    private double calculateTotalCost(double emi, double rp) {

        double totalCost = emi * rp;

        return totalCost;
    }

}
