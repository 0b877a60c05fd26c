// Stand-in for Minecraft's ResourceManager (not shipped with the mod): ns:path is assets/ns/path on the classpath.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = getClass().getClassLoader().getResource("assets/" + id.namespace() + "/" + id.path());
        return Optional.ofNullable(url).map(found -> found::openStream);
    }
}
