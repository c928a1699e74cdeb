/*
 * Bridges an MCP client on stdio to a server on HTTP/SSE, in three parts that share one HttpClient
 * and one future. run opens the SSE stream, then hands it to a daemon thread in readEvents. That
 * thread splits the stream into events with fieldValue and gives each one to dispatch. run then
 * posts stdin lines through post. dispatch completes the future with the message endpoint, and
 * every post waits for it, so stdin may be read before the server has announced where to post.
 */
package io.quarkiverse.mcp.server.proxy;

import io.quarkus.picocli.runtime.annotations.TopCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import org.jboss.logging.Logger;

import picocli.CommandLine.Command;
import picocli.CommandLine.Parameters;

/**
 * Bridges an MCP client that speaks the stdio transport to an MCP server that speaks the HTTP-with-SSE transport:
 * the server's messages go to stdout, one a line, and each line read from stdin is posted to the server.
 */
@TopCommand
@Command(name = "stdio-sse-proxy", description = "Bridges an MCP client on stdio to an MCP server over HTTP/SSE.")
public class StdioSseProxy implements Runnable {

    private static final Logger LOG = Logger.getLogger(StdioSseProxy.class);

    /**
     * The only positional argument; without it picocli refuses to run the command.
     */
    @Parameters(index = "0", paramLabel = "<sse-uri>", description = "URI of the MCP server's SSE endpoint")
    URI sseUri;

    /**
     * Serves both the long-lived SSE GET and every POST.
     */
    private final HttpClient client = HttpClient.newHttpClient();
    // completed by the server's endpoint event; lines read from stdin before it wait for it
    private final CompletableFuture<URI> messageEndpoint = new CompletableFuture<>();

    @Override
    public void run() {
        try {
            HttpRequest request = HttpRequest.newBuilder(sseUri).header("Accept", "text/event-stream").GET().build();
            // send returns once the headers arrive; the body is a lazy line stream that only the
            // reader thread consumes.
            HttpResponse<Stream<String>> response = client.send(request, HttpResponse.BodyHandlers.ofLines());
            // Integer division keeps the whole 2xx range, e.g. 204/100 is 2 but 404/100 is 4; the
            // body is closed so the refused connection is released.
            if (response.statusCode() / 100 != 2) {
                response.body().close();
                throw new IllegalStateException("The SSE endpoint " + sseUri + " answered " + response.statusCode());
            }
            Thread reader = new Thread(() -> readEvents(response.body()), "sse-reader");
            // Daemon, so after stdin ends and run returns, the thread still blocked on the SSE
            // stream does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line = stdin.readLine(); line != null; line = stdin.readLine()) {
                // Blank lines carry no message, so they are dropped rather than posted.
                if (!line.isBlank()) {
                    post(line);
                }
            }
        } catch (IOException e) {
            // run cannot declare checked exceptions, so failures such as a refused connection
            // leave as unchecked ones.
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before giving up.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private void post(String message) throws IOException, InterruptedException {
        // join blocks until the endpoint event has been dispatched; posts go out one at a time, in
        // stdin order.
        HttpRequest request = HttpRequest.newBuilder(messageEndpoint.join())
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(message))
                .build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        // A refused message is only logged; the loop in run goes on with the next line.
        if (response.statusCode() / 100 != 2) {
            LOG.errorf("The message endpoint answered %d: %s", response.statusCode(), response.body());
        }
    }

    // reads the stream as the SSE format has it: event and data fields, an empty line ends an event
    private void readEvents(Stream<String> lines) {
        // Per the SSE format, an event without an event field is a "message".
        String event = "message";
        StringBuilder data = new StringBuilder();
        for (Iterator<String> it = lines.iterator(); it.hasNext();) {
            String line = it.next();
            if (line.isEmpty()) {
                // An event that has no data lines is dropped.
                if (data.length() > 0) {
                    dispatch(event, data.toString());
                }
                // The name is reset after each event so it does not carry over to the next one.
                event = "message";
                data.setLength(0);
            } else if (line.startsWith("event:")) {
                event = fieldValue(line);
            } else if (line.startsWith("data:")) {
                // Several data lines join with newlines, e.g. "data: a" then "data: b" give
                // "a\nb"; other fields, such as id or comment lines, are ignored.
                data.append(data.length() > 0 ? "\n" : "").append(fieldValue(line));
            }
        }
    }

    /**
     * Drops the name and at most one leading space, e.g. "data: {x}" gives "{x}" and "data:  y"
     * gives " y".
     */
    private static String fieldValue(String line) {
        String value = line.substring(line.indexOf(':') + 1);
        return value.startsWith(" ") ? value.substring(1) : value;
    }

    private void dispatch(String event, String data) {
        if ("endpoint".equals(event)) {
            messageEndpoint.complete(sseUri.resolve(data));
        } else {
            // Each message goes out as one stdout line and is flushed at once, so the client never
            // waits on buffering.
            System.out.println(data);
            System.out.flush();
        }
    }
}
