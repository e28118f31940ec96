// Stand-in for the zxing Barcode Scanner CaptureActivity: no camera here, the code is typed in or preset by a test.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;

/**
 * Shows PROMPT_MESSAGE, a field for the code and a button that answers RESULT_OK with SCAN_RESULT
 * and SCAN_RESULT_FORMAT (EAN_13 for 13 digits, else QR_CODE); Back answers RESULT_CANCELED.
 * Test hook: setNextScan(code) makes the next start answer with that code at once.
 */
public class CaptureActivity extends Activity {

	private static String nextScan;

	public static synchronized void setNextScan(String code) {
		nextScan = code;
	}

	private static synchronized String takeNextScan() {
		String code = nextScan;
		nextScan = null;
		return code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String preset = takeNextScan();
		if (preset != null) {
			answer(preset);
			return;
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView prompt = new TextView(this);
		prompt.setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
		final EditText code = new EditText(this);
		Button ok = new Button(this);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(code.getText().toString().trim());
			}
		});
		layout.addView(prompt);
		layout.addView(code);
		layout.addView(ok);
		setContentView(layout);
	}

	private void answer(String code) {
		Intent result = new Intent("com.google.zxing.client.android.SCAN");
		result.putExtra("SCAN_RESULT", code);
		result.putExtra("SCAN_RESULT_FORMAT", (code.matches("\\d{13}") ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE).name());
		setResult(RESULT_OK, result);
		finish();
	}
}
