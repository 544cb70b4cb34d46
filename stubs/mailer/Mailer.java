/*
 * Stand-in for the mailer behind ApiToMailSelf (POST hexlink.php), a server that can't be had
 * here. It "sends" a mail by appending it to an outbox file, and answers as the app expects:
 * a JSON list whose first element is the confirmation sentence, or an error text.
 *
 * Run: java stubs/mailer/Mailer.java [port] [outbox file]   (listens on 127.0.0.1 only)
 */
package mailer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Mailer {

    static final String SENT = "An email has been sent to your email address. Open it on a device you're comfortable watching a 90 minute presentation, most people prefer to see it on a laptop or desktop, but that's up to you. Be sure to check the spam section of your email, sometimes this email winds up there.";
    static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path outbox = Paths.get(args.length > 1 ? args[1] : "outbox.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/hexlink.php", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String email = form.getOrDefault("email", "");
            String reply = "Please enter a valid email address.";
            if (ADDRESS.matcher(email).matches()) {
                String mail = "To: " + email + "\nTimes: " + form.getOrDefault("times", "")
                        + "\nHere is the 90 minute presentation you asked for: https://mailer.example/presentation\n\n";
                synchronized (Mailer.class) {
                    Files.write(outbox, mail.getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                reply = SENT;
            }
            byte[] json = ("[\"" + reply + "\"]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
        System.out.println("Mailer listening on http://127.0.0.1:" + port + "/ writing to " + outbox);
    }
}
