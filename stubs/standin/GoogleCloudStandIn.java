/*
 * Stand-in for the two Google Cloud services that the app calls and that these machines can't reach:
 * Cloud Vision's images:annotate and Cloud Translation v2. A small HTTP server on a free local port;
 * Util.googleVisionRootUrl and Util.googleTranslateRootUrl point at rootUrl().
 * - TEXT_DETECTION reads the image with Debian's tesseract (tesseract-ocr, tesseract-ocr-eng).
 * - LABEL_DETECTION labels the image with the names of its main colours, the most covered first;
 *   no served package labels images, so this is a plain stand-in.
 * - Translation marks the text with the target code, e.g. "[da] Hello": machine translation is
 *   beyond any package served here, so this is a plain stand-in too.
 * As the real services do, a request with no key, with content that is no image, with no text or
 * with an unknown target language gets an HTTP error.
 */
package standin;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.translate.model.TranslationsListResponse;
import com.google.api.services.translate.model.TranslationsResource;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.AnnotateImageResponse;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.TextAnnotation;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

public final class GoogleCloudStandIn {

    private static final GsonFactory JSON = GsonFactory.getDefaultInstance();
    /** Codes that Google accepts beside the ISO 639-1 ones. */
    private static final Set<String> EXTRA_CODES = new HashSet<>(Arrays.asList("ceb", "haw", "hmn", "jw", "zh-CN", "zh-TW"));

    private final HttpServer server;

    private GoogleCloudStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of the loopback address. */
    public static GoogleCloudStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        GoogleCloudStandIn standIn = new GoogleCloudStandIn(server);
        server.createContext("/v1/images:annotate", standIn::annotate);
        server.createContext("/language/translate/v2", standIn::translate);
        server.start();
        return standIn;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void annotate(HttpExchange exchange) throws IOException {
        try {
            Map<String, List<String>> query = parameters(exchange.getRequestURI().getRawQuery());
            if (refusedWithoutKey(exchange, query)) {
                return;
            }
            InputStream body = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            BatchAnnotateImagesRequest batch = JSON.fromInputStream(body, StandardCharsets.UTF_8, BatchAnnotateImagesRequest.class);
            List<AnnotateImageResponse> responses = new ArrayList<>();
            for (AnnotateImageRequest request : batch.getRequests()) {
                byte[] content = request.getImage() == null ? null : request.getImage().decodeContent();
                BufferedImage image = content == null ? null : ImageIO.read(new ByteArrayInputStream(content));
                if (image == null) {
                    error(exchange, 400, "Bad image data.");
                    return;
                }
                AnnotateImageResponse response = new AnnotateImageResponse();
                for (Feature feature : request.getFeatures()) {
                    if ("LABEL_DETECTION".equals(feature.getType())) {
                        response.setLabelAnnotations(colourLabels(image, feature.getMaxResults() == null ? 10 : feature.getMaxResults()));
                    } else if ("TEXT_DETECTION".equals(feature.getType())) {
                        readText(content, response);
                    }
                }
                responses.add(response);
            }
            send(exchange, 200, JSON.toString(new BatchAnnotateImagesResponse().setResponses(responses)));
        } catch (Exception e) {
            error(exchange, 500, String.valueOf(e));
        }
    }

    /** Names the image's colours by how many pixels each covers, the most covered first. */
    private static List<EntityAnnotation> colourLabels(BufferedImage image, int maxResults) {
        Map<String, Integer> counts = new HashMap<>();
        int step = Math.max(1, (int) Math.sqrt((double) image.getWidth() * image.getHeight() / 40000));
        int total = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                counts.merge(colourName(image.getRGB(x, y)), 1, Integer::sum);
                total++;
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<EntityAnnotation> labels = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : ranked.subList(0, Math.min(maxResults, ranked.size()))) {
            labels.add(new EntityAnnotation().setDescription(entry.getKey())
                    .setScore((float) entry.getValue() / total).setTopicality((float) entry.getValue() / total));
        }
        return labels;
    }

    private static String colourName(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
        float hue = hsb[0] * 360;
        if (hsb[2] < 0.2f) return "black";
        if (hsb[1] < 0.15f) return hsb[2] > 0.85f ? "white" : "gray";
        if (hue < 15 || hue >= 345) return "red";
        if (hue < 45) return hsb[2] < 0.6f ? "brown" : "orange";
        if (hue < 70) return "yellow";
        if (hue < 170) return "green";
        if (hue < 200) return "cyan";
        if (hue < 260) return "blue";
        if (hue < 290) return "purple";
        return "pink";
    }

    /**
     * Fills the response as Cloud Vision does: entry 0 of textAnnotations is the whole text, then
     * one entry a word. An image with no text leaves the response empty.
     */
    private static void readText(byte[] content, AnnotateImageResponse response) throws IOException, InterruptedException {
        Path file = Files.createTempFile("standin", ".img");
        try {
            Files.write(file, content);
            Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "eng").start();
            byte[] out = tesseract.getInputStream().readAllBytes();
            tesseract.getErrorStream().readAllBytes();
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            String text = new String(out, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return;
            }
            List<EntityAnnotation> annotations = new ArrayList<>();
            // Unlike Cloud Vision, none of these entries has a bounding polygon; they carry only
            // text.
            annotations.add(new EntityAnnotation().setLocale("en").setDescription(text));
            for (String word : text.split("\\s+")) {
                annotations.add(new EntityAnnotation().setDescription(word));
            }
            response.setTextAnnotations(annotations);
            // Cloud Vision also fills pages, blocks and symbols in fullTextAnnotation; here only
            // the text is set.
            response.setFullTextAnnotation(new TextAnnotation().setText(text));
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private void translate(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod())) {
                query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, List<String>> parameters = parameters(query);
            if (refusedWithoutKey(exchange, parameters)) {
                return;
            }
            String target = parameters.containsKey("target") ? parameters.get("target").get(0) : "";
            if (!knownLanguage(target)) {
                error(exchange, 400, "Invalid Value");
                return;
            }
            List<TranslationsResource> translations = new ArrayList<>();
            for (String text : parameters.getOrDefault("q", new ArrayList<>())) {
                if (!text.isEmpty()) {
                    // The real service reports the source language it detects, but here every text
                    // is reported as English.
                    translations.add(new TranslationsResource().setTranslatedText("[" + target + "] " + text)
                            .setDetectedSourceLanguage("en"));
                }
            }
            if (translations.isEmpty()) {
                error(exchange, 400, "Required Text");
                return;
            }
            send(exchange, 200, "{\"data\":" + JSON.toString(new TranslationsListResponse().setTranslations(translations)) + "}");
        } catch (Exception e) {
            error(exchange, 500, String.valueOf(e));
        }
    }

    /** Answers 403, as the real services do, when the request has no API key. */
    private static boolean refusedWithoutKey(HttpExchange exchange, Map<String, List<String>> parameters) throws IOException {
        if (parameters.containsKey("key") && !parameters.get("key").get(0).isEmpty()) {
            return false;
        }
        error(exchange, 403, "The request is missing a valid API key.");
        return true;
    }

    private static boolean knownLanguage(String code) {
        return EXTRA_CODES.contains(code) || Arrays.asList(Locale.getISOLanguages()).contains(code);
    }

    private static Map<String, List<String>> parameters(String query) {
        Map<String, List<String>> parameters = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return parameters;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            parameters.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return parameters;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "{\"error\":{\"code\":" + status + ",\"message\":" + JSON.toString(message) + "}}");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
