import fr.mivivia.jsonpath.JsonParserFactory;
import fr.mivivia.jsonpath.JsonPath;
import fr.mivivia.jsonpath.Node;

import java.util.List;

/**
 * Reads JSON from standard input and prints what the expression given as argument selects in it.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Node root = JsonParserFactory.newJsonParser().parse(System.in);
        Object result = new JsonPath(args[0]).evaluate(root);

        if (result instanceof List) {
            for (Object node : (List<?>) result) {
                if (node instanceof Node.Text)
                    System.out.println(((Node.Text) node).getName() + ": " + ((Node.Text) node).getValue());
                else
                    System.out.println(((Node) node).getName());
            }
        } else {
            // A number (a Java double), string or boolean result.
            System.out.println(result);
        }
    }
}
