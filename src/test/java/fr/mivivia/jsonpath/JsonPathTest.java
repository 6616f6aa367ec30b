/*
 * Runs JsonPath expressions over a store holding two books priced 8 and 12, checking node lists,
 * number, string and boolean results, and Jaxen's errors.
 */
package fr.mivivia.jsonpath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.List;

import org.jaxen.JaxenException;
import org.jaxen.UnsupportedAxisException;
import org.jaxen.XPathSyntaxException;
import org.junit.jupiter.api.Test;

class JsonPathTest {

    static Node store() throws IOException {
        return JsonParserTest.parse(JsonParserFactory.newJsonParser(),
                "{\"store\": {\"book\": [{\"title\": \"A\", \"price\": 8}, {\"title\": \"B\", \"price\": 12}]}}");
    }

    @Test
    void evaluatesPathsPredicatesAndFunctions() throws IOException, JaxenException {
        Node root = store();

        // The price text is compared as a number, so only the book priced 12 passes.
        List<?> titles = new JsonPath("/store/book[price>10]/title").selectNodes(root);
        assertEquals(1, titles.size());
        assertEquals("B", ((Node.Text) titles.get(0)).getValue());
        // The two-book array becomes two sibling book elements, so the count is 2.
        assertEquals(2, new JsonPath("count(//book)").numberValueOf(root).intValue());
        assertEquals("A", new JsonPath("/store/book/title").stringValueOf(root));
        assertEquals(Boolean.TRUE, new JsonPath("//price = 12").evaluate(root));
    }

    @Test
    void absolutePathStartsFromTheEvaluatedNode() throws IOException, JaxenException {
        Node book = JsonParserTest.children(JsonParserTest.children(store()).get(0)).get(1);

        // The test expects "/" to start from the book passed in, not from the parse root.
        assertEquals("B", new JsonPath("/title").stringValueOf(book));
    }

    @Test
    void unsupportedAxesAndBadSyntaxThrow() throws IOException {
        Node root = store();

        assertThrows(UnsupportedAxisException.class, () -> new JsonPath("/store/@x").selectNodes(root));
        // Bad syntax already fails in the constructor.
        assertThrows(XPathSyntaxException.class, () -> new JsonPath("/store/book["));
    }
}
