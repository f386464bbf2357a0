package Principal;

import hosts.ProseHost;

/** principal under the PROSE host with the README's aspects. */
class PrincipalProseTest extends PrincipalJobs {

	void startHost() throws Throwable {
		ProseHost.main(new String[] { "aspect.DrawAspectCanvas,aspect.Repaint_Paint_Aspect,aspect.DrawAspectConsole,aspect.LogAspect,aspect.ProfilerAspect",
				"Principal.principal" });
	}
}
