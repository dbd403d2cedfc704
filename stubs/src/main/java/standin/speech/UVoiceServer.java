/*
 * Answers the recognizer over a minimal WebSocket: the handshake looks only for Sec-WebSocket-Key,
 * and each client frame is handled on its own whatever its FIN bit, so the continuation frames
 * (opcode 0) of a fragmented message are read and dropped, where the WebSocket protocol has the
 * receiver join them into one message.
 */
package standin.speech;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the UVoice streaming speech-recognition service (a WebSocket server, not served) on
 * 127.0.0.1: "req_start" takes what the user says (SpeechInput.takeRecognizedText), then binary 16-bit
 * PCM; on the first audio it answers {"type":"recog_partial","_hypotheses":[{"_sentence":text}]};
 * after one utterance of audio, or "req_stop", the final {"type":"recog",...} with that text, or, when
 * the user said nothing, {"type":"vad","status":"no_speech"} after a whole utterance and an empty
 * "recog" after "req_stop".
 */
public class UVoiceServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final ServerSocket serverSocket;
    private final AtomicInteger recognitions = new AtomicInteger();

    public UVoiceServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "UVoiceServer-connection").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "UVoiceServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The address for the UVoice ASR setting, e.g. the registry key /UVoice/ServiceAddress.
     */
    public String getUrl() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/asr2";
    }

    /**
     * How many recognitions ("req_start") the service has begun so far.
     */
    public int recognitions() {
        return recognitions.get();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String request = readHead(in);
            Matcher key = Pattern.compile("(?im)^Sec-WebSocket-Key:\\s*(\\S+)").matcher(request);
            if (!key.find()) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            Matcher rate = Pattern.compile("[?&]samplerate=(\\d+)").matcher(request);
            int utterance = SpeechInput.utteranceBytes(rate.find() ? Integer.parseInt(rate.group(1)) : 16000);
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key.group(1)) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            boolean started = false;
            int received = 0;
            String heard = "";
            while (true) {
                int head = in.readUnsignedByte();
                int opcode = head & 0x0F;
                byte[] payload = readPayload(in);
                if (opcode == 8) {
                    send(out, 0x88, payload);
                    return;
                } else if (opcode == 9) {
                    send(out, 0x8A, payload);
                } else if (opcode == 1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    if ("req_start".equals(text)) {
                        started = true;
                        received = 0;
                        recognitions.incrementAndGet();
                        heard = SpeechInput.takeRecognizedText();
                    } else if ("req_stop".equals(text) && started) {
                        started = false;
                        answer(out, "recog", heard);
                    }
                } else if (opcode == 2 && started) {
                    if (received == 0 && !heard.isEmpty()) {
                        answer(out, "recog_partial", heard);
                    }
                    received += payload.length;
                    if (received >= utterance) {
                        started = false;
                        answer(out, heard.isEmpty() ? "vad" : "recog", heard);
                    }
                }
            }
        } catch (IOException ignore) {
            // the client went away
        }
    }

    private static void answer(OutputStream out, String type, String text) throws IOException {
        try {
            JSONObject json = "vad".equals(type)
                    ? new JSONObject().put("type", "vad").put("status", "no_speech")
                    : new JSONObject().put("type", type).put("_hypotheses", new JSONArray().put(new JSONObject().put("_sentence", text)));
            send(out, 0x81, json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String readHead(DataInputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            head.append((char) in.readUnsignedByte());
        }
        return head.toString();
    }

    private static byte[] readPayload(DataInputStream in) throws IOException {
        int second = in.readUnsignedByte();
        long length = second & 0x7F;
        if (length == 126) {
            length = in.readUnsignedShort();
        } else if (length == 127) {
            length = in.readLong();
        }
        byte[] mask = new byte[4];
        // An unmasked client frame is read as it is here, where the WebSocket protocol has a
        // server close the connection on one.
        if ((second & 0x80) != 0) {
            in.readFully(mask);
        }
        byte[] payload = new byte[(int) length];
        in.readFully(payload);
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= mask[i % 4];
        }
        return payload;
    }

    private static synchronized void send(OutputStream out, int head, byte[] payload) throws IOException {
        out.write(head);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            // A payload of 65536 bytes or more still gets the 126 marker with only the low 16 bits
            // of its length, where the WebSocket protocol uses the 127 marker and a 64-bit length.
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length);
        }
        out.write(payload);
        out.flush();
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
