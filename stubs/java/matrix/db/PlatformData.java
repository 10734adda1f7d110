package matrix.db;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the platform's database: the JSON file named by the system property platform.data
 * (stubs/platform.json by default), read once with JSON-P.
 */
public final class PlatformData
{
    private static JsonObject data;

    private PlatformData()
    {
    }

    /** The top-level section of that name, e.g. "schema" or "persons". */
    public static synchronized JsonObject get(String section)
    {
        if (data == null)
        {
            try (JsonReader reader = Json.createReader(Files.newBufferedReader(Path.of(System.getProperty("platform.data", "stubs/platform.json")))))
            {
                data = reader.readObject();
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return data.getJsonObject(section);
    }
}
