// Stand-in for the case status server, which can't be reached from here. It answers the status form
// (GET with appReceiptNum) from a data file read on each request, one case a line:
// receipt number|status title|description. A number the file doesn't hold gets the form's error list.
// Run: java casestatus.CaseStatusServer PORT DATA_FILE, then point the app at it with
// -Dcase.status.url=http://127.0.0.1:PORT/casestatus/mycasestatus.do
package casestatus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CaseStatusServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    /** Starts on 127.0.0.1 at the given port (0 for a free one). */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String number = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("appReceiptNum=")) {
                number = URLDecoder.decode(pair.substring(14), "UTF-8");
            }
        }
        String body = "<div id=\"formErrorMessages\"><ul><li>The application receipt number entered is invalid</li></ul></div>";
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|", 3);
            if (fields.length == 3 && fields[0].trim().equalsIgnoreCase(number.trim())) {
                body = "<div class=\"rows\"><h1>" + fields[1] + "</h1><p>" + fields[2] + "</p></div>";
            }
        }
        byte[] page = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
