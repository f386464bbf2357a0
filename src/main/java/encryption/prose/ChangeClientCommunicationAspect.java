package encryption.prose;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import ch.ethz.prose.DefaultAspect;
import ch.ethz.prose.crosscut.Crosscut;
import ch.ethz.prose.crosscut.MethodRedefineCut;
import ch.ethz.prose.crosscut.REST;
import ch.ethz.prose.filter.PointCutter;
import ch.ethz.prose.filter.Within;

import encryption.chat.Program;

/*
 * On client: the program's streams become those of the secure channel's client end.
 */
public class ChangeClientCommunicationAspect extends DefaultAspect {

	private static Socket tcpServer;
	private static DataOutputStream swSender;
	private static DataInputStream srReceiver;
	private static boolean ACKSended;

	private static void Connect() throws IOException {
		tcpServer = new Socket(InetAddress.getByName("127.0.0.1"), 5000);
		swSender = new DataOutputStream(tcpServer.getOutputStream());
		srReceiver = new DataInputStream(tcpServer.getInputStream());
	}

	public Crosscut checkCache1 = new MethodRedefineCut() {
		public Object METHOD_ARGS(Program program, REST rest) throws Exception {
			if (!ACKSended) {
				acknowledge(program);
				ACKSended = true;
			}
			if (swSender == null)
				Connect();
			return redefined().equals("getSwSender") ? swSender : srReceiver;
		}

		protected PointCutter pointCutter() {
			return Within.method("getSwSender").OR(Within.method("getSrReceiver"));
		}
	};

	/** Sends an empty frame, as an acknowledgement, over the program's own stream. */
	static void acknowledge(Program program) throws Exception {
		Field field = Program.class.getDeclaredField("swSender");
		field.setAccessible(true);
		DataOutputStream original = (DataOutputStream) field.get(program);
		original.writeUTF("");
		original.flush();
	}

	/**
	 * The name of the redefined Program method: a crosscut is given no join point, so it is read
	 * from the innermost Program frame of the call stack.
	 */
	static String redefined() {
		return StackWalker.getInstance().walk(frames -> frames
				.filter(frame -> frame.getClassName().equals(Program.class.getName())).findFirst())
				.get().getMethodName();
	}
}
