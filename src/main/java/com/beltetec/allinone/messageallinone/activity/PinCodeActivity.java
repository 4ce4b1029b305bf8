/*
 * The PIN screen. With no PIN stored it sets one: a non-empty PIN is stored and the screen
 * finishes. With a PIN stored it guards a locked app that AppService saw come to the front: the
 * right PIN finishes the screen so the app shows, a wrong one shows an error, and Back goes to the
 * home screen instead of the locked app.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

public class PinCodeActivity extends AppCompatActivity {
    private DBHelper dbHelper;
    private EditText etPin;
    private String pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_code);
        dbHelper = new DBHelper(this);
        pass = dbHelper.GetPass();
        etPin = findViewById(R.id.pin_code_et);
        ((TextView) findViewById(R.id.pin_code_tv_title)).setText(pass == null ? R.string.pin_set : R.string.pin_enter);
        Button btnOk = findViewById(R.id.pin_code_btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = etPin.getText().toString();
                if (pin.isEmpty()) {
                    etPin.setError(getString(R.string.pin_empty));
                } else if (pass == null) {
                    dbHelper.AddPass(pin);
                    finish();
                } else if (pin.equals(pass)) {
                    finish();
                } else {
                    etPin.setError(getString(R.string.pin_wrong));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (pass == null) {
            super.onBackPressed();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        }
    }
}
