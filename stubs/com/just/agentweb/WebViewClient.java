/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, not served): the page client callers extend; a
 * plain android.webkit.WebViewClient that AgentWeb calls for its WebView.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
