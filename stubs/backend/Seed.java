package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Backend stand-in: reads a seeded data file, stubs/backend/NAME.json, from the class path. */
public final class Seed {
    private Seed() {
    }

    public static JsonObject load(String name) {
        String path = "backend/" + name + ".json";
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("no seed file " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
