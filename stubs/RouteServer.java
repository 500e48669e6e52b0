// Stand-in for the routing server, which can't be had here. It answers
// GET /route/v1/driving/{lon},{lat};{lon},{lat} with JSON holding "duration" in seconds: the
// great-circle distance driven at 30 km/h. Run: java stubs/RouteServer.java [port] (default 5000).
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Locale;

public class RouteServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 5000), 0);
        server.createContext("/route/v1/driving/", exchange -> {
            String[] p = exchange.getRequestURI().getPath().substring(18).split("[,;]");
            double lon1 = Math.toRadians(Double.parseDouble(p[0])), lat1 = Math.toRadians(Double.parseDouble(p[1]));
            double lon2 = Math.toRadians(Double.parseDouble(p[2])), lat2 = Math.toRadians(Double.parseDouble(p[3]));
            double meters = 2 * 6371000 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2)));
            byte[] body = String.format(Locale.ROOT, "{\"code\":\"Ok\",\"routes\":[{\"duration\":%.1f,\"distance\":%.1f}]}", meters / (30 / 3.6), meters).getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
