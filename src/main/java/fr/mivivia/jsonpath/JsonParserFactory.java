/*
 * Builds JsonParser instances, either from a caller's ObjectMapper or from a fresh mapper whose
 * factory has the given Jackson parser features enabled.
 */
package fr.mivivia.jsonpath;

import com.fasterxml.jackson.core.JsonParser.Feature;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collection;
import java.util.Collections;

public final class JsonParserFactory {

    private JsonParserFactory() {

    }

    public static JsonParser newJsonParser() {
        return newJsonParse(Collections.<Feature> emptyList());
    }

    /**
     * Features are enabled before the mapper is built, so they govern every parse by the returned
     * parser; an empty collection keeps Jackson defaults.
     */
    public static JsonParser newJsonParse(Collection<Feature> features) {

        MappingJsonFactory factory = new MappingJsonFactory();
        for (Feature feature : features) {
            factory.enable(feature);
        }

        return newJsonParser(new ObjectMapper(factory));
    }

    public static JsonParser newJsonParser(ObjectMapper mapper) {
        return new JsonParser(mapper);
    }
}
