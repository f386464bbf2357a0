package encryption.JBossAOP;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.jboss.aop.advice.annotation.Args;
import org.jboss.aop.advice.annotation.JoinPoint;
import org.jboss.aop.advice.annotation.Target;
import org.jboss.aop.joinpoint.MethodCalledByMethodInvocation;

/*
 * On server
 */
public class ChangeServerCommunicationAspect {

    /**
     * One shared connection, accepted from the secure channel, serves every intercepted call.
     */
    private static java.net.Socket tcpServer;
    private static DataOutputStream swSender;
    private static DataInputStream srReceiver;
    private static boolean ACKSended;
    private static ServerSocket tlsClient;

    static {
        // Listens on the loopback address from the start: the channel's end may arrive before
        // the first intercepted call, and must not find the port closed.
        try {
            tlsClient = new ServerSocket();
            tlsClient.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 6000));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void Connect() throws IOException {
        // Accepts the channel's one connection, then stops listening.
        tcpServer = tlsClient.accept();
        tlsClient.close();
        swSender = new DataOutputStream(tcpServer.getOutputStream());
        srReceiver = new DataInputStream(tcpServer.getInputStream());
    }

    public Object serverAspect(@JoinPoint MethodCalledByMethodInvocation invocation,
            @Target Object t,
            @Args Object[] arguments) throws Throwable {

        try {

            // send an empty frame once over the target's own "swSender" stream as an acknowledgement;
            // the peer reads it with readUTF, so its later frames stay in step
            if (ACKSended == false) {
                Field[] myFields = t.getClass().getDeclaredFields();
                for (int i = 0; i < myFields.length; i++) {
                    if (myFields[i].getName().equals("swSender")) {
                        myFields[i].setAccessible(true);
                        DataOutputStream originalSwSender = (DataOutputStream) myFields[i].get(t);
                        originalSwSender.writeUTF("");
                        originalSwSender.flush();
                        ACKSended = true;
                    }
                }
            }
            if (invocation.getCalledMethod().getName().equals("getSwSender")) {
                if (swSender == null)
                    Connect();
                return swSender;

            } else if (invocation.getCalledMethod().getName().equals("getSrReceiver")) {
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
