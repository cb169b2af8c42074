/*
 * Screen that takes a loan amount, an annual interest rate and a repayment period, and compares
 * repaying with no moratorium against repaying after a three-month moratorium. Interest for March,
 * April and May is compounded monthly onto the amount. Three options then absorb that interest:
 * pay the accrued interest on top, raise the EMI for the same period, or keep the EMI and lengthen
 * the period. Every calculation reads and writes shared instance fields (op, interest, rp, emi,
 * totalCost, additionalCost and others), so each option method overwrites what the previous one
 * left, and the summary card shows whichever ran last. The Calculate click runs all options in a
 * fixed order to fill a comparison table and then reruns option 1; the option buttons rerun a
 * single option on the last parsed inputs.
 */
package com.gardatix.emimoratoriam.Design;

import android.app.Activity;
import android.content.Context;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.emimoratoriam.InterstitialAdsCommon;
import com.gardatix.emimoratoriam.R;

public class ThreeMonthsCalcActivity extends AppCompatActivity {

    //InterstitialId
    InterstitialAdsCommon interstitialAdsCommon;

    // First View
    EditText ed1OP, ed2Interest, ed3Rp;
    Button btnCalculate, btnReset;

    // User Inputs And Calculated Values
    double op, interest, rp,emiWithoutMora, emi, totalCostWithoutMora, newOutstandingAmount, numberOfExtraEMI, additionalCost;
    /**
     * nmTotalCost is written by calculateSetCompareNM and read by calculateSetCompareOption1, so
     * the no-moratorium comparison must run before option 1's.
     */
    double totalCost, nmTotalCost, nmNoOfExtraEMIS, nmRemainingPeriod, nmAdditionalCost, nmEMIAmount;
    double op3TotalCost, op3AdditionalCost, op3EMIAmount, op3NoOfExtraEMIS, op3RemainingPeriod;
    /**
     * Written by calculateOption3 and read by calculateSetCompareOption3; it can be NaN or
     * Infinity when no period repays the new amount.
     */
    double nperRevisedPeriod;
    double op2TotalCost, op2AdditionalCost, op2EMIAmount, op2NoOfExtraEMIS, op2RemainingPeriod;
    double op1TotalCost, op1AdditionalCost, op1EMIAmount, op1NoOfExtraEMIS, op1RemainingPeriod;

    // Second View
    TextView tvNewOutStandingAmountL,tvAdditionalCostL,tvEMIL,tvTotalCostL1,tvTotalCostL2;
    TextView tvNewOutStandingAmountR,tvAdditionalCostR,tvEMIR,tvTotalCostR;

    /**
     * Comparison table cells, null until setDataTableValues binds them: AC holds additional cost,
     * EA the EMI amount, RP the period, EE the extra EMIs and TC the total cost, with one column
     * for no moratorium and one for each option.
     */
    TextView tvNMAC,tvOp1AC,tvOp2AC,tvOp3AC;
    TextView tvNMEA,tvOp1EA,tvOp2EA,tvOp3EA;
    TextView tvNMRP,tvOp1RP,tvOp2RP,tvOp3RP;
    TextView tvNMEE,tvOp1EE,tvOp2EE,tvOp3EE;
    TextView tvNMTC,tvOp1TC,tvOp2TC,tvOp3TC;


    // Months Data
    TextView tvIAMarchL,tvIAAprilL,tvIAMayL;   //    Interest Amount
    TextView tvIAMarchR,tvIAAprilR,tvIAMayR;    //      Interest Amount
    ImageView iv1CloseMarch,iv2CloseApril,iv3CloseMay;
    /**
     * Filled by calculateSetMonths; the close icons pass these values to setMonthsData with one
     * month replaced by 0.
     */
    double amountAccuredInMarch, amountAccuredInApril, amountAccuredInMay,totalAmountAccured;

    // Titles Of Options
    TextView tvOptionsTitle;
    Button btnOption1,btnOption2,btnOption3;

    /**
     * Holds all results; it is hidden until a Calculate click parses valid input, and hidden again
     * on reset.
     */
    LinearLayout llCalculations;

