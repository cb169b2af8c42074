/*
 * Computes and shows what a six-month loan moratorium costs under three repayment choices, and
 * compares each with paying normally. On Calculate, the amount (typed with Indian digit grouping),
 * the annual rate and the month count are parsed into fields. Each option method then compounds
 * six months of interest at rate/1200 on the amount, derives its EMI, total and additional cost
 * into shared fields, and calls setAllData to show them. Because every option method and
 * calculateEMI overwrite the same fields, each display must read them right after the calculation
 * that set them. The option buttons rerun one calculation to switch the detail panel, while the
 * comparison table is filled once per Calculate press.
 */
package com.gardatix.emimoratoriam.Design;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.emimoratoriam.InterstitialAdsCommon;
import com.gardatix.emimoratoriam.R;

import java.util.Objects;

/**
 * Six Months calculator for Emi moratorium options.
 * Moratorium period March to August.
 */
public class SixMonthsCalcActivity extends AppCompatActivity {

    /**
     * Repayment period in months, as typed into ed3Rp; it is a double so the EMI and period
     * formulas can use it directly.
     */
    double rp;
    /**
     * Loan amount with grouping commas removed, and the annual interest rate in percent; the
     * calculations divide the rate by 1200 to get a monthly fraction.
     */
    double op, interest;
    Button btnOption1, btnOption2, btnOption3;
    /**
     * Interest accrued in each of the six moratorium months; each month is charged on op plus all
     * earlier months' accruals, so the values grow month by month.
     */
    double amountAccuredInMarch, amountAccuredInApril, amountAccuredInMay, amountAccuredInJun, amountAccuredInJuly, amountAccuredInAugust;
    /**
     * newOutstandingAmount is op plus the six-month accrual, the balance left when repayments
     * resume.
     */
    double totalAmountAccured, newOutstandingAmount;
    double emiWithoutMora, totalCostWithoutMora;
    /**
     * Accrued interest expressed as a count of original EMIs, set by option 1 and zeroed by option
     * 2.
     */
    double numberOfExtraEMI;
    Button btnCalculate, btnReset;

    //Result variables
    double additionalCost, emi, totalCost;
    EditText ed1OP, ed2Interest, ed3Rp;
    TextView tvAdditionalCostL, tvAdditionalCostR;
    TextView tvIAAprilL, tvIAMarchL, tvIAMayL, tvIAJunL, tvIAJulyL, tvIAAugustL;
    TextView tvIAAprilR, tvIAMarchR, tvIAMayR, tvIAJunR, tvIAJulyR, tvIAAugustR;
    TextView tvOptionsTitle;
    TextView tvNoOfExtraEmiL, tvNewOutStandingAmountL;
    TextView tvNoOfExtraEmiR, tvNewOutStandingAmountR;
    TextView tvEMIL, tvEMIR;
    TextView tvTotalCostL1, tvTotalCostL2, tvTotalCostR;

    /**
     * Months option 3 needs to repay the new balance at the original EMI; it is NaN or infinite
     * when that EMI cannot cover the monthly interest, which both option-3 methods check before
     * showing it.
     */
    double nperRevisedPeriod;


    //Option Compare
    TextView tvHVNoMoratorium, tvHVOption1, tvHVOption2, tvHVOption3;

    TextView tvHHAdditionalCost, tvHHEMIAmount, tvHHRemainingPeriod, tvHHTotalCost;
    TextView tvNMAC, tvNMEA, tvNMRP, tvNMEE, tvNMTC;
    TextView tvOp1AC, tvOp1EA, tvOp1RP, tvOp1EE, tvOp1TC;
    TextView tvOp2AC, tvOp2EA, tvOp2RP, tvOp2EE, tvOp2TC;
    TextView tvOp3AC, tvOp3EA, tvOp3RP, tvOp3EE, tvOp3TC;

