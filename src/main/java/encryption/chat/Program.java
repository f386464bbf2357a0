/*
 * Transfers a text file over one TCP connection between two copies of this program and times the
 * transfers. One side listens on the loopback address as server and the other connects as client.
 * After that, both use the same sender and receiver streams. A sender reads
 * TheCountOfMonteCristo.txt line by line, writes each line as a writeUTF frame and ends with the
 * frame "exit11". A receiver writes incoming frames to a numbered copy file until that frame
 * arrives. Both peers must call matching run methods in the same order, and both must use either
 * the plain or the Cipher variants, so that each send meets a receive.
 */
package encryption.chat;

import encryption.cipher.Cipher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class Program {

	/**
	 * Output half of the connection; every send in either role goes through this stream.
	 */
	private DataOutputStream swSender;
	private DataInputStream srReceiver;
	private Socket tcpServer;
	/**
	 * Set once either connect method succeeds; while it is false, the send methods return without
	 * writing anything.
	 */
	private boolean connected;
	/**
	 * Only assigned in the server role; the client role never touches it.
	 */
	private ServerSocket serverSocket;

	/**
	 * Opens the client side of the connection; the port text must parse as an int, or
	 * NumberFormatException is thrown before any socket exists.
	 */
	public void ConnectAsClient(String ip, String port)
			throws NumberFormatException, UnknownHostException, IOException {
		this.tcpServer = new Socket(InetAddress.getByName(ip),
				Integer.parseInt(port));
		this.connected = true;
		this.swSender = new DataOutputStream(tcpServer.getOutputStream());
		this.srReceiver = new DataInputStream(tcpServer.getInputStream());
	}

	public void ConnectAsServer(String port) throws IOException {
		this.serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress
				.getByName("127.0.0.1"), Integer.parseInt(port)));
		// Blocks until exactly one client connects; that accepted socket becomes the only link
		// used afterwards.
		this.tcpServer = serverSocket.accept();
		this.connected = true;
		this.srReceiver = new DataInputStream(tcpServer.getInputStream());
		this.swSender = new DataOutputStream(tcpServer.getOutputStream());
	}

	/**
	 * Closes the receiver stream and then the socket. After this, connected is false, so later
	 * sends are silently dropped.
	 */
	private void CloseConnection() throws IOException {
		System.out.println("Disconnected");
		this.connected = false;
		this.getSrReceiver().close();
		this.tcpServer.close();
	}

	private void ReceiveMessages(String suffix) throws IOException {

		// The suffix picks the output file, so a suffix of "2" writes
		// TheCountOfMonteCristo_copy2.txt in the working directory and replaces any earlier file
		// with that name.
		BufferedWriter out = new BufferedWriter(new FileWriter(
				"TheCountOfMonteCristo_copy" + suffix + ".txt"));
		DataInputStream aux = null;
		String message;
		boolean connectedFile = true;
		try {
			while (connectedFile) {
				aux = this.getSrReceiver();
				// Each call blocks until one full writeUTF frame arrives. If the peer closes before
				// sending "exit11", this throws EOFException, and the file is closed on the way out.
				message = aux.readUTF();
				// The terminator still reaches the write below before the loop ends, so each copy
				// file ends with the text exit11.
				if (message.equals("exit11"))
					connectedFile = false;
				// Lines arrive with their own "\n", so nothing is added here; writing them as they
				// come rebuilds the original line breaks.
				out.write(message);
				out.flush();
			}
		} finally {
			out.close();
		}
	}

	/**
	 * Sends one frame. writeUTF prefixes the string with a two-byte length, so a string whose
	 * modified UTF-8 form is over 65535 bytes throws UTFDataFormatException.
	 */
	private void SendMessage(String message) throws IOException {
		DataOutputStream aux = null;
		if (!this.connected) {
			return;
		}
		// An empty string is never framed, but file lines always carry an added "\n", so even a
		// blank line arrives as "\n".
		if (!message.equals("")) {
			aux = this.getSwSender();
			aux.writeUTF(message);
			aux.flush();
		}
	}

	// ---------------Encryption Packet--------------------///

	private void ReceiveMessagesEncrypt(String suffix) throws IOException {

		BufferedWriter out = new BufferedWriter(new FileWriter(
				"TheCountOfMonteCristo_copy" + suffix + ".txt"));
		DataInputStream aux = null;
		String message;
		boolean connectedFile = true;
		try {
			while (connectedFile) {
				aux = this.getSrReceiver();
				// The frame is decrypted before the comparison, so Cipher.Decrypt must turn the
				// encrypted terminator back into exactly "exit11", or this loop waits for more
				// frames.
				message = Cipher.Decrypt(aux.readUTF());
				if (message.equals("exit11"))
					connectedFile = false;
				out.write(message);
				out.flush();
			}
		} finally {
			out.close();
		}
	}

	private void SendMessageEncrypt(String message) throws IOException {
		DataOutputStream aux = null;
		if (!this.connected) {
			return;
		}
		if (!message.equals("")) {
			aux = this.getSwSender();
			// The encrypted text, not the plain line, must fit the writeUTF length limit.
			aux.writeUTF(Cipher.Encrypt(message));
			aux.flush();
		}
	}

	/**
	 * One-way transfer: tipo 1 receives into copy1, and any other value sends the file once.
	 */
	public void run(int tipo) throws IOException {

		if (tipo != 1) {
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				// readLine strips the line ending, so it is put back here for the receiver to
				// reproduce the line breaks.
				line = line + "\n";
				this.SendMessage(line);
			}
			// Marks the end of this file on the wire; the receiver stops only on this frame.
			this.SendMessage("exit11");
			in.close();
		} else {
			this.ReceiveMessages("1");
		}
	}

	/**
	 * The server side (tipo 1) receives two copies, suffixes 1 and 2, and then sends one. The
	 * client side sends two and then receives one into suffix 3. This ordering works because both
	 * sides read or write the same sequence of frames.
	 */
	public void run1(int tipo) throws IOException {

		if (tipo == 1) {
			this.ReceiveMessages("1");
			this.ReceiveMessages("2");
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessage(line);
			}
			this.SendMessage("exit11");
			in.close();
		} else {
			// Sends the file twice in full, each time with its own terminator, matching the two
			// ReceiveMessages calls on the server side.
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessage(line);
			}
			this.SendMessage("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessage(line1);
			}
			this.SendMessage("exit11");
			in1.close();
			// This receive starts only after both sends end, which is when the server stops
			// receiving and starts sending.
			this.ReceiveMessages("3");
		}
	}

	/**
	 * Same pattern as run1, except that the server side sends two copies back, so the client
	 * writes copies 3 and 4.
	 */
	public void run2(int tipo) throws IOException {

		if (tipo == 1) {
			this.ReceiveMessages("1");
			this.ReceiveMessages("2");
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessage(line);
			}
			this.SendMessage("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessage(line1);
			}
			this.SendMessage("exit11");
			in1.close();

		} else {
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessage(line);
			}
			this.SendMessage("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessage(line1);
			}
			this.SendMessage("exit11");
			in1.close();
			this.ReceiveMessages("3");
			this.ReceiveMessages("4");

		}
	}

	/**
	 * Matches run1 frame for frame but passes each line and terminator through Cipher. The peer
	 * must call run1Encrypt as well.
	 */
	public void run1Encrypt(int tipo) throws IOException {

		if (tipo == 1) {
			this.ReceiveMessagesEncrypt("1");
			this.ReceiveMessagesEncrypt("2");
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessageEncrypt(line);
			}
			this.SendMessageEncrypt("exit11");
			in.close();
		} else {
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessageEncrypt(line);
			}
			this.SendMessageEncrypt("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessageEncrypt(line1);
			}
			this.SendMessageEncrypt("exit11");
			in1.close();
			this.ReceiveMessagesEncrypt("3");
		}
	}

	/**
	 * Encrypted form of run2; both sides exchange two files in each direction.
	 */
	public void run2Encrypt(int tipo) throws IOException {

		if (tipo == 1) {
			this.ReceiveMessagesEncrypt("1");
			this.ReceiveMessagesEncrypt("2");
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessageEncrypt(line);
			}
			this.SendMessageEncrypt("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessageEncrypt(line1);
			}
			this.SendMessageEncrypt("exit11");
			in1.close();

		} else {
			FileInputStream fstream = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br.readLine()) != null) {
				line = line + "\n";
				this.SendMessageEncrypt(line);
			}
			this.SendMessageEncrypt("exit11");
			in.close();
			FileInputStream fstream1 = new FileInputStream(
					"TheCountOfMonteCristo.txt");
			DataInputStream in1 = new DataInputStream(fstream1);
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
			String line1;
			while ((line1 = br1.readLine()) != null) {
				line1 = line1 + "\n";
				this.SendMessageEncrypt(line1);
			}
			this.SendMessageEncrypt("exit11");
			in1.close();
			this.ReceiveMessagesEncrypt("3");
			this.ReceiveMessagesEncrypt("4");

		}
	}

	/**
	 * The argument count chooses the role and is also passed as tipo. One argument (the port)
	 * gives the server, which receives first. Two arguments (host, port) give the client, which
	 * sends first.
	 */
	public static void main(String[] args) throws NumberFormatException,
	UnknownHostException, IOException, InterruptedException {

		// Times are wall-clock milliseconds; totalDurationTotal sums the three phase durations
		// printed below.
		long now = 0, end = 0, totalDuration = 0, totalDurationTotal = 0;
		// Taken before connecting, so the first duration includes connection setup, and on the
		// server it includes the wait for the client.
		now = System.currentTimeMillis();

		Program program = new Program();
		if (args.length == 1) {
			program.ConnectAsServer(args[0]); // If the client inserts only one
			// argument, he needs to listen as
			// a server
		} else if (args.length == 2) {
			program.ConnectAsClient(args[0], args[1]);
		}

		// Both peers run the same three phases in the same order, so their frame streams stay in
		// step.
		program.run1(args.length);

		end = System.currentTimeMillis();
		totalDuration = (end - now);
		totalDurationTotal += totalDuration;
		System.out.println("The duration without aspects is.... "
				+ totalDuration);

		now = System.currentTimeMillis();
		// The pause lies between the start and end timestamps, so it is counted. For example, if
		// the encrypted exchange takes 300 ms, this phase prints about 2300.
		Thread.sleep(2000);
		program.run1Encrypt(args.length);

		end = System.currentTimeMillis();
		totalDuration = (end - now);
		totalDurationTotal += totalDuration;
		System.out.println("The duration with aspect is  .... " + totalDuration);

		now = System.currentTimeMillis();
		Thread.sleep(1500);
		// Here the copy files from the first phase are written again under the same suffixes,
		// replacing them.
		program.run1(args.length);

		end = System.currentTimeMillis();
		totalDuration = (end - now);
		totalDurationTotal += totalDuration;
		System.out.println("The duration without aspect is  .... "
				+ totalDuration);
		// The sum includes both pauses, which add 3500 ms to the total.
		System.out.println("The total duration is  .... " + totalDurationTotal);

	}

	/**
	 * The send methods read the stream through this getter, so a stream set through setSwSender is
	 * the one they use.
	 */
	public DataOutputStream getSwSender() {
		return this.swSender;
	}

	public void setSwSender(DataOutputStream netOut) {
		this.swSender = netOut;
	}

	public DataInputStream getSrReceiver() {
		return this.srReceiver;
	}

	public void setSrReceiver(DataInputStream netIn) {
		this.srReceiver = netIn;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

}
