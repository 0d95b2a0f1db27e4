/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: CSS written in code as font faces and
 * rules. Adding a rule for a selector again replaces the properties it names and keeps the rest.
 */
package br.tiagohm.markdownview.css;

import java.util.LinkedHashMap;
import java.util.Map;

public class InternalStyleSheet implements StyleSheet {

    private final Map<String, String> fontFaces = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> rules = new LinkedHashMap<>();

    public void addFontFace(String fontFamily, String fontStretch, String fontStyle, String fontWeight, String src) {
        fontFaces.put(fontFamily, "@font-face {font-family: " + fontFamily
                + "; font-stretch: " + fontStretch
                + "; font-style: " + fontStyle
                + "; font-weight: " + fontWeight
                + "; src: url('" + src + "');}");
    }

    /** Each declaration is "property: value". */
    public void addRule(String selector, String... declarations) {
        Map<String, String> properties = rules.get(selector);
        if (properties == null) {
            properties = new LinkedHashMap<>();
            rules.put(selector, properties);
        }
        for (String declaration : declarations) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                properties.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder css = new StringBuilder();
        for (String fontFace : fontFaces.values()) {
            css.append(fontFace).append('\n');
        }
        for (Map.Entry<String, Map<String, String>> rule : rules.entrySet()) {
            css.append(rule.getKey()).append(" {");
            for (Map.Entry<String, String> property : rule.getValue().entrySet()) {
                css.append(property.getKey()).append(": ").append(property.getValue()).append(';');
            }
            css.append("}\n");
        }
        return css.toString();
    }

    @Override
    public String toHTML() {
        return "<style type=\"text/css\">\n" + this + "</style>\n";
    }
}
