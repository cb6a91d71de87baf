package com.zallezo.component.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the ZallezoWebView status text: loading while a page loads, the error when the main frame
 * fails; it hides it when a page finished without error.
 */
public class ZallezoWebViewClient extends WebViewClient {
  private boolean failed;

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    failed = false;
    if (view instanceof ZallezoWebView) {
      ((ZallezoWebView) view).showLoading();
    }
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    if (request.isForMainFrame() && view instanceof ZallezoWebView) {
      failed = true;
      ((ZallezoWebView) view).showError();
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (!failed && view instanceof ZallezoWebView) {
      ((ZallezoWebView) view).hideStatus();
    }
  }
}
