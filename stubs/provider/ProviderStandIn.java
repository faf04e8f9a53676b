/*
 * Stand-in for the TV provider's servers (tv-provider.example and iptv.example), which cannot be
 * had here. It answers the two paths the app asks for, computed from its own data in stubs/data:
 *   GET /samsung/epg.php?ch_id=<id>&day=<yyyyMMdd>  the guide of that day from schedule/<id>.txt
 *                                                   (lines "HH:mm Name"; each programme runs until
 *                                                   the next one, the last until midnight UTC)
 *   GET /server/icons/<id>.png                      icons/<id>.png, 404 when absent
 * The app's URLs stay as they are: useAsProxy() points the JVM's http.proxyHost/http.proxyPort at
 * this server on 127.0.0.1, so requests come with the absolute URL in the request line.
 */
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class ProviderStandIn {
    private final File data;
    private final HttpServer server;

    public ProviderStandIn(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/samsung/epg.php", this::guide);
        server.createContext("/server/icons/", this::icon);
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void guide(HttpExchange exchange) throws IOException {
        String channel = "", day = "";
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("ch_id")) channel = kv[1];
            if (kv[0].equals("day")) day = kv[1];
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<epg>\n");
        File schedule = new File(data, "schedule/" + new File(channel).getName() + ".txt");
        if (schedule.isFile()) {
            LocalDate date = LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE);
            List<String> lines = Files.readAllLines(schedule.toPath(), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                long to = i + 1 < lines.size() ? seconds(date, lines.get(i + 1))
                        : date.plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
                xml.append("<epg_item>\n<name>").append(escape(lines.get(i).substring(6)))
                        .append("</name>\n<time>").append(seconds(date, lines.get(i)))
                        .append("</time>\n<time_to>").append(to).append("</time_to>\n</epg_item>\n");
            }
        }
        send(exchange, 200, "text/xml; charset=UTF-8", xml.append("</epg>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange exchange) throws IOException {
        File file = new File(data, "icons/" + new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static long seconds(LocalDate date, String line) {
        return date.atTime(LocalTime.parse(line.substring(0, 5))).toEpochSecond(ZoneOffset.UTC);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
