package collect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.ByteString;

/**
 * Stand-in for the collect server (collect.example) that TrackServiceApi calls, on this machine.
 * GET /v1/get_config answers the config JSON held for the asked appId, 404 for an unknown one.
 * POST /v1/sync_event checks L-Sign (hex SHA-256 of the body), refuses an appid with no config,
 * and keeps each accepted body. Like the SDK's URLs, it speaks HTTPS only. start() points the JVM's
 * https proxy at it and trusts its certificate for collect.example, so those URLs stay as written.
 */
public class CollectServer {

    private static final String HOST = "collect.example";
    // One for the JVM: its SSL context, and the SDK's client, trust the first trustStore they read.
    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();

    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final List<JsonObject> bodies = new CopyOnWriteArrayList<>();
    private final MockWebServer https = new MockWebServer();

    public void putConfig(String appId, String configJson) {
        configs.put(appId, configJson);
    }

    public void removeConfig(String appId) {
        configs.remove(appId);
    }

    /**
     * The accepted sync_event bodies, oldest first.
     */
    public List<JsonObject> bodies() {
        return Collections.unmodifiableList(bodies);
    }

    /**
     * Every event of the accepted bodies' data, in order.
     */
    public List<JsonObject> events() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject body : bodies) {
            for (JsonElement event : body.getAsJsonArray("data")) {
                events.add(event.getAsJsonObject());
            }
        }
        return events;
    }

    public void start() throws Exception {
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build();
        https.useHttps(serverCertificates.sslSocketFactory(), true);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        https.setDispatcher(new CollectDispatcher());
        https.start();

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry(HOST, CERTIFICATE.certificate());
        File trustFile = File.createTempFile("collect", ".p12");
        trustFile.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, "collect".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "collect");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    public void shutdown() throws IOException {
        https.shutdown();
    }

    private class CollectDispatcher extends Dispatcher {
        @Override
        public MockResponse peek() {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            // A tunnelled request names only its path.
            HttpUrl url = HttpUrl.get("https://" + HOST + request.getPath());
            if ("/v1/get_config".equals(url.encodedPath())) {
                String config = configs.get(String.valueOf(url.queryParameter("appId")));
                return config == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(config);
            }
            if ("/v1/sync_event".equals(url.encodedPath()) && "POST".equals(request.getMethod())) {
                String body = request.getBody().readUtf8();
                if (!ByteString.encodeUtf8(body).sha256().hex().equals(request.getHeader("L-Sign"))) {
                    return new MockResponse().setResponseCode(401);
                }
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                if (!json.has("appid") || !configs.containsKey(json.get("appid").getAsString())) {
                    return new MockResponse().setResponseCode(403);
                }
                bodies.add(json);
                return new MockResponse().setBody("{\"code\":0}");
            }
            return new MockResponse().setResponseCode(404);
        }
    }
}
