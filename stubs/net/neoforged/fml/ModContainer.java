// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import java.nio.file.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public record ModContainer(String modId) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        // A missing file leaves every value null here, while FML writes the defaults to a new
        // file.
        Config config = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory();
        spec.values.forEach((path, value) -> value.value = config.get(path));
    }
}
