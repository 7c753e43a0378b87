package com.elvarex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class ShowTownInfo extends AppCompatActivity {
        static String WhichTown = "";
        /**
         * Static, so the value outlives this instance; a later launch whose town matches no branch
         * below reuses the URL stored by an earlier one.
         */
        static String Content = "";
        /**
         * Created in onCreate and dismissed either by onPageFinished or by onDestroy.
         */
        private ProgressDialog progressBar;	
		protected static final String DEBUG_TAG = null;

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Must come before setContentView, since window features can't be requested once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Bundle extras = getIntent().getExtras();

            // Without extras the method returns before any layout is set, so the activity shows an
            // empty window and nothing loads.
            if(extras == null) {
                return;
            }
            WhichTown = extras.getString("whichtown");

            setContentView(R.layout.view_town_info);

            // The checks are separate ifs on exact, case-sensitive names, so the extra must match
            // a town name exactly; for example "dallas" matches nothing.
            if("North Texas".equals(WhichTown))
     	   	{
     	   	    Content = "file:///android_asset/north_texas.htm";
     	   	}
            if("Dallas".equals(WhichTown))
   	   	    {
   	   	        Content = "file:///android_asset/dallas.htm";
   	   	    }
            if("Fort Worth".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/fort_worth.htm";
   	   	    }
            if("Arlington".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/arlington.htm";
   	   	    }
            if("Denison".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/denison.htm";
   	   	    }
            if("Decatur".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/decatur.htm";
   	   	    }
            // The map marker is titled "Gainesville"; the asset keeps the older spelling
            if("Gainseville".equals(WhichTown) || "Gainesville".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/gainseville.htm";
   	   	    }
            if("Mexia".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/mexia.htm";
   	   	    }
            if("Plano".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/plano.htm";
   	   	    }
            if("Sherman".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/sherman.htm";
   	   	    }
            if("Corsicana".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/corsicana.htm";
   	   	    }
            if("Stephenville".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/stephenville.htm";
   	   	    }
            if("Waco".equals(WhichTown))
   	   		{
   	   	        Content = "file:///android_asset/waco.htm";
   	   	    }
            WebView webView = findViewById(R.id.TranscriptView);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setVerticalScrollBarEnabled(true);
            final AlertDialog errorDialog;
            errorDialog = new AlertDialog.Builder(this).create();
            // Shown before the load starts and kept up until onPageFinished runs.
            progressBar = ProgressDialog.show(this, "Opening The History Page", "Please Wait...");
            webView.setWebViewClient(new WebViewClient() {
                // Loading the URL in this view and returning true keeps followed links inside the
                // app instead of handing them to a browser.
                public boolean shouldOverrideUrlLoading (WebView view, String url) {
                    Log.i(DEBUG_TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    return true;
                }

                public void onPageFinished(WebView view, String url) {
                    Log.i(DEBUG_TAG, "Finished loading history: " + url);

                    // Each followed link fires onPageFinished again, so the check avoids
                    // dismissing a dialog that is already gone.
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(DEBUG_TAG, "Error: " + description);
                    errorDialog.setTitle("Error");
                    errorDialog.setMessage(description);
                    // The empty listener is enough, because clicking an AlertDialog button closes
                    // the dialog.
                    errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }});
                    errorDialog.show();
                }
            });
            webView.loadUrl(Content);
        }

        @Override
        protected void onDestroy() {
            // Dismissing here keeps a still-open dialog from outliving its window when the
            // activity is destroyed mid-load; progressBar is null if onCreate returned early.
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            super.onDestroy();
        }
    }
