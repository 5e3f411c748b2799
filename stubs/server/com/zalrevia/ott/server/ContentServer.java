/*
 * Stand-in for the content server, which can't be had here: an HTTP server on this machine, at
 * the port of UtilgetValue.HOST, that answers request 14 (a unit's categories and courses) with
 * the unit's JSON from stubs/units/<unit id>.json, and 404 for a unit it does not hold.
 */
package com.zalrevia.ott.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrevia.ott.value.UtilgetValue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(URI.create(UtilgetValue.HOST).getPort()), 0);
		server.createContext("/quest/14/", ContentServer::unit);
		server.start();
		return server;
	}

	private static void unit(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = Paths.get("stubs/units", path.substring(path.lastIndexOf('/') + 1) + ".json");
		byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if(body != null){
				out.write(body);
			}
		}
	}
}
