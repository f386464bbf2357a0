package encryption.JBossAOP;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.jboss.aop.advice.annotation.Args;
import org.jboss.aop.advice.annotation.JoinPoint;
import org.jboss.aop.advice.annotation.Target;
import org.jboss.aop.joinpoint.MethodCalledByMethodInvocation;

/*
 * On client
 */
public class ChangeClientCommunicationAspect {

    /**
     * One shared connection serves every intercepted call.
     */
    private static java.net.Socket tcpServer;
    private static DataOutputStream swSender;
    private static DataInputStream srReceiver;
    private static boolean ACKSended;
 
    private static void Connect() throws NumberFormatException, UnknownHostException, IOException {
        String ip = "127.0.0.1";
        String port = "5000";
        tcpServer = new java.net.Socket(InetAddress.getByName(ip), Integer.parseInt(port));
        swSender = new DataOutputStream(tcpServer.getOutputStream()); 
        srReceiver = new DataInputStream(tcpServer.getInputStream());
    }
    
     public Object clientAspect(@JoinPoint MethodCalledByMethodInvocation invocation,
             @Target Object t,
             @Args Object[] arguments) throws Throwable {
        
         
        
        try {
            
            // send an empty frame once over the target's own "swSender" stream as an acknowledgement;
            // the peer reads it with readUTF, so its later frames stay in step
            if (ACKSended == false) {
                Class myType = t.getClass();
                // getDeclaredFields sees only fields declared on the target's own class, not
                // inherited ones.
                Field[] myFields = myType.getDeclaredFields();
                for (int i = 0; i < myFields.length; i++) {
                    if (myFields[i].getName().equals("swSender")) {
                        myFields[i].setAccessible(true);
                        DataOutputStream originalSwSender = (DataOutputStream) myFields[i].get(t); 
                        originalSwSender.writeUTF("");
                        originalSwSender.flush();
                        // The flag is static, so the frame goes out once for all targets. If the
                        // target has no field named swSender, the flag stays false and the search
                        // repeats on every call.
                        ACKSended = true;
                    }
                }
            }
            if (invocation.getCalledMethod().getName().equals("getSwSender")) {
                 if (swSender == null)
                    Connect();
                
                return swSender;

            } else if (invocation.getCalledMethod().getName().equals("getSrReceiver")) {
                // Connect always creates both streams together, so checking swSender alone also
                // tells whether srReceiver exists.
                if (swSender == null)
                    Connect();
                return srReceiver;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            throw ex;
        }
        
        
        // Any other called method, and any caught reflection failure, yields null.
        return null;
    }
}
