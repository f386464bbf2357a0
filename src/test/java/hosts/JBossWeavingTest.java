package hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.jboss.aop.AspectManager;
import org.jboss.aop.advice.AdviceBinding;
import org.jboss.aop.pointcut.ast.ParseException;
import org.junit.jupiter.api.Test;

import encryption.JBossAOP.ChangeClientCommunicationAspect;
import encryption.chat.Program;

class JBossWeavingTest {

	@Test
	void addedBindingReplacesTheSenderUntilRemoved() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		try (ServerSocket peer = new ServerSocket(7310, 1, loopback);
				ServerSocket channel = new ServerSocket(5000, 1, loopback)) {
			Program program = new Program();
			program.ConnectAsClient("127.0.0.1", "7310");
			try (Socket peerSide = peer.accept()) {
				DataOutputStream original = program.getSwSender();
				// Driver's binding
				AdviceBinding binding = new AdviceBinding("execution(public * encryption.chat.Program->getSwSender(..))", null);
				binding.addInterceptor(ChangeClientCommunicationAspect.class);
				AspectManager.instance().addBinding(binding);

				DataOutputStream secure = program.getSwSender();
				assertNotSame(original, secure);
				secure.writeUTF("through the channel");
				secure.flush();
				try (Socket channelSide = channel.accept()) {
					assertEquals("through the channel", new DataInputStream(channelSide.getInputStream()).readUTF());
				}

				AspectManager.instance().removeBinding(binding.getName());
				assertSame(original, program.getSwSender());
			}
		}
	}

	@Test
	void unreadablePointcutThrowsParseException() {
		assertThrows(ParseException.class, () -> new AdviceBinding("within(encryption.chat.Program)", null));
	}
}
