/*
 * Starts ShowTownInfo under Robolectric with a town name in the whichtown extra and checks the
 * WebView it drives. The tests cover which asset page each name maps to, a progress dialog that
 * lasts until the page finishes, links that stay in the same view, and a load error that raises an
 * alert. Robolectric's WebView never loads anything, so each test calls the WebViewClient's
 * callbacks by hand.
 */
package com.elvarex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShowTownInfoTest {

    /**
     * setup runs the full create, start and resume lifecycle; the returned TranscriptView gives
     * each test its shadow and its client.
     */
    private static WebView start(String town) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTownInfo.class).putExtra("whichtown", town);
        return Robolectric.buildActivity(ShowTownInfo.class, intent).setup().get().findViewById(R.id.TranscriptView);
    }

    @Test
    public void aTownsPageLoadsUnderAProgressDialogUntilItFinishes() {
        WebView page = start("Gainesville");
        assertEquals("file:///android_asset/gainseville.htm", shadowOf(page).getLastLoadedUrl());
        // The latest dialog is the one opened during setup; calling onPageFinished by hand stands
        // in for a load that never runs here.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(progress.isShowing());
    }

    @Test
    public void everyNameOpensItsOwnPageAndThatPageIsInTheAssets() throws IOException {
        // The two names outside R.array.towns must also open pages; "Gainseville" maps to the same
        // file as "Gainesville".
        List<String> names = new ArrayList<>(Arrays.asList("North Texas", "Gainseville"));
        names.addAll(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.towns)));
        for (String name : names) {
            // For example "Fort Worth" gives "fort_worth.htm", and "Gainesville" becomes
            // "gainesville" and then "gainseville.htm", the page the first test expects.
            String file = name.toLowerCase(Locale.ROOT).replace(' ', '_').replace("gaines", "gainse") + ".htm";
            assertEquals("file:///android_asset/" + file, shadowOf(start(name)).getLastLoadedUrl());
            // Opening the asset throws IOException and fails the test when that name's page is
            // missing from assets.
            RuntimeEnvironment.getApplication().getAssets().open(file).close();
        }
    }

    @Test
    public void aFollowedLinkOpensInTheSameWebView() {
        WebView page = start("North Texas");
        // A true result plus the new last-loaded URL shows the client loads the link in this
        // WebView itself rather than handing it to the system.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/waco.htm"));
        assertEquals("file:///android_asset/waco.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsShowsAnErrorDialog() {
        WebView page = start("Waco");
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The test calls the four-argument onReceivedError overload, so the error dialog must come
        // from that one; its description becomes the message.
        client.onReceivedError(page, WebViewClient.ERROR_FILE_NOT_FOUND, "File not found", "file:///x.htm");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle());
        assertEquals("File not found", shadowOf(error).getMessage());
        assertEquals("OK", error.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
