package VelbeRio.Text.JBossAOP;

import VelbeRio.Text.Data;

/**
 * Data together with the security level it was sent with.
 */
public class DataWrapper extends Data
{
	private static final long serialVersionUID = 1L;

	private int securityLevel;

	public DataWrapper(String information, int securityLevel) {
		super(information);
		this.securityLevel = securityLevel;
	}

	public int getSecurityLevel() {
		return securityLevel;
	}
}
