/*
 * Stand-in for MarkdownView (com.github.tiagohm.MarkdownView, a fork the app was built on; not
 * served by any registry), written from the app's callers: a WebView that shows Markdown as simple
 * HTML (headings, paragraphs with a "{ .class }" marker, bold, italic, links, images, footnotes;
 * HTML in the text is kept), styled by the style sheets added to it. Selecting text offers Copy,
 * Share and Highlight, reported to the TextActionCallback; a highlight becomes an "hl:<id>" link.
 */
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.tiagohm.markdownview.css.StyleSheet;

/**
 * loadMarkdown puts each added style sheet's HTML into the page head in the order the sheets were
 * added, then puts render's output into the body, and loads the page against the app's asset
 * folder. Whatever callback the system offers for text selection is replaced by
 * TextActionModeCallback, and each of its menu items goes through onTextAction. Copy and share
 * read the selection with JavaScript. Highlight wraps the selection in a link and returns its id
 * and text. Nothing reaches the app while no TextActionCallback is set.
 */
public class MarkdownView extends WebView {

    private static final int ACTION_COPY = 1;
    private static final int ACTION_SHARE = 2;
    private static final int ACTION_HIGHLIGHT = 3;

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*)$");
    private static final Pattern BLOCK_CLASS = Pattern.compile("\\s*\\{\\s*\\.([\\w-]+)\\s*\\}\\s*$");
    private static final Pattern FOOTNOTE_DEFINITION = Pattern.compile("^\\[\\^([^\\]]+)\\]:\\s*(.*)$");
    private static final Pattern FOOTNOTE_REFERENCE = Pattern.compile("\\[\\^([^\\]]+)\\]");
    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)");
    private static final Pattern BOLD = Pattern.compile("\\*\\*(.+?)\\*\\*");
    private static final Pattern ITALIC = Pattern.compile("\\*([^*\\s][^*]*?)\\*");

    private static final String SELECTED_TEXT_JS = "(function(){return window.getSelection().toString();})()";
    private static final String HIGHLIGHT_JS = "(function(){var s=window.getSelection();"
            + "if(s.rangeCount==0||s.isCollapsed)return null;var r=s.getRangeAt(0);var t=s.toString();"
            + "var id='h'+Date.now();var a=document.createElement('a');a.className='hl';a.href='hl:'+id;"
            + "try{r.surroundContents(a);}catch(e){}s.removeAllRanges();return {id:id,text:t};})()";

    private final List<StyleSheet> styleSheets = new ArrayList<>();
    private TextActionCallback textActionCallback;

    public MarkdownView(Context context) {
        this(context, null);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadsImagesAutomatically(true);
    }

    public MarkdownView addStyleSheet(StyleSheet styleSheet) {
        if (styleSheet != null && !styleSheets.contains(styleSheet)) {
            styleSheets.add(styleSheet);
        }
        return this;
    }

    public MarkdownView setTextActionCallback(TextActionCallback textActionCallback) {
        this.textActionCallback = textActionCallback;
        return this;
    }

    /** Renders the text and shows it with the current style sheets. */
    public void loadMarkdown(String text) {
        StringBuilder page = new StringBuilder("<html>\n<head>\n<meta charset=\"utf-8\"/>\n");
        for (StyleSheet styleSheet : styleSheets) {
            page.append(styleSheet.toHTML());
        }
        page.append("</head>\n<body>\n<div class=\"container\">\n")
                .append(render(text == null ? "" : text))
                .append("</div>\n</body>\n</html>");
        loadDataWithBaseURL("file:///android_asset/", page.toString(), "text/html", "UTF-8", null);
    }

    static String render(String markdown) {
        StringBuilder html = new StringBuilder();
        Map<String, String> footnotes = new LinkedHashMap<>();
        // Each non-blank line becomes its own heading or paragraph, and lists, quotes and code
        // blocks come out as plain paragraphs in this stub; the library, like standard Markdown,
        // joins consecutive lines into one paragraph and renders those blocks.
        for (String line : markdown.replace("\r", "").split("\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            Matcher footnote = FOOTNOTE_DEFINITION.matcher(trimmed);
            if (footnote.matches()) {
                footnotes.put(footnote.group(1), footnote.group(2));
                continue;
            }
            String cssClass = null;
            Matcher blockClass = BLOCK_CLASS.matcher(trimmed);
            if (blockClass.find()) {
                cssClass = blockClass.group(1);
                trimmed = trimmed.substring(0, blockClass.start());
            }
            String classAttribute = cssClass == null ? "" : " class=\"" + cssClass + "\"";
            Matcher heading = HEADING.matcher(trimmed);
            if (heading.matches()) {
                int level = heading.group(1).length();
                html.append("<h").append(level).append(classAttribute).append(" dir=\"auto\">")
                        .append(inline(heading.group(2).trim())).append("</h").append(level).append(">\n");
            } else {
                html.append("<p").append(classAttribute).append(" dir=\"auto\">").append(inline(trimmed)).append("</p>\n");
            }
        }
        if (!footnotes.isEmpty()) {
            html.append("<hr/>\n<ol class=\"footnotes\" dir=\"auto\">\n");
            for (Map.Entry<String, String> footnote : footnotes.entrySet()) {
                html.append("<li id=\"fn-").append(footnote.getKey()).append("\">")
                        .append(inline(footnote.getValue())).append("</li>\n");
            }
            html.append("</ol>\n");
        }
        return html.toString();
    }

    private static String inline(String text) {
        text = FOOTNOTE_REFERENCE.matcher(text).replaceAll("<sup class=\"footnote-ref\"><a href=\"#fn-$1\">[$1]</a></sup>");
        text = IMAGE.matcher(text).replaceAll("<img src=\"$2\" alt=\"$1\"/>");
        text = LINK.matcher(text).replaceAll("<a href=\"$2\">$1</a>");
        text = BOLD.matcher(text).replaceAll("<strong>$1</strong>");
        return ITALIC.matcher(text).replaceAll("<em>$1</em>");
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(new TextActionModeCallback(), type);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(new TextActionModeCallback());
    }

    private void onTextAction(int action) {
        final TextActionCallback callback = textActionCallback;
        if (callback == null) {
            return;
        }
        if (action == ACTION_HIGHLIGHT) {
            evaluateJavascript(HIGHLIGHT_JS, value -> {
                try {
                    Object result = new JSONArray("[" + value + "]").opt(0);
                    if (result instanceof JSONObject) {
                        JSONObject highlight = (JSONObject) result;
                        callback.onHighlight(new HighlightData(highlight.getString("id"), highlight.getString("text")));
                    }
                } catch (JSONException ignored) {
                    // nothing was selected
                }
            });
        } else {
            evaluateJavascript(SELECTED_TEXT_JS, value -> {
                String text;
                try {
                    text = new JSONArray("[" + value + "]").optString(0, "");
                } catch (JSONException e) {
                    text = "";
                }
                if (action == ACTION_COPY) callback.onCopy(text);
                else callback.onShare(text);
            });
        }
    }

    /** A highlight made on the page: its id (the link is "hl:" + id) and the text it covers. */
    public static class HighlightData {

        private final String id;
        private final String text;

        public HighlightData(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    private class TextActionModeCallback extends ActionMode.Callback2 {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.clear();
            menu.add(Menu.NONE, ACTION_COPY, 1, android.R.string.copy);
            menu.add(Menu.NONE, ACTION_SHARE, 2, "Share");
            menu.add(Menu.NONE, ACTION_HIGHLIGHT, 3, "Highlight");
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            onTextAction(item.getItemId());
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
