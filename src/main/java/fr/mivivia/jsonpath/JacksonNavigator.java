/*
 * Lets Jaxen evaluate XPath over the Node tree built by JsonParser: child steps walk an Element's
 * children, every object counts as an element named by its Node name, and string values come from
 * Text values. Attributes, namespaces, comments and processing instructions are not modelled.
 */
package fr.mivivia.jsonpath;

import java.util.Iterator;

import org.jaxen.DefaultNavigator;
import org.jaxen.JaxenConstants;
import org.jaxen.UnsupportedAxisException;
import org.jaxen.XPath;
import org.jaxen.saxpath.SAXPathException;

public class JacksonNavigator extends DefaultNavigator  {

    public static final JacksonNavigator INSTANCE = new JacksonNavigator();

    @Override
    public Iterator<?> getChildAxisIterator(Object contextNode) throws UnsupportedAxisException {
        // Text nodes and any other object have no children, so a child step from them yields
        // nothing.
        if (contextNode instanceof Node.Element)
            return Node.Element.class.cast(contextNode).getChildren().iterator();
        else
            return JaxenConstants.EMPTY_ITERATOR;
    }

    @Override
    public String getAttributeName(Object attr)  {
        // Attributes are not modelled (isAttribute is always false), so this and the throwing
        // accessors below have no node kind to describe.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAttributeNamespaceUri(Object attr) {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getAttributeQName(Object attr)  {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getAttributeStringValue(Object attr) {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getCommentStringValue(Object comment){
        throw new UnsupportedOperationException();
    }

    @Override
    public String getElementName(Object element) {
        return Node.class.cast(element).getName();
    }

    @Override
    public String getElementNamespaceUri(Object element) {
        // No namespaces: names are unqualified and the QName equals the plain name.
        return null;
    }

    @Override
    public String getElementQName(Object element) {

        return getElementName(element);
    }

    @Override
    public String getNamespacePrefix(Object ns)  {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getNamespaceStringValue(Object ns)  {

        throw new UnsupportedOperationException();
    }

    @Override
    public String getTextStringValue(Object text)  {
       return getElementStringValue(text);
    }

    @Override
    public String getElementStringValue(Object element)  {
        // A Text yields its JSON scalar as text; any other object falls back to toString.
        if (element instanceof Node.Text)
            return Node.Text.class.cast(element).getValue();
        else
            return element.toString();
    }

    @Override
    public boolean isAttribute(Object object) {

        return false;
    }

    /**
     * Every object counts as an element, Text included, so a/b matches a scalar field b; isText
     * stays false, so text() selects nothing.
     */
    @Override
    public boolean isElement(Object object)  {

        return true;
    }

    @Override
    public boolean isText(Object object) {

        return false;
    }

    @Override
    public boolean isComment(Object object) {

        return false;
    }

    @Override
    public boolean isNamespace(Object object) {

        return false;
    }

    @Override
    public boolean isProcessingInstruction(Object object) {

        return false;
    }

    @Override
    public Object getDocumentNode(Object contextNode)  {

        // Each context node acts as its own root, so an absolute path starts where evaluation
        // begins.
        return contextNode;
    }

    @Override
    public boolean isDocument(Object object)  {

        return false;
    }

    @Override
    public XPath parseXPath(String xpath) throws SAXPathException{
        throw new UnsupportedOperationException();
    }

}
