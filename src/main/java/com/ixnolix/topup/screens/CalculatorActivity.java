package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ixnolix.topup.R;

import java.text.DecimalFormat;

/**
 * A plain calculator: two numbers and one of + - × ÷.
 */
public class CalculatorActivity extends AppCompatActivity {
    public EditText firstInput, secondInput;
    public TextView resultText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_calculator);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.calculator_root), new InsetsPaddingListener(2));

        firstInput = findViewById(R.id.calculator_first);
        secondInput = findViewById(R.id.calculator_second);
        resultText = findViewById(R.id.calculator_result);
        findViewById(R.id.calculator_back).setOnClickListener(new FinishClickListener(this, 2));
        findViewById(R.id.calculator_add).setOnClickListener(view -> calculate('+'));
        findViewById(R.id.calculator_subtract).setOnClickListener(view -> calculate('-'));
        findViewById(R.id.calculator_multiply).setOnClickListener(view -> calculate('×'));
        findViewById(R.id.calculator_divide).setOnClickListener(view -> calculate('÷'));
    }

    /** Shows first (operator) second; text that is not a number asks for two numbers. */
    public final void calculate(char operator) {
        double a, b;
        try {
            a = Double.parseDouble(util.TextUtil.trimmedText(firstInput));
            b = Double.parseDouble(util.TextUtil.trimmedText(secondInput));
        } catch (NumberFormatException e) {
            resultText.setText("Enter two numbers");
            return;
        }
        double result = operator == '+' ? a + b : operator == '-' ? a - b : operator == '×' ? a * b : a / b;
        resultText.setText(new DecimalFormat("0.########").format(result));
    }
}