    /**
     * Within this class only nmTotalCost is assigned; calculateSetCompareOption1 adds it to option
     * 1's additional cost, so calculateSetCompareNM has to run first.
     */
    double nmAdditionalCost, nmEMIAmount, nmRemainingPeriod, nmNoOfExtraEMIS, nmTotalCost;
    double op1AdditionalCost, op1EMIAmount, op1RemainingPeriod, op1NoOfExtraEMIS, op1TotalCost;
    double op2AdditionalCost, op2EMIAmount, op2RemainingPeriod, op2NoOfExtraEMIS, op2TotalCost;
    double op3AdditionalCost, op3EMIAmount, op3RemainingPeriod, op3NoOfExtraEMIS, op3TotalCost;
    LinearLayout llCheckboxes, llCalculations;

    TextView tvCompareAllOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_months_calc);


        //finding all view id
        xmlToJava();

        //interstitial ads for common activity
        interstitialAdsCommon = new InterstitialAdsCommon(getApplicationContext());
        // Loads an interstitial now so that onBackPressed has one to show when the user leaves.
        interstitialAdsCommon.loadInterstitialAds();

        getSupportActionBar().setTitle("Six Months Moratorium");
        // Results stay hidden until a successful Calculate makes them visible; Reset hides them
        // again.
        llCalculations.setVisibility(View.GONE);

        //Viewing value with commas
        ed1OP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is detached while the text is rewritten, because setText would
                // otherwise fire afterTextChanged again and recurse; it is reattached at the end.
                ed1OP.removeTextChangedListener(this);

                try {
                    String userInputData = s.toString();
                    if (userInputData.contains(",")) {
                        // Commas from the previous formatting pass are stripped so that the digits
                        // parse as one number.
                        userInputData = userInputData.replaceAll(",", "");

                    }
                    // Empty text, decimals such as 12.5 and values beyond the long range throw
                    // NumberFormatException, which is caught below, leaving the text as typed.
                    long input = Long.parseLong(userInputData);

                    // Groups the last three digits, then by twos (lakh and crore): 1234567 becomes
                    // 12,34,567.
                    DecimalFormat dff = new DecimalFormat("#,##,###");
                    String setEdData = dff.format(input);
                    ed1OP.setText(setEdData);

                    // setText moves the cursor to the start, so it is put back at the end for
                    // further typing.
                    ed1OP.setSelection(ed1OP.getText().length());


                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ed1OP.addTextChangedListener(this);
            }
        });


        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // All three fields must be non-empty; otherwise each empty one gets an error
                // marker and nothing is calculated.
                if (ed1OP.getText().length() != 0 && ed2Interest.getText().length() != 0 && ed3Rp.getText().length() != 0) {
                    String edData = ed1OP.getText().toString();
                    if (edData.contains(",")) {
                        edData = edData.replaceAll(",", "");
                    }
                    try {
                        // Any unparsable value shows a toast and returns before anything is
                        // calculated or displayed.
                        op = Double.parseDouble(edData);
                        interest = Double.parseDouble(ed2Interest.getText().toString());
                        rp = Double.parseDouble(ed3Rp.getText().toString());
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(SixMonthsCalcActivity.this, "Please Enter Valid Values", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    llCalculations.setVisibility(View.VISIBLE);
                    // This first setAllData shows whatever the fields hold from earlier runs
                    // (zeros on the first press); calculateOption1 just below recomputes and
                    // redisplays them.
                    setAllData("Option 1 : Pay Interest After Moratorium Period");
                    // Highlights option 1 as the selected button, matching the detail panel that
                    // calculateOption1 fills.
                    btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                    btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                    btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                    btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                    btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                    btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                    calculateOption1();
                    // These compare cells are coloured red; calculateSetCompareOption3 may later
                    // replace option 3's text with Not possible, and the colour stays.
                    tvOp2EA.setTextColor(getResources().getColor(R.color.colorReddark));
                    tvOp3RP.setTextColor(getResources().getColor(R.color.colorReddark));
                    tvOp3AC.setTextColor(getResources().getColor(R.color.colorReddark));

                    // Order matters: the NM row comes first because the option 1 row adds its
                    // nmTotalCost, and each option call overwrites emi, totalCost and
                    // additionalCost just before its row reads them.
                    calculateSetCompareNM();
                    calculateSetCompareOption1();
                    calculateSetCompareOption2();
                    calculateSetCompareOption3();

                    // Option 3 ran last and left its figures in the detail panel, so option 1 is
                    // recalculated to match the highlighted button.
                    calculateOption1();
                } else {
                    if (ed1OP.getText().length() == 0) {
                        ed1OP.setError("Please Enter Amount");
                    }

                    if (ed2Interest.getText().length() == 0) {
                        ed2Interest.setError("Please Enter Value");
                    }

                    if (ed3Rp.getText().length() == 0) {
                        ed3Rp.setError("Please Enter Value");
                    }

                }

            }
        });


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Hides the results and empties the fields; clearing ed1OP runs its watcher, whose
                // parse of the empty text fails and is swallowed.
                llCalculations.setVisibility(View.GONE);
                ed1OP.getText().clear();
                ed2Interest.getText().clear();
                ed3Rp.getText().clear();
                ed1OP.requestFocus();
                ed1OP.setCursorVisible(true);
                showKeyboard(ed1OP);
            }
        });


        btnOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                calculateOption1();
            }
        });

        btnOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                btnOption2.setTextColor(getResources().getColor(R.color.colorWhite));
                btnOption1.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                calculateOption2();
            }
        });


        btnOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Focuses the given field, asks the input method to show the soft keyboard for it, and moves
     * the cursor to the end; the parameter shadows the field of the same name.
     */
    private void showKeyboard(EditText ed1OP) {
        ed1OP.requestFocus();
        ed1OP.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed1OP, 0);
        ed1OP.setSelection(ed1OP.getText().length());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Objects.requireNonNull throws NullPointerException when no view in the window has focus,
        // so this works only while some view is focused.
        imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
    }


    public void compareAllOptions() {
    }


    /**
     * Comparing with No Moratorium.
     */
    public void calculateSetCompareNM() {


        // Fills the no-moratorium row: the plain EMI on op over rp months, no additional cost and
        // no extra EMIs; calculateEMI also sets the emi and totalCost fields.
        emi = calculateEMI(op, interest, rp);


        // rp is read again from the field, which gives the value the Calculate handler just
        // parsed.
        rp = Double.parseDouble(ed3Rp.getText().toString());
        // Stored so the option 1 row can add its accrued interest to it; with 100,000 at 12% over
        // 12 months it is 8,884.88 × 12 ≈ 106,618.55.
        nmTotalCost = emi * rp;

        //No Moratorium calculation values
        tvNMAC.setText("0  \u20b9");
        tvNMEA.setText((int) (Math.round(emi)) + "  \u20b9");
        tvNMRP.setText((int) (Math.round(rp)) + "");
        tvNMEE.setText("0");
        tvNMTC.setText((int) (Math.round(emi * rp)) + "  \u20b9");

    }


    /**
     * Setting all option1 values.
     */
    public void calculateSetCompareOption1() {

        // Runs the option 1 calculation, which also redraws the detail panel, then copies its
        // results into the option 1 column.
        calculateOption1();
        //setting option 1 values
        tvOp1AC.setText((int) (Math.round(additionalCost)) + "  \u20b9");
        tvOp1EA.setText((int) (Math.round(emi)) + "  \u20b9");
        // rp and numberOfExtraEMI are shown as raw doubles, so 12 months displays as 12.0 and the
        // extra EMIs as about 0.69 with all its digits.
        tvOp1RP.setText(rp + "");
        tvOp1EE.setText(numberOfExtraEMI + "");
        // Option 1's total is the no-moratorium total plus the accrued interest, for example
        // 106,618.55 + 6,152.02 ≈ 112,771.
        tvOp1TC.setText((int) (Math.round(nmTotalCost + additionalCost)) + "  \u20b9");

    }

    /**
     * Setting all option2 values.
     */
    public void calculateSetCompareOption2() {
        // The cells below read the shared fields calculateOption2 just set: its EMI is the raised
        // instalment and its extra EMIs is 0.0.
        calculateOption2();

        tvOp2AC.setText((int) (Math.round(additionalCost)) + "  \u20b9");
        tvOp2EA.setText((int) (Math.round(emi)) + "  \u20b9");
        tvOp2RP.setText(rp + "");
        tvOp2EE.setText(numberOfExtraEMI + "");
        tvOp2TC.setText((int) (Math.round(totalCost)) + "  \u20b9");

    }

    /**
     * Setting all option3 values.
     */
    public void calculateSetCompareOption3() {
        calculateOption3();


        tvOp3AC.setText((int) (Math.round(additionalCost)) + "  \u20b9");
        tvOp3EA.setText((int) (Math.round(emi)) + "  \u20b9");
        // The revised period keeps two decimals, and the extra EMIs are its excess over rp, for
        // example 12.79 − 12 ≈ 0.79, shown unrounded.
        tvOp3RP.setText(String.format("%.2f", nperRevisedPeriod) + "");
        tvOp3EE.setText((nperRevisedPeriod - rp) + "");
        tvOp3TC.setText((int) (Math.round(totalCost)) + "  \u20b9");
        // When no period repays the balance, every cell derived from nperRevisedPeriod is
        // replaced; the EMI cell keeps the original instalment.
        if (Double.isNaN(nperRevisedPeriod) || Double.isInfinite(nperRevisedPeriod)) {
            tvOp3AC.setText("Not possible");
            tvOp3RP.setText("Not possible");
            tvOp3EE.setText("Not possible");
            tvOp3TC.setText("Not possible");
        }

    }


    /**
     * Writes the shared result fields into the detail panel, each rounded to whole rupees and
     * followed by the rupee sign, and sets the panel title. It reads whatever the fields hold, so
     * it must follow the calculation it reports.
     */
    public void setAllData(String option) {
        //rounding up values in one line
        tvIAMarchR.setText((int) (Math.round(amountAccuredInMarch)) + "  \u20b9");
        tvIAAprilR.setText((int) (Math.round(amountAccuredInApril)) + "  \u20b9");
        tvIAMayR.setText((int) (Math.round(amountAccuredInMay)) + "  \u20b9");
        tvIAJunR.setText((int) (Math.round(amountAccuredInJun)) + "  \u20b9");
        tvIAJulyR.setText((int) (Math.round(amountAccuredInJuly)) + "  \u20b9");
        tvIAAugustR.setText((int) (Math.round(amountAccuredInAugust)) + "  \u20b9");

        tvAdditionalCostR.setText((int) (Math.round(additionalCost)) + "  \u20b9");
        tvNewOutStandingAmountR.setText((int) (Math.round(newOutstandingAmount)) + "  \u20b9");
        tvEMIR.setText((int) (Math.round(emi)) + "  \u20b9");

        tvTotalCostR.setText((int) (Math.round(totalCost)) + "  \u20b9");
        tvOptionsTitle.setText(option);

    }


    /**
     * Amortised instalment P·r·(1+r)^n / ((1+r)^n − 1), with r the annual percentage divided by
     * 1200 to get a monthly fraction. For example, 100,000 at 12% over 12 months gives r = 0.01
     * and about 8,884.88. A 0% rate gives the principal divided by rp.
     */
    public double calculateEMI(double principle, double rateOfInterest, double rp) {
        double paymentAmount;
        double rateOfInterestPerMonth = rateOfInterest / 1200;
        paymentAmount = rateOfInterestPerMonth == 0 ? principle / rp : (principle * rateOfInterestPerMonth * Math.pow((rateOfInterestPerMonth + 1), rp)) / (Math.pow((rateOfInterestPerMonth + 1), rp) - 1);
        // Side effect: every call leaves emi and totalCost set from these arguments, so the option
        // methods must set their own values after their last call here.
        emi = paymentAmount;
        totalCost = rp * emi;
        return paymentAmount;
    }


    /*
    Option 1 : Pay New Outstanding amount to Bank after Moratorium Period (EMI period increases)
     */
    private void calculateOption1() {

        // EMI on the original amount over the unchanged period; option 1 keeps this instalment.
        emi = calculateEMI(op, interest, rp);

        // Month-by-month compounding at interest/1200: at 100,000 and 12%, March accrues 1,000,
        // April 1,010 on 101,000, May 1,020.10, and so on up to about 1,051.01 in August, 6,152.02
        // in all.
        amountAccuredInMarch = (op * interest * 1) / 1200;
        amountAccuredInApril = ((op + amountAccuredInMarch) * interest * 1) / 1200;
        amountAccuredInMay = ((op + amountAccuredInMarch + amountAccuredInApril) * interest * 1) / 1200;
        amountAccuredInJun = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1) / 1200;
        amountAccuredInJuly = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun) * interest * 1) / 1200;
        amountAccuredInAugust = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun + amountAccuredInJuly) * interest * 1) / 1200;


        /*
        Additional cost = Total amount accured for six month of moratorium.
         */
        totalAmountAccured = amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay +
                amountAccuredInJun + amountAccuredInJuly + amountAccuredInAugust;


        //Additional Cost = totalAmountAccured.
        additionalCost = totalAmountAccured;
        // Option 1 pays the accrued interest on top of the unchanged EMIs.
        totalCost = calculateTotalCost(emi, rp) + additionalCost;


        // The balance after the moratorium, for example 106,152.02. The extra-EMI count below is
        // 6,152.02 / 8,884.88 ≈ 0.69.
        newOutstandingAmount = op + totalAmountAccured;

        //Calculating Number of extra emis = this will be the total resulting value and added to R.P.
        numberOfExtraEMI = totalAmountAccured / emi;

        // Redraws the detail panel with option 1's figures.
        setAllData("Option 1 : Pay Interest After Moratorium Period");

    }

    /*
    Option 2 : Pay New Outstanding amount to Bank after Moratorium Period (EMI amount increases)
     */
    private void calculateOption2() {

        emiWithoutMora = calculateEMI(op, interest, rp);  //Calculating the original emi amount from original outstanding and r.p
        totalCostWithoutMora = rp * emiWithoutMora;    //Adding up number of months and multiply with emi to get total cost.

        //Finding the interest accrued for each moratorium month.
        amountAccuredInMarch = (op * interest * 1) / 1200;
        amountAccuredInApril = ((op + amountAccuredInMarch) * interest * 1) / 1200;
        amountAccuredInMay = ((op + amountAccuredInMarch + amountAccuredInApril) * interest * 1) / 1200;
        amountAccuredInJun = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1) / 1200;
        amountAccuredInJuly = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun) * interest * 1) / 1200;
        amountAccuredInAugust = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun + amountAccuredInJuly) * interest * 1) / 1200;

        //Finding total accured amount of six months of moratorium.
        totalAmountAccured = amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay +
                amountAccuredInJun + amountAccuredInJuly + amountAccuredInAugust;


        // Same balance as in option 1, for example 106,152.02, which option 2 spreads over the
        // original rp months.
        newOutstandingAmount = op + totalAmountAccured;


        /*
         * Calculating emi based on new outstanding amount and given interest & rp.
         */
        emi = calculateEMI(newOutstandingAmount, interest, rp);
        // For the example, the new EMI is about 9,431, so the total is about 113,178 and
        // additionalCost about 6,559 over the plain 106,618.55.
        totalCost = calculateTotalCost(emi, rp);

        //The differance between the original cost and after moratorium
        additionalCost = totalCost - totalCostWithoutMora;

        // The period stays the same, so no EMIs are added.
        numberOfExtraEMI = 0;


        setAllData("Option 2 : Increase EMI Amount Period Same");
    }

    /**
     * Option 3 : Finding revised period since this option will increase the period keeping the emi amount already calculated.
     */
    private void calculateOption3() {
        emiWithoutMora = calculateEMI(op, interest, rp);  //Calculating the original emi amount from original outstanding and r.p
        totalCostWithoutMora = rp * emiWithoutMora;    //Adding up number of months and multiply with emi to get total cost.

        //Finding the interest accrued for each moratorium month.
        amountAccuredInMarch = (op * interest * 1) / 1200;
        amountAccuredInApril = ((op + amountAccuredInMarch) * interest * 1) / 1200;
        amountAccuredInMay = ((op + amountAccuredInMarch + amountAccuredInApril) * interest * 1) / 1200;
        amountAccuredInJun = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay) * interest * 1) / 1200;
        amountAccuredInJuly = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun) * interest * 1) / 1200;
        amountAccuredInAugust = ((op + amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay + amountAccuredInJun + amountAccuredInJuly) * interest * 1) / 1200;

        //Finding total accured amount of six months of moratorium.
        totalAmountAccured = amountAccuredInMarch + amountAccuredInApril + amountAccuredInMay +
                amountAccuredInJun + amountAccuredInJuly + amountAccuredInAugust;

        newOutstandingAmount = op + totalAmountAccured;

        /*
         * Keeping the original emi amount and finding the period needed to repay the new outstanding amount.
         */
        emi = calculateEMI(op, interest, rp);
        // emi again holds the original instalment, so the revised period counts payments of that
        // size.
        double paidAmount = 0;
        double pendingAmount = newOutstandingAmount;
        // Number-of-payments formula n = log(emi / (emi − P·r)) / log(1 + r), with nothing paid
        // yet. With P 106,152.02, r 0.01 and emi 8,884.88, n ≈ 12.79. When P·r equals emi the
        // divisor is zero and n is infinite; when it exceeds emi the log argument is negative and
        // n is NaN: no period repays the amount. At 0% interest n is the amount over emi.
        nperRevisedPeriod = interest == 0 ? pendingAmount / emi : Math.log10((emi - ((interest / 1200) * paidAmount)) / (-pendingAmount * (interest / 1200) + emi)) / Math.log10((interest / 1200) + 1);

        //The differance between the original cost and after moratorium
        totalCost = nperRevisedPeriod * emi;
        // For the example this is about 12.79 × 8,884.88 ≈ 113,600 in total, some 7,000 above the
        // no-moratorium 106,618.55; NaN or infinity in the period carries into both values.
        additionalCost = totalCost - totalCostWithoutMora;


        setAllData("Option 3 : Increase Period keep EMI Amount Same");
        // setAllData has already written these cells from NaN or infinite values, so they are
        // overwritten with text; the monthly interest and new balance remain valid figures.
        if (Double.isNaN(nperRevisedPeriod) || Double.isInfinite(nperRevisedPeriod)) {
            tvAdditionalCostR.setText("Not possible");
            tvTotalCostR.setText("Not possible");
        }
    }


    /**
     * Binds every view field from the layout; it must run after setContentView and before any
     * listener or calculation touches the fields.
     */
    public void xmlToJava() {
        ed1OP = findViewById(R.id.six_months_ed1_op);
        ed2Interest = findViewById(R.id.six_months_ed2_interest);
        ed3Rp = findViewById(R.id.six_months_ed3_rp);
        btnCalculate = findViewById(R.id.six_months_btn_calculate);
        btnReset = findViewById(R.id.six_months_btn_reset);

        tvAdditionalCostL = findViewById(R.id.smc_tv_additional_cost_l);
        tvAdditionalCostR = findViewById(R.id.smc_tv_additional_cost_r);

        tvEMIL = findViewById(R.id.smc_tv_emi_amount_l);
        tvEMIR = findViewById(R.id.smc_tv_emi_amount_r);

        tvNewOutStandingAmountL = findViewById(R.id.smc_tv_new_outstanding_amount_l);
        tvNewOutStandingAmountR = findViewById(R.id.smc_tv_new_outstanding_amount_r);

        tvTotalCostL1 = findViewById(R.id.smc_tv_total_cost_l1);
        tvTotalCostL2 = findViewById(R.id.smc_tv_total_cost_l2);
        tvTotalCostR = findViewById(R.id.smc_tv_total_cost_r);

        tvIAMarchL = findViewById(R.id.smc_tv_interest_march_l);
        tvIAAprilL = findViewById(R.id.smc_tv_interest_april_l);
        tvIAMayL = findViewById(R.id.smc_tv_interest_may_l);

        tvIAMarchR = findViewById(R.id.smc_tv_interest_march_r);
        tvIAAprilR = findViewById(R.id.smc_tv_interest_april_r);
        tvIAMayR = findViewById(R.id.smc_tv_interest_may_r);

        tvIAJunL = findViewById(R.id.smc_tv_interest_june_l);
        tvIAJulyL = findViewById(R.id.smc_tv_interest_july_l);
        tvIAAugustL = findViewById(R.id.smc_tv_interest_aug_l);
        tvIAJunR = findViewById(R.id.smc_tv_interest_june_r);
        tvIAJulyR = findViewById(R.id.smc_tv_interest_july_r);
        tvIAAugustR = findViewById(R.id.smc_tv_interest_aug_r);

        tvOptionsTitle = findViewById(R.id.smc_tv_option1_title);

        btnOption1 = findViewById(R.id.six_months_btn_option1);
        btnOption2 = findViewById(R.id.six_months_btn_option2);
        btnOption3 = findViewById(R.id.six_months_btn_option3);

        llCalculations = findViewById(R.id.smc_ll_calculations);

        tvCompareAllOptions = findViewById(R.id.tmc_tv_compare_all_options);

        //Compare Options
        tvNMAC = findViewById(R.id.compare_tv_nm_ac);
        tvOp1AC = findViewById(R.id.compare_tv_op1_ac);
        tvOp2AC = findViewById(R.id.compare_tv_op2_ac);
        tvOp3AC = findViewById(R.id.compare_tv_op3_ac);

        tvNMEA = findViewById(R.id.compare_tv_nm_ea);
        tvOp1EA = findViewById(R.id.compare_tv_op1_ea);
        tvOp2EA = findViewById(R.id.compare_tv_op2_ea);
        tvOp3EA = findViewById(R.id.compare_tv_op3_ea);


        tvNMRP = findViewById(R.id.compare_tv_nm_rp);
        tvOp1RP = findViewById(R.id.compare_tv_op1_rp);
        tvOp2RP = findViewById(R.id.compare_tv_op2_rp);
        tvOp3RP = findViewById(R.id.compare_tv_op3_rp);

        tvNMEE = findViewById(R.id.compare_tv_nm_ee);
        tvOp1EE = findViewById(R.id.compare_tv_op1_ee);
        tvOp2EE = findViewById(R.id.compare_tv_op2_ee);
        tvOp3EE = findViewById(R.id.compare_tv_op3_ee);

        tvNMTC = findViewById(R.id.compare_tv_nm_tc);
        tvOp1TC = findViewById(R.id.compare_tv_op1_tc);
        tvOp2TC = findViewById(R.id.compare_tv_op2_tc);
        tvOp3TC = findViewById(R.id.compare_tv_op3_tc);


    }

    /**
     * Created in onCreate and used by onBackPressed, so it is non-null once onCreate has run.
     */
    InterstitialAdsCommon interstitialAdsCommon;

    /**
     * <p>
     *     Showing on back pressed interstitial ads for common any activity ads.
     * </p>
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the interstitial loaded in onCreate is shown.
        super.onBackPressed();
        interstitialAdsCommon.showInterstitialAds();
    }

    /**
     * Plain instalment total, emi times months, with nothing added for the moratorium.
     */
    private double calculateTotalCost(double emi, double rp) {
        return emi * rp;
    }

}
