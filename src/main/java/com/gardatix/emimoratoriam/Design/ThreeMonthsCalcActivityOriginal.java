/*
 * Works out what a three-month loan moratorium costs under three repayment choices, given a
 * principal, an annual interest rate in percent and a repayment period in months: pay the paused
 * interest on top, raise the EMI over the same period, or keep the EMI and lengthen the period.
 * Calculate parses the three inputs into shared fields, shows the results panel, marks option 1 as
 * selected and runs its calculation. Each option button restyles the three buttons and recomputes
 * from those same fields. Every option fills the shared result fields through calculateEMI and
 * calculateSetMonths, then setAllData writes them to the screen. Options read whatever Calculate
 * last parsed, which is zero before the first run.
 */
package com.gardatix.emimoratoriam.Design;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatix.emimoratoriam.R;

/**
 * All listeners run on the main thread and read and overwrite the same fields in place, so the
 * latest calculation always decides what is displayed.
 */
public class ThreeMonthsCalcActivityOriginal extends AppCompatActivity {

    EditText ed1OP,ed2Interest,ed3Rp;
    Button btnCalculate,btnReset,btnOption1,btnOption2,btnOption3;
    TextView tvAdditionalCostL,tvAdditionalCostR,tvEMIL,tvEMIR,tvNewOutStandingAmountL,tvNewOutStandingAmountR,
            tvTotalCostL1,tvTotalCostL2,tvTotalCostR,tvIAMarchL,tvIAMarchR,tvIAAprilL,tvIAAprilR,tvIAMayL,tvIAMayR,tvOptionsTitle;

    TextView tvHHAdditionalCost,tvHHEMIAmount,tvHHRemainingPeriod,tvHHTotalCost,tvNoOfExtraEmiL,tvNoOfExtraEmiR;

    /**
     * Stays hidden from onCreate until a Calculate parses all three inputs, and is hidden again by
     * Reset.
     */
    LinearLayout llCalculations;
    ImageView iv1CloseMarch,iv2CloseApril,iv3CloseMay;

    TextView tvHVOption1,tvHVOption2,tvHVOption3,tvHVNoMoratorium;
    TextView tvNMAC,tvNMEE,tvNMEA,tvNMRP,tvNMTC,tvOp1AC,tvOp1EE,tvOp1EA,tvOp1RP,tvOp1TC,tvOp2AC,tvOp2EE,tvOp2EA,tvOp2RP,tvOp2TC,tvOp3AC,tvOp3EE,tvOp3EA,tvOp3RP,tvOp3TC;



    /**
     * Principal, annual rate in percent and period in months, set only by Calculate; emi holds the
     * EMI of whichever option ran last.
     */
    double op,interest,emi,rp;
    /**
     * Results of the last option run, read by setAllData; running another option overwrites them,
     * so they never mix values from two options.
     */
    double amountAccuredInMarch,amountAccuredInApril,amountAccuredInMay,totalCost,newOutstandingAmount,additionalCost,emiWithoutMora,totalCostWithoutMora
    ,numberOfExtraEMI,totalAmountAccured;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before xmlToJava, because findViewById searches the content view.
        setContentView(R.layout.activity_three_months_calc);

        xmlToJava();
        // Hidden at start so no result rows show before there are numbers to fill them.
        llCalculations.setVisibility(View.GONE);


        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();

