package quavoria.services;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

// Test helper: the stand-in server (stubs/TrackerServer.java) as a child process on a free local port; "tnt.webUrl" points at it
public class TestServer {

    public static Process start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TrackerServer.java", String.valueOf(port))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200)) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException ex) {
                if (System.currentTimeMillis() > end) {
                    throw ex;
                }
            }
        }
        System.setProperty("tnt.webUrl", "http://127.0.0.1:" + port + "/index");
        return server;
    }
}
