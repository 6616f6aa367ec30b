/*
 * Turns a JSON document read by Jackson into a tree of named Node objects: each object becomes an
 * Element whose children are its fields, each scalar becomes a Text holding its value as text, and
 * each array is dissolved into repeated siblings that share the field's name. convert and flatten
 * recurse into each other, and parse picks the entry point for the root.
 */
package fr.mivivia.jsonpath;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonParser {

    private final ObjectMapper mapper;


    public JsonParser(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    private Collection<Node> flatten(String name, ArrayNode array) {
        // Each array element becomes a node carrying the array's name, so
        // {"a" : [ {"c" : 1}, {"d" : 2} ]}
        //     is seen as
        // two sibling "a" nodes; an array nested in an array is flattened into the same siblings
        List<Node> nodes = new ArrayList<>();
        Iterator<JsonNode> it = array.elements();
        while (it.hasNext()) {
            JsonNode element = it.next();
            if (element instanceof ArrayNode)
                nodes.addAll(flatten(name, ArrayNode.class.cast(element)));
            else
                nodes.add(convert(name, element));
        }
        return nodes;
    }

    /**
     * Objects become Elements and everything else is treated as a scalar; arrays never reach here
     * because every caller routes them to flatten.
     */
    private Node convert(String name, JsonNode node) {

        if (node instanceof ObjectNode) {
            ObjectNode objectNode = ObjectNode.class.cast(node);

            List<Node> children = new ArrayList<Node>();
            Iterator<Map.Entry<String, JsonNode>> it = objectNode.fields();

            while (it.hasNext()) {
                Map.Entry<String, JsonNode> field = it.next();

                // An array field adds one child per element, e.g. {"a":[1,2]} gives two Text
                // children named a with values 1 and 2; an empty array adds none, so the field
                // disappears.
                if (field.getValue() instanceof ArrayNode) {
                    ArrayNode array = ArrayNode.class.cast(field.getValue());
                    children.addAll(flatten(field.getKey(), array));
                } else {
                    children.add(convert(field.getKey(), field.getValue()));
                }
            }

            return new Node.Element(name, children);
        }

        else {
            // The field name is kept so a name test can select the scalar.
            return new Node.Text(name, ValueNode.class.cast(node).asText());
        }

    }

    /**
     * The root is named ""; any IOException from the stream or from malformed JSON propagates to
     * the caller.
     */
    public Node parse(InputStream is) throws JsonParseException, JsonMappingException, IOException {

        JsonNode root = mapper.readValue(is, JsonNode.class);

        if (root instanceof ArrayNode) // A top-level array is wrapped in an unnamed element
            return new Node.Element("", flatten("", ArrayNode.class.cast(root)));
        else
            return convert("", root);
    }

}
