// Launcher of the JBoss AOP stand-in: hosts.JBossHost BINDINGFILE MAIN [ARGS...]
package hosts;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jboss.aop.AspectManager;
import org.jboss.aop.advice.AdviceBinding;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Deploys the binding file's bind elements, each with its advice elements, then runs MAIN's main. */
public final class JBossHost {

	public static void main(String[] args) throws Throwable {
		NodeList binds = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]))
				.getElementsByTagName("bind");
		for (int i = 0; i < binds.getLength(); i++) {
			Element bind = (Element) binds.item(i);
			AdviceBinding binding = new AdviceBinding(bind.getAttribute("pointcut"), null);
			NodeList advices = bind.getElementsByTagName("advice");
			for (int j = 0; j < advices.getLength(); j++) {
				Element advice = (Element) advices.item(j);
				binding.addAdvice(Class.forName(advice.getAttribute("aspect")), advice.getAttribute("name"));
			}
			AspectManager.instance().addBinding(binding);
		}
		try {
			Class.forName(args[1]).getMethod("main", String[].class).invoke(null,
					(Object) Arrays.copyOfRange(args, 2, args.length));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
