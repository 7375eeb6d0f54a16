/* Stand-in for the app's server: /product/list, /banner/list and /img/ from a data file read for each request;
 * /action click reports are printed and kept. */
package com.jalrotro.dsx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final File dataFile;
    private final HttpServer server;

    public StubServer(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(new File(args[0]), Integer.parseInt(args[1]));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new TreeMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8")).getAsJsonObject();
        JsonArray list = new JsonArray();
        byte[] body = null;
        if (path.equals("/product/list")) {
            int page = Integer.parseInt(query.get("page")), pagesize = Integer.parseInt(query.get("pagesize")), index = 0;
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("type").getAsString().equals(query.get("type"))
                        && index++ / pagesize == page - 1) {
                    list.add(product);
                }
            }
        } else if (path.equals("/banner/list")) {
            list = data.getAsJsonArray("banners");
        } else if (path.startsWith("/img/")) {
            body = Files.readAllBytes(new File(dataFile.getParentFile(), new File(path).getName()).toPath());
        } else if (path.equals("/action")) {
            reports.add(query);
            System.out.println("click report: " + query);
        }
        if (body == null) {
            body = ("{\"data\": {\"list\": " + list + "}}").getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
