// Stand-in for JAsCo's jasco.runtime.ConnectorPersistance: only what this project calls.
package jasco.runtime;

import jasco.runtime.connector.Connector;

/** Connectors are not persisted: saving does nothing. */
public class ConnectorPersistance {
    public static void saveConnector(Connector connector) {
    }
}
