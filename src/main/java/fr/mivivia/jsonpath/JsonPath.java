/*
 * Compiles an XPath expression for evaluation over Node trees through the shared JacksonNavigator.
 */
package fr.mivivia.jsonpath;

import org.jaxen.BaseXPath;
import org.jaxen.JaxenException;

public class JsonPath extends BaseXPath {

    public JsonPath(String xpathExpr) throws JaxenException{
       super(xpathExpr,JacksonNavigator.INSTANCE);
    }
}
