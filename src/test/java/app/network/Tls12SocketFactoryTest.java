/*
 * Checks that all five createSocket overloads of Tls12SocketFactory return an SSLSocket whose
 * enabled protocols are exactly TLSv1.2.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

public class Tls12SocketFactoryTest {

    @Test
    public void everySocketItCreatesHasOnlyTls12Enabled() throws Exception {
        Tls12SocketFactory factory = new Tls12SocketFactory(SSLContext.getDefault().getSocketFactory());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 picks a free port; the backlog of 10 lets the connects complete without the
        // server ever accepting them.
        try (ServerSocket server = new ServerSocket(0, 10, loopback)) {
            int port = server.getLocalPort();
            // A plain connection for the layering overload to wrap; with autoClose true, closing
            // the wrapper closes this socket too.
            Socket plain = new Socket(loopback, port);
            Socket[] sockets = {
                    factory.createSocket("localhost", port),
                    factory.createSocket("localhost", port, loopback, 0),
                    factory.createSocket(loopback, port),
                    factory.createSocket(loopback, port, loopback, 0),
                    factory.createSocket(plain, "localhost", port, true),
            };
            for (Socket socket : sockets) {
                assertArrayEquals(new String[] {"TLSv1.2"}, ((SSLSocket) socket).getEnabledProtocols());
                socket.close();
            }
        }
    }
}
