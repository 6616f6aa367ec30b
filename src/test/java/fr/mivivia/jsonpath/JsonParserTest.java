/*
 * Checks the tree that JsonParser builds: objects become Node.Element, scalars become Node.Text,
 * arrays spread into siblings and the root is unnamed. Each test parses through the parse helper
 * and reads children by index through children.
 */
package fr.mivivia.jsonpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JsonParserTest {

    /**
     * Encodes the text as UTF-8 and feeds it as a stream; JsonPathTest reuses this helper.
     */
    static Node parse(JsonParser parser, String json) throws IOException {
        return parser.parse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Works only on elements, since a text leaf fails the cast.
     */
    static List<Node> children(Node node) {
        return new ArrayList<>(((Node.Element) node).getChildren());
    }

    @Test
    void parsesObjectsIntoElementsAndScalarsIntoTextLeaves() throws IOException {
        Node root = parse(JsonParserFactory.newJsonParser(), "{\"a\": {\"b\": \"x\"}}");

        assertEquals("", root.getName());
        Node a = children(root).get(0);
        assertEquals("a", a.getName());
        Node.Text b = (Node.Text) children(a).get(0);
        assertEquals("b", b.getName());
        assertEquals("x", b.getValue());
    }

    @Test
    void callersMapperReadsWhatTheDefaultParserRejects() throws IOException {
        String json = "{\"a\": 1 /* comment */}";
        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_COMMENTS);

        // The default parser stops at the comment with Jackson's JsonParseException.
        assertThrows(JsonParseException.class, () -> parse(JsonParserFactory.newJsonParser(), json));
        Node root = parse(JsonParserFactory.newJsonParser(mapper), json);
        assertEquals("1", ((Node.Text) children(root).get(0)).getValue());
    }

    @Test
    void arraysBecomeSiblingsEmptyArraysVanishNullIsTextAndOrderIsKept() throws IOException {
        Node root = parse(JsonParserFactory.newJsonParser(),
                "{\"z\": null, \"a\": [{\"c\": 1}, {\"d\": 2}], \"e\": [], \"b\": true}");

        List<Node> children = children(root);
        // Four children: the two objects in "a" become two siblings named "a", and the empty "e"
        // adds none, so 1 + 2 + 0 + 1 = 4.
        assertEquals(4, children.size());
        // JSON null stays as a text leaf with value "null".
        assertEquals("null", ((Node.Text) children.get(0)).getValue());
        assertEquals("a", children.get(1).getName());
        assertEquals("c", children(children.get(1)).get(0).getName());
        assertEquals("a", children.get(2).getName());
        assertEquals("d", children(children.get(2)).get(0).getName());
        assertEquals("b", children.get(3).getName());
    }

    @Test
    void topLevelArrayIsWrappedInAnUnnamedElementAndNestedArraysBecomeSiblings() throws IOException {
        Node root = parse(JsonParserFactory.newJsonParser(), "[1, [2, 3]]");

        assertEquals("", root.getName());
        List<Node> children = children(root);
        // [1, [2, 3]] flattens to leaves 1, 2, 3, so index 2 holds "3".
        assertEquals(3, children.size());
        assertEquals("3", ((Node.Text) children.get(2)).getValue());
    }
}
