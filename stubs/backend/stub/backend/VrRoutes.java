// Paths of the backend stand-in for the VR tour: the sample-room pages kept under files/vr, served as they are.
// (The voice room's account and sig come from Routes' getTrtcToken.)
package stub.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stub.backend.BackendServer.Req;

import static stub.backend.BackendServer.OPEN;

final class VrRoutes {

    private final BackendServer s;

    private VrRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        new VrRoutes(s).all();
    }

    private void all() {
        Path pages = s.dir.resolve("files/vr");
        if (!Files.isDirectory(pages)) return;
        try (Stream<Path> files = Files.list(pages)) {
            files.forEach(f -> s.on(OPEN, this::page, "/files/vr/" + f.getFileName()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object page(Req q) {
        try {
            return new BackendServer.Raw(Files.readAllBytes(s.dir.resolve(q.path.substring(1))), "text/html;charset=UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
