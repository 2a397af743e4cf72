/*
 * The HTTP server of a stand-in of this folder, on 127.0.0.1 (port 0: a free port), with a thread pool so that uploads
 * can run side by side. The stand-in adds its routes to it and starts it.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public abstract class StandInServer {

	final HttpServer server;

	StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
