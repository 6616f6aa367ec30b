package fr.mivivia.jsonpath;

import java.util.Collection;

/**
 * A node of the tree that JsonParser builds: an element with children, or a text leaf holding a
 * scalar value. Every node carries the name of the field it was read from.
 */
public abstract class Node {

    private final String name;

    Node(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A JSON object, whose fields are its children.
     */
    public static class Element extends Node {

        private final Collection<Node> children;

        public Element(String name, Collection<Node> children) {
            super(name);
            this.children = children;
        }

        public Collection<Node> getChildren() {
            return children;
        }
    }

    /**
     * A JSON scalar, kept as its text.
     */
    public static class Text extends Node {

        private final String value;

        public Text(String name, String value) {
            super(name);
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