    // Table HeaderValues According To Options
    TextView tvHHAdditionalCost, tvHHEMIAmount, tvHHRemainingPeriod, tvHHTotalCost, tvHVNoMoratorium, tvHVOption1, tvHVOption2, tvHVOption3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_months_calc);

        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated.
        xmlToJava();

        // Admob Setup
        interstitialAdsCommon = new InterstitialAdsCommon(getApplicationContext());
        // The ad is loaded now and shown later from onBackPressed.
        interstitialAdsCommon.loadInterstitialAds();

        getSupportActionBar().setTitle("Three Months Moratorium");

        ed1OP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the watcher first stops the setText below from calling afterTextChanged
                // again, which would otherwise recurse on every reformat; it is added back at the
                // end whether or not parsing failed.
                ed1OP.removeTextChangedListener(this);
                try {
                    String originalString = editable.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Empty text, a decimal point or a value beyond long range throws
                    // NumberFormatException, and the text is then left as typed.
                    longval = Long.parseLong(originalString);

                    // The pattern groups the last three digits and then pairs, so 1234567 becomes
                    // 12,34,567.
                    DecimalFormat formatter = new DecimalFormat("#,##,###");
                    String formattedString = formatter.format(longval);

                    ed1OP.setText(formattedString);
                    // Replacing the text would otherwise move the cursor, so it is put back at the
                    // end.
                    ed1OP.setSelection(ed1OP.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ed1OP.addTextChangedListener(this);
            }
        });

        // Results stay hidden until the first valid calculation.
        llCalculations.setVisibility(View.GONE);

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Empty fields are rejected here, each with its own error; text that is not a
                // number stops the calculation with a toast.
                if (ed1OP.getText().length() != 0 && ed2Interest.getText().length() != 0 && ed3Rp.getText().length() != 0){
                    // The watcher inserts grouping commas, so they are removed before parsing.
                    String originalString = ed1OP.getText().toString();

                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    try {
                        op = Double.parseDouble(originalString);
                        interest = Double.parseDouble(ed2Interest.getText().toString());
                        rp = Double.parseDouble(ed3Rp.getText().toString());
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(ThreeMonthsCalcActivity.this, "Please Enter Valid Values", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only reached once all three values parsed.
                    llCalculations.setVisibility(View.VISIBLE);

                    // No calculation has run yet in this click, so the summary labels show values
                    // from the previous calculation (zeros the first time) until calculateOption1
                    // redraws them.
                    setAllData("Option 1 : Pay Interest After Moratorium Period");
                    btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                    btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                    btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                    btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                    btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                    btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                    calculateOption1();

                    // Must run before the compare calls, since they write to the table views bound
                    // here.
                    setDataTableValues();

                    // Each call overwrites the shared fields, and NM must come first because
                    // option 1 reads the nmTotalCost it sets.
                    calculateSetCompareNM();
                    calculateSetCompareOption1();
                    calculateSetCompareOption2();
                    calculateSetCompareOption3();

                    // Run last so the shared fields and summary match the highlighted Option 1
                    // button; without it they would show option 3.
                    calculateOption1();

                    tvOp2EA.setTextColor(getResources().getColor(R.color.colorReddark));
                    tvOp3RP.setTextColor(getResources().getColor(R.color.colorReddark));
                    tvOp3AC.setTextColor(getResources().getColor(R.color.colorReddark));



                } else {
                    // Each empty field gets its own error, so several can be flagged in one click.
                    if (ed1OP.getText().length() == 0)
                        ed1OP.setError("Please Enter Amount");
                    if (ed2Interest.getText().length() == 0)
                        ed2Interest.setError("Please Enter Value");
                    if (ed3Rp.getText().length() == 0)
                        ed3Rp.setError("Please Enter Value");
                }
            }
        });

        iv1CloseMarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(ThreeMonthsCalcActivity.this, "March", Toast.LENGTH_SHORT).show();
                // The labels below change, but the month fields and all totals keep their values,
                // so a later calculation uses all three months again.
                calculateSetCloseRemoveMonths(0, amountAccuredInApril, amountAccuredInMay);
                setMonthsData(0 ,amountAccuredInApril, amountAccuredInMay);

            }
        });

        iv2CloseApril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ThreeMonthsCalcActivity.this, "April", Toast.LENGTH_SHORT).show();
                calculateSetCloseRemoveMonths(amountAccuredInMarch, 0, amountAccuredInMay);
                setMonthsData(amountAccuredInMarch ,0, amountAccuredInMay);

            }
        });

        iv3CloseMay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ThreeMonthsCalcActivity.this, "May", Toast.LENGTH_SHORT).show();
                calculateSetCloseRemoveMonths(amountAccuredInMarch, amountAccuredInApril, 0);
                setMonthsData(amountAccuredInMarch ,amountAccuredInApril, 0);

            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Only the views are reset; op, interest, rp and the computed fields keep their
                // last values.
                llCalculations.setVisibility(View.GONE);

                // Clearing fires the watcher on empty text, whose NumberFormatException is caught
                // there.
                ed1OP.getText().clear();
                ed2Interest.getText().clear();
                ed3Rp.getText().clear();
                ed1OP.requestFocus();
                ed1OP.setCursorVisible(true);
                showKeyboard(ed1OP);
            }
        });

        // Each option button highlights itself, greys the other two and recomputes its option from
        // op, interest and rp as parsed by the last Calculate click, not from the current field
        // text.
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

    private void calculateSetCloseRemoveMonths(double March, double April, double May) {

    }

    /**
     * Called on every Calculate click; repeated lookups bind the same views again.
     */
    public void setDataTableValues(){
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
     * Reads the shared fields, so call it after an option method has set them; amounts are rounded
     * to whole rupees.
     */
    public void setAllData(String optionTitle){

        // Updating Second view
        tvNewOutStandingAmountR.setText((int) Math.round(newOutstandingAmount)+"  ₹");
        tvAdditionalCostR.setText((int) Math.round(additionalCost)+"  ₹");
        tvEMIR.setText((int) Math.round(emi)+"  ₹");
        tvTotalCostR.setText((int) Math.round(totalCost)+"  ₹");

        tvOptionsTitle.setText(optionTitle);

    }

    /**
     * Standard amortised EMI with the annual percentage turned into a monthly rate (/12, /100).
     * Example: op 100000, interest 12, rp 12 gives a rate of 0.01 and an EMI of about 8884.88.
     * Zero interest gives op / rp, and rp 0 gives a zero denominator.
     */
    public double calculateEMI(double op, double interest, double rp) {
        double monthlyInterest = interest / 1200;
        double numerator = op * monthlyInterest
                * Math.pow((1 + monthlyInterest), rp);
        double denominator = Math.pow((1 + monthlyInterest), rp) - 1;
        // Besides returning the EMI this writes emi and totalCost, so every caller overwrites them
        // even when it stores the result elsewhere, as calculateOption2 does with emiWithoutMora.
        this.emi = monthlyInterest == 0 ? op / rp : (numerator / denominator);
        totalCost = rp * emi;


        return emi;
    }

    /**
     * Each month's interest is charged on the amount plus the interest already accrued. Example:
     * op 100000 at 12 gives March 1000, April 1010 and May 1020.10, 3030.10 in all.
     */
    private void calculateSetMonths() {
        // March
        amountAccuredInMarch = op * interest * 1 / 1200;
        // April
        amountAccuredInApril = (op + amountAccuredInMarch) * interest * 1 / 1200;
        // May
        amountAccuredInMay = (op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200;
        setMonthsData(amountAccuredInMarch,amountAccuredInApril, amountAccuredInMay);
    }

    /**
     * The parameters shadow the fields of the same names, so this only redraws the three labels
     * and stores nothing.
     */
    private void setMonthsData(double amountAccuredInMarch,double amountAccuredInApril, double amountAccuredInMay){
        tvIAMarchR.setText((int) Math.round(amountAccuredInMarch)+"  ₹");
        tvIAAprilR.setText((int) Math.round(amountAccuredInApril)+"  ₹");
        tvIAMayR.setText((int) Math.round(amountAccuredInMay)+"  ₹");
    }

    // Calculating Without Moratorium
    public void calculateSetCompareNM(){
        // Uses the rp already parsed by the Calculate click; the reparse below yields the same
        // value.
        emi = calculateEMI(op, interest, rp);
        rp = Double.parseDouble(ed3Rp.getText().toString());
        // With op 100000, interest 12 and rp 12 this is 12 x 8884.88, about 106618.56.
        nmTotalCost = emi * rp;

        tvNMAC.setText("0  ₹");
        tvNMEA.setText((int) Math.round(emi)+"  ₹");
        tvNMRP.setText((int) Math.round(rp)+"");
        tvNMEE.setText("0");
        tvNMTC.setText((int) Math.round(emi*rp)+"  ₹");
    }


    // Calculating First Option Pay Interest After Moratorium Period
    private void calculateOption1() {
        // The EMI stays on the original amount, and the accrued interest is added as a separate
        // cost. With op 100000, 12 and 12: emi about 8884.88, accrued 3030.10, new outstanding
        // 103030.10 and total cost about 109648.66.
        emi = calculateEMI(op, interest, rp);
        calculateSetMonths();
        totalAmountAccured = amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay;
        newOutstandingAmount = op + totalAmountAccured;
        additionalCost = totalAmountAccured;
        totalCost = calculateTotalCost(emi, rp) + additionalCost;
        // 3030.10 / 8884.88 gives about 0.34 extra EMIs, left as a fraction.
        numberOfExtraEMI = totalAmountAccured / emi;
        setAllData("Option 1 : Pay Interest After Moratorium Period");
    }

    // Compare EMI Calculations First Option
    public void calculateSetCompareOption1(){
        calculateOption1();
        tvOp1AC.setText((int) Math.round(additionalCost)+"  ₹");
        tvOp1EA.setText((int) Math.round(emi)+"  ₹");
        tvOp1RP.setText(rp+"");
        tvOp1EE.setText(numberOfExtraEMI+"");
        // Equals option 1's totalCost, emi x rp plus the accrued interest, but is built from
        // nmTotalCost, so it is wrong if calculateSetCompareNM has not run first.
        tvOp1TC.setText((int) Math.round(nmTotalCost + additionalCost)+"  ₹");

    }

    // Calculating Second Option Increase EMI Amount Keep Period Same
    private void calculateOption2() {
        // The EMI and total without the moratorium are kept so the extra cost can be taken as a
        // difference.
        emiWithoutMora = calculateEMI(op, interest, rp);
        totalCostWithoutMora = rp * emiWithoutMora;
        calculateSetMonths();
        totalAmountAccured = amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay;
        newOutstandingAmount = totalAmountAccured + op;
        // The EMI is recomputed on the amount plus accrued interest over the same period. With op
        // 100000, 12 and 12: 103030.10 gives an EMI of about 9154.10, a total of about 109849.20
        // and an additional cost of about 3230.64 over 106618.56.
        emi = calculateEMI(newOutstandingAmount, interest, rp);
        totalCost = calculateTotalCost(emi, rp);
        additionalCost = totalCost - totalCostWithoutMora;
        // The period stays the same, so no EMIs are added.
        numberOfExtraEMI = 0;
        setAllData("Option 2 : Increase EMI Amount Period Same");
    }

    // Compare EMI Calculations Second Option
    public void calculateSetCompareOption2(){
        calculateOption2();
        tvOp2AC.setText((int) Math.round(additionalCost)+"  ₹");
        tvOp2EA.setText((int) Math.round(emi)+"  ₹");
        tvOp2RP.setText(rp+"");
        tvOp2EE.setText(numberOfExtraEMI+"");
        tvOp2TC.setText((int) Math.round(totalCost)+"  ₹");
    }


    // Third Option Increase Period Keep EMI Amount Same
    private void calculateOption3() {
        emiWithoutMora = calculateEMI(op, interest, rp);
        totalCostWithoutMora = calculateTotalCost(emiWithoutMora, rp);
        calculateSetMonths();
        totalAmountAccured = amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay;
        newOutstandingAmount = totalAmountAccured + op;
        // The EMI stays that of the original amount; only the period changes.
        emi = calculateEMI(op, interest, rp);
        double monthlyInterest = interest / 1200;
        // Number of periods needed to repay the new outstanding amount with the unchanged EMI. It
        // is NaN or Infinity, and no period repays it, when the EMI does not exceed a month's
        // interest on it; at 0% interest it is the amount over the EMI.
        double numerator = Math.log10(((emi - (monthlyInterest * 0))/(-(newOutstandingAmount * monthlyInterest) + emi)));
        double denominator = Math.log10((1 + monthlyInterest));

        // Example with op 100000, 12 and 12: emi 8884.88, new outstanding 103030.10 and monthly
        // rate 0.01 give log(8884.88 / 7854.58) / log(1.01), about 12.39 periods, so a total of
        // about 110057 and an additional cost of about 3440.
        nperRevisedPeriod = monthlyInterest == 0 ? newOutstandingAmount / emi : numerator/denominator;
        totalCost = emi * nperRevisedPeriod;
        additionalCost = totalCost - totalCostWithoutMora;
        setAllData("Option 3 : Increase Period keep EMI Amount Same");
        // setAllData has already printed the rounded NaN or Infinity, so the two affected labels
        // are overwritten.
        if (Double.isNaN(nperRevisedPeriod) || Double.isInfinite(nperRevisedPeriod)) {
            tvAdditionalCostR.setText("Not possible");
            tvTotalCostR.setText("Not possible");
        }

    }

    public void calculateSetCompareOption3(){
        calculateOption3();
        tvOp3AC.setText((int) Math.round(additionalCost)+"  ₹");
        tvOp3EA.setText((int) Math.round(emi)+"  ₹");
        // Only the period is shown to two decimals.
        String formateValNPER = String.format("%.2f",nperRevisedPeriod);
        tvOp3RP.setText(formateValNPER+"");
        // Extra EMIs is the fractional difference from the original period, printed unrounded,
        // such as about 0.387 in the example above.
        tvOp3EE.setText((nperRevisedPeriod - rp)+"");
        tvOp3TC.setText((int) Math.round(totalCost)+"  ₹");
        // Runs after the normal text is set, so it replaces every value that depends on the
        // period.
        if (Double.isNaN(nperRevisedPeriod) || Double.isInfinite(nperRevisedPeriod)) {
            tvOp3AC.setText("Not possible");
            tvOp3RP.setText("Not possible");
            tvOp3EE.setText("Not possible");
            tvOp3TC.setText("Not possible");
        }
    }


    // Bind All Components
    public void xmlToJava() {
        // First View
        ed1OP = findViewById(R.id.three_months_ed1_op);
        // The comparison table is bound separately by setDataTableValues, on each Calculate click.
        ed2Interest = findViewById(R.id.three_months_ed2_interest);
        ed3Rp = findViewById(R.id.three_months_ed3_rp);
        btnCalculate = findViewById(R.id.three_months_btn_calculate);
        btnReset = findViewById(R.id.three_months_btn_reset);

        // Second View
        tvAdditionalCostL = findViewById(R.id.tmc_tv_additional_cost_l);
        tvAdditionalCostR = findViewById(R.id.tmc_tv_additional_cost_r);
        tvEMIL = findViewById(R.id.tmc_tv_emi_amount_l);
        tvEMIR = findViewById(R.id.tmc_tv_emi_amount_r);
        tvNewOutStandingAmountL = findViewById(R.id.tmc_tv_new_outstanding_amount_l);
        tvNewOutStandingAmountR = findViewById(R.id.tmc_tv_new_outstanding_amount_r);
        tvTotalCostL1 = findViewById(R.id.tmc_tv_total_cost_l1);
        tvTotalCostL2 = findViewById(R.id.tmc_tv_total_cost_l2);
        tvTotalCostR = findViewById(R.id.tmc_tv_total_cost_r);

        // Months Detailes
        tvIAMarchL = findViewById(R.id.tmc_tv_interest_march_l);
        tvIAAprilL = findViewById(R.id.tmc_tv_interest_april_l);
        tvIAMayL = findViewById(R.id.tmc_tv_interest_may_l);
        tvIAMarchR = findViewById(R.id.tmc_tv_interest_march_r);
        tvIAAprilR = findViewById(R.id.tmc_tv_interest_april_r);
        tvIAMayR = findViewById(R.id.tmc_tv_interest_may_r);

        // Titles
        tvOptionsTitle = findViewById(R.id.tmc_tv_option1_title);
        btnOption1 = findViewById(R.id.three_months_btn_option1);
        btnOption2 = findViewById(R.id.three_months_btn_option2);
        btnOption3 = findViewById(R.id.three_months_btn_option3);

        // Linear Layout
        llCalculations = findViewById(R.id.tmc_ll_calculations);

        // Image Views
        iv1CloseMarch = findViewById(R.id.tmc_iv_close_march);
        iv2CloseApril = findViewById(R.id.tmc_iv_close_april);
        iv3CloseMay = findViewById(R.id.tmc_iv_close_may);

    }

    // Show Keyboard
    private void showKeyboard(EditText et) {
        // Focus is requested before the input method is asked to show, and the cursor is then
        // moved to the end of any text.
        et.requestFocus();
        et.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
        et.setSelection(et.getText().length());
    }


    // Hide Keyboard
    private void hideKeyboard() {
        // Hides the keyboard of whichever view has focus, through that view's window token.
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), 0);
    }


    // Back Butotn Pressed Function
    @Override
    public void onBackPressed() {
        // The activity finishes first and the interstitial loaded in onCreate is then requested.
        super.onBackPressed();
        interstitialAdsCommon.showInterstitialAds();


    }

    /**
     * Period may be fractional, as with option 3's revised period.
     */
    private double calculateTotalCost(double emi, double period) {
        return emi * period;
    }
}
