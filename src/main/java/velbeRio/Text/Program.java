/*
 * Sends a text file over TCP as a series of serialized Data messages and rebuilds it on the
 * receiving side, tagging each message with a security level. The connect methods pick one of
 * three roles through tipo: 1 reads the text file and sends it to a server, 0 accepts one peer and
 * writes what it receives to a copy file, and 2 relays by receiving from a peer and forwarding to
 * a server. Every serialize and deserialize call in Run and Run1 passes through a JoinPoint and an
 * around-advice method. Outgoing advice wraps text in a DataWrapper carrying a level, and incoming
 * advice replaces text whose level is below this node's with empty Data. The text "exit" marks the
 * end; sending or receiving it closes the connections and ends the loops, and a connect method
 * must run before Run1.
 */
package velbeRio.Text;

import velbeRio.Text.AspectJ.DataFlowAspect;
import velbeRio.Text.AspectJ.DataWrapper;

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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class Program
{
  /**
   * Role selector read by Run and Run1: 0 receives into a file, 1 sends the file, 2 relays. Each
   * connect method overwrites it.
   */
  private int tipo = 0;

  /**
   * Writer on the socket accepted by connectToClient; only sendMessageToClient writes to it.
   */
  private DataOutputStream swSenderClient;
  /**
   * Reader on the accepted socket; assigned only when Run or Run1 starts its receive loop, not by
   * connectToClient.
   */
  private DataInputStream srReceiverClient;
  /**
   * The single peer socket returned by serverSocket.accept().
   */
  private Socket tcpClient;
  /**
   * Listening socket, kept open after the first accept and closed only by closeClientConnection.
   */
  private ServerSocket serverSocket;
  private Thread thrMessagingClient;
  /**
   * Guard of the receive loops; set after accept and cleared by closeClientConnection, so the loop
   * stops after the message that carried "exit".
   */
  private boolean connectedClient;
  private Socket tcpListener;

  /**
   * Writer on the outgoing socket opened by connectToServer; every send in roles 1 and 2 goes
   * through it.
   */
  private DataOutputStream swSenderServer;
  private DataInputStream srReceiverServer;
  /**
   * Outgoing socket to the server given by host and port.
   */
  private Socket tcpServer;
  /**
   * Guard of the sending loop in role 1; closeServerConnection clears it, so that outer loop runs
   * through the file once.
   */
  private boolean connectedServer;
  private Thread thrMessagingServer;
  
  /**
   * Level stamped on outgoing messages and used as the minimum for incoming ones. It stays
   * AuthorisationLevel.UnClassified until a connect method parses the level argument.
   */
  private int securityLevel = AuthorisationLevel.UnClassified;

  /**
   * Clears the flag before closing so the receive loop ends after the current pass. Closes writer,
   * reader, accepted socket and listening socket in that order. It expects srReceiverClient
   * already opened by Run or Run1, since it is closed here without a null check.
   */
  @SuppressWarnings("resource")
  private void closeClientConnection() throws IOException {
  //Close the socket connection.
     System.out.println("Disconnected");
     connectedClient = false;
     swSenderClient.close();
     srReceiverClient.close();
     tcpClient.close();
     serverSocket.close();
  }

  /**
   * Ends the outgoing side: clears connectedServer so the role-1 loop stops, then closes only the
   * writer and its socket.
   */
  @SuppressWarnings("resource")
  private void closeServerConnection() throws IOException {
     //Close the socket connection.
     System.out.println("Disconnected");
     connectedServer = false;
     swSenderServer.close();
     tcpServer.close();
  }

  public void connectToServer(String ipOfTheServer, String portOfTheServer,String parSecurityLevel) throws NumberFormatException, UnknownHostException, IOException
  {
     tipo = 1;
     tcpServer = new Socket(InetAddress.getByName(ipOfTheServer),Integer.parseInt(portOfTheServer));
     System.out.println("Connected to server in " + ipOfTheServer + " : " + portOfTheServer);
     connectedServer = true;
     swSenderServer = new DataOutputStream(tcpServer.getOutputStream());
     securityLevel=Integer.parseInt(parSecurityLevel);
     
  }

  /**
   * Binds to the given address and port, then blocks in accept until one peer connects. Only that
   * one connection is served. The level is parsed after accept, so a bad level argument fails only
   * once a peer has connected.
   */
  @SuppressWarnings("resource")
  public void connectToClient(String ipOfTheServer, String port,String parSecurityLevel)
       throws NumberFormatException, UnknownHostException, IOException
  {
	  tipo = 0;
	  
	  serverSocket = new ServerSocket();
	  serverSocket.bind(new InetSocketAddress(InetAddress.getByName(ipOfTheServer), Integer.parseInt(port)));
	  tcpClient=serverSocket.accept();
	  connectedClient=true;
	  System.out.println("Connected in " + port);
	  swSenderClient = new DataOutputStream(tcpClient.getOutputStream());
	  securityLevel=Integer.parseInt(parSecurityLevel);
  }

  /**
   * Relay setup. The outgoing connection is made first, so the upstream receiver must already be
   * listening before this node waits for its own peer on the loopback address.
   */
  public void connectToClientAndServer(String ipOfTheServer, String portOfTheServer, String portToListen,String parSecurityLevel) 
		  throws NumberFormatException, UnknownHostException, IOException
  {
     connectToServer(ipOfTheServer, portOfTheServer,parSecurityLevel);
     connectToClient("127.0.0.1", portToListen,parSecurityLevel);
     // Set last because connectToServer sets tipo to 1 and connectToClient then sets it to 0.
     tipo=2;
  }

  
  
  /**
   * Builds a new ObjectInputStream for every message, and each one reads a stream header first.
   * That only works because serializeData also builds a new ObjectOutputStream, with its own
   * header, for every message. Only one object is read per call.
   */
  public Data deserializeData(DataInputStream streamData) throws IOException, ClassNotFoundException {
	     ObjectInputStream binaryFormatter = new ObjectInputStream(streamData) {
	        @Override
	        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
	           // Checks each class named in the stream before it is resolved. A rejected name
	           // throws InvalidClassException, so the object is never built.
	           if (!isAcceptedClass(desc.getName())) {
	              throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
	           }
	           return super.resolveClass(desc);
	        }
	     };
	     return (Data)binaryFormatter.readObject();
	  }

  /**
   * Accepts primitive types, arrays of accepted types, classes under velbeRio.Text (including the
   * AspectJ subpackage that holds DataWrapper) and top-level java.lang classes.
   */
  private static boolean isAcceptedClass(String name) {
     String type = name;
     while (type.startsWith("[")) type = type.substring(1);
     // A single character left after stripping is a primitive type code, as in "[B" for a byte
     // array.
     if (type.length() == 1) return true;
     // Unwraps the object-array form "Lname;" to the plain class name.
     if (type.startsWith("L") && type.endsWith(";")) type = type.substring(1, type.length() - 1);
     if (type.startsWith("velbeRio.Text.")) return true;
     // Only direct members of java.lang pass: "java.lang.Integer" has no further dot after the
     // prefix and passes, while "java.lang.reflect.Proxy" has one and is rejected.
     return type.startsWith("java.lang.") && type.indexOf('.', "java.lang.".length()) < 0;
  }

  /**
   * Writes a stream header and one object per call, matching deserializeData's reader. The
   * ObjectOutputStream is left open on purpose, because closing it would also close the shared
   * socket stream.
   */
  public void serializeData(DataOutputStream streamData, Data data) throws IOException {
     ObjectOutputStream binaryFormatter = new ObjectOutputStream(streamData);
     binaryFormatter.writeObject(data);
  }

  /**
   * Returns quietly when no client is connected or the text is empty. Sends through the outgoing
   * advice, flushes, and closes the client side after the "exit" marker has gone out.
   */
  private void sendMessageToClient(Data data) throws IOException {
     if (!connectedClient) return;
     if (!data.toString().equals(""))
     {
        // The advice reads the target's level and the arguments (stream at index 0, data at index
        // 1) from this join point, not from its own parameters.
        JoinPoint point = Factory.makeJP(staticPart0, this, this, swSenderClient, data);
        serializeDataAdvice1(this, this, swSenderClient, data, point, DataFlowAspect.aspectOf(), null, point);
        swSenderClient.flush();

        if (data.toString().equals("exit")) closeClientConnection();

     }
  }

  /**
   * Same flow as sendMessageToClient for the outgoing server socket, without a flush before the
   * "exit" check.
   */
  private void sendMessageToServer(Data data) throws IOException {
     if (!connectedServer) return;

     if (!data.toString().equals(""))
     {
        JoinPoint point = Factory.makeJP(staticPart1, this, this, swSenderServer, data);
        serializeDataAdvice3(this, this, swSenderServer, data, point, DataFlowAspect.aspectOf(), null, point);
        if (data.toString().equals("exit")) closeServerConnection();
     }
  }

  /**
   * The argument count picks the role. Two arguments (port, level) make a receiver on the loopback
   * address, three (host, port, level) make a sender, and four (host, port, listen port, level)
   * make a relay. With any other count no connect method runs, tipo stays 0, and Run1 fails on the
   * null tcpClient.
   */
  public static void main(String[] args) throws NumberFormatException, UnknownHostException, IOException, ClassNotFoundException {
	  
     long now=0;
     long end=0;
     // Timing starts before connecting, so the printed duration includes any time spent waiting in
     // accept or connect.
     now=System.currentTimeMillis();
	  
     Program program  = new Program();

     if (args.length==2){
    	   program.connectToClient("127.0.0.1",args[0],args[1]);
     }
     else if (args.length==3){
    	   program.connectToServer(args[0],args[1],args[2]);
     }
     else if (args.length==4){
           program.connectToClientAndServer(args[0],args[1],args[2],args[3]);
     }
     
     program.Run1();
     end=System.currentTimeMillis();
    
     System.out.println("The duration is .... " + (end-now));
  }

  /**
   * Line-based variant. The sender sends one message per line and the receiver appends "\n" to
   * each one, because readLine strips line endings.
   */
  public void Run() throws IOException, ClassNotFoundException {
	  if (tipo==1){
		  Data data=new Data("");
		  while (connectedServer)
		  {
			 String line;
			 // The relative path is resolved against the working directory; a missing file throws
			 // FileNotFoundException.
			 FileInputStream fstream = new FileInputStream("TheCountOfMonteCristo.txt");
			 DataInputStream in = new DataInputStream(fstream);
		     BufferedReader br = new BufferedReader(new InputStreamReader(in));
		     while ((line = br.readLine()) != null)   {
		       // One Data object is reused for every line; the advice builds a new DataWrapper
		       // from its current text on each send.
		       data.setInformation(line);
		       JoinPoint point = Factory.makeJP(staticPart2, this, this, swSenderServer, data);
		       serializeDataAdvice5(this, this, swSenderServer, data, point, DataFlowAspect.aspectOf(), null, point);
		       swSenderServer.flush();		 
		     }
		     in.close();
		     // The "exit" marker after the last line tells the receiver or relay to close and stop
		     // looping.
		     data.setInformation("exit");
		     JoinPoint exitPoint = Factory.makeJP(staticPart3, this, this, swSenderServer, data);
		     serializeDataAdvice7(this, this, swSenderServer, data, exitPoint, DataFlowAspect.aspectOf(), null, exitPoint);
		     // Clearing connectedServer here makes the enclosing while run exactly once.
		     closeServerConnection();
		     
		  }
	  }

      // Relay: each received message is forwarded as it is. Because incoming advice stores the
      // accepted wrapper, outgoing advice finds the same text and keeps the sender's level. For
      // example, with own level 1, "abc" received at level 3 is accepted (3 >= 1) and forwarded at
      // level 3.
      if (tipo == 2)
      {
         srReceiverClient = new DataInputStream(tcpClient.getInputStream());
         Data data;
         while (connectedClient)
        	 {
	        	 JoinPoint point = Factory.makeJP(staticPart4, this, this, srReceiverClient);
	        	 data = (Data) deserializeDataAdvice9(this, this, srReceiverClient, point, DataFlowAspect.aspectOf(), null, point);
		         JoinPoint sendPoint = Factory.makeJP(staticPart5, this, this, swSenderServer, data);
		         serializeDataAdvice11(this, this, swSenderServer, data, sendPoint, DataFlowAspect.aspectOf(), null, sendPoint);
		         swSenderServer.flush();
		         // "exit" is forwarded first, then both sides are closed; connectedClient turning
		         // false ends the loop.
		         if (data.toString().equals("exit"))
		         {
			            closeClientConnection();
			            closeServerConnection();
		         }
        	 }
      }
      // Receiver: FileOutputStream without append replaces any existing copy file.
      if (tipo == 0)
      {
         srReceiverClient = new DataInputStream(tcpClient.getInputStream());
         Data data;
         FileOutputStream fstream = new FileOutputStream("TheCountOfMonteCristo_copy.txt");
		 DataOutputStream out = new DataOutputStream(fstream);
		 BufferedWriter br = new BufferedWriter(new OutputStreamWriter(out));
         
         while (connectedClient) {
	         JoinPoint point = Factory.makeJP(staticPart6, this, this, srReceiverClient);
	         data = (Data) deserializeDataAdvice13(this, this, srReceiverClient, point, DataFlowAspect.aspectOf(), null, point);

	         if (data.toString().equals("exit")) closeClientConnection();
	         else{
	        	 // A message below this node's level arrives as empty Data and still writes "\n",
	        	 // leaving a blank line in the copy.
	        	 br.write(data.getInformation()+"\n");
	         }


         }
         // Closing the BufferedWriter flushes the buffered text to the copy file.
         br.close();
      }

  }

  /**
   * Chunk variant used by main. The sender reads up to 1024 characters at a time, line breaks
   * included, so the receiver writes each chunk without adding a newline.
   */
  public void Run1() throws IOException, ClassNotFoundException {
	  if (tipo==1){
		  Data data=new Data("");
		  while (connectedServer)
		  {
			 FileInputStream fstream = new FileInputStream("TheCountOfMonteCristo.txt");
			 DataInputStream in = new DataInputStream(fstream);
		     BufferedReader br = new BufferedReader(new InputStreamReader(in));
		     // Reused buffer; read returns -1 at end of file, which stops the loop.
		     char[] line=new char[1024];
		     int bytesRead;
		     while ((bytesRead=br.read(line,0, 1024)) > 0)   {
		       // Only the characters read are copied. A final read of 300 characters sends 300,
		       // not 1024.
		       data.setInformation(new String(line, 0, bytesRead));
		       JoinPoint point = Factory.makeJP(staticPart7, this, this, swSenderServer, data);
		       serializeDataAdvice15(this, this, swSenderServer, data, point, DataFlowAspect.aspectOf(), null, point);
		       swSenderServer.flush();		 
		     }
		     in.close();
		     // Sent after the last chunk so the receiving loop closes.
		     data.setInformation("exit");
		     JoinPoint exitPoint = Factory.makeJP(staticPart8, this, this, swSenderServer, data);
		     serializeDataAdvice17(this, this, swSenderServer, data, exitPoint, DataFlowAspect.aspectOf(), null, exitPoint);
		     closeServerConnection();
		     
		  }
	  }

      // Same relay steps as in Run: each accepted chunk is forwarded with the level it arrived
      // with.
      if (tipo == 2)
      {
         srReceiverClient = new DataInputStream(tcpClient.getInputStream());
         Data data;
         while (connectedClient)
        	 {
	        	 JoinPoint point = Factory.makeJP(staticPart9, this, this, srReceiverClient);
	        	 data = (Data) deserializeDataAdvice19(this, this, srReceiverClient, point, DataFlowAspect.aspectOf(), null, point);
		         JoinPoint sendPoint = Factory.makeJP(staticPart10, this, this, swSenderServer, data);
		         serializeDataAdvice21(this, this, swSenderServer, data, sendPoint, DataFlowAspect.aspectOf(), null, sendPoint);
		         swSenderServer.flush();
		         if (data.toString().equals("exit"))
		         {
			            closeClientConnection();
			            closeServerConnection();
		         }
        	 }
      }
      // Receiver for the chunk format, writing to the same copy file name as Run.
      if (tipo == 0)
      {
         srReceiverClient = new DataInputStream(tcpClient.getInputStream());
         Data data;
         FileOutputStream fstream = new FileOutputStream("TheCountOfMonteCristo_copy.txt");
		 DataOutputStream out = new DataOutputStream(fstream);
		 BufferedWriter br = new BufferedWriter(new OutputStreamWriter(out));
         
         // The finally block closes the writer even when a receive throws, for example when the
         // peer's stream ends, so text already buffered still reaches the file.
         try {
            while (connectedClient) {
		         JoinPoint point = Factory.makeJP(staticPart11, this, this, srReceiverClient);
		         data = (Data) deserializeDataAdvice23(this, this, srReceiverClient, point, DataFlowAspect.aspectOf(), null, point);

		         if (data.toString().equals("exit")) closeClientConnection();
		         else{
		        	 // Rejected chunks arrive as empty text and add nothing to the file.
		        	 br.write(data.getInformation());
		         }


            }
         } finally {
            br.close();
         }
      }

  }
  
  /**
   * The advice methods read this through the join point's target to stamp or filter messages.
   */
  public int getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}


    static {
        // Fills staticPart0 through staticPart11 when the class loads, before any Factory.makeJP
        // call uses them.
        initStaticParts();
    }

     /**
      * Calls serializeData directly and rethrows any checked exception unchecked through rethrow.
      */
     private static final void serializeDataBody0 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     // Around advice: sends the data wrapped with the node's (or the received data's) security level.
     private static final Object serializeDataAdvice1 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

	      
	      // The outgoing level starts as the sending node's own level.
	      int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
	      // The arguments captured in the join point: index 0 is the stream and index 1 the Data.
	      // Replacing index 1 below changes what the reflective call receives.
	      Object[] args = thisJoinPoint1.getArgs();
	      Data data1=((Data) args[1]);
	      // If the last accepted incoming message has the same text, its level is kept instead of
	      // this node's. With own level 1 and last received "abc" at level 3, sending "abc" uses 3
	      // and sending "xyz" uses 1. This check is true only once an incoming advice has stored a
	      // message.
	      if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
	    		  && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
	    	  
	    	  securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
	    	  
	      }
	      
	      // The Data argument is swapped for a DataWrapper so the serialized object carries its
	      // level to the receiver.
	      args[1] = new DataWrapper(data1.getInformation(),securityLevel);
	      
	      Object output = null;
	      
	      // InvokeMethod
	      try {
	         Class cl = thisJoinPoint1.getTarget().getClass();
	         // Looks up serializeData by the name and parameter types in the join point signature.
	         // getMethod finds only public methods, and serializeData is public.
	         Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
	         //here is an instance of this class
	         output = mthd.invoke(cl.newInstance(), args);

	      } catch (Exception e) {
	         // Unwraps InvocationTargetException so callers see the IOException thrown by
	         // serializeData itself, not the reflection wrapper.
	         throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
	      }
	      return output;
	   }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody2 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping and reflective send as serializeDataAdvice1; reached from
      * sendMessageToServer.
      */
     private static final Object serializeDataAdvice3 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody4 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping and send as serializeDataAdvice1, for each line that Run sends in role 1.
      */
     private static final Object serializeDataAdvice5 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody6 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping and send as serializeDataAdvice1, for the "exit" marker that Run sends after
      * the file.
      */
     private static final Object serializeDataAdvice7 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Calls deserializeData directly, rethrowing checked exceptions unchecked.
      */
     private static final Data deserializeDataBody8 (Program ajc$this, Program tmp, DataInputStream streamData, JoinPoint thisJoinPoint) {
      try {
         return tmp.deserializeData(streamData);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     // Around advice: keeps received data only if its security level reaches the node's level.
     private static final Object deserializeDataAdvice9 (Program ajc$this, Program target, DataInputStream streamData, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

	      // The level is read before receiving; it is the minimum an incoming message must reach.
	      int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
	      Object output = null;
	      DataWrapper resultVal=null;
	      
	      
	      // InvokeMethod
	      try {
	         Class cl = thisJoinPoint1.getTarget().getClass();
	         // Calls the public deserializeData reflectively on a new Program built with the
	         // default constructor, passing the same stream. The call blocks until one whole
	         // object has arrived.
	         Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
	         //here is an instance of this class
	         output = mthd.invoke(cl.newInstance(), thisJoinPoint1.getArgs());

	      } catch (Exception e) {
	         throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
	      }

	      // The cast needs the DataWrapper sent by the outgoing advice; a plain Data from a peer
	      // would throw ClassCastException here.
	      resultVal=((DataWrapper)output);
	      int resultSecurityLevel=resultVal.getSecurityLevel();
	      
	      // Accepts when the sender's level is at least this node's. With own level 2, a message
	      // at 3 or 2 is kept and one at 1 is blanked.
	      if(resultSecurityLevel>=securityLevel){
	    	  	  
	    	  // Saves the accepted wrapper in the aspect so a later send of the same text keeps
	    	  // its level, which is how a relay forwards messages unchanged.
	    	  aspect.ajc$inlineAccessFieldSet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData(resultVal);
	    	  // Returns plain Data with the text only; the level stays in the aspect's stored
	    	  // wrapper.
	    	  return new Data(resultVal.getInformation());

	      }else{
	    		  
	    	  	// Rejected messages become empty Data, so the loops keep running and only an
	    	  	// accepted "exit" ends them.
	    	  	return new Data("");
	      }
	   }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody10 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping as serializeDataAdvice1, for the relay forward in Run. The received-data
      * match normally keeps the incoming level here.
      */
     private static final Object serializeDataAdvice11 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as deserializeDataBody8.
      */
     private static final Data deserializeDataBody12 (Program ajc$this, Program tmp, DataInputStream streamData, JoinPoint thisJoinPoint) {
      try {
         return tmp.deserializeData(streamData);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same receive and level check as deserializeDataAdvice9, for the receiver loop in Run.
      */
     private static final Object deserializeDataAdvice13 (Program ajc$this, Program target, DataInputStream streamData, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

	      int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
	      Object output = null;
	      DataWrapper resultVal=null;
	      
	      
	      // InvokeMethod
	      try {
	         Class cl = thisJoinPoint1.getTarget().getClass();
	         Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
	         //here is an instance of this class
	         output = mthd.invoke(cl.newInstance(), thisJoinPoint1.getArgs());

	      } catch (Exception e) {
	         throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
	      }

	      resultVal=((DataWrapper)output);
	      int resultSecurityLevel=resultVal.getSecurityLevel();
	      
	      if(resultSecurityLevel>=securityLevel){
	    	  	  
	    	  aspect.ajc$inlineAccessFieldSet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData(resultVal);
	    	  return new Data(resultVal.getInformation());

	      }else{
	    		  
	    	  	return new Data("");
	      }
	   }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody14 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping as serializeDataAdvice1, for each chunk that Run1 sends.
      */
     private static final Object serializeDataAdvice15 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody16 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping as serializeDataAdvice1, for the "exit" marker that Run1 sends after the last
      * chunk.
      */
     private static final Object serializeDataAdvice17 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as deserializeDataBody8.
      */
     private static final Data deserializeDataBody18 (Program ajc$this, Program tmp, DataInputStream streamData, JoinPoint thisJoinPoint) {
      try {
         return tmp.deserializeData(streamData);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same receive and level check as deserializeDataAdvice9, for the relay loop in Run1.
      */
     private static final Object deserializeDataAdvice19 (Program ajc$this, Program target, DataInputStream streamData, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

	      int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
	      Object output = null;
	      DataWrapper resultVal=null;
	      
	      // InvokeMethod
	      try {
	         Class cl = thisJoinPoint1.getTarget().getClass();
	         Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
	         //here is an instance of this class
	         output = mthd.invoke(cl.newInstance(), thisJoinPoint1.getArgs());

	      } catch (Exception e) {
	         throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
	      }

	      resultVal=((DataWrapper)output);
	      int resultSecurityLevel=resultVal.getSecurityLevel();
	      
	      if(resultSecurityLevel>=securityLevel){
	    	  	  
	    	  aspect.ajc$inlineAccessFieldSet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData(resultVal);
	    	  return new Data(resultVal.getInformation());

	      }else{
	    		  
	    	  	return new Data("");
	      }
	   }

     /**
      * Same direct call as serializeDataBody0.
      */
     private static final void serializeDataBody20 (Program ajc$this, Program tmp, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint) {
      try {
         tmp.serializeData(streamData, data);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same wrapping as serializeDataAdvice1, for the relay forward in Run1.
      */
     private static final Object serializeDataAdvice21 (Program ajc$this, Program target, DataOutputStream streamData, Data data, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

         
         int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
         Object[] args = thisJoinPoint1.getArgs();
         Data data1=((Data) args[1]);
         if((aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData()!=null) 
                 && (aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getInformation().equals(data1.getInformation()))){
             
             securityLevel=aspect.ajc$inlineAccessFieldGet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData().getSecurityLevel();
             
         }
         
         args[1] = new DataWrapper(data1.getInformation(),securityLevel);
         
         Object output = null;
         
         // InvokeMethod
         try {
            Class cl = thisJoinPoint1.getTarget().getClass();
            Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
            //here is an instance of this class
            output = mthd.invoke(cl.newInstance(), args);

         } catch (Exception e) {
            throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
         }
         return output;
      }

     /**
      * Same direct call as deserializeDataBody8.
      */
     private static final Data deserializeDataBody22 (Program ajc$this, Program tmp, DataInputStream streamData, JoinPoint thisJoinPoint) {
      try {
         return tmp.deserializeData(streamData);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      } 
   }

     /**
      * Same receive and level check as deserializeDataAdvice9, for the receiver loop in Run1.
      */
     private static final Object deserializeDataAdvice23 (Program ajc$this, Program target, DataInputStream streamData, JoinPoint thisJoinPoint, DataFlowAspect aspect, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint1) {

	      int securityLevel=((Program)thisJoinPoint1.getTarget()).getSecurityLevel();
	      Object output = null;
	      DataWrapper resultVal=null;
	      
	      // InvokeMethod
	      try {
	         Class cl = thisJoinPoint1.getTarget().getClass();
	         Method mthd = cl.getMethod(thisJoinPoint1.getSignature().getName(), ((CodeSignature)thisJoinPoint1.getSignature()).getParameterTypes());
	         //here is an instance of this class
	         output = mthd.invoke(cl.newInstance(), thisJoinPoint1.getArgs());

	      } catch (Exception e) {
	         throw rethrow(e instanceof InvocationTargetException ? e.getCause() : e);
	      }

	      resultVal=((DataWrapper)output);
	      int resultSecurityLevel=resultVal.getSecurityLevel();
	      
	      if(resultSecurityLevel>=securityLevel){
	    	  	  
	    	  aspect.ajc$inlineAccessFieldSet$velbeRio_Text_AspectJ_DataFlowAspect$velbeRio_Text_AspectJ_DataFlowAspect$receivedData(resultVal);
	    	  return new Data(resultVal.getInformation());

	      }else{
	    		  
	    	  	return new Data("");
	      }
	   }

    /**
     * Builds one descriptor per call site, each recording the method name, declaring type,
     * parameter types and names, exceptions and return type. The advice methods look up the target
     * method reflectively from these strings, so they must match serializeData and deserializeData
     * exactly. Modifier "1" is the public flag.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("Program.java", Program.class);
        staticPart0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 122);
        staticPart1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 133);
        staticPart10 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 363);
        staticPart11 = factory.makeSJP("method-call", factory.makeMethodSig("1", "deserializeData", "velbeRio.Text.Program", "java.io.DataInputStream", "streamData", "java.io.IOException:java.lang.ClassNotFoundException", "velbeRio.Text.Data"), 392);
        staticPart2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 207);
        staticPart3 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 214);
        staticPart4 = factory.makeSJP("method-call", factory.makeMethodSig("1", "deserializeData", "velbeRio.Text.Program", "java.io.DataInputStream", "streamData", "java.io.IOException:java.lang.ClassNotFoundException", "velbeRio.Text.Data"), 232);
        staticPart5 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 244);
        staticPart6 = factory.makeSJP("method-call", factory.makeMethodSig("1", "deserializeData", "velbeRio.Text.Program", "java.io.DataInputStream", "streamData", "java.io.IOException:java.lang.ClassNotFoundException", "velbeRio.Text.Data"), 273);
        staticPart7 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 326);
        staticPart8 = factory.makeSJP("method-call", factory.makeMethodSig("1", "serializeData", "velbeRio.Text.Program", "java.io.DataOutputStream:velbeRio.Text.Data", "streamData:data", "java.io.IOException", "void"), 333);
        staticPart9 = factory.makeSJP("method-call", factory.makeMethodSig("1", "deserializeData", "velbeRio.Text.Program", "java.io.DataInputStream", "streamData", "java.io.IOException:java.lang.ClassNotFoundException", "velbeRio.Text.Data"), 351);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets any Throwable pass without a throws clause. Callers write throw
        // rethrow(e) so the statement ends flow, and the declared RuntimeException is never
        // actually returned.
        throw (T) thrown;
    }

   /**
    * Declared after the static block but without initializers, so the values set by
    * initStaticParts during class loading are not reset. Each is null until then.
    */
   private static JoinPoint.StaticPart staticPart0;
    private static JoinPoint.StaticPart staticPart1;
    private static JoinPoint.StaticPart staticPart2;
    private static JoinPoint.StaticPart staticPart3;
    private static JoinPoint.StaticPart staticPart4;
    private static JoinPoint.StaticPart staticPart5;
    private static JoinPoint.StaticPart staticPart6;
    private static JoinPoint.StaticPart staticPart7;
    private static JoinPoint.StaticPart staticPart8;
    private static JoinPoint.StaticPart staticPart9;
    private static JoinPoint.StaticPart staticPart10;
    private static JoinPoint.StaticPart staticPart11;
}
