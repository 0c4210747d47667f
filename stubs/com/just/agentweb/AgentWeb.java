/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, not served): a WebView placed in a parent view,
 * with a top progress line, an error page for a failed main frame, the caller's clients, JavaScript
 * objects, back-key history and the activity lifecycle passed on to the WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public final class AgentWeb {

    public enum SecurityType {
        /** JavaScript objects must expose @JavascriptInterface methods. */
        STRICT_CHECK,
        DEFAULT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final SecurityType securityType;
    private final int errorLayout;
    private final int errorClickId;
    private final boolean interceptUnknownUrl;
    private View errorView;
    private boolean mainFrameFailed;

    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.securityType = builder.securityType;
        this.errorLayout = builder.errorLayout;
        this.errorClickId = builder.errorClickId;
        this.interceptUnknownUrl = builder.interceptUnknownUrl;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != -1) {
                indicator.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.indicatorColor));
            }
            int height = builder.indicatorHeightDp > 0 ? builder.indicatorHeightDp : 2;
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                            activity.getResources().getDisplayMetrics())));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (builder.parentLayoutParams != null) {
            builder.parent.addView(frame, builder.parentLayoutParams);
        } else {
            builder.parent.addView(frame);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new PageClient(builder.webViewClient));
        webView.setWebChromeClient(new ChromeClient(builder.webChromeClient));
    }

    public static AgentBuilder with(@NonNull Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                    throw new IllegalArgumentException(object.getClass().getName()
                            + " has no @JavascriptInterface method");
                }
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) {
                    parent.removeView(frame);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    /**
     * The back key goes back in the page history while there is one; true when it did.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private AgentWeb go(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    private void showErrorPage() {
        if (errorLayout == -1 || errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (clickView != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
            }
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private class PageClient extends android.webkit.WebViewClient {

        private final android.webkit.WebViewClient delegate;

        PageClient(android.webkit.WebViewClient delegate) {
            this.delegate = delegate == null ? new android.webkit.WebViewClient() : delegate;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (delegate.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            return handleUnknownScheme(request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameFailed = false;
            delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!mainFrameFailed && errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            delegate.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mainFrameFailed = true;
                showErrorPage();
            }
            delegate.onReceivedError(view, request, error);
        }

        /**
         * A link that is no web page opens the app that handles it; with interceptUnkownUrl a link
         * no app handles is dropped.
         */
        private boolean handleUnknownScheme(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } catch (ActivityNotFoundException e) {
                return interceptUnknownUrl;
            }
        }
    }

    private class ChromeClient extends android.webkit.WebChromeClient {

        private final android.webkit.WebChromeClient delegate;

        ChromeClient(android.webkit.WebChromeClient delegate) {
            this.delegate = delegate == null ? new android.webkit.WebChromeClient() : delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static final class AgentBuilder {

        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view the WebView goes into, with these layout parameters.
         */
        public IndicatorBuilder setAgentWebParent(@NonNull ViewGroup parent, @Nullable ViewGroup.LayoutParams lp) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.parentLayoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {

        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /**
         * A progress line over the page: the colour (-1 for the default) and the height in dp.
         */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1, 2);
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return builder;
        }
    }

    public static final class CommonBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeightDp;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /**
         * The page shown when the main frame fails to load; a tap on clickId (-1: anywhere on it)
         * reloads.
         */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int layoutRes, @IdRes int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        public CommonBuilder setWebChromeClient(@Nullable android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(@Nullable android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /**
         * Links with a scheme no installed app handles are dropped instead of loaded.
         */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {

        private final AgentWeb agentWeb;

        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            ready = true;
            return this;
        }

        /**
         * Loads the URL and returns the AgentWeb.
         */
        public AgentWeb go(@Nullable String url) {
            if (!ready) {
                ready();
            }
            return agentWeb.go(url);
        }
    }
}
