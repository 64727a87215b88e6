package fr.lorlerex.dali.service.synchro;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * The requests to the synchronisation server: records sent, records answered. A server that cannot
 * be reached (or answers too late) and a request refused end in a {@link SynchroException} whose
 * message is for the user.
 */
public class SynchroClient {

    private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(5);

    /**
     * Bounds the whole exchange; the connection alone has 5 seconds.
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(30);

    private final HttpClient http = HttpClient.newBuilder().connectTimeout(CONNECT_TIMEOUT).build();

    /**
     * @param url    the server's address
     * @param method GET or POST
     * @param path   the request's path and query, from the server's address
     * @param token  the session, or null
     * @param body   the records sent, or null
     */
    public List<SynchroRecord> send(String url, String method, String path, String token, List<SynchroRecord> body)
            throws SynchroException {
        URI uri;
        try {
            uri = URI.create(url.endsWith("/") ? url : url + "/").resolve(path);
            // Only http and https are taken; any other scheme is reported as a bad address.
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                throw new IllegalArgumentException(url);
            }
        } catch (IllegalArgumentException e) {
            throw new SynchroException(t("dali.synchro.server.badUrl", url), 0, e);
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(uri).timeout(REQUEST_TIMEOUT)
                .header("Content-Type", "text/plain; charset=UTF-8");
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(write(body), StandardCharsets.UTF_8));
        HttpResponse<String> response;
        try {
            response = http.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new SynchroException(t("dali.synchro.server.unreachable", url), 0, e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
            throw new SynchroException(t("dali.synchro.server.unreachable", url), 0, e);
        }
        // Only 200 counts as success; the answer's body goes into the message for the user.
        if (response.statusCode() != 200) {
            throw new SynchroException(t("dali.synchro.server.error", response.statusCode(), response.body()),
                    response.statusCode(), null);
        }
        try {
            return SynchroRecord.read(new StringReader(response.body()), null);
        } catch (IOException | IllegalArgumentException e) {
            throw new SynchroException(t("dali.synchro.server.error", response.statusCode(), e.getMessage()),
                    response.statusCode(), e);
        }
    }

    private static String write(List<SynchroRecord> records) {
        StringWriter text = new StringWriter();
        try {
            SynchroRecord.write(text, records);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
