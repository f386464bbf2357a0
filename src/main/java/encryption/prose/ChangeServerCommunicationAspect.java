/*
 * Redefines Program.getSwSender and getSrReceiver on the server as a PROSE aspect, so both return
 * streams of one connection accepted on loopback port 6000. The static block binds the listener
 * when the class loads. On the first redefined call the crosscut sends the acknowledgement frame
 * over the program's own stream, then Connect blocks until the channel connects. After that it
 * closes the listener and wraps the socket. Later calls reuse the shared static streams, and the
 * method name read from the stack chooses which stream to return.
 */
package encryption.prose;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import ch.ethz.prose.DefaultAspect;
import ch.ethz.prose.crosscut.Crosscut;
import ch.ethz.prose.crosscut.MethodRedefineCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import encryption.chat.Program;

/*
 * On server: the program's streams become those of the secure channel's server end.
 */
public class ChangeServerCommunicationAspect extends DefaultAspect {

	private static Socket tcpServer;
	private static DataOutputStream swSender;
	private static DataInputStream srReceiver;
	private static boolean ACKSended;
	private static ServerSocket tlsClient;

	static {
		// Listens from the start: the channel's end may arrive before the first redefined call,
		// and must not find the port closed.
		try {
			tlsClient = new ServerSocket();
			tlsClient.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 6000));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void Connect() throws IOException {
		// Blocks until a connection arrives; since the listener closes afterwards, Connect works
		// only once, while swSender is still null.
		tcpServer = tlsClient.accept();
		tlsClient.close();
		swSender = new DataOutputStream(tcpServer.getOutputStream());
		srReceiver = new DataInputStream(tcpServer.getInputStream());
	}

	public Crosscut checkCache1 = new MethodRedefineCut() {
		public Object METHOD_ARGS(Program program, REST rest) throws Exception {
			// The flag is set only after acknowledge returns, so if the write fails the next call
			// tries again.
			if (!ACKSended) {
				ChangeClientCommunicationAspect.acknowledge(program);
				ACKSended = true;
			}
			if (swSender == null)
				Connect();
			// Uses the client aspect's package-private helpers. getSwSender gets the output
			// stream, and getSrReceiver gets the input stream.
			return ChangeClientCommunicationAspect.redefined().equals("getSwSender") ? swSender : srReceiver;
		}

		protected PointCutter pointCutter() {
			return Within.method("getSwSender").OR(Within.method("getSrReceiver"));
		}
	};
}
