/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the page client the app
 * extends.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
