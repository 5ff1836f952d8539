package com.telsalor.brainzorg.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telsalor.brainzorg.Fragment.BrowseFragment_Duplicate;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Fragment.WishListFragment;
import com.telsalor.brainzorg.R;

/**
 * Shows the payment page of a paid course (extra "url": .../paymentReq/index/<courseId>/<learnerId>)
 * in a WebView. The payment itself and the enrolment it gives are the payment service's and the
 * server's business; this screen marks nothing. The IS_BACK_Payment flags make the screens below
 * reload their course data from the server when they are shown again.
 */
public class PaymentActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        webView = (WebView) findViewById(R.id.payment_webview);
        progressBar = (ProgressBar) findViewById(R.id.payment_progress);

        String url = "" + getIntent().getStringExtra("url");
        System.out.println("PAYMENT URL " + url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient());

        // Set before the screens below resume, which happens before this one is destroyed.
        CoursesDetailActivity.IS_BACK_Payment = true;
        CourseListActivity.IS_BACK_Payment = true;
        HomeFragment.IS_BACK_Payment = true;
        BrowseFragment_Duplicate.IS_BACK_Payment = true;
        WishListFragment.IS_BACK_Payment = true;

        webView.loadUrl(url);
    }

    /**
     * Back first steps back through the payment pages, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Every page of the payment flow stays in this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
