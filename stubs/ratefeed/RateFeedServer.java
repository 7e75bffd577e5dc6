// Stand-in for the rate feed server, which can't be reached here: a small real server on
// 127.0.0.1 that answers the RSS feed of any base currency, its cross rates computed from the
// table units-per-usd.csv beside this file. The app reaches it through the JVM's http proxy
// setting (http.proxyHost/http.proxyPort); the base code is the first label of the Host.
package ratefeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class RateFeedServer {

	private static final class Currency {
		final String name;
		final BigDecimal unitsPerUsd;

		Currency(String name, BigDecimal unitsPerUsd) {
			this.name = name;
			this.unitsPerUsd = unitsPerUsd;
		}
	}

	private final Map<String, Currency> table = new LinkedHashMap<>();
	private final HttpServer server;

	private RateFeedServer() throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				RateFeedServer.class.getResourceAsStream("units-per-usd.csv"),
				StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] field = line.split(",");
				table.put(field[0], new Currency(field[1], new BigDecimal(field[2])));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	/** Starts the server on a free port of 127.0.0.1. */
	public static RateFeedServer start() throws IOException {
		RateFeedServer feed = new RateFeedServer();
		feed.server.start();
		return feed;
	}

	/** Points the JVM's http proxy setting at this server. */
	public RateFeedServer useAsHttpProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		String code = host == null ? "" : host.split("\\.")[0].toUpperCase(Locale.ROOT);
		String feed = feed(code);
		byte[] body = (feed == null ? "unknown currency" : feed).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				feed == null ? "text/plain" : "application/rss+xml; charset=utf-8");
		exchange.sendResponseHeaders(feed == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The RSS feed of the base currency code, or null for a code not in the table. */
	private String feed(String base) {
		Currency from = table.get(base);
		if (from == null) {
			return null;
		}
		String baseTitle = from.name + "(" + base + ")";
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<rss version=\"2.0\"><channel><title>").append(baseTitle).append("</title>\n");
		for (Map.Entry<String, Currency> other : table.entrySet()) {
			if (other.getKey().equals(base)) {
				continue;
			}
			Currency to = other.getValue();
			BigDecimal rate = to.unitsPerUsd.divide(from.unitsPerUsd, MathContext.DECIMAL64)
					.round(new MathContext(6)).stripTrailingZeros();
			rss.append("<item><title>").append(baseTitle).append('/').append(to.name)
					.append('(').append(other.getKey()).append(")</title><description>1 ")
					.append(from.name).append(" = ").append(rate.toPlainString()).append(' ')
					.append(to.name).append("</description></item>\n");
		}
		return rss.append("</channel></rss>\n").toString();
	}
}
