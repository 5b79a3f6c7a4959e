/*
 * Stand-in for the sign-in SDK's graph request answer (com.facebook). No graph service is
 * reachable here, so no answer is ever made; the type is what the app's callback names.
 */
package com.facebook;

public class GraphResponse {
    private GraphResponse() {
    }
}