                // Only emptiness is checked here. Text that is not a number, such as a lone ".",
                // stops the calculation with a toast.
                if ((ed1OP.getText().length() != 0) && (ed2Interest.getText().length() != 0) && (ed3Rp.getText().length() != 0))
                {
                    try {
                        op=Double.parseDouble(ed1OP.getText().toString());
                        interest=Double.parseDouble(ed2Interest.getText().toString());
                        rp=Double.parseDouble(ed3Rp.getText().toString());
                    } catch (NumberFormatException nfe) {
                        // The return leaves the panel and earlier results as they were when any
                        // input fails to parse.
                        Toast.makeText(ThreeMonthsCalcActivityOriginal.this, "Please Enter Valid Values", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    llCalculations.setVisibility(View.VISIBLE);
                    // calculateOption1 calls setAllData again with fresh values, so the figures
                    // written here are replaced straight away.
                    setAllData("Option 1 : Pay Interest After Moratorium Period");

                    btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
                    btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
                    btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

                    btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                    btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
                    btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

                    calculateOption1();
                    // Runs after every successful Calculate to look up the comparison table cells.
                    setDataTableValues();



                }else {
                    // Each empty field gets its own error, so all missing inputs are flagged in
                    // one press rather than one at a time.
                    if (ed1OP.getText().length() == 0){ ed1OP.setError("Please Enter Amount"); }
                    if (ed2Interest.getText().length() == 0){ ed2Interest.setError("Please Enter Value"); }
                    if (ed3Rp.getText().length() == 0){ ed3Rp.setError("Please Enter Value"); }
                }

            }
        });





        iv1CloseMarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ThreeMonthsCalcActivityOriginal.this, "March",Toast.LENGTH_SHORT).show();
                // Passing 0 for March changes only the displayed month; amountAccuredInMarch keeps
                // its value, so the next option run, which calls calculateSetMonths, shows all
                // three months again, and the totals stay unchanged.
                calculateSetCloseRemoveMonths(0,amountAccuredInApril,amountAccuredInMay);
                setMonthsData(0,amountAccuredInApril,amountAccuredInMay);
            }
        });

        iv2CloseApril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ThreeMonthsCalcActivityOriginal.this, "April",Toast.LENGTH_SHORT).show();
                // Same as March: April is shown as 0 while the stored April accrual and all totals
                // stay as they were.
                calculateSetCloseRemoveMonths(amountAccuredInMarch,0,amountAccuredInMay);
                setMonthsData(amountAccuredInMarch,0,amountAccuredInMay);
            }
        });

        iv3CloseMay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ThreeMonthsCalcActivityOriginal.this, "May",Toast.LENGTH_SHORT).show();
                // Same as March: May is shown as 0 while the stored May accrual and all totals
                // stay as they were.
                calculateSetCloseRemoveMonths(amountAccuredInMarch,amountAccuredInApril,0);
                setMonthsData(amountAccuredInMarch,amountAccuredInApril,0);
            }
        });






    btnReset.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            hideKeyboard();

            llCalculations.setVisibility(View.GONE);

            // Only the text boxes are cleared; op, interest and rp keep the last parsed values.
            ed1OP.getText().clear();
            ed2Interest.getText().clear();
            ed3Rp.getText().clear();

            ed1OP.requestFocus();
            ed1OP.setCursorVisible(true);
            // Puts the cursor back in the principal field with the keyboard up so entry can start
            // again.
            showKeyboard(ed1OP);

        }
    });


    btnOption1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The selected option gets the filled style with white text and the other two the
            // outline style; the same styling is repeated in each option listener and in
            // Calculate.
            btnOption1.setBackground(getResources().getDrawable(R.drawable.round_side_btn_calculate_3months));
            btnOption2.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));
            btnOption3.setBackground(getResources().getDrawable(R.drawable.round_side_btn_reset_3months));

            btnOption1.setTextColor(getResources().getColor(R.color.colorWhite));
            btnOption2.setTextColor(getResources().getColor(R.color.iconColorBlueDark));
            btnOption3.setTextColor(getResources().getColor(R.color.iconColorBlueDark));

            // Unlike Calculate, no setDataTableValues call here; only the option's figures are
            // refreshed.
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



    /**
     * Looks up the comparison cells into fields, one for no moratorium and one per option for each
     * of the five rows (AC, EA, RP, EE, TC).
     */
    public void  setDataTableValues(){

        tvNMAC=findViewById(R.id.compare_tv_nm_ac);
        tvOp1AC=findViewById(R.id.compare_tv_op1_ac);
        tvOp2AC=findViewById(R.id.compare_tv_op2_ac);
        tvOp3AC=findViewById(R.id.compare_tv_op3_ac);

        tvNMEA=findViewById(R.id.compare_tv_nm_ea);
        tvOp1EA=findViewById(R.id.compare_tv_op1_ea);
        tvOp2EA=findViewById(R.id.compare_tv_op2_ea);
        tvOp3EA=findViewById(R.id.compare_tv_op3_ea);

        tvNMRP=findViewById(R.id.compare_tv_nm_rp);
        tvOp1RP=findViewById(R.id.compare_tv_op1_rp);
        tvOp2RP=findViewById(R.id.compare_tv_op2_rp);
        tvOp3RP=findViewById(R.id.compare_tv_op3_rp);

        tvNMEE=findViewById(R.id.compare_tv_nm_ee);
        tvOp1EE=findViewById(R.id.compare_tv_op1_ee);
        tvOp2EE=findViewById(R.id.compare_tv_op2_ee);
        tvOp3EE=findViewById(R.id.compare_tv_op3_ee);

        tvNMTC=findViewById(R.id.compare_tv_nm_tc);
        tvOp1TC=findViewById(R.id.compare_tv_op1_tc);
        tvOp2TC=findViewById(R.id.compare_tv_op2_tc);
        tvOp3TC=findViewById(R.id.compare_tv_op3_tc);


    }


    public void setAllData(String title)
    {
        // Each amount is rounded to whole rupees and followed by the rupee sign.
        tvNewOutStandingAmountR.setText((int)Math.round(newOutstandingAmount)+"  \u20B9");
        tvAdditionalCostR.setText((int)Math.round(additionalCost)+"  \u20B9");
        tvEMIR.setText((int)Math.round(emi)+"  \u20B9");
        tvTotalCostR.setText((int)Math.round(totalCost)+"  \u20B9");
        tvOptionsTitle.setText(title);
    }




    /**
     * Needs timePeriodInMonths > 0: with 0 months the denominator is 0 and the result is Infinity
     * or NaN, which then reaches every derived figure.
     */
    public double calculateEMI(double principal, double annualRate, double timePeriodInMonths) {

        double emiCal = 0;

       // Standard amortised EMI with monthly rate r = annualRate/1200 (percent per year to a
       // fraction per month): P·r·(1+r)^n / ((1+r)^n − 1). Example: 100000 at 12% for 12 months
       // gives r = 0.01 and an EMI of about 8884.88. A rate of 0 gives principal / months.
       emiCal = annualRate == 0 ? principal / timePeriodInMonths : ((principal *(annualRate/1200.0) * (Math.pow(1+(annualRate/1200.0), timePeriodInMonths))) / ((Math.pow((1+(annualRate/1200.0)), timePeriodInMonths)) - 1));

        // Side effects: every call overwrites the emi and totalCost fields, so later calls replace
        // the values of earlier ones.
        emi=emiCal;

       totalCost=emiCal*timePeriodInMonths;

        return emiCal;


    }





    private void calculateSetMonths(){

        // Monthly compounding: each month's interest is charged on the principal plus the interest
        // already accrued. For 100000 at 12%: March 1000, April 1010, May 1020.10, totalling
        // 3030.10.
        amountAccuredInMarch = (op * interest * 1 / 1200.0);
        amountAccuredInApril = ((op + amountAccuredInMarch) * interest * 1 / 1200.0);
        amountAccuredInMay = ((op + amountAccuredInMarch + amountAccuredInApril) * interest * 1 / 1200.0);

        // Always shows all three months, which undoes any close icon the user pressed.
        setMonthsData(amountAccuredInMarch,amountAccuredInApril,amountAccuredInMay);

    }

    private void calculateSetCloseRemoveMonths(double mAmtAccuredInMarch, double mAmtAccuredInApril, double mAmtAccuredInMay){
    }

    private void setMonthsData(double mAmtAccuredInMarch, double mAmtAccuredInApril, double mAmtAccuredInMay)
    {
        // Math.round returns a long, and the int cast keeps amounts up to about 2.1 billion.
        tvIAMarchR.setText((int)Math.round(mAmtAccuredInMarch)+"  \u20B9");
        tvIAAprilR.setText((int)Math.round(mAmtAccuredInApril)+"  \u20B9");
        tvIAMayR.setText((int)Math.round(mAmtAccuredInMay)+"  \u20B9");
    }




    private void calculateOption1(){

        // This call also sets totalCost to emi × rp; the accrued interest is added to it below.
        emi = calculateEMI(op, interest, rp );

        // Needs op and interest already parsed; the accruals come only from them, not from the
        // EMI.
        calculateSetMonths();


        totalAmountAccured=(amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay);
        // For 100000 at 12% the new outstanding amount is 103030.10; option 1 keeps the EMI on the
        // original 100000.
        newOutstandingAmount=(op+totalAmountAccured);

        additionalCost=(amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay);
        // EMI times months plus the paused interest. For 100000, 12%, 12 months: 8884.88 × 12 =
        // 106618.55, plus 3030.10 gives 109648.65.
        totalCost=calculateTotalCost(emi,rp)+additionalCost;

        // A fractional count: 3030.10 / 8884.88 is about 0.34 of an EMI.
        numberOfExtraEMI=(additionalCost/emi);

        setAllData("Option 1 : Pay Interest After Moratorium Period");

    }

    private void calculateOption2(){

        // This call also sets totalCost to the same EMI × rp product computed on the next line.
        emiWithoutMora = calculateEMI(op, interest, rp);
       totalCostWithoutMora=emiWithoutMora*rp;

        calculateSetMonths();

        totalAmountAccured=(amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay);
        newOutstandingAmount=(op+totalAmountAccured);

        // Re-amortises the larger amount over the same months: 103030.10 at 12% over 12 months
        // gives about 9154.10, and this call overwrites totalCost.
        emi = calculateEMI(newOutstandingAmount, interest, rp);


        totalCost=calculateTotalCost(emi,rp);

        // About 109849.21 − 106618.55 = 3230.66 in the running example: the moratorium costs more
        // than the 3030.10 of interest, because that interest itself bears interest.
        additionalCost=totalCost-totalCostWithoutMora;

        // Expressed in EMIs of the raised amount, about 3030.10 / 9154.10 ≈ 0.33.
        numberOfExtraEMI=(totalAmountAccured/emi);


        setAllData("Option 2 : Increase EMI Amount Period Same");


    }




    private void calculateOption3(){
        // emiWithoutMora and emi come from the same call with the same arguments, so both hold the
        // original EMI that option 3 keeps.
        emiWithoutMora = calculateEMI(op, interest, rp);
        totalCostWithoutMora=emiWithoutMora*rp;

        calculateSetMonths();

        totalAmountAccured=(amountAccuredInMarch+amountAccuredInApril+amountAccuredInMay);
        newOutstandingAmount=(op+totalAmountAccured);

        emi = calculateEMI(op, interest, rp);

        // number of months needed to repay the new outstanding amount with the unchanged EMI
        double timePeriod;
        // Months to repay the new outstanding amount P at the unchanged EMI E with r =
        // interest/1200: n = log(E / (E - P*r)) / log(1 + r). The middle term subtracts the amount
        // from itself, so the numerator reduces to log10(emi / ...). This needs E > P*r; otherwise
        // the log argument is negative or infinite, n becomes NaN or Infinity and no period repays
        // P. At 0% interest n is P/E. Example: P 103030.10, r 0.01, E 8884.88 gives n ≈ 12.39.
        timePeriod = interest == 0 ? newOutstandingAmount/emi : Math.log10((emi-(interest/1200.0)*(newOutstandingAmount-newOutstandingAmount))/(emi-newOutstandingAmount*(interest/1200.0)))/(Math.log10(1+(interest/1200.0)));


        // Months times EMI, fractional months included: 8884.88 × 12.387 ≈ 110058, an additional
        // cost of about 3440 over 106618.55.
        totalCost=emi*timePeriod;

        additionalCost=totalCost-totalCostWithoutMora;

        boolean repayable = !Double.isNaN(timePeriod) && !Double.isInfinite(timePeriod);
        // The toast shows the raw month count when repayable, or explains why no period exists.
        Toast.makeText(this, repayable ? ""+timePeriod : "EMI does not cover the interest on the new outstanding amount",Toast.LENGTH_SHORT).show();

        setAllData("Option 3 : Increase Period keep EMI Amount Same");
        // Runs after setAllData, so these labels replace the figures that would otherwise come
        // from a NaN or infinite period.
        if (!repayable) {
            tvAdditionalCostR.setText("Not possible");
            tvTotalCostR.setText("Not possible");
        }




    }




    /**
     * Used by options 1 and 2; option 3 multiplies directly because its period is fractional.
     */
    private double calculateTotalCost(double emi, double timePeriod)
    {
        return emi*timePeriod;
    }




    /**
     * Must run after setContentView and before any listener is attached, since the listeners use
     * these fields at once. The comparison table cells are looked up separately in
     * setDataTableValues.
     */
    public void xmlToJava(){

        ed1OP=findViewById(R.id.three_months_ed1_op);
        ed2Interest=findViewById(R.id.three_months_ed2_interest);
        ed3Rp=findViewById(R.id.three_months_ed3_rp);

        btnCalculate=findViewById(R.id.three_months_btn_calculate);
        btnReset=findViewById(R.id.three_months_btn_reset);

        tvAdditionalCostL=findViewById(R.id.tmc_tv_additional_cost_l);
        tvAdditionalCostR=findViewById(R.id.tmc_tv_additional_cost_r);

        tvEMIL=findViewById(R.id.tmc_tv_emi_amount_l);
        tvEMIR=findViewById(R.id.tmc_tv_emi_amount_r);

        tvNewOutStandingAmountL=findViewById(R.id.tmc_tv_new_outstanding_amount_l);
        tvNewOutStandingAmountR=findViewById(R.id.tmc_tv_new_outstanding_amount_r);

        tvTotalCostL1=findViewById(R.id.tmc_tv_total_cost_l1);
        tvTotalCostL2=findViewById(R.id.tmc_tv_total_cost_l2);

        tvTotalCostR=findViewById(R.id.tmc_tv_total_cost_r);


        tvIAMarchL=findViewById(R.id.tmc_tv_interest_march_l);
        tvIAAprilL=findViewById(R.id.tmc_tv_interest_april_l);
        tvIAMayL=findViewById(R.id.tmc_tv_interest_may_l);

        tvIAMarchR=findViewById(R.id.tmc_tv_interest_march_r);
        tvIAAprilR=findViewById(R.id.tmc_tv_interest_april_r);
        tvIAMayR=findViewById(R.id.tmc_tv_interest_may_r);

        tvOptionsTitle=findViewById(R.id.tmc_tv_option1_title);

        btnOption1=findViewById(R.id.three_months_btn_option1);
        btnOption2=findViewById(R.id.three_months_btn_option2);
        btnOption3=findViewById(R.id.three_months_btn_option3);

        llCalculations=findViewById(R.id.tmc_ll_calculations);

        iv1CloseMarch=findViewById(R.id.tmc_iv_close_march);
        iv2CloseApril=findViewById(R.id.tmc_iv_close_april);
        iv3CloseMay=findViewById(R.id.tmc_iv_close_may);

    }



    private void showKeyboard(EditText ed) {
        ed.requestFocus();
        // Makes the field focusable by touch so the soft keyboard can attach to it.
        ed.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, 0);
        // Moves the cursor to the end of the text; after Reset the text is empty, so that is
        // position 0.
        ed.setSelection(ed.getText().length());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed through the window token of whichever view has focus, so no
        // EditText needs to be named.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
    }




}
