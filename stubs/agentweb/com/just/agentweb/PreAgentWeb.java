// Stand-in for the unserved AgentWeb library: a plain WebView and a builder that loads a URL into it.
package com.just.agentweb;

/** The made AgentWeb before a URL is loaded. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        ready = true;
        return this;
    }

    /** Loads the URL (null loads nothing) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        if (!ready) ready();
        return agentWeb.go(url);
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
