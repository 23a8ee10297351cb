package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Part of the backend stand-in: the lesson files that the download managers fetch.
 * <p>
 * /files/lesson/&lt;id&gt;.mp4 (video) and /files/lesson/&lt;id&gt;.mp3 (audio), where id is a lesson's
 * video id (its "videourl" in the seed). There are no real media files here: the bytes are made
 * from the id, the same every time (a first line "lesson &lt;id&gt;", then 64-128 KB of noise seeded
 * with the id), so each lesson has its own file.
 */
class DownloadApi {

    static void register(final StubServer s) {
        s.routePrefix("/files/lesson/", req -> {
            String name = req.path.substring("/files/lesson/".length());
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1);
            if (dot <= 0 || !(ext.equals("mp4") || ext.equals("mp3"))) {
                throw new StubServer.Failure("文件不存在");
            }
            return new StubServer.Raw(ext.equals("mp4") ? "video/mp4" : "audio/mpeg", bytes(name.substring(0, dot)));
        });
    }

    /** The file of a lesson id. */
    static byte[] bytes(String id) {
        byte[] head = ("lesson " + id + "\n").getBytes(StandardCharsets.UTF_8);
        Random random = new Random(id.hashCode());
        byte[] bytes = new byte[head.length + 65536 + random.nextInt(65536)];
        random.nextBytes(bytes);
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }
}
