/*
 * Shows the web page whose URL comes in the "EXTRA_KEY_URL" extra, in a WebView with JavaScript
 * and zoom enabled. A modal progress dialog covers the page from the start of loading until
 * onPageFinished or onPause dismisses it. Loading happens in onResume rather than onCreate, so the
 * page is fetched again each time the activity comes back to the foreground. The action-bar home
 * item closes the activity.
 */
package com.zenmeren.smrey.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.smrey.R;

public class WebActivity extends SMReyActionBarActivity {

	private String m_sURL;
	private WebView m_webView;
	private ProgressDialog m_progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		setUpButton(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("EXTRA_KEY_URL")) {
				m_sURL = extras.getString("EXTRA_KEY_URL");
			}
		}

		m_webView = (WebView) findViewById(R.id.web_activity_container);

		m_webView.getSettings().setJavaScriptEnabled(true);
		m_webView.getSettings().setUseWideViewPort(false);
		m_webView.getSettings().setLoadWithOverviewMode(true);

		m_webView.getSettings().setBuiltInZoomControls(true);
		m_webView.getSettings().setSupportZoom(true);

		m_webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				dismissProgress();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no URL, loadURL does nothing and the page stays blank.
		loadURL();
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissProgress();
	}

	private void dismissProgress() {
		if (m_progressDialog != null) {
			m_progressDialog.dismiss();
		}
	}

	public void loadURL() {
		if (!StringUtils.isEmpty(m_sURL)) {
			// Each call shows a new indeterminate, cancelable dialog and replaces the stored
			// reference, which is the only dialog dismissProgress can close.
			m_progressDialog = ProgressDialog.show(this, "",
					I18nUtils.getTranslatedResource(R.string.TR_CARGANDO),
					true, true);
			m_webView.loadUrl(m_sURL);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logout_menu, menu);
		// The logout item is inflated but shown with no icon and disabled, so it cannot be tapped.
		MenuItem fakeItem = menu.findItem(R.id.menu_logout);
		fakeItem.setIcon(null);
		fakeItem.setEnabled(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean bResult = false;
        switch (item.getItemId()) {
	        // Home closes this screen. Any other item goes to the superclass handler.
	        case android.R.id.home:
	        	bResult = true;
				finish();
				break;
	        default:
				bResult = super.onOptionsItemSelected(item);
				break;
		}

    	return bResult;
	}
}
