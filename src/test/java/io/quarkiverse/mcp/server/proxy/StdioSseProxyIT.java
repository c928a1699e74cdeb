/*
 * Runs the packaged jar as a child process and captures its stderr in a temporary file. The first
 * test serves an echo tool from an embedded Tomcat and writes JSON-RPC lines to the proxy's stdin.
 * A thread collects stdout lines into a queue, where responses are matched by id, and the test
 * then checks that closing stdin ends the proxy cleanly. The second test checks that the proxy
 * fails when given no URI and when nothing listens at the URI. Both tests need the jar built under
 * target and the project root as working directory.
 */
package io.quarkiverse.mcp.server.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.modelcontextprotocol.server.McpServer;
import io.modelcontextprotocol.server.McpSyncServer;
import io.modelcontextprotocol.server.transport.HttpServletSseServerTransportProvider;
import io.modelcontextprotocol.spec.McpSchema;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the packaged program as users run it, against a real MCP server over HTTP/SSE on 127.0.0.1.
 */
class StdioSseProxyIT {

    private static final ObjectMapper JSON = new ObjectMapper();

    @TempDir
    Path dir;

    private Process start(String... args) throws IOException {
        // Uses the java binary of the JVM running the tests.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", "target/quarkus-app/quarkus-run.jar"));
        command.addAll(List.of(args));
        // Each start rewrites the same stderr file, so it must be read before the next process is
        // started.
        return new ProcessBuilder(command).redirectError(dir.resolve("stderr").toFile()).start();
    }

    @Test
    void bridgesStdioToAnMcpServerOverSse() throws Exception {
        // The SSE stream is served on /sse and messages are taken on /mcp/message, which is the
        // endpoint the proxy must learn from the stream.
        HttpServletSseServerTransportProvider transport = new HttpServletSseServerTransportProvider(JSON, "/mcp/message", "/sse");
        // The echo tool answers with its text argument as the only content, not flagged as an
        // error.
        McpSyncServer server = McpServer.sync(transport).serverInfo("test-server", "1.0")
                .capabilities(McpSchema.ServerCapabilities.builder().tools(true).build())
                .tool(new McpSchema.Tool("echo", "Echoes its text",
                        "{\"type\":\"object\",\"properties\":{\"text\":{\"type\":\"string\"}}}"),
                        (exchange, arguments) -> new McpSchema.CallToolResult(
                                List.of(new McpSchema.TextContent((String) arguments.get("text"))), false))
                .build();
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(dir.toString());
        tomcat.setHostname("127.0.0.1");
        // Port 0 lets the system pick a free port, which is read back when building the proxy's
        // URI.
        tomcat.setPort(0);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addContext("", null);
        Wrapper servlet = Tomcat.addServlet(context, "mcp", transport);
        // The SSE response stays open asynchronously, which a servlet may do only when async
        // support is enabled.
        servlet.setAsyncSupported(true);
        // One mapping for all paths sends both the SSE and the message requests to the transport
        // servlet.
        context.addServletMappingDecoded("/*", "mcp");
        tomcat.start();
        try {
            Process proxy = start("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/sse");
            BlockingQueue<String> stdout = new LinkedBlockingQueue<>();
            // Drains stdout on its own thread so the proxy never blocks on a full pipe and the
            // test can poll with a timeout.
            Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(proxy.getInputStream(), StandardCharsets.UTF_8))
                    .lines().forEach(stdout::add));
            reader.start();
            Writer stdin = new OutputStreamWriter(proxy.getOutputStream(), StandardCharsets.UTF_8);
            // All four lines are sent before any answer arrives; the proxy holds them until the
            // endpoint event. The notification has no id and gets no reply, and the bare newline
            // checks that blank lines are skipped, so exactly two responses are expected.
            stdin.write("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"initialize\",\"params\":{\"protocolVersion\":\"2024-11-05\","
                    + "\"capabilities\":{},\"clientInfo\":{\"name\":\"test-client\",\"version\":\"1.0\"}}}\n");
            stdin.write("{\"jsonrpc\":\"2.0\",\"method\":\"notifications/initialized\"}\n");
            stdin.write("\n");
            stdin.write("{\"jsonrpc\":\"2.0\",\"id\":2,\"method\":\"tools/call\",\"params\":{\"name\":\"echo\","
                    + "\"arguments\":{\"text\":\"hello through the proxy\"}}}\n");
            stdin.flush();

            Map<Integer, JsonNode> responses = new HashMap<>();
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
            // Stops at two responses or after 60 seconds; the 1 second poll lets the deadline be
            // checked at least once a second.
            while (responses.size() < 2 && System.nanoTime() < deadline) {
                String line = stdout.poll(1, TimeUnit.SECONDS);
                if (line != null) {
                    JsonNode message = JSON.readTree(line); // anything but a JSON line on stdout fails here
                    responses.put(message.get("id").asInt(), message);
                }
            }
            assertEquals("test-server", responses.get(1).at("/result/serverInfo/name").asText());
            assertEquals("hello through the proxy", responses.get(2).at("/result/content/0/text").asText());

            // End of stdin makes the proxy's read loop finish, so the process must exit on its
            // own, with status 0.
            stdin.close();
            assertTrue(proxy.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, proxy.exitValue());
            reader.join(5000);
            // Nothing beyond the two responses may reach stdout.
            assertEquals(List.of(), List.copyOf(stdout));
            // post logs any non-2xx answer as an error, so ERROR in stderr means a message was
            // refused.
            assertFalse(Files.readString(dir.resolve("stderr")).contains("ERROR"), "the server refused a message");
        } finally {
            // Runs even when an assertion fails, so the server and the port are released.
            server.close();
            tomcat.stop();
            tomcat.destroy();
        }
    }

    @Test
    void refusesToStartWithoutTheUriOrWithNothingListening() throws Exception {
        Process withoutUri = start();
        assertTrue(withoutUri.waitFor(30, TimeUnit.SECONDS));
        assertNotEquals(0, withoutUri.exitValue());
        // picocli prints usage to stderr when the positional URI is missing.
        assertTrue(Files.readString(dir.resolve("stderr")).contains("Usage: stdio-sse-proxy <sse-uri>"));

        int port;
        // Takes a free port and closes the socket at once, so nothing is listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process nothingListening = start("http://127.0.0.1:" + port + "/sse"); // its stdin stays open
        // The process has to exit on its own, because the SSE GET fails before run reads stdin.
        assertTrue(nothingListening.waitFor(30, TimeUnit.SECONDS));
        assertNotEquals(0, nothingListening.exitValue());
        nothingListening.getOutputStream().close();
    }
}
