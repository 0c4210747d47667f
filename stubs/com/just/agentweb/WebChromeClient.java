/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, not served): the chrome client callers extend; a
 * plain android.webkit.WebChromeClient that AgentWeb calls for its WebView.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
