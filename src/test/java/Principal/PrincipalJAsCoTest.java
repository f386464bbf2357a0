package Principal;

import hosts.JAsCoHost;

/** principal under the JAsCo host with the README's connectors. */
class PrincipalJAsCoTest extends PrincipalJobs {

	void startHost() throws Throwable {
		JAsCoHost.main(new String[] { "Connector.ConnectorDrawCanvas,Connector.ConnectorRepaint,Connector.ConnectorDrawConsole,Connector.ConnectorLogger,Connector.ConnectorProfiler",
				"Principal.principal" });
	}
}
