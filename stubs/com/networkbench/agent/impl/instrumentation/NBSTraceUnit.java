/* Stand-in for the APM agent's trace unit (com.networkbench): a field the agent fills; unused here. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
