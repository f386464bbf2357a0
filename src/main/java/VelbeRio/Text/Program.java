package VelbeRio.Text;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class Program {
	private int tipo = 0;
	private DataOutputStream swSenderClient;
	private DataInputStream srReceiverClient;
	private Socket tcpClient;
	private ServerSocket serverSocket;
	private Thread thrMessagingClient;
	private boolean connectedClient;
	private Socket tcpListener;
	private DataOutputStream swSenderServer;
	private DataInputStream srReceiverServer;
	private Socket tcpServer;
	private boolean connectedServer;
	private Thread thrMessagingServer;
	private int securityLevel = AuthorisationLevel.UnClassified;
	
	private void closeClientConnection() throws IOException {
		// disabling all
		String str = "Disconnected";
		System.out.println(str);
		this.connectedClient = false;
		this.swSenderClient.close();
		this.srReceiverClient.close();
		this.tcpClient.close();
		this.serverSocket.close();
	}
	
	private void closeServerConnection() throws IOException {
		// disabling all
		String str = "Disconnected";
		System.out.println(str);
		this.connectedServer = false;
		this.swSenderServer.close();
		this.tcpServer.close();
	}

	/**
	 * Talk to the server
	 * @throws UnknownHostException 
	 * @throws NumberFormatException 
	 */
	public void connectToServer(String ipOfTheServer, String portOfTheServer, String parSecurityLevel) throws NumberFormatException, UnknownHostException, IOException {
		this.tipo = 1;
		/*
		 * The first parameter is the IP of the server and the second parameter is the port of the server
		 */
		this.tcpServer = new Socket(InetAddress.getByName(ipOfTheServer), Integer.parseInt(portOfTheServer));
				
		String str = "Connected to server in " + ipOfTheServer + " : " + portOfTheServer;
		System.out.println(str);

		this.connectedServer = true;

		this.swSenderServer = new DataOutputStream(this.tcpServer.getOutputStream());
		this.securityLevel = Integer.parseInt(parSecurityLevel);
	}

	/**
	 * Talk to the client
	 * @throws UnknownHostException 
	 * @throws NumberFormatException 
	 */
	public void connectToClient(String ipOfTheServer, String port, String parSecurityLevel) throws NumberFormatException, UnknownHostException, IOException {
		this.tipo = 0;
		this.serverSocket = new ServerSocket();
		this.serverSocket.bind(new InetSocketAddress(InetAddress.getByName(ipOfTheServer), Integer.parseInt(port)));
		this.tcpClient = this.serverSocket.accept();
		
		this.connectedClient = true;
		
		String str = "Connected in " + port;
		System.out.println(str);

		this.swSenderClient = new DataOutputStream(this.tcpClient.getOutputStream());
		this.securityLevel = Integer.parseInt(parSecurityLevel);
	}
	
	/**
	 * Start talking to one client and a server
	 * @throws UnknownHostException 
	 * @throws NumberFormatException 
	 */
	public void connectToClientAndServer(String ipOfTheServer, String portOfTheServer, String portToListen, String parSecurityLevel) throws NumberFormatException, UnknownHostException, IOException {
		connectToServer(ipOfTheServer, portOfTheServer, parSecurityLevel);
		connectToClient("127.0.0.1", portToListen, parSecurityLevel);
		this.tipo = 2;
	}
	
	public Data deserializeData(DataInputStream streamData) throws IOException, ClassNotFoundException
	{
        ObjectInputStream binaryFormatter = new ObjectInputStream(streamData) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> resolved = super.resolveClass(desc);
                if (!Data.class.isAssignableFrom(resolved)) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in data stream");
                }
                return resolved;
            }
        };
        Data data = (Data)binaryFormatter.readObject();
        return data;
	}
	
	public void serializeData(DataOutputStream streamData, Data data) throws IOException 
	{
        ObjectOutputStream binaryFormatter = new ObjectOutputStream(streamData);
        binaryFormatter.writeObject(data);
	}

	private void sendMessageToClient(Data data) throws IOException 	{
		if (!this.connectedClient) {
			return;
		}

		if (!data.toString().equals("")) {
			// serialize data
			serializeData(this.swSenderClient, data);
			// This operation is used to flush any characters out of this object.
			// Each Flush should be called after the write operation.
			this.swSenderClient.flush();
			if (data.toString().equals("exit"))	{
				closeClientConnection();
			}
		}
	}
	
	private void sendMessageToServer(Data data) throws IOException {
		if (!this.connectedServer) {
			return;
		}
		
		if (!data.toString().equals("")) 	{
			// serialize data
			serializeData(this.swSenderServer, data);
			// This operation is used to flush any characters out of this object.
			// Each Flush should be called after the write operation.
			this.swSenderServer.flush();
			if (data.toString().equals("exit"))	{
				closeServerConnection();
			}
		}
	}
	
	/**
	 * Main method
	 * @throws NumberFormatException 
	 * @throws UnknownHostException 
	 * @throws ClassNotFoundException 
	 */
	public static void main(String[] args) throws NumberFormatException, UnknownHostException, IOException, ClassNotFoundException {
		long now = 0;
    	long end = 0;
    	long totalDuration = 0;
				
					
		now = System.currentTimeMillis();
				
		Program program = new Program();
		if (args.length == 2)
		{
			//Server
			program.connectToClient("127.0.0.1", args[0], args[1]);
		}
		else if (args.length == 3)
		{
			//Client
			program.connectToServer(args[0], args[1], args[2]);
		}
		else if (args.length == 4)
		{
			//Proxy
			program.connectToClientAndServer(args[0], args[1], args[2], args[3]);
		}
			
		program.Run1();
		
		end = System.currentTimeMillis();
		totalDuration = totalDuration + (end - now);
				
		System.out.println("The duration is .... " + totalDuration);
	}

	public void Run1() throws IOException, ClassNotFoundException {
		// Client
		if (this.tipo == 1)
		{
			Data data = new Data("");
			while (this.connectedServer) 
			{
				FileInputStream fstream = new FileInputStream("TheCountOfMonteCristo.txt");
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				int bytesRead;
				char[] line = new char[1024];
				while ((bytesRead = br.read(line, 0, 1024)) > 0)
				{	
					data.setInformation(new String(line, 0, bytesRead));
					this.serializeData(this.swSenderServer, data);
					// This operation is used to flush any characters out of this object.
					// Each Flush should be called after the write operation.
					this.swSenderServer.flush();
				}
				in.close();	
				data.setInformation("exit");
				this.serializeData(this.swSenderServer, data);
				closeServerConnection();
			}
		}
		
		// Proxy
		if (this.tipo == 2)
		{
			this.srReceiverClient = new DataInputStream(tcpClient.getInputStream());
		
			while (this.connectedClient) 
			{
				Data data = this.deserializeData(this.srReceiverClient);
				serializeData(this.swSenderServer, data);
				// This operation is used to flush any characters out of this object.
				// Each Flush should be called after the write operation.
				this.swSenderServer.flush();
				if (data.toString().equals("exit"))	{
					closeClientConnection();
					closeServerConnection();
				}
			}		
		}
		
		// Server
		if (this.tipo == 0)
		{
			this.srReceiverClient = new DataInputStream(tcpClient.getInputStream());
			FileOutputStream fstream = new FileOutputStream("TheCountOfMonteCristo_copy.txt");
			DataOutputStream out = new DataOutputStream(fstream);
			BufferedWriter br = new BufferedWriter(new OutputStreamWriter(out));
			try {
				while (this.connectedClient) 
				{
					Data data = this.deserializeData(this.srReceiverClient);
					if (data.toString().equals("exit")) 
					{
						closeClientConnection();
					}
					else
					{
						br.write(data.getInformation());
					}
				}
			} finally {
				br.close();
			}
		}
	}
	
	public void RunNO() throws IOException, ClassNotFoundException {
		// Client
		if (this.tipo == 1)
		{
			Data data = new Data("");
			while (this.connectedServer) 
			{
				FileInputStream fstream = new FileInputStream("TheCountOfMonteCristo.txt");
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String strLine;
				while ((strLine = br.readLine()) != null)
				{	
					data.setInformation(strLine);
					this.serializeData(this.swSenderServer, data);
					// This operation is used to flush any characters out of this object.
					// Each Flush should be called after the write operation.
					this.swSenderServer.flush();
				}
				in.close();	
				data.setInformation("exit");
				this.serializeData(this.swSenderServer, data);
				closeServerConnection();
			}
		}
		
		// Proxy
		if (this.tipo == 2)
		{
			this.srReceiverClient = new DataInputStream(tcpClient.getInputStream());
		
			while (this.connectedClient) 
			{
				Data data = this.deserializeData(this.srReceiverClient);
				serializeData(this.swSenderServer, data);
				// This operation is used to flush any characters out of this object.
				// Each Flush should be called after the write operation.
				this.swSenderServer.flush();
				if (data.toString().equals("exit"))	{
					closeClientConnection();
					closeServerConnection();
				}
			}		
		}
		
		// Server
		if (this.tipo == 0)
		{
			this.srReceiverClient = new DataInputStream(tcpClient.getInputStream());
			FileOutputStream fstream = new FileOutputStream("TheCountOfMonteCristo_copy.txt");
			DataOutputStream out = new DataOutputStream(fstream);
			BufferedWriter br = new BufferedWriter(new OutputStreamWriter(out));
			while (this.connectedClient) 
			{
				Data data = this.deserializeData(this.srReceiverClient);
				if (data.toString().equals("exit")) 
				{
					closeClientConnection();
				}
				else
				{
					br.write(data.getInformation());
					br.newLine();
				}
			}
	        br.close();
		}
	}

	public int getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}

}
