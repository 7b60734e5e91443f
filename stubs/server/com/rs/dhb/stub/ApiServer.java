/*
 * Stand-in for the app's API server: a small HTTP server on loopback that answers the form POSTs
 * that ApiClient sends (fields c, a, and val as JSON). AutoDistribution/getClientGoodsList pages
 * the goods of stubs/server/goods.json, PAGE_SIZE a page, page 0 first; AutoDistribution/addCart
 * moves those goods into the cart; anything else answers an error status.
 * By hand: see README.md.
 */
package com.rs.dhb.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

	public static final int PAGE_SIZE = 10;

	public final List<Object> cart = new ArrayList<>();
	/** Each request as "c/a val", in the order received. */
	public final List<String> requests = new ArrayList<>();
	private final List<Object> goods;
	private final HttpServer server;
	private final Gson gson = new Gson();

	/** Starts on the given loopback port; 0 takes a free one. */
	public ApiServer(int port) throws IOException {
		goods = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/goods.json")),
				StandardCharsets.UTF_8), List.class);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, Object> reply = new HashMap<>();
		int status = 200;
		try {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			Map<?, ?> val = gson.fromJson(form.get("val"), Map.class);
			String action = form.get("c") + "/" + form.get("a");
			requests.add(action + " " + val);
			Map<String, Object> data = new HashMap<>();
			if ("AutoDistribution/getClientGoodsList".equals(action)) {
				int from = Math.min(Integer.parseInt((String) val.get("page")) * PAGE_SIZE, goods.size());
				data.put("count", goods.size());
				data.put("listsData", goods.subList(from, Math.min(from + PAGE_SIZE, goods.size())));
			} else if ("AutoDistribution/addCart".equals(action)) {
				cart.addAll(goods);
				goods.clear();
				data.put("count", cart.size());
			} else {
				throw new IllegalArgumentException("unknown action " + action);
			}
			reply.put("data", data);
		} catch (RuntimeException e) {
			status = 400;
			reply.put("message", e.getMessage());
		}
		byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("API server at " + server.url());
	}
}
