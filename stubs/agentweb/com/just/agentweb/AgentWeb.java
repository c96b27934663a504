// Stand-in for the unserved AgentWeb library: a plain WebView and a builder that loads a URL into it.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;


/**
 * AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator().createAgentWeb()
 * .ready().go(url): puts a WebView in the parent and loads the URL. When the parent is itself a
 * WebView (an AgentWebView from the layout) that view is used. The progress indicator is not drawn.
 */
public class AgentWeb {
    private final Activity activity;
    private final WebView webView;

    private AgentWeb(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Loads a URL into this AgentWeb's view. */
    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    /** First step: where the web view goes. */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(activity, parent, lp, -1);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(activity, parent, lp, index);
        }
    }

    /** Second step: the progress indicator (accepted, not drawn). */
    public static final class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, int index) {
            common = new CommonBuilder(activity, parent, lp, index);
        }

        public CommonBuilder useDefaultIndicator() {
            return common;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return common;
        }

    }

    /** Last step: makes the web view. */
    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams lp;
        private final int index;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, int index) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
            this.index = index;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view;
            if (parent instanceof WebView) {
                view = (WebView) parent;
            } else {
                view = new AgentWebView(activity);
                ViewGroup.LayoutParams params = lp != null ? lp
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (index >= 0) parent.addView(view, index, params); else parent.addView(view, params);
            }
            return new PreAgentWeb(new AgentWeb(activity, view));
        }
    }
}
