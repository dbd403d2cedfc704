package com.renberia.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private final BackendServer server = new BackendServer();
    private int port;
    private String token;

    @Before
    public void setUp() throws IOException {
        port = server.start(0);
        token = call("POST", "/api/v2/sdk/user/guest/login", "{\"sn\":\"device-1\"}").get("accessToken").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postedNicknameIsReadBackAndMissingParameterIsRefused() throws IOException {
        assertEquals(0, call("PUT", "/api/v2/sdk/user/nickname", "{\"nickName\":\"Lulu\"}").get("retcode").getAsInt());
        JsonObject info = call("GET", "/api/v2/sdk/user/info", null);
        assertEquals("Lulu", info.getAsJsonObject("payload").get("nickName").getAsString());

        JsonObject error = call("GET", "/api/jiaoyou/v1/work/info", null);
        assertNotEquals(0, error.get("retcode").getAsInt());
        assertEquals("missing parameter workName", error.get("message").getAsString());
    }

    @Test
    public void aVipWorkStaysLockedAfterItsOpeningLineUntilUnlocked() throws IOException {
        String turn = "{\"text\":\"hello\",\"workName\":\"Star Station\"}";
        call("POST", "/api/jiaoyou/v1/chat", turn);
        String first = intent(call("POST", "/api/jiaoyou/v1/chat", turn));
        assertEquals(first, intent(call("POST", "/api/jiaoyou/v1/chat", turn)));
        assertEquals(10009, JsonParser.parseString(first).getAsJsonObject().getAsJsonObject("data").get("responseType").getAsInt());

        call("POST", "/api/v2/sdk/jiaoyou/skill/unlock", "{\"workName\":\"Star Station\"}");
        JsonObject data = JsonParser.parseString(intent(call("POST", "/api/jiaoyou/v1/chat", turn))).getAsJsonObject().getAsJsonObject("data");
        assertEquals("TEXT", data.get("responseType").getAsString());
        assertEquals("2", data.getAsJsonArray("plotPaths").get(0).getAsJsonObject().get("plotNum").getAsString());
    }

    private static String intent(JsonObject answer) {
        return answer.getAsJsonObject("payload").get("intentData").getAsString();
    }

    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
