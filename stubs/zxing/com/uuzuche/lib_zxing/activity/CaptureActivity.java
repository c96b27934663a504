// Stand-in for the unserved ZXing wrapper library (com.uuzuche.lib_zxing): no camera, the user types the code.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain screen with a text field and a button: the entered text comes back as the scanned code
 * ({@link CodeUtils#RESULT_TYPE} = {@link CodeUtils#RESULT_SUCCESS}, {@link CodeUtils#RESULT_STRING}
 * = the text); an empty entry comes back as {@link CodeUtils#RESULT_FAILED}. Back cancels.
 */
public class CaptureActivity extends Activity {

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        TextView label = new TextView(this);
        label.setText("输入二维码内容");
        label.setTextSize(18);
        root.addView(label);

        input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setHint("二维码内容");
        root.addView(input);

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> returnCode(input.getText().toString()));
        root.addView(done);

        setContentView(root);
    }

    private void returnCode(String code) {
        Bundle bundle = new Bundle();
        if (code.trim().isEmpty()) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, code.trim());
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
