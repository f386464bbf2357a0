/*
 * Times the chat Program's run2 in three phases: before, during and after a JBoss AOP interceptor
 * is bound. The argument count picks the role once (one argument connects as server, two as
 * client) and later picks the pointcut and the interceptor. Each phase's milliseconds are printed
 * and added to a grand total.
 */
package encryption.chat;

import encryption.JBossAOP.ChangeClientCommunicationAspect;
import encryption.JBossAOP.ChangeServerCommunicationAspect;

import java.io.IOException;
import java.net.UnknownHostException;

import org.jboss.aop.AspectManager;
import org.jboss.aop.advice.AdviceBinding;
import org.jboss.aop.pointcut.ast.ParseException;

public class Driver {

	public static void main(String[] args) throws NumberFormatException, UnknownHostException, IOException, InterruptedException, ParseException {
		long now=0, end=0, totalDuration=0, totalDurationTotal=0;

		now = System.currentTimeMillis();
		Program program = new Program();
		// With neither one nor two arguments, no connection is made, yet run2 still runs and the
		// client pointcut is chosen.
		if (args.length==1){
			program.ConnectAsServer(args[0]);		
		}
		else if (args.length==2){
			program.ConnectAsClient(args[0], args[1]);
		}
		program.run2(args.length);
		end = System.currentTimeMillis();
		totalDuration = (end - now);
		totalDurationTotal+=totalDuration;
		System.out.println("The duration without aspects is.... " + totalDuration);

		// here we enter the aspects.
		now = System.currentTimeMillis();
		// This pause falls inside the timed aspect phase, so the printed "with aspect" duration
		// includes about 2000 ms.
		Thread.sleep(2000);
		
		AdviceBinding binding = null;
		String cadena="";
		if (args.length==1){
			cadena = "execution(public * encryption.chat.Program->getSrReceiver(..))";
		} 
		else { 
			cadena = "execution(public * encryption.chat.Program->getSwSender(..))";
		}

		binding = new AdviceBinding(cadena, null);

		if (args.length==1){ 
			binding.addInterceptor(ChangeServerCommunicationAspect.class); 
		} 
		else { 
			binding.addInterceptor(ChangeClientCommunicationAspect.class);
		}

		// The binding is registered only around the second run2 and removed by name right after
		// it, so the third run is measured without advice.
		AspectManager.instance().addBinding(binding);
		program.run2(args.length);
		AspectManager.instance().removeBinding(binding.getName());
		end = System.currentTimeMillis();
		totalDuration = (end - now);
		totalDurationTotal+=totalDuration;
		System.out.println("The duration with aspect is  .... " + totalDuration);
		// here we withdraw aspect
		Thread.sleep(1500);

		// The timer restarts after the 1500 ms pause, so that pause is left out of the third
		// duration.
		now = System.currentTimeMillis();
		program.run2(args.length);
		end = System.currentTimeMillis();

		totalDuration = (end - now);
		totalDurationTotal+=totalDuration;
		System.out.println("The duration without aspect is  .... " + totalDuration );
		System.out.println("The total duration is  .... " + totalDurationTotal );
		// Blocks until one byte of input arrives before main returns.
		System.in.read();
	}
}
